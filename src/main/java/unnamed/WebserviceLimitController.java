/*
 * Contract for tracking usage counts and limits for each id, against a default limit and an hour
 * start time, with commit, remove and reset operations.
 */
package unnamed;

public interface WebserviceLimitController {

    void commitLimits();

    int getDefaultWebserviceLimit();

    long getHourStartTime();

    int getLimitFor(String id);

    boolean isLimitControllerEnabled();

    void removeLimit(String id);

    void reset();

    void resetCounters();

    void setHourStartTime(long startTime);

    void setUsageCount(String id, int counter);

    void setWebserviceLimit(int count);

    int getUsageCount(String id);
}
