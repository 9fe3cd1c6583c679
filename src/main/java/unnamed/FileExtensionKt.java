/*
 * Returns the text after the last dot in a file's name, or an empty string when the name has no
 * dot.
 */
package unnamed;

import java.io.File;

class FileExtensionKt extends FileUtilsBase {

    public static String getFileExtension(File file) {
        Preconditions.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Preconditions.checkNotNullExpressionValue(name, "getName(...)");
        // For example, archive.tar.gz yields gz.
        return kotlin.text.StringsKt.substringAfterLast(name, '.', "");
    }
}
