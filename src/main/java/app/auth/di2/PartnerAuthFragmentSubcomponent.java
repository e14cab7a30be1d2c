/*
 * Declares a dagger.android member injector for PartnerAuthFragment, plus its abstract
 * seed-then-build builder.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;

import dagger.android.AndroidInjector;

public interface PartnerAuthFragmentSubcomponent extends AndroidInjector<PartnerAuthFragment> {
    abstract class Builder extends AndroidInjector.Builder<PartnerAuthFragment> {}
}
