package moduleinstall;

import android.content.Context;

public final class ModuleInstallClients {
    public static ModuleInstallClient create(Context context) {
        // Each call returns a new client instance for the given context.
        return new com.google.android.gms.common.moduleinstall.internal.i_2(context);
    }
}
