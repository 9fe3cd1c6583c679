package unnamed;

public class PortValidator {
    public static int validatePort(int port) {
        // Accepts -1 through 65535 inclusive, with -1 for the scheme's default port.
        return Args.checkRange(port, -1, 0xFFFF, "Port number(Use -1 to specify the scheme default port)");
    }
}
