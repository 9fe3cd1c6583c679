/*
 * Static helpers for checking accounts against an allowlist. They cover exemption by fixed name or
 * type lists, whole-string regex matching of names against configured patterns, and
 * case-insensitive suffix matching for Google-type accounts. Other helpers resolve each configured
 * name through the settings store and build the dialog model asking for disallowed accounts to be
 * removed. The only state is the two exempt lists, filled once when the class loads.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class AccountAllowlistHelper {

    private static final List<String> EXEMPT_ACCOUNT_NAMES;
    private static final List<String> EXEMPT_ACCOUNT_TYPES;
    private static final String TAG;

    static {
        TAG = "h";

        EXEMPT_ACCOUNT_NAMES = new ArrayList<String>() {{
            add("Phone contacts");
            add("user@updatecenter");
        }};

        EXEMPT_ACCOUNT_TYPES = new ArrayList<String>() {{
            add("com.motorola.rcs.eab.account");
            add("com.google.work");
        }};
    }

    public static OocParamModel createRemoveAccountDialog(String notAllowedAccounts) {
        Context app = AppContext.getContext();
        String title = app.getString(StringResourceIds3.work_profile_account_ooc);
        String message = String.format("Account(s) not in allowlist : %s need to be removed", notAllowedAccounts);
        String accountName = notAllowedAccounts.substring(0, notAllowedAccounts.lastIndexOf(","));
        String buttonName = app.getString(StringResourceIds3.work_profile_remove_account) + accountName;
        return OocParamModel.create(OocParamModel.ButtonType.DPC_ICON, "DPC_REMOVE_ACCOUNT",
                OocParamModel.LaunchType.ACTIVITY, title, buttonName, message);
    }

    /**
     * Output keeps the input order and size, one store lookup per name; an empty input gives an
     * empty list.
     */
    public static List<String> resolveAccountNames(List<String> accountNames) {
        SettingsStore4 ae4Managedconfig = InstanceHolder.getInstance().getManager().getSettingsStore();
        List<String> resolvedAccounts = new ArrayList<>();
        for (String account : accountNames) {
            String resolvedAccount = ae4Managedconfig.getEncryptedValue(account);
            resolvedAccounts.add(resolvedAccount);
        }
        return resolvedAccounts;
    }

    public static boolean matchesAnyPattern(List<String> pattern, String accountName) {
        for (String p : pattern) {
            try {
                if (accountName.matches(p)) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                // Invalid patterns are logged and skipped.
                FileLogger.logWarningMessages(TAG, "Invalid regex passed while checking account allowed in AE Policy", p);
            }
        }
        return false;
    }

    public static boolean isExemptAccount(Account account) {
        // Both checks are exact and case-sensitive list lookups; the name is checked before the
        // type.
        if (EXEMPT_ACCOUNT_NAMES.contains(account.name)) {
            FileLogger.logDebugMessages(TAG, "Account name ", account.name, " is exempt");
            return true;
        }
        if (EXEMPT_ACCOUNT_TYPES.contains(account.type)) {
            FileLogger.logDebugMessages(TAG, "Account type ", account.type, " is exempt");
            return true;
        }
        return false;
    }

    public static boolean isAccountRestrictionEnabled() {
        return InstanceHolder.getInstance().getManager().isAccountRestrictionEnabled();
    }

    public static boolean matchesAccountSuffix(Account acc, List<String> suffixes) {
        if (suffixes == null) return false;
        if (suffixes.isEmpty()) return false;
        if (acc == null || acc.name == null || acc.type == null) return false;
        // Only accounts of type "com.google" can match, whatever their name.
        if (!"com.google".equals(acc.type)) return false;
        String accountName = acc.name;
        for (String s : suffixes) {
            if (s == null) continue;
            if (accountName.toLowerCase().endsWith(s.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
