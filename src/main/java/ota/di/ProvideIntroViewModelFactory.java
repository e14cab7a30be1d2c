/*
 * Static helper that asks an OtaIntroModule to build the ContentViewModel from the given API and
 * config, then passes the result through Preconditions.checkNotNull with a message about null
 * provider results.
 */
package ota.di;

import app.config4.ConfigStore;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import onboarding.content.ContentViewModel;

public final class ProvideIntroViewModelFactory implements Factory<ContentViewModel> {

    public static ContentViewModel provideIntroViewModel(OtaIntroModule instance, ContentApi contentApi, ConfigStore configStore) {
        return Preconditions.checkNotNull(instance.provideIntroViewModel(contentApi, configStore), "Cannot return null from a non-@Nullable @Provides method");
    }

}
