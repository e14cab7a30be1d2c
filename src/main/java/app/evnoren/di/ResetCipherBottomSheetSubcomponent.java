/*
 * Declares the injector for ResetCipherBottomSheet, whose Builder takes the sheet instance so its
 * fields can be injected.
 */
package app.evnoren.di;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.ResetCipherBottomSheet;

import dagger.android.AndroidInjector;

public interface ResetCipherBottomSheetSubcomponent extends AndroidInjector<ResetCipherBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<ResetCipherBottomSheet> {
    }
}
