/*
 * Drives the bill-payment enter-amount screen. loadPaymentContent fetches a content payload on a
 * background thread, flattens it into the inherited contentMap on the main thread, and posts a set
 * of labels built from two sections of that map. getAccountSelection later reads the same
 * contentMap for the account picker texts, so it depends on a load having filled the map.
 * buildPreConfirmationData does not use the map; it copies the chosen source account, destination
 * biller and exchange data into a new PaymentPreConfirmationData. All content keys come from DIct
 * string lookups.
 */
package paybills.viewmodel;

import app.payment.qr.PaymentUtils;

import ixtenex.IxteNexManager;

import app.bridge.StorageSession;

import common.SchedulerProvider;

import app.content.ContentApi;

import rules.RulesManager;

import app.logging2.Logger2;

import constants.PaymentConstants;

import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import app.util3.J0eS.DIct;

import org.json.JSONException;
import org.json.JSONObject;

public class PayEnterAmountViewModel extends PayBaseEnterAmountViewModel {

    public PayEnterAmountViewModel(StorageSession paymentService,
                                   ContentApi contentRepository,
                                   Gson gson,
                                   RulesManager resourceProvider,
                                   IxteNexManager paymentUseCase) {

        super(paymentService, contentRepository, gson, resourceProvider, paymentUseCase);
    }


    /**
     * The key is resolved through the DIct lookup on each call rather than held in a constant.
     */
    @Override
    public String getErrorKey() {
        return DIct._getString("1185");
    }

    /**
     * Each callback disposes the observer, so only the first emitted payload is handled and any
     * later one is ignored. The outer catch covers exceptions thrown while requesting or
     * subscribing, and nothing is posted in that case.
     */
    @Override
    public void loadPaymentContent() {
        try {
            String contentKey = DIct._getString("1175");
            contentProvider.getContent(contentKey)
                    .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            String rootKey = DIct._getString("1187");
                            try {
                                // Use the root object when present, else the whole payload
                                JSONObject jsonO = jsonObject.has(rootKey) ? jsonObject.getJSONObject(rootKey) : jsonObject;
                                // putAll merges into the existing map, so sections from an earlier
                                // load stay unless the new payload brings the same key.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonO));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // After a parse failure the method goes on only when both sections
                                // are already in contentMap from an earlier load; otherwise it
                                // disposes and returns without posting anything.
                                if (contentMap.get(DIct._getString("1188")) == null
                                        || contentMap.get(DIct._getString("1190")) == null) {
                                    dispose();
                                    return;
                                }
                            }

                            // This runs even when parsing failed above, provided contentMap
                            // already holds both sections.
                            PayBaseEnterAmountViewData viewData = new PayBaseEnterAmountViewData();
                            // The main section supplies the back, center, continue, calendar,
                            // error and confirm texts, while the account section supplies the
                            // header, source title and destination title.
                            String mainSectionKey = DIct._getString("1188");
                            viewData.setBackText(contentMap.get(mainSectionKey).get(DIct._getString("1189")));
                            String accountSectionKey = DIct._getString("1190");
                            viewData.setHeaderText(contentMap.get(accountSectionKey).get(DIct._getString("1191")));
                            viewData.setCenterText(contentMap.get(mainSectionKey).get(DIct._getString("1192")));
                            viewData.setContinueText(contentMap.get(mainSectionKey).get(DIct._getString("1193")));
                            viewData.setSourceTitle(contentMap.get(accountSectionKey).get(DIct._getString("1194")));
                            viewData.setDestinationTitle(contentMap.get(accountSectionKey).get(DIct._getString("1195")));
                            viewData.setCalendarText(contentMap.get(mainSectionKey).get(DIct._getString("1196")));
                            viewData.setErrorText(contentMap.get(mainSectionKey).get(DIct._getString("1197")));
                            viewData.setConfirmText(contentMap.get(mainSectionKey).get(DIct._getString("1198")));

                            // Nothing is posted when amountViewData is null, but the observer is
                            // still disposed.
                            if (amountViewData != null) {
                                amountViewData.postValue(viewData);
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a fixed message is logged, with no arguments; the throwable
                            // itself is not passed on.
                            Logger2.error(DIct._getString("1186"), new Object[0]);
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a new object straight from the arguments, with no lookups into contentMap. keptFxRate
     * takes the FX response's rate only when keeping the rate is requested and an FX response
     * exists, and is -1 otherwise. For example, shouldTransferKeepFxRate true with a null
     * fxConfirmationData gives -1.
     */
    public PaymentPreConfirmationData buildPreConfirmationData(AccountData sourceAccount,
                                                               PayEnterAmountDestinationAccountData destinationAccount,
                                                               boolean isSourceAccountCurrencyMatch,
                                                               double convertedAmount,
                                                               double exchangeRate,
                                                               double enteredAmount,
                                                               FxResponse fxConfirmationData,
                                                               boolean shouldTransferKeepFxRate,
                                                               String referenceNumber,
                                                               boolean flexiLockEnabled) {
        PaymentPreConfirmationData preConfirmationData = new PaymentPreConfirmationData();
        preConfirmationData.setConvertedAmount(convertedAmount);
        // Both indicators are picked from DIct strings, and the forex one falls back to a fixed
        // DIct string when no FX response is given.
        preConfirmationData.setCurrencyMatchIndicator(isSourceAccountCurrencyMatch ? DIct._getString("1176") : DIct._getString("1177"));
        preConfirmationData.setForexConversionIndicator(fxConfirmationData != null ? fxConfirmationData.getForexConversionIndicator() : DIct._getString("1178"));
        preConfirmationData.setKeptFxRate((shouldTransferKeepFxRate && fxConfirmationData != null) ? fxConfirmationData.getForeignExchangeRate() : -1);
        preConfirmationData.setKeepFxRate(shouldTransferKeepFxRate);
        preConfirmationData.setPaymentCategory(destinationAccount.getPaymentCategory());
        preConfirmationData.setDestinationSelected(true);
        preConfirmationData.setAvailableBalance(sourceAccount.getAvailableBalance());
        preConfirmationData.setPaymentType(sourceAccount.getPaymentType());
        preConfirmationData.setSourceAccountName(sourceAccount.getAccountName());
        preConfirmationData.setSourceAccountNickName(sourceAccount.getAccountNickName());
        preConfirmationData.setSourceAccountDisplayNumber(sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setSourceCurrencyCode(sourceAccount.getCurrencyCode());
        preConfirmationData.setSourceAccountId(sourceAccount.getAccountId());
        // When the source has no full number, the display number fills this slot as well.
        preConfirmationData.setSourceAccountFullNumber(sourceAccount.getAccountFullNumber() != null ? sourceAccount.getAccountFullNumber() : sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setSourceAccountHeader(sourceAccount.getAccountHeader());
        preConfirmationData.setExchangeRate(exchangeRate);
        preConfirmationData.setSourceProductName(sourceAccount.getProductName());
        preConfirmationData.setFlexiLockEnabled(flexiLockEnabled);
        preConfirmationData.setBillerName(destinationAccount.getBillerName());
        preConfirmationData.setBillerShortName(destinationAccount.getShortName());
        // Keep only the last four characters of the account number
        String accountNumber = destinationAccount.getAccountNumber().length() > 4 ? destinationAccount.getAccountNumber().substring(destinationAccount.getAccountNumber().length() - 4) : destinationAccount.getAccountNumber();
        // For example, an account number of 9876543210 gives 3210, while 123 stays 123 because it
        // is not longer than four characters.
        preConfirmationData.setMaskedAccountNumber(accountNumber);
        preConfirmationData.setBillerCode(destinationAccount.getBillerCode());
        // destinationAccount must carry a biller category and a non-null account number, since
        // both are dereferenced here and above.
        preConfirmationData.setBillerCategory(destinationAccount.getBillerCategory().getCode());
        preConfirmationData.setAccountNumber(destinationAccount.getAccountNumber());
        preConfirmationData.setEnteredAmount(enteredAmount);
        preConfirmationData.setBillerType(destinationAccount.getBillerType());
        preConfirmationData.setBiller(destinationAccount.getBillerDetail());
        preConfirmationData.setPrimaryReference(destinationAccount.getPrimaryReference());
        preConfirmationData.setSecondaryReference(destinationAccount.getSecondaryReference());
        preConfirmationData.setCreditCardPayment(destinationAccount.isCreditCardPayment());
        preConfirmationData.setReferenceNumber(referenceNumber);

        // Card payments get the credit card details and a new BillerInfo holding only the code and
        // name from getBillerDetails. Other payments reuse the destination's own BillerInfo and
        // get its linked product instead.
        if(destinationAccount.isCreditCardPayment()) {
            preConfirmationData.setCreditCardDetails(destinationAccount.getCreditCardDetails());
            PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
            billerInfo.setBillerCode(destinationAccount.getBillerDetails().getBillerCode());
            billerInfo.setBillerName(destinationAccount.getBillerDetails().getBillerName());
            preConfirmationData.setBillerInfo(billerInfo);
        } else {
            preConfirmationData.setLinkedProduct(destinationAccount.getLinkedProduct());
            preConfirmationData.setBillerInfo(destinationAccount.getBillerInfo());
        }
        return preConfirmationData;
    }

    /**
     * Every text goes through PaymentUtils.getMapValueOrDefault with two keys, contentMap and a
     * fallback. The header, source header and destination header pass the same keys and default,
     * so all three come out the same.
     */
    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {

        PaymentAccountSelectionViewData accountDestinationSelection = new PaymentAccountSelectionViewData();

        String defaultText = PaymentConstants.DefaultStrings.DEFAULT_TEXT;
        String titleKey = DIct._getString("1179");
        accountDestinationSelection.setHeaderText(
                PaymentUtils.getMapValueOrDefault(
                        titleKey,
                        titleKey,
                        contentMap,
                        defaultText
                )
        );

        // Hint and placeholder share one section key but differ in their item key and fallback.
        String hintFallback = DIct._getString("1180");
        String hintSectionKey = DIct._getString("1181");
        accountDestinationSelection.setHintText(
                PaymentUtils.getMapValueOrDefault(
                        hintSectionKey,
                        DIct._getString("1182"),
                        contentMap,
                        hintFallback
                )
        );

        String placeholderFallback = DIct._getString("1183");
        accountDestinationSelection.setPlaceholderText(
                PaymentUtils.getMapValueOrDefault(
                        hintSectionKey,
                        DIct._getString("1184"),
                        contentMap,
                        placeholderFallback
                )
        );

        accountDestinationSelection.setSourceHeaderText(
                PaymentUtils.getMapValueOrDefault(
                        titleKey,
                        titleKey,
                        contentMap,
                        PaymentConstants.DefaultStrings.DEFAULT_TEXT
                )
        );

        accountDestinationSelection.setDestinationHeaderText(
                PaymentUtils.getMapValueOrDefault(
                        titleKey,
                        titleKey,
                        contentMap,
                        PaymentConstants.DefaultStrings.DEFAULT_TEXT
                )
        );

        return accountDestinationSelection;
    }

}
