/*
 * Dagger subcomponent that injects an AppRatingWithCommentEnhancedDialog; its nested Builder lets
 * the parent graph seed and build one for each dialog instance it injects.
 */
package apprating.di;

import com.ralvirio.mobile.domain_common.apprating.view.AppRatingWithCommentEnhancedDialog;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AppRatingWithCommentEnhancedDialogSubcomponent extends AndroidInjector<AppRatingWithCommentEnhancedDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppRatingWithCommentEnhancedDialog> {
    }
}
