/*
 * Static entry point that builds IntroViewModel through
 * LoginViewModelModule.provideLoginViewModel, forwarding content and key-value store in order.
 */
package app.auth.di2;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.IntroViewModel;
import kdkj.strings.StringIndexer;

public final class LoginViewModelProvider implements Factory<IntroViewModel> {
  public static IntroViewModel provideViewModel(LoginViewModelModule module, ContentApi contentApi, IKeyValueStore keyValueStore) {
    // The result goes to Preconditions.checkNotNull with a message key resolved by StringIndexer.
    return Preconditions.checkNotNull(module.provideLoginViewModel(contentApi, keyValueStore), StringIndexer._getString("4044"));
  }
}
