/*
 * Declares an AndroidInjector for HelpSupportAnswerFragment, with a nested abstract builder of the
 * same fragment type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportAnswerFragment;
import dagger.android.AndroidInjector;

public interface HelpSupportAnswerFragmentSubcomponent extends AndroidInjector<HelpSupportAnswerFragment> {

    abstract class HelpSupportAnswerFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpSupportAnswerFragment> {
    }
}
