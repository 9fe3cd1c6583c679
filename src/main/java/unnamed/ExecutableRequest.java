/*
 * Describes a request run against a service client. The builder collects an executor, scopes, a
 * retain flag and a retry count, and build wraps them in a WrappedCallbackHandler. Subclasses
 * implement execute to run the work and report through the task completion.
 */
package unnamed;

public abstract class ExecutableRequest<A extends ServiceApi.BaseClient, ResultT>
{
    private final FeatureRollout[] scopes;
    private final boolean retain;
    private final int flags;

    protected ExecutableRequest(FeatureRollout[] scopes, boolean retain, int flags)
    {
        this.scopes = scopes;
        // Retain is kept only when scopes are present; with null scopes isRetain is false even if
        // true was requested.
        this.retain = (scopes != null && retain);
        this.flags = flags;
    }

    public static <A extends ServiceApi.BaseClient, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>();
    }

    protected abstract void execute(A client, TaskCompletion<ResultT> taskSource);

    public boolean isRetain()
    {
        return retain;
    }

    /**
     * The constructor's flags argument receives the builder's maxRetries, so this returns that
     * retry count.
     */
    public final int getMaxRetries()
    {
        return flags;
    }

    public final FeatureRollout[] getScopes()
    {
        return scopes;
    }

    public static class Builder<A extends ServiceApi.BaseClient, ResultT>
    {

        private PairConsumer<A, TaskCompletion<ResultT>> executor;
        private FeatureRollout[] scopes;
        /**
         * Defaults are retain requested and zero retries. Scopes stay null unless setScopes is
         * called, which makes the built request non-retaining.
         */
        private boolean retain = true;
        private int maxRetries = 0;

        private Builder()
        {
        }

        /**
         * Package-level access to a builder's executor, returned as a raw type.
         */
        static PairConsumer getExecutor(Builder builder)
        {
            return builder.executor;
        }

        public ExecutableRequest<A, ResultT> build()
        {
            // An executor is required; without it the precondition check rejects the build.
            Preconditions4.checkArgument(executor != null, "execute parameter required");
            return new WrappedCallbackHandler(this, scopes, retain, maxRetries);
        }

        public Builder<A, ResultT> setExecutor(PairConsumer<A, TaskCompletion<ResultT>> executor)
        {
            this.executor = executor;
            return this;
        }

        public Builder<A, ResultT> setRetain(boolean retain)
        {
            this.retain = retain;
            return this;
        }

        public Builder<A, ResultT> setScopes(FeatureRollout... scopes)
        {
            this.scopes = scopes;
            return this;
        }

        public Builder<A, ResultT> setMaxRetries(int maxRetries)
        {
            this.maxRetries = maxRetries;
            return this;
        }
    }
}
