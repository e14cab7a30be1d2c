package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordHelpViewModel;
import app.content.ContentApi;
import app.bridge.StorageSession;
import app.auth.api.MasAuthManager;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

public final class PasswordFragmentViewModelFactory implements d_2<TempPasswordHelpViewModel> {
    /**
     * Builds TempPasswordHelpViewModel through PasswordViewModelModule3, forwarding three services
     * in order. The result and a looked-up string go to Preconditions.checkNotNull.
     */
    public static TempPasswordHelpViewModel proxyProvidePasswordFragmentViewModelFromModule(PasswordViewModelModule3 instance, ContentApi contentApi, StorageSession storageSession, MasAuthManager masAuthManager) {
        return Preconditions.checkNotNull(instance.providePasswordViewModel(contentApi, storageSession, masAuthManager), StringIndexer._getString("4253"));
    }
}
