/*
 * Declares an AndroidInjector for HelpGetInTouchFragment, with a nested abstract builder of the
 * same type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpGetInTouchFragment;
import dagger.android.AndroidInjector;

public interface HelpGetInTouchFragmentSubcomponent extends AndroidInjector<HelpGetInTouchFragment> {

    abstract class HelpGetInTouchFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpGetInTouchFragment> {
    }
}
