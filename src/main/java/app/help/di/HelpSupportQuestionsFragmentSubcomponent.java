/*
 * Declares an AndroidInjector for HelpSupportQuestionsFragment, with a nested abstract builder of
 * the same fragment type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportQuestionsFragment;
import dagger.android.AndroidInjector;

public interface HelpSupportQuestionsFragmentSubcomponent extends AndroidInjector<HelpSupportQuestionsFragment> {

    abstract class HelpSupportQuestionsFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpSupportQuestionsFragment> {
    }
}
