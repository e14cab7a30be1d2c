package app.oblavo.injection;

import com.renvetro.mobile.pt3.odyssey4.transmit.ui.EduOblavoConsentBottomSheetDialog;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for EduOblavoConsentBottomSheetDialog. The generated component creates
 * it through Builder.
 */
public interface EduOblavoConsentSubcomponent  extends AndroidInjector<EduOblavoConsentBottomSheetDialog> {

   abstract class Builder extends AndroidInjector.Builder<EduOblavoConsentBottomSheetDialog> {
}}
