package app.auth.di;

import com.renvetro.mobile.pt3.starter.education.view.fragment.VeldeNorConfirmationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent whose injector fills the injected members of a
 * VeldeNorConfirmationBottomSheet.
 */
@Subcomponent
public interface VeldeNorConfirmationBottomSheetSubcomponent extends AndroidInjector<VeldeNorConfirmationBottomSheet> {

    @Subcomponent.Builder
    abstract class VeldeNorConfirmationBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<VeldeNorConfirmationBottomSheet> {
    }
}
