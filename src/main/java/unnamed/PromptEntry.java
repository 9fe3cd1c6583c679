/*
 * Mutable record for one field of a prompt: label, name, value, combo choices, type and display
 * flags, all public fields with no checks on what is assigned.
 */
package unnamed;

public class PromptEntry {
    public enum PromptType {
        Prompt_Input, Prompt_Password, Prompt_Banner, Prompt_Combo, Prompt_Header, Prompt_Hidden,
        Prompt_CheckBox
    }

    // constants for the input name field
    public static final String PROMPT_ENTRY_NAME_USERNAME = "username";
    public static final String PROMPT_ENTRY_NAME_PASSWORD = "password";
    public static final String PROMPT_ENTRY_NAME_SECONDARY_USERNAME = "secondary_username";
    public static final String PROMPT_ENTRY_NAME_SECONDARY_PASSWORD = "secondary_password";
    public static final String PROMPT_ENTRY_NAME_GROUP_LIST = "group_list";
    public static final String PROMPT_ENTRY_NAME_BANNER = "banner";
    public static final String PROMPT_ENTRY_NAME_PIN = "pin";
    public static final String PROMPT_ENTRY_NAME_VERIFY_PIN = "verify_pin";
    /**
     * Gathers the eight name constants in declaration order.
     */
    public static final String PROMPT_ENTRY_NAMES[] = {
            PROMPT_ENTRY_NAME_USERNAME, PROMPT_ENTRY_NAME_PASSWORD,
            PROMPT_ENTRY_NAME_SECONDARY_USERNAME, PROMPT_ENTRY_NAME_SECONDARY_PASSWORD,
            PROMPT_ENTRY_NAME_GROUP_LIST, PROMPT_ENTRY_NAME_BANNER, PROMPT_ENTRY_NAME_PIN,
            PROMPT_ENTRY_NAME_VERIFY_PIN };

    /**
     * entry label
     */
    public String label;
    /**
     * entry name, one of the above PROMPT_ENTRY_NAME_* constants
     */
    public String name;
    /**
     * entry value
     */
    public String value;
    public String[] comboValues;
    public String[] comboKeys;

    /**
     * Null until assigned; toString prints it as null in that case.
     */
    public PromptType type;
    /**
     * whether the entry is part of a group
     */
    public boolean isEntryGroup;
    /**
     * whether the entry is enabled
     */
    public boolean isEnabled;
    /**
     * Like the other boolean flags, false until set.
     */
    public boolean isVisible;

    public String getTrimmedLabel() {
        // Returns null for a null label instead of throwing.
        return label == null ? null : label.trim();
    }

    @Override
    public String toString() {
        // Prints the scalar fields one per line, including value as stored; the combo arrays are
        // left out.
        String s = "PromptEntry:" + "\nlabel:" + label;
        s += "\nname: " + name;
        s += "\nvalue: " + value;
        s += "\ntype: " + type;
        s += "\nisEntryGroup: " + isEntryGroup;
        s += "\nisEnabled: " + isEnabled;
        s += "\nisVisible: " + isVisible;
        return s;
    }
}
