package app.authentication.di;

import com.renvetro.mobile.pt3.odyssey.oblavoError.OblavoErrorFragment;

import dagger.android.AndroidInjector;

public interface OblavoErrorSubcomponent extends AndroidInjector<OblavoErrorFragment> {

    /**
     * Builder used to create the injector for a OblavoErrorFragment.
     */
    abstract class Builder extends AndroidInjector.Builder<OblavoErrorFragment> {
    }

}
