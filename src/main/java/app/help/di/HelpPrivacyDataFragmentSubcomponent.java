/*
 * Declares an AndroidInjector for HelpPrivacyDataFragment, with a nested abstract builder of the
 * same type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpPrivacyDataFragment;
import dagger.android.AndroidInjector;

public interface HelpPrivacyDataFragmentSubcomponent extends AndroidInjector<HelpPrivacyDataFragment> {

    abstract class HelpPrivacyDataFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpPrivacyDataFragment> {
    }
}
