/*
 * Declares an AndroidInjector for HelpSupportCategoriesFragment, with a nested abstract builder of
 * the same fragment type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportCategoriesFragment;
import dagger.android.AndroidInjector;

public interface HelpSupportCategoriesFragmentSubcomponent extends AndroidInjector<HelpSupportCategoriesFragment> {

    abstract class HelpSupportCategoriesFragmentSubcomponentBuilder extends AndroidInjector.Builder<HelpSupportCategoriesFragment> {
    }
}
