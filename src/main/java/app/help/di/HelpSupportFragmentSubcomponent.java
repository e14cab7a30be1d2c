/*
 * Declares an AndroidInjector for HelpSupportFragment, with a nested abstract builder of the same
 * type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportFragment;
import dagger.android.AndroidInjector;

public interface HelpSupportFragmentSubcomponent extends AndroidInjector<HelpSupportFragment> {

    abstract class HelpSupportFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpSupportFragment> {
    }
}
