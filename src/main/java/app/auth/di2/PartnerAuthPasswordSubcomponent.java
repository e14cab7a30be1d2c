/*
 * Declares a dagger.android member injector for PartnerAuthPasswordFragment, with an abstract
 * builder inheriting AndroidInjector.Builder's seeding steps.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthPasswordFragment;

import dagger.android.AndroidInjector;

public interface PartnerAuthPasswordSubcomponent extends AndroidInjector<PartnerAuthPasswordFragment> {
    abstract class Builder extends AndroidInjector.Builder<PartnerAuthPasswordFragment> {}
}
