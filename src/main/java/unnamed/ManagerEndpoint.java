/*
 * Immutable endpoint of host, port and optional path, tagged as either a connection manager or a
 * web service manager. Instances come only from the four static factories, and the tag decides
 * which port value means unset.
 */
package unnamed;

public class ManagerEndpoint {
    private final String host;
    private final int port;
    private final String path;
    private final ManagerType managerType;

    private enum ManagerType {
        CONNECTION_MGR,
        WEBSERVICE_MGR
    }

    /**
     * Used by the path-taking factories; the other constructor fixes the path to "".
     */
    private ManagerEndpoint(String host, int port, String path, ManagerType mgrType) {
        this.host = host;
        this.port = port;
        this.path = path;
        this.managerType = mgrType;
    }

    public static ManagerEndpoint createConnectionManager(String host, int port) {
        return new ManagerEndpoint(host, port, ManagerType.CONNECTION_MGR);
    }

    public static ManagerEndpoint createConnectionManagerWithPath(String host, int port, String path) {
        return new ManagerEndpoint(host, port, path, ManagerType.CONNECTION_MGR);
    }

    public static ManagerEndpoint createWebserviceManager(String host, int port) {
        return new ManagerEndpoint(host, port, ManagerType.WEBSERVICE_MGR);
    }

    public static ManagerEndpoint createWebserviceManagerWithPath(String host, int port, String path) {
        return new ManagerEndpoint(host, port, path, ManagerType.WEBSERVICE_MGR);
    }

    public String getPath() {
        return this.path;
    }

    public int getPort() {
        return this.port;
    }

    /**
     * Web service endpoints use 0 as the unset port and connection endpoints use -1. Example:
     * createWebserviceManager(h, 0).isPortUnset() is true, while createConnectionManager(h, 0)
     * gives false and needs -1.
     */
    public boolean isPortUnset() {
        int expectedPort = this.managerType == ManagerType.WEBSERVICE_MGR ? 0 : -1;
        return this.port == expectedPort;
    }

    /**
     * Without a path, getPath returns "" rather than null.
     */
    private ManagerEndpoint(String host, int port, ManagerType mgrType) {
        this.host = host;
        this.port = port;
        this.path = "";
        this.managerType = mgrType;
    }
}
