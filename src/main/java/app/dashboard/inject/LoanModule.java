package app.dashboard.inject;

import app.dashboard.LoanViewModel;
import rules.RulesManager;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class LoanModule {

    LoanViewModel provideLoanInteractor(ContentApi contentRepository, RulesManager rulesManager, Gson gson){
        return new LoanViewModel(contentRepository,rulesManager,gson);
    }

    @Named("FRAGMENT")
    androidx.lifecycle.N_2.b_2 provideLoanViewModel(LoanViewModel interactor){
        return new SingleInstanceViewModelFactory<>(interactor);
    }
}
