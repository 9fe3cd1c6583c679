/*
 * Parses a Principal's distinguished name into an ordered list of type/value parts when the object
 * is built, then picks a display name from them. The name text is split on commas, with
 * backslash-escaped commas joined back together. Each part is split on '=', keys are trimmed and
 * upper-cased, values starting with '#' are hex-decoded, and parts that fail to parse are dropped.
 * getCommonName reads only the parsed list.
 */
package unnamed;

import java.security.Principal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class X500NameParser {
   /**
    * This is a public, mutable map from attribute keywords to integer ids in insertion order.
    * Aliases share one id, for example S and ST, and the six email spellings plus the numeric OID.
    */
   public static final LinkedHashMap<String, Integer> ATTRIBUTE_IDS = new LinkedHashMap<>();
   private final Principal principal;
   /**
    * This stays null when the principal is null, and getCommonName then returns null.
    */
   private ArrayList<DistinguishedNamePart> rdns;

   static {
      ATTRIBUTE_IDS.put("CN", 2131427494);
      ATTRIBUTE_IDS.put("S", 2131427495);
      ATTRIBUTE_IDS.put("ST", 2131427495);
      ATTRIBUTE_IDS.put("C", 2131427496);
      ATTRIBUTE_IDS.put("L", 2131427497);
      ATTRIBUTE_IDS.put("STREET", 2131427498);
      ATTRIBUTE_IDS.put("E", 2131427502);
      ATTRIBUTE_IDS.put("1.2.840.113549.1.9.1", 2131427502);
      ATTRIBUTE_IDS.put("EMAIL", 2131427502);
      ATTRIBUTE_IDS.put("EA", 2131427502);
      ATTRIBUTE_IDS.put("MAIL", 2131427502);
      ATTRIBUTE_IDS.put("EMAILADDRESS", 2131427502);
      ATTRIBUTE_IDS.put("O", 2131427503);
      ATTRIBUTE_IDS.put("OU", 2131427504);
      ATTRIBUTE_IDS.put("DC", 2131427505);
      ATTRIBUTE_IDS.put("UID", 2131427499);
      ATTRIBUTE_IDS.put("POSTALADDRESS", 2131427501);
      ATTRIBUTE_IDS.put("POSTALCODE", 2131427500);
   }

   public X500NameParser(Principal principal) {
      this.principal = principal;
      this.parse();
   }

   /**
    * Each pair of characters is parsed as a base-16 byte. A null, empty or odd-length input, or
    * any pair that is not hex, returns null.
    */
   public static String decodeHex(String hexString) {
      if (hexString != null && hexString.length() > 0) {
         if (hexString.length() % 2 != 0) {
            return null;
         } else {
            try {
               int length = hexString.length() / 2;
               StringBuffer decodedString = new StringBuffer(length);

               for(int i = 0; i < length; ++i) {
                  char character = (char)Integer.parseInt(hexString.substring(i * 2, (i + 1) * 2), 16);
                  // Only characters above space and below 128 are kept, so spaces and control
                  // characters are dropped from the decoded value silently.
                  if (character > ' ' && character < 128) {
                     decodedString.append(character);
                  }
               }

               return decodedString.toString();
            } catch (NumberFormatException parsingException) {
               return null;
            }
         }
      } else {
         return null;
      }
   }

   private void parse() {
      if (this.principal != null) {
         String rdnText = this.principal.getName();
         this.rdns = new ArrayList<>();

         for (String rdn : this.splitRdns(rdnText)) {
            String[] rawParsing = rdn.split("=");
            // A part with no '=' or more than one is skipped. For example, "CN=" splits to a
            // single element because split drops the trailing empty string.
            if (2 != rawParsing.length) {
               continue;
            }

            String key = rawParsing[0].trim().toUpperCase();
            String value = rawParsing[1].trim();
            if (value.startsWith("#")) {
               // Hex-encoded attribute value
               value = decodeHex(value.substring(1));
               // A hex value that cannot be decoded drops the whole part rather than keeping the
               // raw text.
               if (value == null) {
                  continue;
               }
            }

            DistinguishedNamePart distinguishedNamePart = new DistinguishedNamePart(key, value);
            this.rdns.add(distinguishedNamePart);
         }
      }
   }

   private List<String> splitRdns(String rdnText) {
      List<String> splitRdns = new LinkedList<>();
      // StringTokenizer skips empty tokens, so ",," or a leading comma produces no parts.
      StringTokenizer st = new StringTokenizer(rdnText, ",");

      while(st.hasMoreTokens()) {
         String rdn;
         // A trailing backslash escapes the comma, so the next token belongs to this one
         for(rdn = st.nextToken(); rdn.endsWith("\\"); rdn = rdn + "," + st.nextToken()) {
            if (!st.hasMoreTokens()) {
               // An escaped comma with nothing after it discards the whole unfinished part.
               rdn = null;
               break;
            }
         }

         if (rdn != null) {
            splitRdns.add(rdn);
         }
      }

      return splitRdns;
   }

   /**
    * Returns the CN value if present, otherwise an OU value, falling back to the O value.
    */
   public String getCommonName() {
      if (this.rdns == null) {
         return null;
      }

      String priorityRdn = null;
      String previousType = "";

      // Parts are checked in parsed order. The first CN returns at once. Otherwise the first OU
      // wins even over an earlier O, because an O is taken only while nothing is chosen. For
      // example, "O=A, OU=B, OU=C" gives "B", and a name with neither CN, OU nor O gives null.
      for (DistinguishedNamePart rdn : this.rdns) {
         String type = rdn.getType();
         if ("CN".equals(type)) {
            return rdn.getValue();
         }

         if ("OU".equals(type) && !"OU".equals(previousType)) {
            priorityRdn = rdn.getValue();
            previousType = "OU";
         } else if ("O".equals(type) && priorityRdn == null) {
            priorityRdn = rdn.getValue();
            previousType = "O";
         }
      }

      return priorityRdn;
   }
}
