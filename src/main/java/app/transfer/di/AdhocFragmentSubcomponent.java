/*
 * Declares a dagger-android AndroidInjector for CRBAdhocFragment, together with the abstract
 * Builder type that creates it.
 */
package app.transfer.di;

import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocFragment;

import dagger.android.AndroidInjector;

public interface AdhocFragmentSubcomponent extends AndroidInjector<CRBAdhocFragment> {
    abstract class Builder extends AndroidInjector.Builder<CRBAdhocFragment> {}
}
