/*
 * Declares the dagger.android injector for NextGenHomeFragment, with a nested Builder typed to the
 * same fragment.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.NextGenHomeFragment;

import dagger.android.AndroidInjector;

public interface NextGenHomeFragmentSubcomponent extends AndroidInjector<NextGenHomeFragment> {

    public abstract class Builder extends AndroidInjector.Builder<NextGenHomeFragment> {
    }

}
