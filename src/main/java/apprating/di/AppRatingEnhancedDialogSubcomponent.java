/*
 * Dagger subcomponent that injects an AppRatingEnhancedDialog; its Builder lets the parent graph
 * seed and build one for each dialog instance it injects.
 */
package apprating.di;

import com.ralvirio.mobile.domain_common.apprating.view.AppRatingEnhancedDialog;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AppRatingEnhancedDialogSubcomponent extends AndroidInjector<AppRatingEnhancedDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppRatingEnhancedDialog> {
    }
}
