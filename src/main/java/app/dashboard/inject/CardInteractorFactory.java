/*
 * Static creation path for ProfileContentViewModel: the content API and the key-value store are
 * passed to CardModule, and its result must not be null.
 */
package app.dashboard.inject;

import app.dashboard.ProfileContentViewModel;
import app.content.ContentApi;
import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class CardInteractorFactory implements bo.d_2<ProfileContentViewModel> {

    /**
     * Builds ProfileContentViewModel via CardModule.provideCardInteractor in that method's order,
     * then returns dagger.internal.Preconditions.checkNotNull's result.
     */
    public static ProfileContentViewModel create(CardModule module, ContentApi contentRepository, IKeyValueStore cryptoStore) {
        // If provideCardInteractor returns null, NullPointerException is thrown with the indexed
        // message; otherwise the module's instance is returned unchanged.
        return dagger.internal.Preconditions.checkNotNull(module.provideCardInteractor(contentRepository, cryptoStore), StringIndexer._getString("5533"));
    }
}
