/*
 * Loads the "payments" content JSON into a nested section map at construction and signals success
 * through contentLoaded, and also filters exotic currencies from payment rules. The content
 * observer disposes itself after its first emission, error or completion, so each load applies at
 * most one JSON object. getCurrencyList reads rules through PaymentUtils on every call and keeps
 * no state.
 */
package app.dashboard;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.logging2.Logger2;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked"})
public class PaymentsViewModel extends BaseViewModel {
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();

    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();

    private ContentApi contentManager;
    protected RulesManager dataStore;
    protected Gson gson;

    public PaymentsViewModel(ContentApi contentManager, RulesManager dataStore, Gson gson) {
        this.contentManager = contentManager;
        this.dataStore = dataStore;
        this.gson = gson;
        loadPaymentContent();
    }

    // Public and callable again; each call merges sections into content with putAll, replacing
    // sections with the same name. Stream errors are dropped without logging and leave
    // contentLoaded unset.
    public void loadPaymentContent() {
        try {
            contentManager.fetchJson("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject content) {

                            try {
                                if (content != null) {
                                    PaymentsViewModel.this.content.putAll(CommonBaseViewModel.toNestedMap(content.has("content") ? content.getJSONObject("content") : content));
                                    contentLoaded.setValue(true);
                                }
                            } catch (Exception e) {
                                // A parse failure is logged and contentLoaded is not set, so the
                                // map keeps its previous entries.
                                Logger2.error("ERROR While Loading content", e.getMessage());
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    // subService and isId go straight to PaymentUtils.loadPaymentRuleConfig. Keeps only non-null
    // entries whose isEnabled is true, in rule order, and returns an empty list rather than null
    // when the rules or the exotic list are missing.
    public List<PaymentsRuleConfig.CurrencyList> getCurrencyList(int subService, boolean isId) {
        PaymentsRuleConfig rules  = PaymentUtils.loadPaymentRuleConfig(subService,isId,dataStore,gson);
        List<PaymentsRuleConfig.CurrencyList> activeList = new ArrayList<>();
        if(rules!=null){
            List<PaymentsRuleConfig.CurrencyList> list = rules.getExoticCurrencyList();
            if(list!=null){
                for(PaymentsRuleConfig.CurrencyList item : list){
                    if(item!=null&&item.isEnabled()){
                        activeList.add(item);
                    }
                }
            }
        }
        return activeList;
    }
}
