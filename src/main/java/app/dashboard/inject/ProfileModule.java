/*
 * Builds a PaymentsViewModel from payment, session, content, login and context dependencies. It
 * also wraps a built model in a view-model factory tagged @Named("FRAGMENT"). The factory needs
 * the model as input, so provideProfile has to run first.
 */
package app.dashboard.inject;

import app.payment.viewmodel.PaymentsViewModel;
import app.bridge.StorageSession;
import app.payment.api2.PayNowApi;
import accounts.AccountDataSource;
import paybills.api.BillPaymentService;
import ixtenex.IxteNexManager;
import payment.tboa.api.TboaTransferApi;
import rules.RulesManager;
import app.content.ContentApi;
import events.EventBus;
import app.sylavo.api.SylaVoService2;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import login.service.LoginService;
import flash.FlashManager;
import app.context.ContextHolder;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class ProfileModule {

    PaymentsViewModel provideProfile(PayNowApi payNowAPIViewModel, StorageSession sessionManager,
                                     AccountDataSource accountDataSource,
                                     BillPaymentService billPaymentService2, IxteNexManager helper,
                                     TboaTransferApi transferAPIViewModel, Gson aGson,
                                     RulesManager settings, ContentApi contentAPI, EventBus eventBus,
                                     SylaVoService2 sylaVoService2,
                                     LoginService loginService, FlashManager sessionManager2,
                                     Context context, ContextHolder contextHolder){
        // The constructor receives twelve values in an order that differs from the parameter list:
        // helper comes right after accountDataSource, and loginService follows eventBus. Context
        // and ContextHolder are passed last, in that order. Changing the constructor means
        // re-checking each position here, because several neighbouring arguments are easy to swap.
        return new PaymentsViewModel(payNowAPIViewModel, sessionManager, accountDataSource,
                helper, aGson, settings, contentAPI, eventBus, loginService,
                sessionManager2, context, contextHolder);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideProfileFragmentFactory(PaymentsViewModel model){
        // Each call allocates a new factory around the model it is given.
        return new SingleInstanceViewModelFactory<>(model);
    }
}
