/*
 * AndroidInjector for SelfieProfileFragment, paired with an abstract Builder that extends
 * AndroidInjector.Builder for that fragment.
 */
package app.telletro.di;

import com.renvetro.mobile.pt3.odyssey4.telletro.ui.SelfieProfileFragment;

public interface SelfieProfileFragmentSubcomponent extends dagger.android.AndroidInjector<SelfieProfileFragment> {
  public abstract static class Builder extends dagger.android.AndroidInjector.Builder<SelfieProfileFragment> {
  }
}
