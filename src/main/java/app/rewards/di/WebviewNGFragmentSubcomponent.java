/*
 * Declares the AndroidInjector for WebviewNGFragment, created through its nested Builder.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewNGFragment;

import dagger.android.AndroidInjector;

public interface WebviewNGFragmentSubcomponent extends AndroidInjector<WebviewNGFragment> {

  abstract class Builder extends AndroidInjector.Builder<WebviewNGFragment> {}
}
