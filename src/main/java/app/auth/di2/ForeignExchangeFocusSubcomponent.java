/*
 * Declares a dagger.android member injector for ForeignExchangeFocusFragment, with an abstract
 * builder inheriting AndroidInjector.Builder's seed-then-build steps.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForeignExchangeFocusFragment;

import dagger.android.AndroidInjector;

public interface ForeignExchangeFocusSubcomponent extends AndroidInjector<ForeignExchangeFocusFragment> {
    abstract class Builder extends AndroidInjector.Builder<ForeignExchangeFocusFragment> {}
}
