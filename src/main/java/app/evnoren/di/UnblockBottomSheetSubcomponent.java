/*
 * Declares the injector for UnblockBottomSheet; its Builder is seeded with the sheet whose fields
 * get injected.
 */
package app.evnoren.di;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.UnblockBottomSheet;

import dagger.android.AndroidInjector;

public interface UnblockBottomSheetSubcomponent extends AndroidInjector<UnblockBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<UnblockBottomSheet> {
    }
}
