/*
 * Constructs a PayEnterAmountViewModel from five dependencies passed through in order, then wraps
 * that instance in a ViewModelFactory under the FRAGMENT name; the factory method needs the view
 * model that provideViewModel returns.
 */
package payments.prepaid.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import paybills.viewmodel.PayEnterAmountViewModel;

public class EnterAmountModule {


    PayEnterAmountViewModel provideViewModel(StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager featureFlags, IxteNexManager ixteNexManager){

        return  new PayEnterAmountViewModel(storageSession,contentApi,gson,featureFlags,ixteNexManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayEnterAmountViewModel viewModel){

        return new ViewModelFactory<>(viewModel);
    }
}
