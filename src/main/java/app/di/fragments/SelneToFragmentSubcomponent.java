package app.di.fragments;

import com.renvetro.mobile.pt3.starter.selneto.view.SelneToFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SelneToFragment; Dagger-Android creates it through the nested Builder.
 */
public interface SelneToFragmentSubcomponent extends AndroidInjector<SelneToFragment> {

    abstract class Builder extends AndroidInjector.Builder<SelneToFragment> {
    }
}
