/*
 * Injector contract for the zero-auth fragment; the nested abstract Builder creates an injector
 * for one fragment.
 */
package app.di.zeroauth;

import com.renvetro.mobile.pt3.odyssey4.zeroFiveAuth.ui.ZeroAuthFragment;

import dagger.android.AndroidInjector;

public interface ZeroAuthSubcomponent extends AndroidInjector<ZeroAuthFragment> {

    abstract class Builder extends AndroidInjector.Builder<ZeroAuthFragment>{ }
}
