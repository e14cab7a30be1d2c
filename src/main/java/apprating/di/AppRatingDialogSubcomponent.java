/*
 * Dagger subcomponent that injects an AppRatingDailog; its nested Builder lets the parent graph
 * seed and build one for each dialog instance.
 */
package apprating.di;

import com.ralvirio.mobile.domain_common.apprating.view.AppRatingDailog;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AppRatingDialogSubcomponent extends AndroidInjector<AppRatingDailog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppRatingDailog> {
    }
}
