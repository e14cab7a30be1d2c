/*
 * Declares the injector for VerifyCardInfoBottomSheet, whose Builder receives that sheet before
 * its fields are injected.
 */
package app.evnoren.di;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.VerifyCardInfoBottomSheet;

import dagger.android.AndroidInjector;

public interface VerifyCardInfoBottomSheetSubcomponent extends AndroidInjector<VerifyCardInfoBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<VerifyCardInfoBottomSheet> {
    }
}
