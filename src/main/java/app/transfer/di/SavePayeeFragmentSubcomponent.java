/*
 * Declares a dagger-android AndroidInjector for SavePayeeFragment, along with the abstract Builder
 * type used to create it.
 */
package app.transfer.di;

import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.SavePayeeFragment;

import dagger.android.AndroidInjector;

public interface SavePayeeFragmentSubcomponent extends AndroidInjector<SavePayeeFragment> {
    abstract class Builder extends AndroidInjector.Builder<SavePayeeFragment> {}
}
