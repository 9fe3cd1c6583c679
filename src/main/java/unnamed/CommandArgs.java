/*
 * Static helpers for command-line style arguments: splitting a string into tokens through
 * ArgumentTokenizer, and testing whether a key belongs to one of two fixed flag groups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandArgs {
    public static List<String> splitString(String tokenString, char delimiter, char quotechar) {
        ArgumentTokenizer tokenizer = new ArgumentTokenizer(tokenString, delimiter, quotechar);
        return tokenizer.tokenize();
    }

    /**
     * Exact, case-sensitive match against four keys, with the set rebuilt on each call; any other
     * string, including null, gives true.
     */
    public static boolean isNotSpecialFlag(String key) {
        Set<String> specialKeySet = new HashSet<>();
        specialKeySet.add("-ac");
        specialKeySet.add("-ic");
        specialKeySet.add("-sn");
        specialKeySet.add("-sd");
        return !specialKeySet.contains(key);
    }

    /**
     * Same kind of test against fourteen keys held in a list; for example "-e" gives true, because
     * only full keys such as "-es" are listed.
     */
    public static boolean isNotCommandFlag(String key) {
        List<String> commandKeys = new ArrayList<>();
        commandKeys.add("-a");
        commandKeys.add("-t");
        commandKeys.add("-c");
        commandKeys.add("-d");
        commandKeys.add("-n");
        commandKeys.add("-es");
        commandKeys.add("-esa");
        commandKeys.add("-eb");
        commandKeys.add("-eba");
        commandKeys.add("-ed");
        commandKeys.add("-eda");
        commandKeys.add("-en");
        commandKeys.add("-ei");
        commandKeys.add("-eia");

        return !commandKeys.contains(key);
    }
}
