/*
 * Turns a confirmation-of-payee validation response, or a provider error, into popup heading,
 * description and icon choices. All text comes from the "COP_Popup_630" section of a content map
 * passed in by the caller. The response methods switch on the payee validation status code, and a
 * null response or null status yields an empty string or the error icon. "MAC" is the one status
 * treated as a full match: it gets the tick icon and makes isCopResponseValid and isCopRequired
 * false. The failure methods read the provider error "code" and give text only for the listed
 * codes.
 */
package app.payment.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;

import constants.PaymentConstants;

import android.text.TextUtils;

import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.COPValidationResponse;
import com.google.gson.Gson;

import rules.RulesManager;

public class CopPopupViewModel extends PayViewModel {

    public CopPopupViewModel(StorageSession session,  ContentApi contentClient,  RulesManager featureRules,  Gson gson) {
        super(session, contentClient, featureRules, gson);
    }

    /**
     * Passes the shared default string as the fallback for a missing section or key.
     */
    public String getPopupText(String key, ObservableMap<String, ObservableMap<String, String>> content) {
        return PaymentUtils.getMapValueOrDefault("COP_Popup_630", key, content, PaymentConstants.DefaultStrings.DEFAULT);
    }

    /**
     * Gives the same result as isCopRequired: true only for a non-null status other than "MAC".
     */
    public boolean isCopResponseValid(COPValidationResponse copValidationResponse) {
       return (copValidationResponse != null && copValidationResponse.getPayeeValidationStatus() != null
                && !TextUtils.equals(copValidationResponse.getPayeeValidationStatus(), "MAC"));
    }

    /**
     * Status codes share four description keys. For example, "FIA" and "FIC" both map to
     * Txt_COP_Popup_630_COPDesc2, while "MAC" and any unlisted code reach default and give an
     * empty string.
     */
    public String getDescriptionText(COPValidationResponse copValidationResponse, ObservableMap<String, ObservableMap<String, String>> content){
        if(copValidationResponse!=null && copValidationResponse.getPayeeValidationStatus()!=null){
            switch (copValidationResponse.getPayeeValidationStatus()) {
                case "CMA":
                case "CMP":
                case "CMB":
                case "MAP":
                case "MAB":
                    return getPopupText("Txt_COP_Popup_630_COPDesc1", content);
                case "FIA":
                case "FIC":
                    return getPopupText("Txt_COP_Popup_630_COPDesc2",content);
                case "FTE":
                case "FNC":
                case "FCO":
                case "FSC":
                case "NMA":
                    return getPopupText("Txt_COP_Popup_630_COPDesc",content);
                case "FAS":
                    return getPopupText("Txt_COP_Popup_630_COPDesc3",content);
                default:
                    return "";
            }
        }
        return "";
    }
    /**
     * Every listed error code reuses the generic description key, the same one that statuses FTE,
     * FNC, FCO, FSC and NMA get in getDescriptionText; any other code gives an empty string.
     */
    public String getFailureDescription(ObservableMap<String, ObservableMap<String, String>> content, ApplicationException exception){
        String errorCode = PaymentUtils.getProviderErrorValue(exception, "code");
        switch (errorCode) {
            case "FTE":
            case "FTI":
            case "FTE400IP":
            case "FTE400IR":
            case "FTE400MS":
            case "FTE400PN":
            case "FTE429":
            case "FTE500":
            case "FTE502":
            case "FTE503":
            case "FTE504":
                return getPopupText("Txt_COP_Popup_630_COPDesc", content);
            default:
                return "";
        }
    }
    /**
     * All listed codes share the heading whose key ends in the FSC suffix, not a heading per code.
     */
    public String getFailureHeading(ObservableMap<String, ObservableMap<String, String>> content, ApplicationException exception){
        String errorCode = PaymentUtils.getProviderErrorValue(exception, "code");
        switch (errorCode) {
            case "FTE":
            case "FTI":
            case "FTE400IP":
            case "FTE400IR":
            case "FTE400MS":
            case "FTE400PN":
            case "FTE429":
            case "FTE500":
            case "FTE502":
            case "FTE503":
            case "FTE504":
                return getPopupText("Txt_COP_Popup_630_COPHead_FSC", content);
            default:
                return "";
        }
    }


    /**
     * Only "MAC" gets the tick; a null response, a null status and every other code get the error
     * icon.
     */
    public int getStatusIcon(COPValidationResponse copValidationResponse) {
            if(copValidationResponse!=null && copValidationResponse.getPayeeValidationStatus()!=null && TextUtils.equals(copValidationResponse.getPayeeValidationStatus(), "MAC"))
                return AppResources.drawable.tick_selected;
            else
                return AppResources.drawable.error_icon;
    }

    public boolean isNotFia(COPValidationResponse copValidationResponse) {
        return (copValidationResponse != null && copValidationResponse.getPayeeValidationStatus() != null && !TextUtils.equals(copValidationResponse.getPayeeValidationStatus(), "FIA"));
    }

    public boolean isCopRequired(COPValidationResponse copValidationResponse) {
        return (copValidationResponse != null && copValidationResponse.getPayeeValidationStatus() != null && !TextUtils.equals(copValidationResponse.getPayeeValidationStatus(), "MAC"));
    }

    /**
     * Builds the key by appending the status, so "NMA" reads Txt_COP_Popup_630_COPHead_NMA. For
     * CMA, CMP and CMB, "[payeeName]" is replaced with the payee name. If that name is null, the
     * break leads to the final return and the heading is empty.
     */
    public String getHeadingText(COPValidationResponse copValidationResponse, ObservableMap<String, ObservableMap<String, String>> content) {
        if (copValidationResponse!=null && copValidationResponse.getPayeeValidationStatus()!=null){
            String headingText = getPopupText("Txt_COP_Popup_630_COPHead_" + copValidationResponse.getPayeeValidationStatus(), content);
            switch (copValidationResponse.getPayeeValidationStatus()) {
                case "CMA":
                case "CMP":
                case "CMB":
                    if (copValidationResponse.getPayeeName() != null) {
                        return headingText.replace("[payeeName]", copValidationResponse.getPayeeName());
                    }
                    break;
                default:
                    return headingText;
            }
        }
        return "";
    }

}
