/*
 * Static entry point that returns the module install client that ModuleInstall provides for the
 * given Context.
 */
package moduleinstall;

import android.content.Context;

import com.google.android.gms.common.moduleinstall.ModuleInstall;

public final class ModuleInstallClients {
    public static com.google.android.gms.common.moduleinstall.ModuleInstallClient create(Context context) {
        return ModuleInstall.getClient(context);
    }
}
