/*
 * Screen view model for bill merchant details that passes its storage, content, rules, Gson and
 * bill-pay collaborators to the shared base class and also keeps its own references to them. It
 * holds two event fields, one for merchant detail responses and one for application errors. Both
 * are created at construction, so neither is ever null.
 */
package paybills.viewmodel;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import rules.RulesManager;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.google.gson.Gson;

import idpay.bills.api.BillPayApi;

public class IDPayBillMerchantViewModel extends IDPayBaseFragmentViewModel {


    private Gson gson;
    private LiveEvent<IDPayBillMerchantDetailResponse> merchantDetailLiveData = new LiveEvent<IDPayBillMerchantDetailResponse>();

    private StorageSession paymentService;
    private ContentApi paymentRepository;
    private RulesManager resourceProvider;
    private BillPayApi detailRepository;

    private LiveEvent<ApplicationException> errorLiveData = new LiveEvent<ApplicationException>();

    public IDPayBillMerchantViewModel(StorageSession paymentService, ContentApi paymentRepository, RulesManager resourceProvider, Gson gson, BillPayApi BillPayApi,
                                       PayEnterAmountViewModel enterAmountViewModel) {
        super(paymentService, paymentRepository, resourceProvider, gson, BillPayApi);

        // The bill-pay API is kept as detailRepository, the same instance the base class receives.
        this.detailRepository = BillPayApi;
        this.paymentService = paymentService;
        this.paymentRepository  = paymentRepository;
        this.resourceProvider   = resourceProvider;
        this.gson = gson;
    }

}
