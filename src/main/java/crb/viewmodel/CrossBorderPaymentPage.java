/*
 * Backs a cross-border payment confirmation screen with labels, error objects and feature flags
 * drawn from a payments content payload. loadPaymentContent has to run first. Its observer stores
 * the unwrapped payload in rawResponse, merges a nested-map copy of it into the inherited content
 * map, then builds one PaymentDataState from keys under the CRB_700 section and publishes it.
 * Label getters read the content map, getPaymentLimitState walks rawResponse, and rule methods
 * read the inherited ruleConfig. Until loading has delivered data, the getters see only what
 * content already held and getPaymentLimitState returns null.
 */
package crb.viewmodel;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import app.bridge.StorageSession;

import app.content.ContentApi;

import app.payment.viewmodel.PaymentConfirmViewModel;

import app.billpay.messages.BillPayStatus;

import app.payment.qr.PaymentUtils;

import common.SchedulerProvider;

import rules.RulesManager;

import constants.PaymentConstants;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossBorderPaymentPage extends PaymentConfirmViewModel {

    /**
     * Gson instance received by the constructor. It is used to turn JSON error objects into
     * BillPayStatus, to read rule configs and to parse list values from content.
     */
    private Gson gson28;
    private final String sectionName;
    /**
     * Section object taken from the payments payload. It stays null until onNext in
     * loadPaymentContent runs, so a getPaymentLimitState call made before that throws inside its
     * try blocks and returns null.
     */
    private JSONObject rawResponse;

    /**
     * The same Gson instance is passed to the superclass and also kept here in gson28.
     */
    public CrossBorderPaymentPage(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        super(storageSession, contentApi,rulesManager,gson);
        // Fixed section key used both for label lookups in content and for the section object in
        // rawResponse.
        sectionName = "CRB_700";
        gson28 = gson;
    }

    public String getRouteCode() {
        // The key is looked up under the CRB_700 section of content, with
        // PaymentConstants.DefaultStrings.DEFAULT passed as the fallback.
        return PaymentUtils.getMapValueOrDefault(sectionName,"Lbl_CRB700_RouteCode",content,PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getRouteCodeFor(String index) {
        // Builds the key by plain concatenation, so index "2" looks up "Lbl_CRB700_RouteCode_2". A
        // null index becomes the text "null".
        return PaymentUtils.getMapValueOrDefault(sectionName,"Lbl_CRB700_RouteCode_"+index,content,PaymentConstants.DefaultStrings.DEFAULT);
    }


    public boolean isRuleEnabled(int paymentType, boolean isAdhoc) {
        // The config is chosen from ruleConfig by payment type and by whether the payment is ad
        // hoc. A null result counts as disabled rather than throwing.
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, isAdhoc, ruleConfig, gson28);
        return config != null && config.isEnabled();
    }

    public boolean isRuleApplicable(int paymentType, boolean isAdhoc, boolean isInternational) {
        // Only payment type 14 that is not international reaches the rule lookup. For example,
        // (14, true, false) returns isRuleEnabled(14, true), while (14, x, true) and (13, x,
        // false) return false without reading any config.
        if (paymentType == 14 && !isInternational) {
            return isRuleEnabled(paymentType, isAdhoc);
        }
        return false;
    }

    // Payment type 14 reads the cross-border section, 13 the Citi Global section
    @Override
    public BillPayStatus getPaymentLimitState(boolean isAdhoc, boolean isAdhocSavePayee, int paymentType){
        // Stays null for any payment type other than 13 or 14, and also when any lookup in the
        // matching branch fails.
        BillPayStatus billPayStatusValue = null;
        if (paymentType == 14) {
            if(isAdhoc){
                try {
                    // Path is rawResponse → CRB_700 → payAdhocCrossBorder, then one of the two
                    // error objects. getJSONObject throws if a key is missing, and the catch turns
                    // that into a null result.
                    JSONObject payAdhocCrossBorder = rawResponse.getJSONObject(sectionName).getJSONObject("payAdhocCrossBorder");
                    if (isAdhocSavePayee) {
                        payAdhocCrossBorder = payAdhocCrossBorder.getJSONObject("adhocSavePayeeError");
                    } else {
                        payAdhocCrossBorder = payAdhocCrossBorder.getJSONObject("adhocError");
                    }
                    // The JSONObject is written back to a string so Gson can map it onto
                    // BillPayStatus. Fields of BillPayStatus that have no matching JSON key keep
                    // their default values.
                    billPayStatusValue = gson28.fromJson(payAdhocCrossBorder.toString(), BillPayStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    // Registered (non ad hoc) payments have one error object, registerError.
                    // isAdhocSavePayee is not consulted on this path.
                    JSONObject payAdhocCrossBorder = rawResponse.getJSONObject(sectionName).getJSONObject("payCrossBorder");
                    payAdhocCrossBorder = payAdhocCrossBorder.getJSONObject("registerError");
                    billPayStatusValue = gson28.fromJson(payAdhocCrossBorder.toString(), BillPayStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (paymentType == 13) {
            if(isAdhoc){
                try {
                    // Same shape as the cross-border ad hoc branch, but under payAdhocCitiGlobal.
                    JSONObject payAdhocGicitiGlobal = rawResponse.getJSONObject(sectionName).getJSONObject("payAdhocCitiGlobal");
                    if (isAdhocSavePayee) {
                        payAdhocGicitiGlobal = payAdhocGicitiGlobal.getJSONObject("adhocSavePayeeError");
                    } else {
                        payAdhocGicitiGlobal = payAdhocGicitiGlobal.getJSONObject("adhocError");
                    }
                    billPayStatusValue = gson28.fromJson(payAdhocGicitiGlobal.toString(), BillPayStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    // Registered path for type 13, reading registerError under payCitiGlobal.
                    JSONObject payCitiGlobal = rawResponse.getJSONObject(sectionName).getJSONObject("payCitiGlobal");
                    payCitiGlobal = payCitiGlobal.getJSONObject("registerError");
                    billPayStatusValue = gson28.fromJson(payCitiGlobal.toString(), BillPayStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Callers must handle null: it means an unsupported type, content not yet loaded, or a
        // missing or malformed error object.
        return billPayStatusValue;
    }

    @Override
    public void loadPaymentContent() {
        // This try covers only building and subscribing to the stream. Exceptions thrown later
        // inside onNext are handled by that method's own catch.
        try {

            // The fetch runs on the background scheduler and results arrive on the UI scheduler.
            // Because of that, rawResponse, content and paymentDataState are all written on the UI
            // thread.
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            try {
                                // Payloads wrapped in a "content" object are unwrapped, and
                                // unwrapped payloads are used as they are. rawResponse is assigned
                                // before the map building, so getPaymentLimitState works even if a
                                // later step fails.
                                rawResponse = data.has("content") ? data.getJSONObject("content") : data;
                                // Each nested JSON object becomes a map entry, which gives the
                                // two-level content.get(section).get(key) shape used below. putAll
                                // replaces any existing entry with the same top-level key.
                                content.putAll(CommonBaseViewModel.toNestedMap(data.has("content") ? data.getJSONObject("content") : data));
                                PaymentDataState paymentData = new PaymentDataState();
                                String defaultStr = PaymentConstants.DefaultStrings.DEFAULT;
                                // Two lookup styles follow. getMapValueOrDefault calls pass an
                                // explicit fallback. Direct content.get(sectionName).get(key)
                                // calls have no fallback, and if the CRB_700 section is absent the
                                // first of them throws. The empty catch then ends the method
                                // without publishing anything.
                                paymentData.setTradingRate(PaymentUtils.getMapValueOrDefault(sectionName,"Lbl_CRB_TradingRate", content,PaymentConstants.DefaultStrings.DEFAULT));
                                // A key that is missing from an existing section yields whatever
                                // the map returns for an absent key. For a standard Map that is
                                // null, which is passed straight to the setter.
                                paymentData.setRecipientDetails(content.get(sectionName).get("Lbl_CRB700_RecipientDetails"));
                                paymentData.setDone(content.get(sectionName).get("Lbl_Done"));
                                paymentData.setTransferComplete(content.get(sectionName).get("Txt_Pnt_TransferComplete"));
                                paymentData.setTo(content.get(sectionName).get("Txt_CRB700_To"));
                                paymentData.setFrom(content.get(sectionName).get("Txt_CRB700_From"));
                                paymentData.setTransDateAndType(content.get(sectionName).get("Lbl_CRB700_TransDateandType"));
                                paymentData.setSavedToPayeeLists(content.get(sectionName).get("Txt_CRB700_SavedToPayeeLists"));
                                paymentData.setMiveDex(content.get(sectionName).get("Link_CRB700_MiveDex"));
                                paymentData.setTransId(content.get(sectionName).get("Txt_CRB700_TransID"));
                                paymentData.setEsmsUrnId(content.get(sectionName).get("Lbl_CRB700_eSMSURNid"));
                                paymentData.setEsmsContentE(content.get(sectionName).get("Txt_CRB700_eSMSContentE"));
                                paymentData.setEsmsContentF(content.get(sectionName).get("Txt_CRB700_eSMSContentF"));
                                paymentData.setUnableAddPayee(content.get(sectionName).get("Txt_CRB700_UnableAddPayee"));
                                paymentData.setFromMaskedSymbol(content.get(sectionName).get("Txt_CRB700_From_MaskedSymbol"));
                                paymentData.setUnableAddPayeeDuplicate(content.get(sectionName).get("Lbl_CRB700_UnableAddPayeeDuplicate"));
                                paymentData.setUnableAddPayeeText(content.get(sectionName).get("Txt_CRB700_UnableAddPayee"));
                                // This label alone uses a literal fallback, "Global Wallet",
                                // instead of a PaymentConstants default.
                                paymentData.setMelmeVel(PaymentUtils.getMapValueOrDefault(sectionName,"Txt_CRB_MelmeVel", content,"Global Wallet"));
                                paymentData.setDisplayDate(content.get(sectionName).get("Txt_CRB700_Display_Date"));
                                paymentData.setFxContractDisclaimer(content.get(sectionName).get("Lbl_CRB700_FxContractDisclaimer"));
                                paymentData.setTransferSubmitted(PaymentUtils.getMapValueOrDefault(sectionName, "Hdr_CRB700_TransferSubmitted", content, defaultStr));
                                paymentData.setWillReach(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_WillReach", content, defaultStr));
                                paymentData.setShortly(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_Shortly", content, defaultStr));
                                paymentData.setTransAmtDetailsA(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TransAmtDetailsA", content, defaultStr));
                                paymentData.setTransAmtDetailsB(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TransAmtDetailsB", content, defaultStr));
                                paymentData.setTransAmtDetailsC(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TransAmtDetailsC", content, defaultStr));
                                paymentData.setTransAmtDetailsD(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TransAmtDetailsD", content, defaultStr));
                                paymentData.setWithin3Days(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_Within_3days", content, defaultStr));
                                paymentData.setMessage(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_Message", content, defaultStr));
                                paymentData.setTotalDebitAmount(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_TotalDebitAmount", content, defaultStr));
                                paymentData.setTotalCreditAmount(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_TotalCreditAmount", content, defaultStr));
                                paymentData.setRemarkNoFee(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_RemarkNoFee", content, defaultStr));
                                paymentData.setFees(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_Fees", content, defaultStr));
                                paymentData.setWillBeDeducted(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_WillBeDeducted", content, defaultStr));
                                paymentData.setBorneByMe(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_BorneByMe", content, defaultStr));
                                paymentData.setVoCode(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_VOCode", content, defaultStr));
                                paymentData.setPot(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_POT", content, defaultStr));
                                paymentData.setSubPot(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_SubPOT", content, defaultStr));
                                paymentData.setTnxPending(PaymentUtils.getMapValueOrDefault(sectionName, "Hdr_CRB700_TnxPending", content, defaultStr));
                                paymentData.setTnxPending1(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TnxPending1", content, defaultStr));
                                paymentData.setHeaderTo(PaymentUtils.getMapValueOrDefault(sectionName, "Hdr_CRB700_to", content, defaultStr));
                                paymentData.setTnxPending2(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TnxPending2", content, defaultStr));
                                paymentData.setCmAmtDeny(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CMAMTDeny", content, defaultStr));
                                paymentData.setRepeats(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_Repeats", content, defaultStr));
                                paymentData.setRepeatsFrom(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_RepeatsFrom", content, defaultStr));
                                paymentData.setUntil(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_Until", content, defaultStr));
                                paymentData.setUntilCancelled(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_UntilCancelled", content, defaultStr));
                                // Keys E through G fall back to DefaultStrings.ALT, while keys A
                                // through D above fall back to DEFAULT.
                                paymentData.setTransAmtDetailsE(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TransAmtDetailsE", content, PaymentConstants.DefaultStrings.ALT));
                                paymentData.setTransAmtDetailsF(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TransAmtDetailsF", content, PaymentConstants.DefaultStrings.ALT));
                                paymentData.setTransAmtDetailsG(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_TransAmtDetailsG", content, PaymentConstants.DefaultStrings.ALT));
                                // From here to the end of the section, fee, residency and tier
                                // labels all share the DEFAULT fallback.
                                paymentData.setRecipientResidencyStatus(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_RecipientResidencyStatus", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setYourResidencyStatus(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_YourResidencyStatus", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setRecipientGets(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_RecipientGets", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setYouSend(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_YouSend", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setInternationalFees(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_InternationalFees", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setFeeAmount(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_FeeAmount", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setFeeAmountSource1(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_FeeAmountDisplayTextSource1", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setFeeAmountSource2(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_FeeAmountDisplayTextSource2", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setFeeAmountBeneficiary1(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_FeeAmountDisplayTextBeneficiary1", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setFeeAmountBeneficiary2(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_FeeAmountDisplayTextBeneficiary2", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setFeeAmountShared1(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_FeeAmountDisplayTextShared1", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setFeeAmountShared2(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_FeeAmountDisplayTextShared2", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setShowMore(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_ShowMore", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setReasonOfPay(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_ReasonOfPay", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setUnableAddPayeeDeactivated(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_UnableAddPayeeDeactivated", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setHybridAddress(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_HybridAddress", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setTtFeeOurNonCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_TT_FEE_OUR_NonCPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setTtFeeBenShaNonCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_TT_FEE_BEN_SHA_NonCPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setTtFeeOurCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_TT_FEE_OUR_CPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setTtFeeBenShaCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_TT_FEE_BEN_SHA_CPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCorresFeeBenShaNonCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_Corres_Fee_BEN_SHA_NonCPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCorresFeeBenShaCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_Corres_Fee_BEN_SHA_CPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCorresFee(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_Corres_Fee", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCorresFeeOurNonCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_Corres_Fee_OUR_NonCPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCorresFeeOurCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_Corres_Fee_OUR_CPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCorresFeeBenShaValue(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_Corres_Fee_BEN_SHA_Value", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setDefaultCorresFee(PaymentUtils.getMapValueOrDefault(sectionName, "Lbl_CRB700_Default_Correspondent_Fee", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setFeesCorresFee(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_FEES_Corres_Fee", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiBlue(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_BLUE", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiPriority(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_PRIORITY", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiGold(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_GOLD", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_CPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiBizBlue(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_BIZ_BLUE", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiBizGold(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_BIZ_GOLD", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setGba(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_GBA", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiDvp(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_DVP", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiBizCpc(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_BIZ_CPC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                paymentData.setCitiHnw(PaymentUtils.getMapValueOrDefault(sectionName, "Txt_CRB700_CITI_HNW", content, PaymentConstants.DefaultStrings.DEFAULT));

                                // Screen-reader labels are gathered in a nested object and
                                // attached to paymentData before it is published, so observers
                                // never see the object without them.
                                PaymentDataState.AccessibilityLabels accessibilityLabels = new PaymentDataState.AccessibilityLabels();
                                // Holds the same value as defaultStr. Both name
                                // PaymentConstants.DefaultStrings.DEFAULT.
                                String noCMA = PaymentConstants.DefaultStrings.DEFAULT;

                                accessibilityLabels.setAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault(sectionName, "A11y_CRB700_Account_Number_Ends_With", content, noCMA));
                                accessibilityLabels.setButton(PaymentUtils.getMapValueOrDefault(sectionName, "A11y_CRB700_Button", content, noCMA));
                                accessibilityLabels.setPaymentSuccessHeader(PaymentUtils.getMapValueOrDefault(sectionName, "A11y_CRB700_PaymentSuccessHeader", content, noCMA));
                                accessibilityLabels.setPaymentUnsuccessfulHeader(PaymentUtils.getMapValueOrDefault(sectionName, "A11y_CRB700_PaymentUnsuccessfulHeader", content, noCMA));
                                accessibilityLabels.setPaymentPendingHeader(PaymentUtils.getMapValueOrDefault(sectionName, "A11y_CRB700_PaymentPendingHeader", content, noCMA));
                                // The trading rate and warning labels fall back to ALT, unlike the
                                // other accessibility labels, which fall back to DEFAULT.
                                accessibilityLabels.setTradingRate(PaymentUtils.getMapValueOrDefault(sectionName, "A11y_CRB700_TradingRate", content, PaymentConstants.DefaultStrings.ALT));
                                accessibilityLabels.setWarning(PaymentUtils.getMapValueOrDefault(sectionName, "A11y_CRB700_Warning", content, PaymentConstants.DefaultStrings.ALT));


                                paymentData.setAccessibility(accessibilityLabels);

                                // Publishing happens only after every field is filled, so
                                // observers receive one complete object.
                                paymentDataState.setValue(paymentData);
                                // Disposing after the first successful emission means only one
                                // payload is ever applied. If an exception is thrown before this
                                // line, the observer stays subscribed and a later emission gets
                                // another try.
                                dispose();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are not passed on. The observer is released, and
                            // paymentDataState keeps its previous value.
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            // Completion without an emission leaves paymentDataState unchanged.
                            dispose();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getCurrencyBasedMode() {
        // This page always uses mode 2, whatever the payment type or content.
        return 2;
    }

    @Override
    public List<String> getAllowedValues() {
        // Reads the destinationEEACountries entry under CRB_700 and parses it with gson28 into a
        // string list.
        return PaymentUtils.getStringListFromContent(sectionName, "destinationEEACountries", content, gson28);
    }

    @Override
    public String getCrbFeeText(String defaultValue, String key) {
        // Reads from the CRB_Fees_610 section rather than sectionName. Both the key and the
        // fallback come from the caller.
        return PaymentUtils.getMapValueOrDefault("CRB_Fees_610", key, content, defaultValue);
    }

    public String getAddressLabel() {
        return PaymentUtils.getMapValueOrDefault(sectionName,"Lbl_CRB700_Address", content,PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getLabel(String key) {
        // Generic lookup for any key under CRB_700, with DEFAULT as the fallback. The named
        // getters below are fixed-key versions of it.
        return PaymentUtils.getMapValueOrDefault(sectionName,key, content,PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getSortCodeLabel() {
        return PaymentUtils.getMapValueOrDefault(sectionName,"Lbl_CRB700_SortCode", content,PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getCountryLabel() {
        return PaymentUtils.getMapValueOrDefault(sectionName,"Lbl_CRB700_Country", content,PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getInstantTransferLabel(String currencyCode) {
        // Appends the currency code to the key, so "USD" looks up
        // "Lbl_CRB700_INSTANT_Transfer_USD".
        return PaymentUtils.getMapValueOrDefault(sectionName,"Lbl_CRB700_INSTANT_Transfer_"+currencyCode, content,PaymentConstants.DefaultStrings.DEFAULT);
    }

    public boolean isFxSummaryStatusEnabled() {
        // Each feature check from here down reads one flag, named by a string literal, from the
        // inherited ruleConfig through RuleUtils.
        return RuleUtils.isFeatureRuleEnable("isFxSummaryStatusEnabled", ruleConfig);
    }

    public boolean isSplitFeeEnabled(int paymentType, boolean isAdhoc) {
        // paymentType and isAdhoc do not affect the result. Every caller gets the same global
        // isSplitFeeEnabled value.
        return RuleUtils.isFeatureRuleEnable("isSplitFeeEnabled", ruleConfig);
    }

    public boolean isExceedLimitPendingEnabled() {
        return RuleUtils.isFeatureRuleEnable("isExceedLimitPendingEnabled", ruleConfig);
    }

    public boolean isExceedLimitPendingSupported(int paymentType, boolean isAdhoc) {
        // As with the split fee check, the arguments are not passed on, so the flag applies to all
        // payment types.
        return RuleUtils.isFeatureRuleEnable("isExceedLimitPendingSupported", ruleConfig);
    }

    public boolean isCorrespondentFeeEnabled(int paymentType, boolean isAdhoc) {
        // Returns the global isCorrespondentFeeEnabled flag whatever paymentType and isAdhoc are.
        return RuleUtils.isFeatureRuleEnable("isCorrespondentFeeEnabled", ruleConfig);
    }

    public boolean isAddressDisplayEnabled(int paymentType, boolean isAdhoc) {
        // Returns the global isAddressDisplayEnabled flag whatever paymentType and isAdhoc are.
        return RuleUtils.isFeatureRuleEnable("isAddressDisplayEnabled", ruleConfig);
    }

    public boolean shouldHideVisibleFlag() {
        return RuleUtils.isFeatureRuleEnable("shouldHideVisibleFlag", ruleConfig);
    }

    public boolean shouldHideDefaultSection() {
        return RuleUtils.isFeatureRuleEnable("shouldHideDefaultSection", ruleConfig);
    }

    public boolean shouldShowAdhocDetails(int paymentType, boolean isAdhoc, boolean isRefreshFlow) {
        // None of paymentType, isAdhoc or isRefreshFlow reach the lookup. The answer is the single
        // shouldShowAdhocDetails flag.
        return RuleUtils.isFeatureRuleEnable("shouldShowAdhocDetails", ruleConfig);
    }

    public boolean usesCurrencyChargeBearers(String currencyCode) {
        // currencyCode is not used, so every currency gets the same usesCurrencyChargeBearers
        // value.
        return RuleUtils.isFeatureRuleEnable("usesCurrencyChargeBearers", ruleConfig);
    }
}
