/*
 * Static helper that wraps the Android FreezePeriod constructor, which takes the start and end
 * MonthDay of an update freeze window.
 */
package unnamed;

import android.app.admin.FreezePeriod;

import java.time.MonthDay;

public final class FreezePeriods {

    public static FreezePeriod createFreezePeriod(MonthDay startDate, MonthDay endDate) {
        return new FreezePeriod(startDate, endDate);
    }
}
