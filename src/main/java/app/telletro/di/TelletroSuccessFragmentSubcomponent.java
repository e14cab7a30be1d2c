/*
 * AndroidInjector for TelletroSuccessFragment, paired with an abstract Builder that extends
 * AndroidInjector.Builder for that fragment.
 */
package app.telletro.di;

import com.renvetro.mobile.pt3.odyssey4.telletro.ui.TelletroSuccessFragment;

public interface TelletroSuccessFragmentSubcomponent extends dagger.android.AndroidInjector<TelletroSuccessFragment> {
  public abstract static class Builder extends dagger.android.AndroidInjector.Builder<TelletroSuccessFragment> {
  }
}
