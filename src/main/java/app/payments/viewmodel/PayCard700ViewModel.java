/*
 * Supplies the card-payment confirmation screen with its labels and its limit-error messages, both
 * drawn from the payments content. loadPaymentContent fetches that content on the io scheduler,
 * keeps the raw content object in contentJson, merges a nested-map copy into the inherited content
 * map and publishes a PaymentDataState of labels through paymentDataState. getPaymentLimitState
 * later reads error blocks out of contentJson, so it returns null until that load has delivered.
 * Two getters expose feature rules from ruleConfig.
 */
package app.payments.viewmodel;

import app.payment.qr.PaymentUtils;

import app.content.ContentApi;
import common.SchedulerProvider;
import rules.RulesManager;
import app.bridge.StorageSession;
import app.payment.viewmodel.PaymentConfirmViewModel;
import app.billpay.messages.BillPayStatus;
import constants.PaymentConstants;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class PayCard700ViewModel extends PaymentConfirmViewModel {
    /**
     * Holds the same Gson the constructor passes to the superclass; used to turn content error
     * blocks into BillPayStatus.
     */
    private Gson gson11;
    /**
     * Null until the first content emission arrives; written by onNext on the ui scheduler and
     * read by getPaymentLimitState.
     */
    private JSONObject contentJson;

    public PayCard700ViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        super(storageSession, contentApi, rulesManager, gson);
        gson11 = gson;
    }

    @Override
    public BillPayStatus getPaymentLimitState(boolean isAdhocCardPayment, boolean isSavePayee, int prod) {
        BillPayStatus obj = null;
        JSONObject rsp;
        if (isAdhocCardPayment) {
            try {
                if (isSavePayee) {
                    rsp = contentJson.getJSONObject("PayCard_700").getJSONObject("payExternalBankCCAdhoc").getJSONObject("adhocSavePayeeError");
                } else {
                    rsp = contentJson.getJSONObject("PayCard_700").getJSONObject("payExternalBankCCAdhoc").getJSONObject("adhocError");
                }
                obj = gson11.fromJson(rsp.toString(), BillPayStatus.class);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        } else {
            try {
                JSONObject error = contentJson.getJSONObject("PayCard_700").getJSONObject("payOwnCards").getJSONObject("registerError");
                obj = gson11.fromJson(error.toString(), BillPayStatus.class);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        return obj;
    }

    @Override
    public void loadPaymentContent() {
        // The outer catches cover the checked exceptions the content request declares when it is
        // set up; failures after subscription arrive in onError instead.
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            // Each callback disposes the observer itself, so it stops after
                            // completion, an error or its first item.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error is dropped without publishing anything, leaving
                            // paymentDataState and contentJson as they were.
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {
                            try {
                                // The payload is unwrapped from its content key when present, else
                                // used whole; contentJson and the map copy both come from that
                                // same object.
                                contentJson = json.has("content") ? json.getJSONObject("content") : json;
                                final JSONObject children = json.has("content") ? json.getJSONObject("content") : json;
                                // putAll adds or overwrites whole sections, so sections from
                                // earlier loads stay unless the new payload replaces them.
                                content.putAll(CommonBaseViewModel.toNestedMap(children)); //nested json to content maps
                                final PaymentDataState pay = new PaymentDataState();
                                // Labels in this first group use content.get directly: a missing
                                // key leaves the label null, and a missing PayCard_700 section
                                // throws, which the empty catch below swallows so paymentDataState
                                // is not updated.
                                pay.setDoneLabel(content.get("PayCard_700").get("Lbl_Done"));
                                pay.setFromLabel(content.get("PayCard_700").get("Lbl_PayCard700_From"));
                                pay.setRecipientDetailsLabel((content.get("PayCard_700").get("Lbl_PayCard_RecipientDetails")));
                                pay.setTransferDateLabel((content.get("PayCard_700").get("Lbl_PayCard700_TransferDate")));
                                pay.setShareTransactionLabel(content.get("PayCard_700").get("Lbl_PayCard700_MiveDex"));
                                pay.setYouPaidLabel(content.get("PayCard_700").get("Lbl_PayCard_You paid"));
                                pay.setTransactionIdLabel(content.get("PayCard_700").get("Lbl_PayCard700_TransID"));
                                pay.setToLabel(content.get("PayCard_700").get("Lbl_PayCard700_to"));
                                pay.setMaskedSymbol(content.get("PayCard_700").get("Txt_PayCard_From_MaskedSymbol"));
                                pay.setSavedToPayeeListAsLabel(content.get("PayCard_700").get("Lbl_PayCard700_SavedToPayeeListAs"));
                                // These two error texts are fixed literals rather than content
                                // values.
                                pay.setDuplicatePayeeError("Unable to add your payee now because account number is duplicate");
                                pay.setAddPayeeError("Unable to add your payee now.");
                                pay.setMelmeVelText(content.get("PayCard_700").get("Txt_PayCard_MelmeVel"));
                                pay.setDisplayDateText(content.get("PayCard_700").get("Txt_PayCard_Display_Date"));
                                // From here each label goes through getMapValueOrDefault with the
                                // DEFAULT fallback, except the lines that pass ALTERNATE.
                                pay.setFxScheduleRateDescription(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard_FxScheduleRateDesc", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setBeneficiaryCardNumberText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard_BeneficiaryCardNumber", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setFeeText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard_Fee", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setMessageText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_Message", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setTransferSubmittedHeader(PaymentUtils.getMapValueOrDefault("PayCard_700", "Hdr_PayCard700_TransferSubmitted", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setWillReachText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_WillReach", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setShortlyText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_Shortly", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setCmAmountDenyText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_CMAMTDeny", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setTransactionPendingHeader(PaymentUtils.getMapValueOrDefault("PayCard_700", "Hdr_PayCard700_TnxPending", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setTransactionPendingText1(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_TnxPending1", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setToHeader(PaymentUtils.getMapValueOrDefault("PayCard_700", "Hdr_PayCard700_to", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setTransactionPendingText2(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_TnxPending2", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setRepeatsText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_Repeats", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setRepeatsFromText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_RepeatsFrom", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setRepeatsUntilText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_RepeatsUntil", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setUntilCancelledText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_UntilCancelled", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setPotLabel(PaymentUtils.getMapValueOrDefault("PayCard_700", "Lbl_PayCard700_POT", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setAvailableNowText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_Availablenow", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setCurrentBalanceText(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_CurrentBalance", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setTransferSubmittedHeader(PaymentUtils.getMapValueOrDefault("PayCard_700", "Hdr_PayCard700_TransferSubmitted", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setTransferAmountDetailsA(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_TransAmtDetailsA", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setTransferAmountDetailsB(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_TransAmtDetailsB", content, PaymentConstants.DefaultStrings.ALTERNATE));
                                pay.setTransferAmountDetailsC(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_TransAmtDetailsC", content, PaymentConstants.DefaultStrings.DEFAULT));
                                pay.setTransferAmountDetailsD(PaymentUtils.getMapValueOrDefault("PayCard_700", "Txt_PayCard700_TransAmtDetailsD", content, PaymentConstants.DefaultStrings.DEFAULT));

                                // Accessibility texts follow the same fallback rule; trading rate
                                // and warning fall back to ALTERNATE.
                                final PaymentDataState.AccessibilityLabels accessibilityLabels = new PaymentDataState.AccessibilityLabels();
                                accessibilityLabels.setAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault("PayCard_700", "A11y_PayCard700_Account_Number_Ends_With", content, PaymentConstants.DefaultStrings.DEFAULT));
                                accessibilityLabels.setButton(PaymentUtils.getMapValueOrDefault("PayCard_700", "A11y_PayCard700_Button", content, PaymentConstants.DefaultStrings.DEFAULT));
                                accessibilityLabels.setPaymentSuccessHeader(PaymentUtils.getMapValueOrDefault("PayCard_700", "A11y_PayCard700_PaymentSuccessHeader", content, PaymentConstants.DefaultStrings.DEFAULT));
                                accessibilityLabels.setPaymentUnsuccessfulHeader(PaymentUtils.getMapValueOrDefault("PayCard_700", "A11y_PayCard700_PaymentUnsuccessfulHeader", content, PaymentConstants.DefaultStrings.DEFAULT));
                                accessibilityLabels.setPaymentPendingHeader(PaymentUtils.getMapValueOrDefault("PayCard_700", "A11y_PayCard700_PaymentPendingHeader", content, PaymentConstants.DefaultStrings.DEFAULT));
                                accessibilityLabels.setTradingRate(PaymentUtils.getMapValueOrDefault("PayCard_700", "A11y_PayCard700_TradingRate", content, PaymentConstants.DefaultStrings.ALTERNATE));
                                accessibilityLabels.setWarning(PaymentUtils.getMapValueOrDefault("PayCard_700", "A11y_PayCard700_Warning", content, PaymentConstants.DefaultStrings.ALTERNATE));
                                pay.setAccessibilityLabels(accessibilityLabels);

                                // Published only when every lookup above completed without
                                // throwing.
                                paymentDataState.setValue(pay);

                            } catch (Exception exp) {
                            }

                            // Runs whether or not building succeeded, ending the subscription
                            // after the first emission.
                            dispose();
                        }
                    });
        } catch (JSONException exp11) {
            exp11.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both flags are read by rule name from ruleConfig through RuleUtils.
     */
    public boolean isPreLoginElvaVelEnabled() {
       return RuleUtils.isFeatureRuleEnable("isPreLoginElvaVelEnabled", ruleConfig);
    }

    public boolean isLoanPayment() {
        return RuleUtils.isFeatureRuleEnable("isLoanPayment", ruleConfig);
    }
}
