/*
 * Base for value extractors. The public extract stores target and path in fields, and a path
 * containing "[].length" makes the subclass run in MODE_ARRAY_LENGTH on the text before it;
 * otherwise MODE_VALUE is run on the whole path. Each call overwrites the fields, so concurrent
 * calls on one instance interfere.
 */
package com.talratia.otrf.info;

public abstract class ValueExtractor {
    private Object target;
    private String path;
    
    protected static final int MODE_VALUE = 0;
    protected static final int MODE_ARRAY_LENGTH = 1;
    
    private String extractArrayLength() {
        // For "services[].length" the index is 8, so the length of "services" is requested, for
        // example "3"; an index of 0, as in "[].length" alone, is not treated as a length request.
        int index = path.indexOf("[].length");
        if (index > 0) {
            String tmpPath = path.substring(0, index);
            String bres = extract(MODE_ARRAY_LENGTH, target, tmpPath);
            String outValue  = (bres!=null)?bres:"";
            // Clearing the path skips the value lookup, so any text after the suffix is ignored.
            path = "";
            return outValue;
        }
        return "";
    }
    
    protected abstract String extract(int mode, Object target, String path);

    public String extract(Object target, String path) {
        this.path = path;
        this.target = target;  
        String value = ""; 
        value += extractArrayLength();
        if (this.path.length() > 0) {
            String bres = extract(MODE_VALUE, this.target, this.path);
            // A null from the subclass makes the whole result null, while a failed length lookup
            // contributes "".
            if (bres==null) {
                return null;
            }
            value += bres;
        }
        return value;
    }

}
