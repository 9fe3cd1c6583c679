/*
 * Renders a JSON-path string, starting at $, from parallel arrays that describe the first path
 * scopes.
 */
package unnamed;

/**
 * JSON path string formatter.
 */
final class JsonPathFormatter {

    /**
     * Scopes of type 1 and 2 print their index, scopes of type 3 to 5 their name.
     */
    static String buildPathString(int path, int[] nodeType, String[] nodeName, int[] pathIndex) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('$');
        // Only the first path entries are read; for example, types {1,3}, index 0 and name "a"
        // give $[0].a. Other types add nothing, and a null name leaves a bare dot.
        for (int i = 0; i < path; i++) {
            switch (nodeType[i]) {
                case 3:
                case 4:
                case 5:
                    buffer.append('.');
                    String nodePath = nodeName[i];
                    if (nodePath != null) {
                        buffer.append(nodePath);
                    }
                    break;
                case 1:
                case 2:
                    buffer
                            .append('[')
                            .append(pathIndex[i])
                            .append(']');
                    break;
            }
        }
        return buffer.toString();
    }
}
