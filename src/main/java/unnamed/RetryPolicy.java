package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * How a failed job is retried (see RetryScheduler2): the broadcast action and receiver that an
 * alarm fires, at most how many times, the interval in seconds (growing with each attempt when
 * exponential), the settings key that counts the attempts, and the extras the broadcast carries.
 * An interval or maximum that was never set is -1111111111.
 */
public class RetryPolicy {
    private final String action;
    private final Class<?> receiverClass;
    private final int maxRetries;
    private final int baseInterval;
    private final String key;
    private final Map<String, String> extras;
    private final boolean exponential;
    private final boolean enabled;
    private final boolean exactAlarm;

    RetryPolicy(RetryPolicyBuilder builder) {
        this.action = builder.action;
        this.receiverClass = builder.receiverClass;
        this.maxRetries = builder.maxRetries;
        this.baseInterval = builder.baseInterval;
        this.key = builder.key;
        this.extras = builder.extras;
        this.exponential = builder.exponential;
        this.enabled = builder.enabled;
        this.exactAlarm = builder.exactAlarm;
    }

    public String getAction() {
        return action;
    }

    public Class<?> getReceiverClass() {
        return receiverClass;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getBaseInterval() {
        return baseInterval;
    }

    public String getKey() {
        return key;
    }

    /** The extras of the retry broadcast; callers may add to them before the retry is set. */
    public Map<String, String> getExtras() {
        return extras;
    }

    public Map<String, String> getParams() {
        return extras;
    }

    public boolean isExponential() {
        return exponential;
    }

    /** Builds a RetryPolicy; the setters of the same value under several names are the same. */
    public static class RetryPolicyBuilder {
        private String action;
        private Class<?> receiverClass;
        private int maxRetries = -1111111111;
        private int baseInterval = -1111111111;
        private String key;
        private final Map<String, String> extras = new HashMap<>();
        private boolean exponential;
        private boolean enabled = true;
        private boolean exactAlarm;

        public RetryPolicyBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public RetryPolicyBuilder setIntentAction(String action) {
            return setAction(action);
        }

        public RetryPolicyBuilder setTag(String action) {
            return setAction(action);
        }

        public RetryPolicyBuilder setReceiverClass(Class<?> receiverClass) {
            this.receiverClass = receiverClass;
            return this;
        }

        public RetryPolicyBuilder setReceiver(Class<?> receiverClass) {
            return setReceiverClass(receiverClass);
        }

        public RetryPolicyBuilder setIntentReceivingClass(Class<?> receiverClass) {
            return setReceiverClass(receiverClass);
        }

        public RetryPolicyBuilder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public RetryPolicyBuilder setMaxRetryCount(int maxRetries) {
            return setMaxRetries(maxRetries);
        }

        /** The interval in seconds. */
        public RetryPolicyBuilder setRetryInterval(int seconds) {
            this.baseInterval = seconds;
            return this;
        }

        public RetryPolicyBuilder setInterval(int seconds) {
            return setRetryInterval(seconds);
        }

        public RetryPolicyBuilder setIntervalSeconds(int seconds) {
            return setRetryInterval(seconds);
        }

        public RetryPolicyBuilder setRetryCountKey(String key) {
            this.key = key;
            return this;
        }

        public RetryPolicyBuilder setKey(String key) {
            return setRetryCountKey(key);
        }

        public RetryPolicyBuilder setAttemptKey(String key) {
            return setRetryCountKey(key);
        }

        public RetryPolicyBuilder putExtra(String name, String value) {
            extras.put(name, value);
            return this;
        }

        public RetryPolicyBuilder setExtras(Map<String, String> values) {
            extras.putAll(values);
            return this;
        }

        public RetryPolicyBuilder setExponentialBackoff(boolean exponential) {
            this.exponential = exponential;
            return this;
        }

        public RetryPolicyBuilder setBackoff(boolean exponential) {
            return setExponentialBackoff(exponential);
        }

        public RetryPolicyBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public RetryPolicyBuilder setRetryOnFailure(boolean enabled) {
            return setEnabled(enabled);
        }

        /** The retry alarm fires at its exact time and wakes the device. */
        public RetryPolicyBuilder setExactAlarm(boolean exactAlarm) {
            this.exactAlarm = exactAlarm;
            return this;
        }

        public RetryPolicyBuilder setWakeupDevice(boolean exactAlarm) {
            return setExactAlarm(exactAlarm);
        }

        public RetryPolicyBuilder setPersistent(boolean exactAlarm) {
            return setExactAlarm(exactAlarm);
        }

        public RetryPolicy build() {
            return new RetryPolicy(this);
        }
    }

    /** Same as RetryPolicyBuilder. */
    public static class Builder extends RetryPolicyBuilder {
    }
}
