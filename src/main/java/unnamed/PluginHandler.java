/*
 * Contract for a named handler that installs and removes configuration per command type, reports
 * install state and removability, and builds report and summary objects from a config item.
 */
package unnamed;

import android.content.Context;

public interface PluginHandler
{
    String getName();

    void install(CommandType cmdtype, String handlerName, ConfigItem params);

    boolean isInstalled(CommandType cmdtype);

    void remove(CommandType cmdtype, String handlerName, ConfigItem params);
    
    boolean isRemovable(CommandType requestedType);
    
    ResultProvider2 createReport(Context context, ConfigItem params);

    ActiveSyncListener getSummary(ConfigItem params);

    boolean isSupported(ConfigItem configItem);
}
