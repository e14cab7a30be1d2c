/*
 * AndroidInjector for TelleTroAuthFragment, paired with an abstract Builder that extends
 * AndroidInjector.Builder for that fragment.
 */
package app.telletro.di;

import com.renvetro.mobile.pt3.odyssey4.telletro.ui.TelleTroAuthFragment;

public interface TelleTroAuthFragmentSubcomponent extends dagger.android.AndroidInjector<TelleTroAuthFragment> {
  public abstract static class Builder extends dagger.android.AndroidInjector.Builder<TelleTroAuthFragment> {
  }
}
