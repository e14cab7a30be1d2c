/*
 * Declares an AndroidInjector for HelpSupportLiveBankFragment, with a nested abstract builder of
 * the same type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportLiveBankFragment;
import dagger.android.AndroidInjector;

public interface LiveBankFragmentSubcomponent extends AndroidInjector<HelpSupportLiveBankFragment> {

    abstract class LiveBankFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpSupportLiveBankFragment> {
    }
}
