/*
 * Backs a loan-offer screen: it sends offer status updates, shows two non-cancelable bottom-sheet
 * alerts whose close buttons request a screen refresh, downloads a page into memory off the main
 * thread, and checks URLs against a prefix list held in the session cache. submitOfferStatus
 * records the status locally before sending it, and that stored value later picks the success or
 * no-success text for the status alert. Refreshes reach the screen through refreshTrigger, either
 * when an alert closes or 400 ms after an event bus notification with id 2222 once
 * subscribeOfferRefresh has been called. Outcomes of the update call and of the page download are
 * reported through updateResult and whitelistResult.
 */
package app.dashboard;

import app.bridge.StorageSession;

import events.BusEvent;

import events.EventBus;

import common.LiveEvent;

import common.SchedulerProvider;

import app.content.ContentApi;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateLoanOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import app.network.api.CitiMobileApi;

import io.reactivex.rxjava3.core.Observable;

import rules.RulesManager;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import app.logging2.Logger2;

public class LoanOfferViewModel extends BaseViewModel {

    private CitiMobileApi offerService;
    private ContentApi contentService;
    private StorageSession sessionStore;
    private EventBus eventBus;
    private RulesManager featureFlags;

    public LiveEvent<JSONObject> jsonData = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    public LiveEvent<String> stringData = new LiveEvent<>();
    public LiveEvent<Integer> intData = new LiveEvent<>();
    public LiveEvent<Boolean> updateResult = new LiveEvent<>();

    private byte[] pageBytes;

    /**
     * Empty until submitOfferStatus runs, which makes getOfferTitle and getOfferBody return the
     * no-success texts.
     */
    private String offerStatus = "";

    public String getOfferBody(CMOffersModel.OfferCtaContent offerCtaContent) {
        // The comparison ignores case: "accepted" or "Accepted" pick the success body, while any
        // other value, including the initial empty string, picks the no-success one.
        return "ACCEPTED".equalsIgnoreCase(offerStatus)
                ? offerCtaContent.getSuccessBodyContent()
                : offerCtaContent.getNoSucessBodyContent();
    }

    public String getOfferTitle(CMOffersModel.OfferCtaContent offerCtaContent) {
        return "ACCEPTED".equalsIgnoreCase(offerStatus)
                ? offerCtaContent.getSuccessHeader()
                : offerCtaContent.getNoSucessHeader();
    }

    public LiveEvent<Boolean> refreshTrigger = new LiveEvent<>();
    private LiveEvent<Boolean> whitelistResult = new LiveEvent<>();

    private void notifyRefresh() {
        refreshTrigger.postValue(true);
    }

    private static boolean isOfferRefreshEvent(BusEvent event) {
        // Only bus events with id 2222 pass the filter in subscribeOfferRefresh.
        return event.getEventId() == 2222;
    }

    private void onOfferRefreshEvent(BusEvent event) {
        scheduleRefresh();
    }

    private void showLoading(Disposable disposable) {
        setIsLoading(true);
    }

    private void hideLoading() {
        setIsLoading(false);
    }

    private void onOfferAlertDismissed(CitiBottomSheet sheet, View view) {
        // Posting before dismissing lets the observer of refreshTrigger reload as soon as the
        // alert closes; the status alert's handler does the same.
        refreshTrigger.postValue(true);
        sheet.dismiss();
    }

    private void onStatusAlertDismissed(CitiBottomSheet sheet, View view) {
        refreshTrigger.postValue(true);
        sheet.dismiss();
    }

    private void onUpdateStart(Disposable disposable) {
        setIsLoading(true);
    }

    private void onUpdateEnd() {
        setIsLoading(false);
    }

    private void onUpdateSuccess(ApiResponseWrapperAlt response) {
        // A call that arrives here with a false success flag still counts as a delivered response,
        // so it is mapped to false here rather than in onUpdateError.
        if (response.getResponse().getSuccess()) {
            Logger2.debug("update Loan Offer", response.getResponse().getSuccess().toString());
            updateResult.postValue(true);
        } else {
            Logger2.debug("update Loan Offer", "failed");
            updateResult.postValue(false);
        }
    }

    private void onUpdateError(Throwable error) {
        Logger2.error(error.getMessage());
        if (error instanceof ApplicationException) {
            String code = ((ApplicationException) error).getCode();
            // These two codes count as a successful update: an ApplicationException with code
            // "error_204" posts true, one with any other code posts false, as does any other
            // throwable.
            updateResult.postValue("ERROR_200".equalsIgnoreCase(code) || "ERROR_204".equalsIgnoreCase(code));
        } else {
            updateResult.postValue(false);
        }
    }

    private Boolean loadUrlSync(String url) throws Exception {
        // downloadPage handles its own exceptions, so a failed download still returns true here
        // once downloadPage returns.
        downloadPage(url);
        return true;
    }


    private void downloadPage(String url) {

        InputStream inputStream = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        URL webUrl;

        HttpsURLConnection conn = null;
        try {
            webUrl = new URL(url);
            conn = (HttpsURLConnection) webUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            inputStream = conn.getInputStream();
            byte[] byteChunk = new byte[2048]; // Or whatever size you want to read in at a time.
            int n;
            // Reads until read() returns -1 at end of stream; each pass appends only the n bytes
            // actually filled.
            while ((n = inputStream.read(byteChunk)) > 0) {
                baos.write(byteChunk, 0, n);
            }
            inputStream.close();
            baos.flush();
            baos.close();
        } catch (Exception e) {
            // After a failure the bytes gathered so far, possibly none, are still stored below, so
            // pageBytes may hold a partial or empty page.
            Logger2.debug("MyLoadAsyncTask do in background exception" + e.getMessage());

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                baos.close();
            } catch (IOException ex) {
                Logger2.debug("MyLoadAsyncTask finally block exception" + ex.getMessage());
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Runs after every outcome; closing a ByteArrayOutputStream leaves its buffer readable, so
        // this stores whatever was written.
        setPageBytes(baos.toByteArray());

    }

    public LiveEvent<Boolean> getUpdateResult() {
        return updateResult;
    }

    public byte[] getPageBytes() {
        // Returns the array set by downloadPage; it is null before any download and after
        // clearPending.
        return pageBytes;
    }

    public LoanOfferViewModel(StorageSession sessionStore, ContentApi contentService,
                              CitiMobileApi offerService, EventBus eventBus,
                              RulesManager featureFlags) {
        this.offerService = offerService;
        this.contentService = contentService;
        this.sessionStore = sessionStore;
        this.eventBus = eventBus;
        this.featureFlags = featureFlags;
    }


    public boolean isCertificatePinningNeeded() {
        return featureFlags.isRuleEnabled("isPerxCertificatePinningNeeded");
    }

    public boolean isUrlWhitelisted(String url) {

        boolean isMatched = false;
        try {

            // Without an "InitDataString" entry the method returns false; a parse error or a
            // missing "decrypt_whitelist" key is logged by the catch below and also yields false.
            if (sessionStore.getSessionCache().get("InitDataString") != null) {
                String jsonString = String.valueOf(sessionStore.getSessionCache().get("InitDataString"));

                JSONObject json = new JSONObject(jsonString);
                String decryptWhitelist = json.getString("decrypt_whitelist");

                // Entries are comma-separated prefixes; an entry ending in "*" has every "*"
                // removed, so "abc*" becomes "abc" and matches any URL starting with "abc". The
                // loop does not stop early, and one matching entry is enough.
                for (String whiteListUrl : decryptWhitelist.split(Pattern.quote(","))) {
                    if (whiteListUrl.endsWith("*"))
                        whiteListUrl = whiteListUrl.replace("*", "");
                    if (url.startsWith(whiteListUrl))
                        isMatched = true;
                }
            }
        } catch (Exception ex) {
            Logger2.debug("Error while whitelisting urls " + ex.getMessage());
        }
        return isMatched;
    }

    public void submitOfferStatus(String id, String offerId, String type, String statusType, String offerStatus) {

        CMUpdateLoanOfferRequest updateLoanOfferRequest = new CMUpdateLoanOfferRequest("copsOffers", "offersStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");

        // The caller's arguments go to differently named request fields: id to campaign, offerId
        // to wave, type to account and statusType to card, while the request's own offer id is
        // left empty.
        updateLoanOfferRequest.setOfferId("");
        updateLoanOfferRequest.setCampaignId(id);
        updateLoanOfferRequest.setWaveId(offerId);
        updateLoanOfferRequest.setAccountId(type);
        updateLoanOfferRequest.setCardId(statusType);
        updateLoanOfferRequest.setOfferStatus(offerStatus);

        // Stored before sending, so showOfferStatusDialog uses this status even if the update call
        // fails.
        this.offerStatus = offerStatus;
        submitOfferUpdate(updateLoanOfferRequest);
    }

    public void subscribeOfferRefresh() {
        // The subscription is held in the view model's composite disposable; calling this twice
        // adds a second listener, and each id 2222 event then schedules two refreshes.
        getCompositeDisposable().add(
                eventBus.listen(BusEvent.class)
                        .filter(LoanOfferViewModel::isOfferRefreshEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onOfferRefreshEvent)
        );
    }

    public void publishOfferRefresh() {
        // The event carries id 804, while this class's own filter passes only id 2222.
        eventBus.publish(new BusEvent(
                "offer_refresh_via_webview",
                804)
        );
    }

    public void setPageBytes(byte[] pageBytes) {
        this.pageBytes = pageBytes;
    }

    /** Drops a downloaded page still held for display (the screen only forwards elsewhere). */
    public void clearPending() {
        pageBytes = null;
    }

    public void showOfferDialog(Context context, CMOffersModel model) {
        // Returns without showing anything when the model or its CTA content is null.
        if (model == null) return;
        CMOffersModel.OfferCtaContent ctaContent = model.getOfferCTAContent();
        if (ctaContent == null) return;

        CitiBottomSheet sheet = new CitiBottomSheet(context);
        sheet.createBottomSheet("ALERT", ctaContent.getHeader(), ctaContent.getBodyContent(), 2131231529, "", ctaContent.getClose());
        sheet.show();
        // With cancel and outside-touch dismissal turned off, the secondary button's listener is
        // how this code closes the sheet and posts a refresh.
        sheet.setCanceledOnTouchOutside(false);
        sheet.setCancelable(false);
        sheet.setSecondaryButtonClickListener(view -> onOfferAlertDismissed(sheet, view));
    }

    public void showOfferStatusDialog(Context context, CMOffersModel model) {
        if (model == null) return;
        CMOffersModel.OfferCtaContent ctaContent = model.getOfferCTAContent();
        if (ctaContent == null) return;

        CitiBottomSheet sheet = new CitiBottomSheet(context);
        // Title and body follow the status recorded by the last submitOfferStatus call; before any
        // call, the no-success texts are shown.
        sheet.createBottomSheet("ALERT", getOfferTitle(ctaContent), getOfferBody(ctaContent), 2131232805, "", ctaContent.getClose());
        sheet.show();
        sheet.setCanceledOnTouchOutside(false);
        sheet.setCancelable(false);
        sheet.setSecondaryButtonClickListener(view -> onStatusAlertDismissed(sheet, view));
    }

    public void submitOfferUpdate(CMUpdateLoanOfferRequest request) {
        // Loading is set when the request is subscribed and cleared in doFinally after either
        // success or error; the disposable joins the composite disposable.
        getCompositeDisposable().add(offerService.updateLoanOffer(request)
                .doOnSubscribe(this::onUpdateStart)
                .doFinally(this::onUpdateEnd)
                .subscribeOn(SchedulerProvider.network())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onUpdateSuccess, this::onUpdateError)
        );
    }


    public void scheduleRefresh() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread where onOfferRefreshEvent is delivered.
        new Handler().postDelayed(this::notifyRefresh, 400L);
    }


    public LiveEvent<Boolean> getRefreshTrigger() {
        return refreshTrigger;
    }

    public LiveEvent<Boolean> getWhitelistResult() {
        return whitelistResult;
    }

    public void loadPageAsync(String url) {
        // Runs the blocking download on the io scheduler; the result and the clearing of the
        // loading flag arrive on the main thread.
        Observable.fromCallable(() -> loadUrlSync(url))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // not used
                    }

                    @Override
                    public void onError(Throwable e) {
                        whitelistResult.postValue(false);
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Completion posts true, so a download that failed inside downloadPage
                        // also reports true; false comes only from an error escaping the callable.
                        whitelistResult.postValue(true);
                        dispose();
                    }
                });

    }
}
