/*
 * Declares an AndroidInjector for HelpGetInTouchCustomersFragment, with a nested abstract builder
 * of the same fragment type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpGetInTouchCustomersFragment;
import dagger.android.AndroidInjector;

public interface HelpGetInTouchCustomersFragmentSubcomponent extends AndroidInjector<HelpGetInTouchCustomersFragment> {
    abstract class HelpGetInTouchCustomersFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpGetInTouchCustomersFragment> {
    }
}
