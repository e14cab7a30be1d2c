/*
 * Asks the access-token service for the Aspire rewards token and reports the outcome through three
 * LiveData fields: tokenResponse on success, or errorContent and then tokenError on failure. The
 * request runs on the io scheduler and its result comes back on the ui scheduler. The subscription
 * is added to the inherited composite disposable. Each call starts a new request, so its result
 * replaces whatever the fields held before.
 */
package aspire;

import accesstoken.AccessTokenService;
import app.logging2.Logger2;
import app.network.request3.TokenRequest;
import common.SchedulerProvider;

import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.rewards.aspire.data.model.RetrieveAuthenticationAccessTokenResponse;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Requests the Aspire rewards access token for the web view. A failed request raises tokenError
 * and hands the screen's content map to errorContent for the error sheet.
 */
public class AspireViewModel extends BaseViewModel {

    private final AccessTokenService accessTokenService;
    private final MutableLiveData<RetrieveAuthenticationAccessTokenResponse> tokenResponse = new MutableLiveData<>();
    private final MutableLiveData<Boolean> tokenError = new MutableLiveData<>();
    private final MutableLiveData<ObservableMap<String, ObservableMap<String, String>>> errorContent = new MutableLiveData<>();

    public AspireViewModel(AccessTokenService accessTokenService) {
        this.accessTokenService = accessTokenService;
    }

    /** Module and operation named as the AIA/STO web-view token requests ("aia"/"sto", "generatejwt"). */
    public void fetchAccessToken(String cloakedCardId, String accountName) {
        TokenRequest request = new TokenRequest("aspire", "generatejwt",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve");
        // setValue must be called on the main thread, which is why both callbacks are moved to the
        // ui scheduler first.
        Disposable disposable = accessTokenService.retrieveAccessToken(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> tokenResponse.setValue(response), throwable -> {
                    Logger2.error(throwable.getMessage());
                    // errorContent is set before tokenError, so an observer that reacts to
                    // tokenError already finds the sheet content in place. dataMap is the content
                    // map this class inherits from BaseViewModel.
                    errorContent.setValue(dataMap);
                    tokenError.setValue(true);
                });
        getCompositeDisposable().add(disposable);
    }

    public MutableLiveData<RetrieveAuthenticationAccessTokenResponse> getTokenResponse() {
        return tokenResponse;
    }

    public MutableLiveData<Boolean> getTokenError() {
        return tokenError;
    }

    public MutableLiveData<ObservableMap<String, ObservableMap<String, String>>> getErrorContentLive() {
        return errorContent;
    }
}
