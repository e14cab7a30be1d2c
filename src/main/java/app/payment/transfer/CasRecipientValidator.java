/*
 * Turns a recipient identifier, typed or picked in a transfer flow, into a form request and sends
 * it for server-side lookup. validateRecipient passes its arguments to buildRecipientParams, which
 * picks the one form key that carries the identifier. It then sends the map through the validation
 * service call and runs it on the API client under the screen key that matches the form's
 * screenName. isNricFormat and its two helpers exist only to drive that key choice.
 */
package app.payment.transfer;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.payment.repository.AnalyticsTracker;

import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.payment.paynow.data.service.MobileValidationService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.Gson;

import java.util.Map;

import transfer.model.TransferResponse;

import io.reactivex.rxjava3.core.Observable;

public class CasRecipientValidator extends InterdictionBaseService implements AnalyticsTracker
{
    private ApiService2 apiClient;
    private MobileValidationService validationService;
    private SecurityManager securityManager;
    private Context context;
    private Gson gson;

    public CasRecipientValidator(SecurityManager securityManager, ApiService2 apiClient, StorageSession storageSession,
                                 Context context, MobileValidationService validationService, Gson gson)
    {
        super(storageSession);
        this.apiClient = apiClient;
        this.validationService = validationService;
        this.securityManager = securityManager;
        this.context = context;
        this.gson = gson;
    }

    /**
     * Branch order matters: vpa wins over isFavouritePayee, which wins over the NRIC shape test,
     * and only then do the two switches choose between uen and mobileNo. recipientId must be
     * non-null on every path but the favourite one, because the others call toUpperCase or length
     * on it.
     */
    private Map<String, String> buildRecipientParams(String recipientId, boolean vpa, boolean localIdRemitSwitch, boolean localIdPayNowFlagSwitch, boolean isFavouritePayee, String anticipatoryPayeeId)
    {
        Map<String, String>  params = buildParamsWithFek();

        params.put("screenName", "gmob_castransfer");
        params.put("_eventId", "getRecipient");

        // fieldKeysToEncrypt and casRecipientId both name the key that holds the identifier; the
        // favourite branch sets neither.
        if(vpa){
            params.put("vpa", recipientId.toUpperCase());
            params.put("fieldKeysToEncrypt","vpa");
            params.put("casRecipientId","vpa");
        }else if(isFavouritePayee){
            params.put("favoritePayeeId", recipientId);
        }else{
            if(isNricFormat(recipientId)){
                params.put("nric", recipientId.toUpperCase());
                params.put("fieldKeysToEncrypt","nric");
                params.put("casRecipientId","nric");
            }
            else if(localIdPayNowFlagSwitch){
                if(localIdRemitSwitch) {
                    params.put("uen", recipientId.toUpperCase());
                    params.put("fieldKeysToEncrypt", "uen");
                    params.put("casRecipientId","uen");
                }
                else {
                    params.put("mobileNo", recipientId);
                    params.put("fieldKeysToEncrypt","mobileNo");
                    params.put("casRecipientId","mobileNo");
                }
            }
            else {
                params.put("uen", recipientId.toUpperCase());
                params.put("fieldKeysToEncrypt", "uen");
                params.put("casRecipientId","uen");
            }
        }

        // Sent only when the id is neither null nor empty.
        if(!TextUtils.isEmpty(anticipatoryPayeeId)) {
            params.put("anticipatoryPayeeId", anticipatoryPayeeId);
        }

        return params;
    }

    private boolean isNumericId(String word) {
        return word.matches("[0-9]+") && word.length() > 2;
    }

    private boolean isLetter(char input) {
        return (input >= 'A' && input <= 'Z') || (input >= 'a' && input <= 'z');
    }

    /**
     * Accepts exactly nine characters with an ASCII letter at each end and seven digits between:
     * A1234567B matches, while A123456B (eight characters) or 1A234567B does not. isNumericId's
     * length check above two always holds for the seven-character slice.
     */
    private boolean isNricFormat(String nric) {
        boolean isNric = false;
        if(nric.length() == 9 && isLetter(nric.charAt(0)) && isLetter(nric.charAt(8))) {
            if(isNumericId(nric.substring(1,8))) {
                isNric = true;
            }
        }

        return isNric;
    }

    @Override
    public Observable<TransferResponse> validateRecipient(String recipientId, boolean vpa, boolean localIdRemitSwitch, boolean localIdPayNowFlagSwitch, boolean isFavouritePayee, String anticipatoryPayeeId)
    {
        Map<String, String>  params = buildRecipientParams(recipientId, vpa, localIdRemitSwitch, localIdPayNowFlagSwitch, isFavouritePayee, anticipatoryPayeeId);

        retrofit2.Call apiThingCall = validationService.validateMobileNumber(params);

        // The reply is cast to TransferResponse; any other type fails the cast, and the
        // ClassCastException reaches subscribers through onError.
        return apiClient.fetchWithKey(apiThingCall, "gmob_castransfer").map(response -> {
            return (TransferResponse) response;
        });
    }
}
