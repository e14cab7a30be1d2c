package app.evnoren.di;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenBottomSheet;

import dagger.android.AndroidInjector;

/**
 * Injects EvnoRenBottomSheet fields; the Builder is seeded with that sheet.
 */
public interface EvnoRenBottomSheetSubcomponent extends AndroidInjector<EvnoRenBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<EvnoRenBottomSheet> {
    }
}
