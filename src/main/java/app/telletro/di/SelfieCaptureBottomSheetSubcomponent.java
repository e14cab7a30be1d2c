/*
 * AndroidInjector for SelfieCaptureBottomSheet, with a nested abstract Builder that extends
 * AndroidInjector.Builder for the same sheet type.
 */
package app.telletro.di;

import com.renvetro.mobile.pt3.odyssey4.telletro.ui.SelfieCaptureBottomSheet;

public interface SelfieCaptureBottomSheetSubcomponent extends dagger.android.AndroidInjector<SelfieCaptureBottomSheet> {
  public abstract static class Builder extends dagger.android.AndroidInjector.Builder<SelfieCaptureBottomSheet> {
  }
}
