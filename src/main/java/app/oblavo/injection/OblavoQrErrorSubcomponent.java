package app.oblavo.injection;

import com.renvetro.mobile.pt3.odyssey4.transmit.ui.OblavoQrErrorBottomSheet;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for OblavoQrErrorBottomSheet. The generated component creates it
 * through Builder.
 */
public interface OblavoQrErrorSubcomponent extends AndroidInjector<OblavoQrErrorBottomSheet> {
    abstract class Builder extends AndroidInjector.Builder<OblavoQrErrorBottomSheet> {
    }}
