/*
 * Maps an attempt id to a BrandingProvider handler. Ids 1 to 8 each get their own handler class,
 * all sharing the same SearchResultBuilder and ConversationDao. Any other id yields null.
 */
package unnamed;

public class RequestHandlerFactory {
    private final SearchResultBuilder applicationStore;
    private final ConversationDao executorProvider;

    public RequestHandlerFactory(SearchResultBuilder applicationStore, ConversationDao executorProvider) {
        this.applicationStore = applicationStore;
        this.executorProvider = executorProvider;
    }

    public BrandingProvider createHandler(int attemptId) {
        // Ids outside 0 to 999 stop here. Ids inside that range but outside 1 to 8, such as 0 or
        // 9, still reach the default case, so both paths return null.
        if (!AssistantUtils.isValidAttempt(attemptId)) {
            return null;
        }

        switch (attemptId) {
            case 1:
                // This handler takes its arguments in the opposite order to every other case
                // below.
                return new AssistantResponseProvider(applicationStore, executorProvider);
            case 2:
                return new EmailSearchResponder(executorProvider, applicationStore);
            case 3:
                return new EmailComposeAction(executorProvider, applicationStore);
            case 4:
                return new SyncHandler(executorProvider, applicationStore);
            case 5:
                return new ListHandler(executorProvider, applicationStore);
            case 6:
                return new ContactSearchHandler(executorProvider, applicationStore);
            case 7:
                return new AssistantContactCreateResponder(executorProvider, applicationStore);
            case 8:
                return new AvailabilityResponder(executorProvider, applicationStore);
            default:
                return null;
        }
    }
}
