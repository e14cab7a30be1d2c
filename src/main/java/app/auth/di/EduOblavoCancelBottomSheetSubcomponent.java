package app.auth.di;

import com.renvetro.mobile.pt3.starter.education.view.fragment.EduOblavoCancelBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent whose injector fills the injected members of an
 * EduOblavoCancelBottomSheet.
 */
@Subcomponent
public interface EduOblavoCancelBottomSheetSubcomponent extends AndroidInjector<EduOblavoCancelBottomSheet> {

    @Subcomponent.Builder
    abstract class EduOblavoCancelBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<EduOblavoCancelBottomSheet> {
    }
}
