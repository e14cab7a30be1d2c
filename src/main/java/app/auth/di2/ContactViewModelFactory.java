/*
 * Builds a PreloginContentViewModel from ContentApi and RulesManager through
 * ContactViewModelModule2.provideContactViewModel, and returns what Preconditions.checkNotNull
 * gives back for it and a keyed string.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel;

import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

public final class ContactViewModelFactory implements d_2<PreloginContentViewModel> {
    /**
     * Builds PreloginContentViewModel through ContactViewModelModule2. The result and a looked-up
     * string go to Preconditions.checkNotNull.
     */
    public static PreloginContentViewModel proxyProvideContactViewModel(ContactViewModelModule2 instance, ContentApi contentApi, RulesManager rulesManager) {
        // The arguments keep the module's order, contentApi then rulesManager. A null instance
        // throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideContactViewModel(contentApi, rulesManager), StringIndexer._getString("3756"));
    }
}
