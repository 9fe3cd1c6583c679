package unnamed;

/**
 * Holds a command and its arguments
 *
 */
public class CommandWithArgs {
    private String command;
    private String[] arguments;

    /**
     * Prepares the command along with arguments
     * @param command The command
     * @param arguments Array of arguments
     */
    public CommandWithArgs(String command, String[] arguments) {
        this.command = command;
        // The array is stored as given, and getArguments returns that same array.
        this.arguments = arguments;
    }

    /**
     * Returns the command
     * @return Command to run
     */
    public String getCommand() {
        return command;
    }


    /**
     * Return the array of arguments for the given command
     * @return arguments
     */
    public String[] getArguments() {
        // Changes made to this array by a caller are seen by every other holder of this object.
        return arguments;
    }
}
