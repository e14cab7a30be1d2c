/*
 * Declares the Dagger AndroidInjector for PostLoginTermsAndConditionsFragment and the abstract
 * AndroidInjector.Builder subclass that creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PostLoginTermsAndConditionsFragment;

import dagger.android.AndroidInjector;

public interface PostLoginTermsAndConditionsFragmentSubcomponent extends AndroidInjector<PostLoginTermsAndConditionsFragment> {
    abstract class Builder extends AndroidInjector.Builder<PostLoginTermsAndConditionsFragment> {
    }
}
