// Stand-in for the Transmit Security mobile SDK's implementation class pluginimpl.AppPermission (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.tarsusplugin.PluginInfo.create. It builds a plain instance with no values set.
package pluginimpl;

import com.ts.mobile.tarsusplugin.PluginInfo;

public final class AppPermission {

    private AppPermission() {
    }

    public static PluginInfo create() {
        return new PluginInfo() {
        };
    }
}
