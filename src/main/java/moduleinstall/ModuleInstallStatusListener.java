/*
 * Callback that receives module install status updates.
 */
package moduleinstall;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public interface ModuleInstallStatusListener {
    void onStatusUpdate(ModuleInstallStatusUpdate update);
}
