/*
 * Declares the Dagger Android injector subcomponent for NGAResetCipherBottomSheet, created through
 * its nested AndroidInjector builder.
 */
package jalraren;

import com.renvetro.mobile.pt3.odyssey4.registration.ui.NGAResetCipherBottomSheet;

import dagger.android.AndroidInjector;

public interface NgaResetCipherBottomSheetSubcomponent extends AndroidInjector<NGAResetCipherBottomSheet>{
    abstract class Builder extends AndroidInjector.Builder<NGAResetCipherBottomSheet>{}

}
