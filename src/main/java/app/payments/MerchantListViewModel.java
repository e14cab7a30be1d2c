/*
 * Loads bill-pay merchants for a list screen and exposes the results through LiveEvent fields that
 * the UI observes. loadMerchants and loadMerchantDetails call BillPayApi on the io scheduler and
 * deliver results on the ui scheduler. Each posts either the response or an ApplicationException,
 * with null for any other error, to its paired result and error events. Payments content is
 * fetched at construction into contentMaps. getPayeeList and savePayeeList convert payee
 * categories to and from JSON in the session store.
 */
package app.payments;

import common.LiveEvent;
import common.SchedulerProvider;
import app.content.ContentApi;
import app.list.ObjectDataItem;
import app.bridge.StorageSession;
import app.logging2.Logger2;
import app.payment.request2.MerchantRequest;
import app.payment.request2.PrepaidListRequest;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import idpay.bills.api.BillPayApi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantListViewModel extends CommonBaseViewModel {

    private BillPayApi remoteRepository;
    /**
     * Same instance as remoteRepository; merchant details go through this name and the merchant
     * list through the other.
     */
    private BillPayApi gateway;
    private ContentApi contentRepo;
    private StorageSession storage;
    private Gson gson;
    private LiveEvent<ApplicationException> merchantListError = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<MerchantListResponseData>> merchantListResult = new LiveEvent<>();

    private LiveEvent<MerchantListResponseData.Merchants> merchantDetailResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> merchantDetailError = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> contentMaps = new ObservableArrayMap<>();
    private LiveEvent<Boolean> requestFlag = new LiveEvent<>();

    public MerchantListViewModel(BillPayApi remoteRepository, StorageSession storage, ContentApi contentRepo, Gson gson) {
        this.remoteRepository = remoteRepository;
        this.storage = storage;
        this.contentRepo = contentRepo;
        this.gateway = remoteRepository;

        this.gson = gson;

        // Called last in the constructor, after contentRepo is assigned, because loadContent uses
        // it at once.
        loadContent();
    }

    /**
     * Posts application errors of the merchant list request; other errors are posted as null.
     *
     * @param e1
     * @throws Throwable
     */
    private void handleError(Throwable e1) throws Throwable {
        // Observers of merchantListError must handle null, which stands for any error that is not
        // an ApplicationException. The throws Throwable clause lets the method be called from the
        // RxJava error lambda.
        if (e1 instanceof ApplicationException) {

            ApplicationException error = (ApplicationException) e1;
            merchantListError.setValue(error);
        } else {
            merchantListError.setValue(null);
        }
    }

    /**
     * Builds one row per merchant in list order, passing the merchant itself into each row. A row
     * is selected only when selectedItem is non-null and its merchant number equals the row's.
     * With merchants numbered 10, 20 and 30 and selectedItem numbered 20, only the middle row is
     * selected. list must not be null, and selectedItem's number must not be null when
     * selectedItem is given.
     */
    public List<CitiRecyclerItem> toRecyclerItems(List<MerchantListResponseData.Merchants> list, MerchantListResponseData.Merchants selectedItem) {
        List<CitiRecyclerItem> dest = new ArrayList<>();
        for (MerchantListResponseData.Merchants source : list) {
            CitiRecyclerItem citiRecyclerItem = new ObjectDataItem(6, source.getMerchantName(), null, null, null, null, -1, -1, false, false,
                    source);
            if (selectedItem != null && selectedItem.getMerchantNumber().equals(source.getMerchantNumber())) {
                citiRecyclerItem.setSelected(true);
            } else {
                citiRecyclerItem.setSelected(false);
            }
            citiRecyclerItem.setMultiSelection(false);
            dest.add(citiRecyclerItem);
        }
        return dest;
    }

    public void loadContent() {
        try {
            // The observer disposes itself after the first value, an error or completion, so at
            // most one content object is applied.
            contentRepo.fetchJson("payments").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject response) {
                    try {
                        // Uses the nested content object when the response wraps it, otherwise the
                        // response itself. A parse failure is only printed and leaves contentMaps
                        // unchanged.
                        JSONObject json = response.has("content") ? response.getJSONObject("content") : response;
                        contentMaps.putAll(CommonBaseViewModel.toNestedMap(json));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    dispose();

                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error("Error in fetching content");
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<Boolean> getRequestFlag() {

        return requestFlag;
    }


    public void loadMerchantDetails(MerchantListResponseData.Merchants merchant) {

        String url = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants/{merchantNumber}";
        // Replaces the placeholder with the merchant number, so merchant 12345 ends the path in
        // merchants/12345; the same number is also sent as the filter and as a separate argument.
        url = url.replace("{merchantNumber}", merchant.getMerchantNumber());
        MerchantRequest merchantRequest = new MerchantRequest("merchantDetails", "merchantDetails", url);
        MerchantRequest.MerchantNumberFilter filter = new MerchantRequest.MerchantNumberFilter();
        filter.setMerchantNumber(merchant.getMerchantNumber());
        merchantRequest.setReqParam(filter);

        Disposable disposable = gateway.getMerchantDetail(merchantRequest, merchant.getMerchantNumber())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe((IDPayBillMerchantDetailResponse response1) -> {

                    // Stores the detail response on the caller's merchant object itself and posts
                    // that same object, so the caller's reference sees the change.
                    merchant.setIdPayBillDetail(response1);
                    merchantDetailResult.setValue(merchant);
                }, e -> {
                    if (e instanceof ApplicationException) {
                        merchantDetailError.setValue((ApplicationException) e);
                    } else {
                        merchantDetailError.setValue(null);
                    }

                });

        getCompositeDisposable().add(disposable);

    }

    public void loadMerchants(String nextStartIndex, boolean prepaidFlag) {

        PrepaidListRequest.PrepaidListFilter initialFilter = new PrepaidListRequest.PrepaidListFilter();
        // This filter, fixed to prepaid, is passed to the constructor; setReqParam then gives the
        // request the filter built from the caller's arguments.
        initialFilter.setPrepaidFlag(true);
        PrepaidListRequest request = new PrepaidListRequest("merchantList", "merchantList", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants", initialFilter);

        PrepaidListRequest.PrepaidListFilter filter = new PrepaidListRequest.PrepaidListFilter();
        filter.setNextStartIndex(nextStartIndex);
        filter.setPrepaidFlag(prepaidFlag);
        request.setReqParam(filter);

        Disposable disposable = remoteRepository.getMerchantList(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response1 -> {
                    merchantListResult.setValue(response1);
                }, e1 -> handleError(e1));

        getCompositeDisposable().add(disposable);

    }

    public LiveEvent<ApplicationException> getMerchantListError() {
        return merchantListError;
    }

    public List<MerchantListResponseData.MerchantCategory> getPayeeList(boolean defaultFlag) {
        // The key joins the prefix and the flag, giving PAYEE_LIST_IDtrue or PAYEE_LIST_IDfalse,
        // so the two flags keep separate lists. A non-null value from b is cast to String and
        // parsed by Gson as a list of categories. With no value, a new empty list is returned.
        if (storage.getStore().b("PAYEE_LIST_ID" + defaultFlag) != null) {
            String payeeString = (String) storage.getStore().b("PAYEE_LIST_ID" + defaultFlag);
            return (List<MerchantListResponseData.MerchantCategory>) gson.fromJson(payeeString, new TypeToken<List<MerchantListResponseData.MerchantCategory>>() {
            }.getType());

        }
        return new ArrayList<MerchantListResponseData.MerchantCategory>();
    }

    public LiveEvent<ApiResponseWrapperAlt<MerchantListResponseData>> getMerchantListResult() {
        return merchantListResult;
    }

    public LiveEvent<MerchantListResponseData.Merchants> getMerchantDetailResult() {
        return merchantDetailResult;
    }

    public void savePayeeList(List<MerchantListResponseData.MerchantCategory> payeeList, boolean defaultPayeeFlag) {
        // Serializes the list with Gson under the same key form getPayeeList uses, so a list saved
        // with true is read back with true.
        storage.getStore().c("PAYEE_LIST_ID" + defaultPayeeFlag, gson.toJson(payeeList));
    }
}
