/*
 * Dagger member injection for ImprovedAuthResultFragment goes through this AndroidInjector
 * subtype, and its nested abstract Builder lets Dagger generate the injector factory.
 */
package app.injection.fragments;

import com.renvetro.mobile.pt3.odyssey4.improved_auth.ui.ImprovedAuthResultFragment;

import dagger.android.AndroidInjector;

/**
 * Android injector for ImprovedAuthResultFragment.
 */
public interface ImprovedAuthResultFragmentInjector extends AndroidInjector<ImprovedAuthResultFragment> {

    abstract class Builder extends AndroidInjector.Builder<ImprovedAuthResultFragment> {}
}
