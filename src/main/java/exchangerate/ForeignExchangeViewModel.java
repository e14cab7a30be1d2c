/*
 * Runs rate inquiries for the foreign exchange screen. Each fetchFxRates call starts one request
 * on the IO scheduler and raises the loading flag. It then posts the response, or null on error,
 * to fxRateResponse on the main thread. The loading flag drops again whether the request succeeds,
 * fails or is disposed.
 */
package exchangerate;

import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import common.LiveEvent;
import common.SchedulerProvider;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

/**
 * The foreign exchange rate screen: sends one rate inquiry per page and posts each answer. A
 * failed request posts null, which the screen ignores.
 */
public class ForeignExchangeViewModel extends BaseViewModel {

    private final AuthService authService;
    private final StorageSession sessionData;
    private final ContentApi contentApi;
    private final Gson gson;
    private final LiveEvent<ApiResponseWrapperAlt> fxRateResponse = new LiveEvent<>();

    public ForeignExchangeViewModel(AuthService authService, StorageSession sessionData, ContentApi contentApi, Gson gson) {
        this.authService = authService;
        this.sessionData = sessionData;
        this.contentApi = contentApi;
        this.gson = gson;
    }

    public void fetchFxRates(FxRateRequest request) {
        setIsLoading(true);
        // The request is kept in the composite disposable so it is disposed with the view model's
        // other subscriptions, and doFinally still clears the loading flag then. Overlapping calls
        // run side by side and post in the order they finish.
        getCompositeDisposable().add(authService.getFxRate(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> setIsLoading(false))
                .subscribe(response -> fxRateResponse.setValue(response), error -> fxRateResponse.setValue(null)));
    }

    public LiveEvent<ApiResponseWrapperAlt> getFxRateResponse() {
        return fxRateResponse;
    }
}
