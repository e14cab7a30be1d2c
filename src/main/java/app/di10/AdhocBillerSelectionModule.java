/*
 * Builds objects for the biller selection fragment: provideViewModel creates a new
 * MerchantListViewModel from four dependencies, and provideFragmentFactory wraps whichever view
 * model it is handed in a ViewModelFactory. Neither method caches, so each call makes a fresh
 * object.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import app.payments.MerchantListViewModel;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class AdhocBillerSelectionModule {

    MerchantListViewModel provideViewModel(BillPayApi billPayApi, StorageSession storageSession, ContentApi contentApi, Gson gson ) {
        return new  MerchantListViewModel( billPayApi, storageSession,   contentApi,  gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(MerchantListViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}
