/*
 * Declares the AndroidInjector type for ICMicrositeFragment together with its abstract Builder.
 */
package di;

import com.renvetro.mobile.pt3.starter.investcloud.view.ICMicrositeFragment;

import dagger.android.AndroidInjector;

public interface MicrositeFragmentSubcomponent extends AndroidInjector<ICMicrositeFragment> {
    abstract class Builder extends AndroidInjector.Builder<ICMicrositeFragment> {

    }
}
