package unnamed;

/**
 * The agent's web-service session (see ServiceContainer) under the names its callers use: the
 * ticket event bus is the ticket manager, the request executors are the session's client, and the
 * ticket result stores are its ticket datastore.
 */
public interface WebServiceFactory extends ServiceContainer {

    default StatusReporter getTicketEventBus() {
        return getTicketManager();
    }

    default StatusReporter getEventBus() {
        return getTicketManager();
    }

    default StatusReporter getEventManager() {
        return getTicketManager();
    }

    default AsyncResourceManager getRequestExecutor() {
        return getClient();
    }

    default AsyncResourceManager getExecutor() {
        return getClient();
    }

    default AsyncResourceManager getWebServiceClient() {
        return getClient();
    }

    default AsyncResourceManager getWebserviceClient() {
        return getClient();
    }

    default AsyncResourceManager getRequestManager() {
        return getClient();
    }

    default AsyncResourceManager getRequestQueue() {
        return getClient();
    }

    default AsyncResourceManager getAsyncClient() {
        return getClient();
    }

    default ClientRegistry getTicketResultStore() {
        return getTicketDatastore();
    }

    default ClientRegistry getTicketResultDatastore() {
        return getTicketDatastore();
    }

    default ClientRegistry getTicketResults() {
        return getTicketDatastore();
    }

    default ClientRegistry getResultManager() {
        return getTicketDatastore();
    }
}
