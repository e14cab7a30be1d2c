/*
 * Dagger member injection for ImprovedAuthFragment goes through this AndroidInjector subtype, and
 * its nested abstract Builder lets Dagger generate the injector factory.
 */
package app.injection.fragments;

import com.renvetro.mobile.pt3.odyssey4.improved_auth.ui.ImprovedAuthFragment;

import dagger.android.AndroidInjector;

/**
 * Android injector for ImprovedAuthFragment.
 */
public interface ImprovedAuthFragmentInjector extends AndroidInjector<ImprovedAuthFragment> {

    abstract class Builder extends AndroidInjector.Builder<ImprovedAuthFragment> {}
}
