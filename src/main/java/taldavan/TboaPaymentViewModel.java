/*
 * Extends the source-of-funds view model with NFX selection state for a transfer. That state is a
 * flag saying whether NFX applies, a purpose code, and a map of the chosen primary, secondary and
 * tertiary descriptions and keys. updateNfxFlags sets the flag and purpose code from the rule
 * config, and buildNfxSelections builds a map of the same shape that callers can store. When the
 * flag is true, the overridden hooks copy the map into the pre-confirmation data and the transfer
 * request. Other helpers convert between the map and NFXSelectedData, format a selection for
 * display, and build content-driven visa expiry messages.
 */
package taldavan;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.list.model.PaymentSummary;
import app.payment.qr.PaymentUtils;
import app.payments.tboa.TboaSourceOfFundsViewModel;

import ixtenex.IxteNexManager;
import rules.RulesManager;
import constants.PaymentConstants;
import common.LiveEvent;

import android.text.TextUtils;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.transfer.tboa.data.model.NFXSelectedData;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransactionTypeResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransferRequest;
import com.google.gson.Gson;

import payment.tboa.api.TboaTransferApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
*** View Model of Tboa Payment.
**/

public class TboaPaymentViewModel extends TboaSourceOfFundsViewModel {
    /**
     * Filled on the first call to getVisaExpiryMessages and reused after that.
     */
    private PaymentSummary visaExpiryMessages;
    /**
     * Set by updateNfxFlags or through getNfxSelectedFlag. It must hold a value before the two
     * overridden hooks run, because they unbox it directly in an if.
     */
    private LiveEvent<Boolean> nfxSelected = new LiveEvent<>();
    private LiveEvent<String> purposeCode = new LiveEvent<>();
    /**
     * Keyed by selectedPrimaryNFX, selectedSecondaryNFX and selectedTertiaryNFX plus the same
     * three names with a Key suffix. As buildNfxSelections shows, descriptions go under the plain
     * names and reason codes under the Key names.
     */
    private LiveEvent<HashMap<String, String>> selectedNfxValues = new LiveEvent<>();
    public TboaPaymentViewModel(StorageSession storageSession,
                                ContentApi multiContentApi,
                                TboaTransferApi transferRepository,
                                Gson gson,
                                RulesManager cxLBrokerClient,
                                IxteNexManager eventDispatcher) {
        super(storageSession, multiContentApi, transferRepository, gson,
                cxLBrokerClient, eventDispatcher);
    }

    /**
     * Looks up code in contentMap under the current error key, passing FALLBACK_VALUE as the
     * default to PaymentUtils.getMapValueOrDefault.
     */
    private String getLabel(String code) {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), code,contentMap, PaymentConstants.DefaultStrings.FALLBACK_VALUE);
    }

    @Override
    protected void addMultiTransactionData(PaymentPreConfirmationData preConfirmationData) {
        // When the flag is true the map must also be non-null, since each line calls get on it.
        // Keys absent from the map give null fields.
        if (nfxSelected.getValue()){
            preConfirmationData.setPurposeCode(purposeCode.getValue());
            preConfirmationData.setPrimaryNfx(selectedNfxValues.getValue().get("selectedPrimaryNFX"));
            preConfirmationData.setSecondaryNfx(selectedNfxValues.getValue().get("selectedSecondaryNFX"));
            preConfirmationData.setTertiaryNfx(selectedNfxValues.getValue().get("selectedTertiaryNFX"));
            preConfirmationData.setPrimaryNfxKey(selectedNfxValues.getValue().get("selectedPrimaryNFXKey"));
            preConfirmationData.setSecondaryNfxKey(selectedNfxValues.getValue().get("selectedSecondaryNFXKey"));
            preConfirmationData.setTertiaryNfxKey(selectedNfxValues.getValue().get("selectedTertiaryNFXKey"));
        }
    }


    @Override
    protected void configurePreprocessRequest(TransferRequest transferRequest) {
        // The base setup runs first, so the three reason codes written afterwards take precedence
        // over anything it set for those fields.
        super.configurePreprocessRequest(transferRequest);
        if (nfxSelected.getValue()){
            // Only the Key entries are sent, meaning reason codes and not the description entries.
            transferRequest.setPrimaryTransferReasonCode(selectedNfxValues.getValue().get("selectedPrimaryNFXKey"));
            transferRequest.setSecondaryTransferReasonCode(selectedNfxValues.getValue().get("selectedSecondaryNFXKey"));
            transferRequest.setTertiaryTransferReasonCode(selectedNfxValues.getValue().get("selectedTertiaryNFXKey"));
        }
    }

    @Override
    protected void setMultiTransactionUi(PayBaseEnterAmountViewData enterAmountViewData, String strAmount) {
        // All three labels come from contentMap under the error key; the reference rate defaults
        // to FALLBACK_VALUE and the other two default to FALLBACK_LABEL.
        enterAmountViewData.setReferenceRateLabel(PaymentUtils.getMapValueOrDefault(getErrorKey(), "Lbl_Tboa_ReferenceRate",contentMap,PaymentConstants.DefaultStrings.FALLBACK_VALUE));
        enterAmountViewData.setLblNatureOfFx(PaymentUtils.getMapValueOrDefault(getErrorKey(), "Lbl_Tboa_NatureOfFX",contentMap,PaymentConstants.DefaultStrings.FALLBACK_LABEL));
        enterAmountViewData.setLblTransactionType(PaymentUtils.getMapValueOrDefault(getErrorKey(), "Lbl_Tboa_TransactionType",contentMap,PaymentConstants.DefaultStrings.FALLBACK_LABEL));
    }

    public LiveEvent<String> getPurposeCode() {
        return purposeCode;
    }

    public LiveEvent<Boolean> getNfxSelectedFlag() {
        return nfxSelected;
    }

    /**
     * Build list of secondary transfer reasons for the given purpose.
     */
    public List<TransactionTypeResponse.SecondaryTransferReasons> getSecondaryReasons(TransactionTypeResponse transactions,
            String selectedPurpose) {

        // A new list is returned even when nothing matches, so the result is never null.
        List<TransactionTypeResponse.SecondaryTransferReasons> secondaryReasonList = new ArrayList<>();
        if (transactions != null && transactions.getTransferPurpose() != null && !TextUtils.isEmpty(selectedPurpose)) {
            for (TransactionTypeResponse.TransferPurpose purpose : transactions.getTransferPurpose()) {
                // Only the first purpose whose primary code equals selectedPurpose and whose
                // secondary list is non-empty is used, because the break ends the scan. Example:
                // purposes P1 with no secondaries and P1 with secondaries S1, S2, given
                // selectedPurpose P1, give [S1, S2].
                if (selectedPurpose.equals(purpose.getPrimaryTransferReasonCode()) && purpose
                        .getSecondaryTransferReasons() != null && purpose.getSecondaryTransferReasons().size() > 0) {
                    secondaryReasonList.addAll(purpose.getSecondaryTransferReasons());
                    break;
                }
            }
        }
        return secondaryReasonList;
    }

    public NFXSelectedData getSelectedNfxData(){
        // An empty NFXSelectedData comes back when no values are stored, so the result is never
        // null.
        NFXSelectedData nfxSelectedData = new NFXSelectedData();
        if(selectedNfxValues.getValue()!=null && selectedNfxValues.getValue().size()>0) {
            nfxSelectedData.setPrimaryNfx(selectedNfxValues.getValue().get("selectedPrimaryNFX"));
            nfxSelectedData.setSecondaryNfx(selectedNfxValues.getValue().get("selectedSecondaryNFX"));
            nfxSelectedData.setTertiaryNfx(selectedNfxValues.getValue().get("selectedTertiaryNFX"));
            nfxSelectedData.setPrimaryNfxKey(selectedNfxValues.getValue().get("selectedPrimaryNFXKey"));
            nfxSelectedData.setSecondaryNfxKey(selectedNfxValues.getValue().get("selectedSecondaryNFXKey"));
            nfxSelectedData.setTertiaryNfxKey(selectedNfxValues.getValue().get("selectedTertiaryNFXKey"));
        }
        return nfxSelectedData;
    }

    public PaymentSummary getVisaExpiryMessages() {
        // The object is built once from content labels, so later content changes do not reach the
        // cached object.
        if(visaExpiryMessages==null) {
            (visaExpiryMessages = new PaymentSummary(getLabel("Err_Tboa_VisaExpired"),
                    getLabel("Txt_Tboa_VisaExpiryA"),
                    getLabel("Txt_Tboa_VisaExpiryB"),
                    getLabel("Txt_Tboa_VisaExpiryC"),
                    getLabel("Txt_Tboa_VisaExpiryD"),
                    getLabel("Lbl_Tboa_VisaExpiryClose"))).setStatus(getLabel("Link_Tboa_LocalCitiPhone"));
            // Four more labels are stored in the type, code, reference and note fields after
            // construction, in addition to the status set just above.
            visaExpiryMessages.setType(getLabel("Txt_Tboa_PhoneNumber1"));
            visaExpiryMessages.setCode(getLabel("Txt_Tboa_PhoneNumber2"));
            visaExpiryMessages.setReference(getLabel("Lbl_BankNumberLink"));
            visaExpiryMessages.setNote(getLabel("Lbl_BankNameLink"));
        }
        return visaExpiryMessages;
    }

    public String getPrimaryNfxOrDefault(Map<String, String> map) {
        // map must be non-null; a missing or empty primary description yields FALLBACK_VALUE.
        return !TextUtils.isEmpty(map.get("selectedPrimaryNFX")) ? map.get("selectedPrimaryNFX") : PaymentConstants.DefaultStrings.FALLBACK_VALUE;
    }

    public LiveEvent<HashMap<String, String>> getSelectedNfxValues() {
        return selectedNfxValues;
    }

    public Map<String, String> buildNfxMap(NFXSelectedData nfxSelectedData) {
        // Works as the inverse of getSelectedNfxData: a null argument yields an empty map, and
        // otherwise all six keys are present, possibly with null values.
        Map<String, String> nfxMap = new HashMap<>();
        if(nfxSelectedData!=null) {
            nfxMap.put("selectedPrimaryNFX", nfxSelectedData.getPrimaryNfx());
            nfxMap.put("selectedSecondaryNFX", nfxSelectedData.getSecondaryNfx());
            nfxMap.put("selectedTertiaryNFX", nfxSelectedData.getTertiaryNfx());
            nfxMap.put("selectedPrimaryNFXKey", nfxSelectedData.getPrimaryNfxKey());
            nfxMap.put("selectedSecondaryNFXKey", nfxSelectedData.getSecondaryNfxKey());
            nfxMap.put("selectedTertiaryNFXKey", nfxSelectedData.getTertiaryNfxKey());
        }
        return nfxMap;
    }

    public String formatNfxDisplay(Map<String, String> nfxMap, String format) {
        // Example: secondary Trade and tertiary Goods with the format %s - %s give Trade - Goods.
        // With an empty or absent tertiary, the secondary description is returned alone and
        // unformatted.
        return TextUtils.isEmpty(nfxMap.get("selectedTertiaryNFX")) ? nfxMap
                .get("selectedSecondaryNFX")
                : String.format(format, nfxMap.get("selectedSecondaryNFX"),
                        nfxMap.get("selectedTertiaryNFX"));
    }

    public Map<String, String> buildNfxSelections(TransactionTypeResponse transactions,
            String primaryPurposeCode) {
        Map<String, String> map = new HashMap<>();
        if (transactions != null && transactions.getTransferPurpose() != null && !TextUtils
                .isEmpty(primaryPurposeCode)) {
            // The loop has no break, so if several purposes share the primary code, later ones
            // overwrite the entries written by earlier ones.
            for (TransactionTypeResponse.TransferPurpose purpose : transactions.getTransferPurpose()) {
                List<TransactionTypeResponse.SecondaryTransferReasons> secondaryList = purpose
                        .getSecondaryTransferReasons();
                // The first secondary reason and its first tertiary reason are taken. Example:
                // purpose P1 with secondaries [S1 with tertiaries [T1, T2], S2] yields primary P1,
                // secondary S1 and tertiary T1, with descriptions under the plain keys and codes
                // under the Key names.
                if (primaryPurposeCode.equals(purpose.getPrimaryTransferReasonCode()) && secondaryList != null
                        && secondaryList.size() > 0) {
                    List<TransactionTypeResponse.TertiaryTransferReasons> tertiaryList =
                            secondaryList.get(0).getTertiaryTransferReasons();
                    map.put("selectedPrimaryNFX", purpose
                            .getPrimaryTransferReasonDescription());
                    map.put("selectedSecondaryNFX", secondaryList.get(0)
                            .getSecondaryTransferReasonCodeDescription());
                    map.put("selectedPrimaryNFXKey", purpose
                            .getPrimaryTransferReasonCode());
                    map.put("selectedSecondaryNFXKey", secondaryList.get(0)
                            .getSecondaryTransferReasonCode());
                    if (tertiaryList != null && tertiaryList.size() > 0) {
                        map.put("selectedTertiaryNFX", tertiaryList.get(0)
                                .getTertiaryTransferReasonCodeDescription());
                        map.put("selectedTertiaryNFXKey", tertiaryList.get(0)
                                .getTertiaryTransferReasonCode());
                    } else {
                        // Without tertiary reasons both tertiary entries hold FALLBACK_VALUE, so
                        // this branch always writes all six keys.
                        map.put("selectedTertiaryNFX", PaymentConstants.DefaultStrings.FALLBACK_VALUE);
                        map.put("selectedTertiaryNFXKey", PaymentConstants.DefaultStrings.FALLBACK_VALUE);
                    }
                } else if (purpose.getPrimaryTransferReasonCode() != null && purpose
                        .getPrimaryTransferReasonCode().equals(primaryPurposeCode)) {
                    // Reached when the code matches but the purpose has no secondary reasons, in
                    // which case only the two primary entries are written. The null check above is
                    // needed because equals is called on the purpose's own code here.
                    map.put("selectedPrimaryNFX", purpose
                            .getPrimaryTransferReasonDescription());
                    map.put("selectedPrimaryNFXKey", purpose
                            .getPrimaryTransferReasonCode());
                }
            }
        }
        return map;
    }

    public void updateNfxFlags(int len, boolean isTired, String code) {
        // getTransferRule(code) is looked up afresh for each check. The flag is true only when the
        // config and the rule both exist and the rule has NFX enabled.
        PaymentsRuleConfig paymentsRuleConfig = getConfig(len, isTired);
        nfxSelected.setValue(paymentsRuleConfig != null && paymentsRuleConfig
                .getTransferRule(code) != null && paymentsRuleConfig.getTransferRule(code).isNfxEnabled());
        // The purpose code falls back to FALLBACK_VALUE when either the config or the rule for
        // code is missing. A present rule's purpose code is used as it is, even if it is null.
        purposeCode.setValue(paymentsRuleConfig != null && paymentsRuleConfig.getTransferRule(code) != null
                ? paymentsRuleConfig.getTransferRule(code).getPurposeCode() : PaymentConstants.DefaultStrings.FALLBACK_VALUE);
    }
}
