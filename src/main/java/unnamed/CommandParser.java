/*
 * Deserializes a JSON string into a Command, with a new Gson instance on each call.
 */
package unnamed;

import com.zalrenex.maas360.assistantsdk.models.server.Command;
import com.google.gson.Gson;

public class CommandParser {
    public static Command parseCommand(String jsonString) {
        return new Gson().fromJson(jsonString, Command.class);
    }
}
