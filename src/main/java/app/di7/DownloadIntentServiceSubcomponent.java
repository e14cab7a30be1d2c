/*
 * Declares the dagger.android injector for DownloadIntentService, with a nested builder extending
 * AndroidInjector.Builder for that service type.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.common.cache.service.DownloadIntentService;

import dagger.android.AndroidInjector;

public interface DownloadIntentServiceSubcomponent extends AndroidInjector<DownloadIntentService>{
    abstract class DownloadIntentServiceSubcomponentBuilder extends AndroidInjector.Builder<DownloadIntentService> {
    }
}
