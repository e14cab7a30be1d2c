/*
 * Dagger subcomponent that injects an AppRatingWithCommentDialog; the nested Builder lets the
 * parent graph seed and build one for each dialog instance it injects.
 */
package apprating.di;

import com.ralvirio.mobile.domain_common.apprating.view.AppRatingWithCommentDialog;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AppRatingWithCommentDialogSubcomponent extends AndroidInjector<AppRatingWithCommentDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppRatingWithCommentDialog> {
    }
}
