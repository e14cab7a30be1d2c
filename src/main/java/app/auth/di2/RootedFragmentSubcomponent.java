/*
 * Declares the dagger.android injector for RootedFragment; the nested Builder is typed to that
 * same fragment.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.RootedFragment;

import dagger.android.AndroidInjector;

public interface RootedFragmentSubcomponent extends AndroidInjector<RootedFragment> {
    public abstract class Builder extends AndroidInjector.Builder<RootedFragment> {
    }
}
