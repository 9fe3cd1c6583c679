/*
 * Turns a command-line style extra flag and its text value into a typed extra on an Android
 * Intent. putExtra switches on the flag, parses the value either as a single item or as a
 * bracketed list, and calls the matching Intent.putExtra overload. A list must be wrapped in
 * square brackets; its inner text is split on commas by CommandArgs.splitString, with the double
 * quote passed as the quote character, and each piece is then parsed in turn.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public class IntentExtrasParser {

    /**
     * Returns null unless the text is bracketed, and putExtra turns that null into an
     * IllegalArgumentException. Example: "[true, x]" splits into "true" and " x", which are
     * trimmed and give {true, false}.
     */
    private boolean[] parseBooleanArray(String text) {
        if (!text.startsWith("[") || !text.endsWith("]")) {
            return null;
        }
        List<String> splitResult = CommandArgs.splitString(text.substring(1, text.length() - 1), ',', '\"');
        boolean[] boolArray = new boolean[splitResult.size()];
        for (int i = 0; i < splitResult.size(); i++) {
            boolArray[i] = this.parseBoolean(splitResult.get(i).trim());
        }
        return boolArray;
    }

    private boolean parseBoolean(String text) {
        // Boolean.parseBoolean never throws: only a case-insensitive "true" gives true, and
        // anything else, null included, gives false.
        return Boolean.parseBoolean(text);
    }

    private double[] parseDoubleArray(String text) {
        if (!text.startsWith("[") || !text.endsWith("]")) {
            return null;
        }
        List<String> splitResult = CommandArgs.splitString(text.substring(1, text.length() - 1), ',', '\"');
        double[] values = new double[splitResult.size()];
        for (int i = 0; i < splitResult.size(); i++) {
            values[i] = this.parseDouble(splitResult.get(i).trim());
        }
        return values;
    }

    private double parseDouble(String text) {
        // Throws NumberFormatException on malformed text and NullPointerException on null.
        // Surrounding whitespace is accepted.
        return Double.parseDouble(text);
    }

    private int[] parseIntArray(String text) {
        if (!text.startsWith("[") || !text.endsWith("]")) {
            return null;
        }
        List<String> splitResult = CommandArgs.splitString(text.substring(1, text.length() - 1), ',', '\"');
        int[] values = new int[splitResult.size()];
        for (int i = 0; i < splitResult.size(); i++) {
            values[i] = this.parseInt(splitResult.get(i).trim());
        }
        return values;
    }

    private int parseInt(String text) {
        // Integer.parseInt rejects surrounding whitespace, which is why parseIntArray trims each
        // piece first. Values outside the int range throw NumberFormatException.
        return Integer.parseInt(text);
    }

    private String[] parseStringArray(String text) {
        if (!text.startsWith("[") || !text.endsWith("]")) {
            return null;
        }
        List<String> splitResult = CommandArgs.splitString(text.substring(1, text.length() - 1), ',', '\"');
        String[] strValueArray = new String[splitResult.size()];
        for (int i = 0; i < splitResult.size(); i++) {
            // Pieces are copied untrimmed, unlike in the other array parsers, so "[a, b]" yields
            // "a" and " b".
            strValueArray[i] = splitResult.get(i);
        }
        return strValueArray;
    }

    /**
     * extraFlag selects the extra's type. Parse errors in the single-value cases propagate
     * unchanged, while a list value without brackets becomes an IllegalArgumentException. A null
     * extraFlag makes the string switch throw NullPointerException.
     */
    public void putExtra(Intent i, String extraFlag, String extraKey, String extraValue) {
        switch (extraFlag) {
            case "-eb": {
                i.putExtra(extraKey, this.parseBoolean(extraValue));
                break;
            }
            case "-eba": {
                boolean[] booleanArrayExtra = this.parseBooleanArray(extraValue);
                if (booleanArrayExtra == null) {
                    throw new IllegalArgumentException("Invalid command - boolean array parameter not found");
                }
                i.putExtra(extraKey, booleanArrayExtra);
                break;
            }
            case "-ed": {
                i.putExtra(extraKey, this.parseDouble(extraValue));
                break;
            }
            case "-eda": {
                double[] doubleArrayExtra = this.parseDoubleArray(extraValue);
                if (doubleArrayExtra == null) {
                    throw new IllegalArgumentException("Invalid command - double array parameter not found");
                }
                i.putExtra(extraKey, doubleArrayExtra);
                break;
            }
            case "-ei": {
                i.putExtra(extraKey, this.parseInt(extraValue));
                break;
            }
            case "-eia": {
                int[] intArrayExtra = this.parseIntArray(extraValue);
                if (intArrayExtra == null) {
                    throw new IllegalArgumentException("Invalid command - integer array parameter not found");
                }
                i.putExtra(extraKey, intArrayExtra);
                break;
            }
            case "-es": {
                // The raw text is stored without any parsing or trimming.
                i.putExtra(extraKey, extraValue);
                break;
            }
            case "-esa": {
                String[] stringArrayExtra = this.parseStringArray(extraValue);
                if (stringArrayExtra == null) {
                    throw new IllegalArgumentException("Invalid command - string array parameter not found");
                }
                i.putExtra(extraKey, stringArrayExtra);
                break;
            }
            case "-en": {
                // The String cast selects the putExtra(String, String) overload, so the key is
                // stored with a null value and extraValue is ignored.
                i.putExtra(extraKey, (java.lang.String)null);
                break;
            }
            default: {
                // Any flag not listed above is rejected here, so nothing is added to the Intent.
                throw new IllegalArgumentException("Invalid command - No keys found for extra parameter");
            }
        }
    }
}
