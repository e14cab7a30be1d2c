package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ImportantNoticeViewModel;
import kdkj.strings.StringIndexer;

public final class ProfileEditViewModelFactory implements d_2<ImportantNoticeViewModel> {
    /**
     * Builds ImportantNoticeViewModel through ProfileEditViewModelModule, forwarding three
     * dependencies in order. The result goes to Preconditions.checkNotNull with a looked-up string.
     */
    public static ImportantNoticeViewModel proxyProvideProfileEditViewModel(ProfileEditViewModelModule instance, ContentApi contentApi, IKeyValueStore keyValueStorage, Gson gson) {
        return Preconditions.checkNotNull(instance.provideProfileEditViewModel(contentApi, keyValueStorage, gson), StringIndexer._getString("4045"));
    }
}
