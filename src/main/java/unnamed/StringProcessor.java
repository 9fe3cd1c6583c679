package unnamed;

/**
 * Each implementation defines what these string operations do with their arguments.
 */
public interface StringProcessor {
    public String normalize(String str);

    public String combine(String str, String str2);

    public String build(String str, String str2, String str3, String str4, String str5);

    public String transform(String str, String str2);
}
