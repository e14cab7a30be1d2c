package app.oblavo.injection;

import com.renvetro.mobile.pt3.odyssey4.transmit.ui.EduOblavoWarningBottomSheetDialog;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for EduOblavoWarningBottomSheetDialog. The generated component creates
 * it through Builder.
 */
public interface EduOblavoWarningSubcomponent extends AndroidInjector<EduOblavoWarningBottomSheetDialog> {

    abstract class Builder extends AndroidInjector.Builder<EduOblavoWarningBottomSheetDialog> {
    }
}
