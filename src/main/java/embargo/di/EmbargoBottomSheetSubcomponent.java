/*
 * Declares the dagger.android injector for EmbargoNewDeviceBottomSheet, with a nested Builder that
 * dagger.android uses to create it.
 */
package embargo.di;

import com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet;

import dagger.android.AndroidInjector;

public interface EmbargoBottomSheetSubcomponent extends AndroidInjector<EmbargoNewDeviceBottomSheet> {
    public abstract class Builder extends AndroidInjector.Builder<EmbargoNewDeviceBottomSheet> {}
}
