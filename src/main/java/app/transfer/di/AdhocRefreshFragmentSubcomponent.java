/*
 * Declares a dagger-android AndroidInjector for CRBAdhocRefreshFragment, along with the abstract
 * Builder type used to create it.
 */
package app.transfer.di;

import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocRefreshFragment;

import dagger.android.AndroidInjector;

public interface AdhocRefreshFragmentSubcomponent extends AndroidInjector<CRBAdhocRefreshFragment> {
    abstract class Builder extends AndroidInjector.Builder<CRBAdhocRefreshFragment> {}
}
