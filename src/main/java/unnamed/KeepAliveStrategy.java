/*
 * Reads a response's Keep-Alive header and returns its timeout parameter in milliseconds, or -1
 * when no timeout parses.
 */
package unnamed;

public class KeepAliveStrategy implements ConnectionKeepAlivePolicy {
    @Override
    public long getKeepAliveDuration(SessionStore response, ArchiveOptions context) {
        long keepAlive = -1;

        if (response == null) {
            throw new IllegalArgumentException("HTTP response may not be null"); //$NON-NLS-1$
        }

        ObjectIterator it = new ParsedElementIterator
                (response.headerIterator("Keep-Alive"));
        while (it.hasNext()) {
            FunctionCall param = it.nextElement();
            String name = param.getName();
            String value = param.getValue();
            if (value != null && name.equalsIgnoreCase("timeout")) { //$NON-NLS-1$
                try {
                    // The header gives seconds, so timeout=5 yields 5000; a non-numeric value is
                    // skipped and the loop tries the next element.
                    return Long.parseLong(value) * 1000;
                } catch(NumberFormatException ignore) {
                }
            }
        }
        return keepAlive;
    }
}
