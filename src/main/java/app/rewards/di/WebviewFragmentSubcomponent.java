/*
 * Declares the AndroidInjector for WebviewFragment, created through its nested Builder.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewFragment;

import dagger.android.AndroidInjector;

public interface WebviewFragmentSubcomponent extends AndroidInjector<WebviewFragment> {

    abstract class Builder extends AndroidInjector.Builder<WebviewFragment> {}
}
