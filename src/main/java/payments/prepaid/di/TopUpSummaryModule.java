/*
 * Builds a PayBillsDetailViewModel from storage, content, rules manager and Gson, then wraps that
 * instance in a ViewModelFactory qualified as FRAGMENT; the factory method needs the instance
 * provideViewModel returns.
 */
package payments.prepaid.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import paybills.viewmodel.PayBillsDetailViewModel;

public class TopUpSummaryModule{

    PayBillsDetailViewModel provideViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson){

        return new PayBillsDetailViewModel(storageSession, contentApi, rulesManager, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayBillsDetailViewModel viewModel){

        return new ViewModelFactory<>(viewModel);
    }

}
