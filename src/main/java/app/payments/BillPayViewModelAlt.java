/*
 * Constructs an IDPayBaseFragmentViewModel with storage, content, rules, Gson and bill-pay API
 * dependencies and also stores each in its own field; it adds no behaviour beyond the constructor.
 */
package app.payments;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;

import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.google.gson.Gson;

import idpay.bills.api.BillPayApi;

import paybills.viewmodel.PayEnterAmountViewModel;

public class BillPayViewModelAlt extends IDPayBaseFragmentViewModel {

    private ContentApi config;
    private StorageSession dataSource;
    private RulesManager navigator;
    private Gson gson;
    /**
     * The only dependency the base constructor does not receive; it is public, so other code reads
     * it straight from this field.
     */
    public PayEnterAmountViewModel stringProvider;
    private BillPayApi repository;

    public BillPayViewModelAlt(StorageSession dataSource, ContentApi config, RulesManager navigator, Gson gson, BillPayApi repository, PayEnterAmountViewModel stringProvider) {
        super(dataSource, config, navigator, gson, repository);
        this.repository = repository;
        this.dataSource = dataSource;
        this.config = config;
        this.navigator = navigator;
        this.stringProvider = stringProvider;
        this.gson = gson;

    }
}
