/*
 * Declares a dagger-android AndroidInjector for CRBAdhocCountryListFragment, along with the
 * abstract Builder type used to create it.
 */
package app.transfer.di;

import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocCountryListFragment;

import dagger.android.AndroidInjector;

public interface CountryListSubcomponent extends AndroidInjector<CRBAdhocCountryListFragment> {
    abstract class Builder extends AndroidInjector.Builder<CRBAdhocCountryListFragment> {}
}
