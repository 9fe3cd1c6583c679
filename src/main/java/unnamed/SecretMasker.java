/*
 * Replaces the value of a named JSON attribute, XML Param element or XML tag with six asterisks,
 * keeping the name and the surrounding spacing or attributes. Each factory builds a regex and a
 * replacement that uses back-references. mask reuses one Matcher under a lock, because a Matcher
 * holds per-call state.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecretMasker {

  private final Matcher matcher;
  private final String replacement;

  public SecretMasker(String pattern, String replacement) {
    matcher = Pattern.compile(pattern).matcher("");
    this.replacement = replacement;
  }

  public static SecretMasker forAttribute(String attribute) {
    // Example for the attribute token: "token" : "abc" becomes "token" : "******", with groups 1
    // and 2 keeping the whitespace around the colon.
    String pattern = "\\\"" + attribute + "\\\"([\\s]*):([\\s]*)\\\"[^\\\"]*\\\"";
    String replacement = "\\\"" + attribute + "\\\"$1:$2\\\"******\\\"";
    return new SecretMasker(pattern, replacement);
  }

  public static SecretMasker forParam(String param) {
    String pattern = "<Param name=\"" + param + "\"([^>]*)>[^<]*</Param>";
    String replacement = "<Param name=\"" + param + "\"$1>******</Param>";
    return new SecretMasker(pattern, replacement);
  }

  public static SecretMasker forTag(String tag) {
    String pattern = "<" + tag + "([^>]*)>[^<]*</" + tag + ">";
    String replacement = "<" + tag + "$1>******</" + tag + ">";
    return new SecretMasker(pattern, replacement);
  }

  public String mask(String input) {
    synchronized (matcher) {
      return matcher.reset(input).replaceAll(replacement);
    }
  }
}
