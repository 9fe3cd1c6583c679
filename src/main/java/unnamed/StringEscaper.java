/*
 * Renders a byte sequence as C-style escaped text in a single pass.
 */
package unnamed;

final class StringEscaper {
   static String escape(ByteSource bytes) {
      StringBuilder builder = new StringBuilder(bytes.size());

      for(int i = 0; i < bytes.size(); ++i) {
         byte b = bytes.byteAt(i);
         // Letter-named control characters, both quote characters and the backslash each become a
         // two-character escape such as backslash-n.
         switch(b) {
         case 7:
            builder.append("\\a");
            break;
         case 8:
            builder.append("\\b");
            break;
         case 9:
            builder.append("\\t");
            break;
         case 10:
            builder.append("\\n");
            break;
         case 11:
            builder.append("\\v");
            break;
         case 12:
            builder.append("\\f");
            break;
         case 13:
            builder.append("\\r");
            break;
         case 34:
            builder.append("\\\"");
            break;
         case 39:
            builder.append("\\'");
            break;
         case 92:
            builder.append("\\\\");
            break;
         default:
            // Bytes from space to tilde are copied as is, and all others become a backslash and
            // three octal digits.
            if (b >= 32 && b <= 126) {
               builder.append((char)b);
            } else {
               // octal escape for non-printable bytes
               builder.append('\\');
               // Bytes above 127 are negative, so the top digit is masked to 0 to 3; for example,
               // 0xC8, which is -56, gives digits 310.
               builder.append((char)((b >>> 6 & 3) + 48));
               builder.append((char)((b >>> 3 & 7) + 48));
               builder.append((char)((b & 7) + 48));
            }
         }
      }

      return builder.toString();
   }
}
