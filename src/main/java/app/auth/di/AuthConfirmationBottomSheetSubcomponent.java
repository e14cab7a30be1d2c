/*
 * Declares the Dagger Android subcomponent, with its builder, whose injector fills the injected
 * members of an AuthConfirmationBottomSheet.
 */
package app.auth.di;

import com.renvetro.mobile.pt3.starter.education.view.fragment.AuthConfirmationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AuthConfirmationBottomSheetSubcomponent extends AndroidInjector<AuthConfirmationBottomSheet> {

    @Subcomponent.Builder
    abstract class AuthConfirmationBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<AuthConfirmationBottomSheet> {
    }
}
