/*
 * Declares an AndroidInjector for HelpSupportPrivacyFragment, with a nested abstract builder of
 * the same fragment type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportPrivacyFragment;
import dagger.android.AndroidInjector;

public interface HelpSupportPrivacyFragmentSubcomponent extends AndroidInjector<HelpSupportPrivacyFragment> {

    abstract class HelpSupportPrivacyFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpSupportPrivacyFragment> {
    }
}
