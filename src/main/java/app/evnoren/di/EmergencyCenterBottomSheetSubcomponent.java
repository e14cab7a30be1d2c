/*
 * Declares the injector for EmergencyCenterBottomSheet, whose Builder receives the sheet instance
 * so its fields can be injected.
 */
package app.evnoren.di;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.EmergencyCenterBottomSheet;

import dagger.android.AndroidInjector;

public interface EmergencyCenterBottomSheetSubcomponent extends AndroidInjector<EmergencyCenterBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<EmergencyCenterBottomSheet> {
    }
}
