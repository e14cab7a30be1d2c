/*
 * Declares the injector for BlockDetailBottomSheet; its Builder takes that sheet instance before
 * the injector fills the sheet's fields.
 */
package app.evnoren.di;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.BlockDetailBottomSheet;

import dagger.android.AndroidInjector;

public interface BlockDetailBottomSheetSubcomponent extends AndroidInjector<BlockDetailBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<BlockDetailBottomSheet> {
    }
}
