/*
 * Declares a dagger-android AndroidInjector for CRBAdhocUAERefreshFragment, along with the
 * abstract Builder type used to create it.
 */
package app.transfer.di;

import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocUAERefreshFragment;

import dagger.android.AndroidInjector;

public interface AdhocUAERefreshFragmentSubcomponent extends AndroidInjector<CRBAdhocUAERefreshFragment> {
    abstract class Builder extends AndroidInjector.Builder<CRBAdhocUAERefreshFragment> {}
}
