/*
 * Client contract for installing optional modules and checking whether given APIs are available,
 * each returning an asynchronous Task.
 */
package moduleinstall;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.Task;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public interface ModuleInstallClient {
    /**
     * The annotation leaves open whether callers may ignore the returned Task.
     */
    @ResultIgnorabilityUnspecified
    Task<ModuleInstallResponse> installModules(ModuleInstallRequest request);

    /**
     * Varargs lets one call check several APIs at once.
     */
    Task<ModuleAvailabilityResponse> checkAvailability(OptionalModuleApi... apis);
}
