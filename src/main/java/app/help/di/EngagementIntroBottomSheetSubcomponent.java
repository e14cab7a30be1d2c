/*
 * Declares an AndroidInjector for EngagementIntroBottomSheetDialogFragment, with a nested abstract
 * builder of the same fragment type that creates it.
 */
package app.help.di;

import com.renvetro.mobile.pt3.starter.help_support.view.EngagementIntroBottomSheetDialogFragment;
import dagger.android.AndroidInjector;

public interface EngagementIntroBottomSheetSubcomponent extends AndroidInjector<EngagementIntroBottomSheetDialogFragment> {
    abstract class EngagementIntroBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<EngagementIntroBottomSheetDialogFragment> {
    }
}
