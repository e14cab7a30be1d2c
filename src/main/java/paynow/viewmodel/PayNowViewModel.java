/*
 * Backs the PayNow payee screens: it loads localized content and country codes, looks up payees,
 * fetches favourites, default and full source accounts, and packages a chosen payee with its
 * source accounts into a Bundle for the amount-entry step. Each network call runs on the io
 * scheduler, is observed on the main thread, sets the shared loading flag on subscribe and clears
 * it on terminate, and is added to the composite disposable; its result reaches the UI only
 * through one of the LiveEvent fields. A payee lookup can chain into a source-account fetch: the
 * successful TransferResponse is carried into fetchSourceAccounts, attached to the returned
 * SourceAccountList, and read back by buildPayeeBundle, so that bundle expects a list produced by
 * this path. The content map filled by loadPaymentContent feeds the labels, mask symbol and NFI
 * codes, so text read before it arrives comes from an empty map. Phone, NRIC and UEN helpers
 * depend on flags and regexes read from the rules manager.
 */
package paynow.viewmodel;

import app.payment.qr.PaymentUtils;

import common.LiveEvent;
import common.SchedulerProvider;

import android.os.Bundle;
import android.text.TextUtils;

import app.bridge.StorageSession;
import app.cluster.model.ClusterAccountList;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.payment.api2.PayNowApi;
import app.payment.model3.AddressDetails;
import app.payment.model4.AccountListRequest;
import app.payment.model4.AccountTypeRequest;
import app.payment.model4.TransactionRequest;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.paynow.data.model.MobileValidation.PayNowContactListViewData;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.Account;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountDetails;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountList;
import com.renvetro.mobile.payment.paynow.data.response.PaynowFavoriteDeleteResponse;
import com.renvetro.mobile.payment.paynow.data.response.RetrieveDefaultSourceAccountOpenApiResponse;
import com.renvetro.mobile.payment.paynow.data.response.RetrievePayNowSavedFavouritePayeesResponse;
import com.renvetro.mobile.payment.paynow.data.response.RetrievePayNowSavedFavouritePayeesResponse.FavouritePayees;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.payment.panNowFeature.PayNowData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;

import rules.RulesManager;

import transfer.model.PayeeInfo;
import transfer.model.TransferResponse;

import constants.PaymentConstants;

import countrycode.SourceCodeItem;
import countrycode.SourceCodeResponse;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public class PayNowViewModel extends PayViewModel {

    protected final int defaultMode = 0;
    /**
     * Set to true by requestRefresh and never posted false here, so observers treat each emission
     * as a one-off signal.
     */
    private LiveEvent<Boolean> refreshRequested = new LiveEvent<>();
    /**
     * Posted by loadContacts: either the repository's contacts after a short delay or an empty
     * list when fetching is not requested.
     */
    protected LiveEvent<ArrayList<PayeeInfo>> favouritePayees = new LiveEvent<>();
    /**
     * Receives a lookup's TransferResponse when it is not chained into a source-account fetch, or
     * when its status is "error"; null means the lookup call itself failed.
     */
    private LiveEvent<TransferResponse> sourceAccountResult = new LiveEvent<>();
    /**
     * Holds a successful source-account list with the lookup's TransferResponse attached, or null
     * when the status is not "success" or the call failed.
     */
    private LiveEvent<SourceAccountList> sourceAccountList = new LiveEvent<>();
    protected LiveEvent<PayNowContactListViewData> contactListData = new LiveEvent<>();
    /**
     * Recycler rows built from the favourites response; null stands for both a failed call and a
     * response without a favourites list.
     */
    private LiveEvent<List<CitiRecyclerItem>> favouriteItems = new LiveEvent<>();
    /**
     * True when the delete call returns, false when it errors; the response body is not inspected.
     */
    private LiveEvent<Boolean> deleteSucceeded = new LiveEvent<>();
    protected ContactRepository paymentRepository;
    private AnalyticsTracker gatewayService;
    protected ApiConfig accountService;
    private PayNowApi favouriteService;
    /**
     * Maps each country code to its name, filled by loadCountryCodes; a repeated code replaces the
     * earlier name.
     */
    private Map<String, String> sourceCodeMap = new HashMap<>();
    /**
     * Carries the country-code rows built by loadCountryCodes, with the default country placed
     * first.
     */
    private LiveEvent<List<CitiRecyclerItem>> accountItems = new LiveEvent<>();
    /**
     * Replaced by the "CountryList" section of the content in loadPaymentContent; it becomes null
     * when that section is absent, which is why its later read is guarded.
     */
    private Map<String, String> countryList = new HashMap<>();
    public LiveEvent<List<SourceAccountDetails>> defaultSourceAccounts = new LiveEvent<>();

    /**
     * The four services not handed to PayViewModel back the network calls below: contacts, payee
     * lookup through the analytics tracker, account retrieval and favourites.
     */
    public PayNowViewModel(ContentApi contentApi, ContactRepository paymentRepository,
                           StorageSession storageSession, AnalyticsTracker gatewayService,
                           Gson gson, ApiConfig accountService,
                           PayNowApi favouriteService, RulesManager ruleConfig) {
        super(storageSession, contentApi, ruleConfig, gson);
        this.paymentRepository = paymentRepository;
        this.gatewayService = gatewayService;
        this.accountService = accountService;
        this.favouriteService = favouriteService;
    }

    /**
     * Subscribe/terminate pair for the delete call; doOnTerminate fires on both success and error,
     * so the loading flag is cleared either way.
     */
    private void onDeleteFavouriteSubscribe(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onDeleteFavouriteFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onDeleteFavouriteSuccess(PaynowFavoriteDeleteResponse res) throws Throwable {
        deleteSucceeded.postValue(true);
    }

    private void onDeleteFavouriteError(Throwable t) throws Throwable {
        deleteSucceeded.postValue(false);
    }

    private void onContactListSubscribe(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onContactListFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onContactListNext(ArrayList<PayeeInfo> favouritePayee) throws Throwable {
        favouritePayees.postValue(favouritePayee);
    }

    private static void onContactListError(Throwable t) throws Throwable {

    }

    private void onFavouritesSubscribe(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onFavouritesFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A missing response or a missing favourites list posts null instead of an empty list; a
     * present but empty list yields an empty row list with no section header, as buildContactItems
     * adds the header only for a non-empty input.
     */
    private void onFavouritesSuccess(boolean allowEdit,RetrievePayNowSavedFavouritePayeesResponse response) throws Throwable {
        if (response != null && response.getFavouritePayees() != null) {
            favouriteItems.postValue(buildContactItems(response.getFavouritePayees(),allowEdit));
        } else {
            favouriteItems.postValue(null);
        }
    }

    /**
     * Errors post the same null as a missing list, so observers cannot tell the two apart.
     */
    private void onFavouritesError(Throwable t) throws Throwable {
        favouriteItems.postValue(null);
    }

    private void onSourceAccountsSubscribe(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onSourceAccountsFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * The status must equal "success" exactly, case included; only then is the lookup's
     * TransferResponse attached as account info, which buildPayeeBundle later reads for the
     * destination details.
     */
    private void onSourceAccountsSuccess(TransferResponse res, SourceAccountList accountList) throws Throwable {
        if (accountList != null && !TextUtils.isEmpty(accountList.getStatus()) && TextUtils.equals(accountList.getStatus(), "success")) {
            accountList.setAccountInfo(res);
            sourceAccountList.postValue(accountList);
        } else {
            sourceAccountList.postValue(null);
        }
    }

    private void onSourceAccountsError(Throwable t) throws Throwable {
        sourceAccountList.postValue(null);
    }

    /**
     * All three callbacks of loadPayNowData issue the same payee lookup with the same arguments,
     * so the lookup runs whether the PayNow data load succeeds, fails or completes.
     */
    private void onContactFetchComplete(String filter, boolean includingNationalLinked, boolean includingForeignLinked,
                                boolean includingNationalNotLinked, boolean includingForeignNotLinked,
                                boolean shouldFallbackToFavorites, String search) throws Throwable {
        requestPayNowContacts(filter,includingNationalLinked,includingForeignLinked,includingNationalNotLinked,
                            includingForeignNotLinked,shouldFallbackToFavorites,search);
    }

    private void onContactFetchSuccess(String filter, boolean includingNationalLinked, boolean includingForeignLinked,
                               boolean includingNationalNotLinked, boolean includingForeignNotLinked,
                               boolean shouldFallbackToFavorites, String search, PayNowData r) throws Throwable {
        requestPayNowContacts(filter,includingNationalLinked,includingForeignLinked,includingNationalNotLinked,
                            includingForeignNotLinked,shouldFallbackToFavorites,search);
    }

    private void onContactFetchError(String filter, boolean includingNationalLinked, boolean includingForeignLinked,
                             boolean includingNationalNotLinked, boolean includingForeignNotLinked,
                             boolean shouldFallbackToFavorites, String search, Throwable t) throws Throwable {
        requestPayNowContacts(filter,includingNationalLinked,includingForeignLinked,includingNationalNotLinked,
                                includingForeignNotLinked,shouldFallbackToFavorites,search);
    }

    /**
     * The string is first parsed as a JSONObject so that text that is not a JSON object is
     * rejected and logged, leaving the empty response; empty input also returns an empty response
     * rather than null.
     */
    private SourceCodeResponse parseCountryJson(String jsonString) {
        SourceCodeResponse response = new SourceCodeResponse();
        if (TextUtils.isEmpty(jsonString)) {
            return response;
        }
        try {
            JSONObject outerObject = new JSONObject(jsonString);
            response = gson.fromJson(outerObject.toString(), SourceCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    private void onDefaultAccountSubscribe(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onDefaultAccountFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null response posts nothing, so observers only hear of a successful call with data or of
     * an error, which posts null.
     */
    private void onDefaultAccountSuccess(RetrieveDefaultSourceAccountOpenApiResponse response) throws Throwable {
        if (response != null) {
            defaultSourceAccounts.postValue(response.getSourceAccountDetails());
        }
    }

    private void onDefaultAccountError(Throwable t) throws Throwable {
        defaultSourceAccounts.postValue(null);
    }

    private void onPayeeSubscribe(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onPayeeFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A "success" status either starts the source-account fetch, using the recipient's uuid as the
     * customer id and carrying this response along, or posts the response when no fetch is wanted;
     * "error" is posted as is, and any other status posts nothing at all.
     */
    private void onSourceAccountResult(boolean shouldFetchAccounts, TransferResponse transferResponse) throws Throwable {
        if (TextUtils.equals(transferResponse.getStatus(), "success")) {
            if (shouldFetchAccounts) {
                fetchSourceAccounts(transferResponse.getCasTransferDto().getCasRecipient().getUuid(), transferResponse);
            } else {
                sourceAccountResult.postValue(transferResponse);
            }
        } else if (TextUtils.equals(transferResponse.getStatus(), "error")) {
            sourceAccountResult.postValue(transferResponse);
        }
    }

    private void onSourceAccountResultError(Throwable t) throws Throwable {
        sourceAccountResult.postValue(null);
    }

    /**
     * Only the 52 unaccented Latin letters pass, so accented or non-Latin letters fail the NRIC
     * check.
     */
    private boolean isAsciiLetter(char character) {
        return (character >= 'A' && character <= 'Z') || (character >= 'a' && character <= 'z');
    }

    /**
     * Arguments are forwarded by position: the second one is not sent to the service but decides
     * whether a successful lookup chains into fetchSourceAccounts, and the remaining five go to
     * fetchPayeeDetails in order. Results land in sourceAccountResult or sourceAccountList through
     * onSourceAccountResult.
     */
    private void requestPayNowContacts(String lookupType, boolean allowAnonymous, boolean includeForeign,
                                       boolean includeNationalLinked, boolean includeForeignLinked,
                                       boolean includeVpa, String pageToken) {
        Disposable disposable = gatewayService.fetchPayeeDetails(lookupType, includeForeign, includeNationalLinked,
                        includeForeignLinked, includeVpa, pageToken)
                .doOnSubscribe(this::onPayeeSubscribe)
                .doOnTerminate(this::onPayeeFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(validationResponse -> onSourceAccountResult(allowAnonymous, validationResponse),
                        this::onSourceAccountResultError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Builds one card per complete favourite, after a header row, and sorts the caller's list in
     * place by nickname, so the caller sees its list reordered.
     */
    private List<CitiRecyclerItem> buildContactItems(List<FavouritePayees> favouritePayees1, boolean allowEdit) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        // The mask symbol's prefix size is passed to the formatter for every masked proxy id
        // below.
        final String maskSymbol = PaymentUtils.getMapValueOrDefault("PayNow_100", "Txt_PayNow_100_MaskedSymbol", content, PaymentConstants.DefaultStrings.DEFAULT);
        // The section header appears only for a non-empty list, so an empty favourites response
        // yields an empty item list.
        if (!favouritePayees1.isEmpty()) {
            // All Favorites
            String payNow100FavListTitle = PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_PayNow_100_PayNowFavourites", content, PaymentConstants.DefaultStrings.DEFAULT);
            items.add(new CitiRecyclerSectionItem(payNow100FavListTitle));
        }

        // Sort favoritePayees by alias in ascending order
        Collections.sort(favouritePayees1, (a, b) -> compareFavouritePayees(a, b));

        // Iterating after the sort keeps the cards in nickname order, nulls last.
        for (FavouritePayees favoritePayee : favouritePayees1) {
            // A favourite missing any of the five fields is skipped silently, so the card count
            // can be lower than the payee count.
            if (favoritePayee.getDestinationAccountDetails() != null &&
                    favoritePayee.getDestinationAccountDetails().getPayeeNickName() != null &&
                    favoritePayee.getDestinationAccountDetails().getFavoritePayeeId() != null &&
                    favoritePayee.getDestinationAccountDetails().getProxyAccountId() != null &&
                    favoritePayee.getDestinationAccountDetails().getProxyAccountIdType() != null) {

                String formattedPhoneNumber;
                // VPAR ids go through the trailing-character formatter with 9, other unlisted
                // types with 4, while UEN and VPAC ids are shown unformatted.
                if (TextUtils.equals(favoritePayee.getDestinationAccountDetails().getProxyAccountIdType(), "VPAR") ){
                    formattedPhoneNumber = PaymentUtils.formatWithTrailingChars(favoritePayee.getDestinationAccountDetails().getProxyAccountId(), 9, PaymentUtils.getMaskPrefixSize(maskSymbol));
                } else if (TextUtils.equals(favoritePayee.getDestinationAccountDetails().getProxyAccountIdType(), "UEN") || TextUtils.equals(favoritePayee.getDestinationAccountDetails().getProxyAccountIdType(), "VPAC")) {
                    formattedPhoneNumber = favoritePayee.getDestinationAccountDetails().getProxyAccountId();
                } else {
                    formattedPhoneNumber = PaymentUtils.formatWithTrailingChars(favoritePayee.getDestinationAccountDetails().getProxyAccountId(), 4, PaymentUtils.getMaskPrefixSize(maskSymbol));
                }
                // The formatted id becomes the PayeeInfo reference number, which the card shows,
                // while the raw proxy id is kept separately on the management card.
                PayeeInfo payeeInfo = new PayeeInfo(favoritePayee.getDestinationAccountDetails().getPayeeNickName(), favoritePayee.getDestinationAccountDetails().getFavoritePayeeId(), formattedPhoneNumber, null,
                        favoritePayee.getDestinationAccountDetails().getProxyAccountIdType());
                CitiRecyclerItem item;

                // With favourite management on, the card also carries the raw proxy id, an icon
                // and the favourite id; otherwise a simpler card is built from the PayeeInfo
                // alone.
                if (isFavouriteManagementEnabled()) {
                    item = new CardRecyclerItem(67, payeeInfo.getFullName(), payeeInfo.getReferenceNo(), favoritePayee.getDestinationAccountDetails().getProxyAccountId(),
                            null, payeeInfo.getInitials(),
                            -1, -1, false, false, payeeInfo,R.drawable.blue_exclamation , favoritePayee.getDestinationAccountDetails().getFavoritePayeeId());
                }
                else {
                    item = new CardRecyclerItem(1, payeeInfo.getFullName(), payeeInfo.getReferenceNo(),
                            null, null, payeeInfo.getInitials(),
                            -1, -1, false, false, payeeInfo);
                }
                // Edit mode only restyles the card's background and right icon; the card type
                // chosen above stays the same.
                if (allowEdit) {
                    item.setBgdrawable(R.drawable.citi_list_billpayee_initialbg_redpacket);
                    item.setRightbtnicon(R.drawable.gold_exclamation);
                }
                items.add(item);
                // The favourite flag is set on the PayeeInfo after the card that holds it is
                // added.
                payeeInfo.setFavourite(true);
            }
        }

        return items;
    }

    // Separated method for comparison
    private static int compareFavouritePayees(FavouritePayees a, FavouritePayees b) {
        // A payee without destination details is treated the same as one without a nickname.
        String nameA = a.getDestinationAccountDetails() != null ? a.getDestinationAccountDetails().getPayeeNickName() : null;
        String nameB = b.getDestinationAccountDetails() != null ? b.getDestinationAccountDetails().getPayeeNickName() : null;
        // Null names sort after any name and two nulls are equal; for example null against "Ann"
        // returns 1, so the null entry goes last.
        if (nameA == null || nameB == null) {
            return nameA == null ? (nameB == null ? 0 : 1) : -1;
        }
        // Case is ignored, so "bob" sorts after "Alice" although lower case follows upper case in
        // plain string order.
        return nameA.compareToIgnoreCase(nameB);
    }

    /**
     * With country search on, the input must fully match the PayNow regex; when no regex is
     * configured the pattern is "", which only the empty string matches. Otherwise it must be
     * three or more digits.
     */
    public boolean isValidInput(String input) {
        return isCountrySearchEnabled() ? input.matches(getNricPattern()) : isNumericLongEnough(input) ;
    }

    /**
     * Counts characters only, so "ABCDEFGHI" passes as well as "912345678"; null fails.
     */
    public boolean isValidLength(String input) {
        return input != null && input.length() >= 9;
    }

    /**
     * A leading '+' means the number carries its own country code and is parsed with countryCode
     * as fallback region, and its national part must be three or more digits. Otherwise the input
     * must be all digits, at least three, and gets defaultPrefix prepended, so "91234567" with
     * "+65" is parsed as "+6591234567". Parse failures and empty input give false.
     */
    public boolean isValidPhoneNumber(String phoneNumberStr, String countryCode, String defaultPrefix) {
        if (TextUtils.isEmpty(phoneNumberStr)) {
            return false;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // Check if the phone number starts with a '+'
            if (String.valueOf(phoneNumberStr.charAt(0)).equalsIgnoreCase("+")) {
                // The charAt check is only reached after the empty test above, so index 0 always
                // exists.
                PhoneNumber phoneNumber = phoneUtil.parse(phoneNumberStr, countryCode);
                if (!isNumericLongEnough(String.valueOf(phoneNumber.getNationalNumber()))) {
                    return false;
                }
                return phoneUtil.isValidNumber(phoneNumber);
            } else {
                // No existing country code
                if (isNumericLongEnough(phoneNumberStr)) {
                    // Parse the phone number
                    PhoneNumber phoneNumber = phoneUtil.parse(prependCountryCode(phoneNumberStr, defaultPrefix), countryCode);

                    // Validate the parsed phone number
                    return phoneUtil.isValidNumber(phoneNumber);
                }
            }
        } catch (NumberParseException e) {
            // A parse failure is only printed and falls through to the false below.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Prepends "65" without a '+', so "91234567" becomes "6591234567".
     */
    public String addSingaporeCode(String input) {
        return "65" + input;
    }

    /**
     * Forwards to fetchContactsFromService with the fourth and fifth flags forced to false;
     * includeLinked ends up deciding whether a successful lookup chains into the source-account
     * fetch, and countryCode is passed on as the lookup's last argument.
     */
    public void fetchContactsForSearch(String filterPhone, boolean includeLinked, boolean includeForeign, boolean shouldFallbackToFavorites,
                                       String countryCode) {
        fetchContactsFromService(filterPhone, includeLinked, includeForeign, false, false,
                shouldFallbackToFavorites, countryCode);
    }

    @Override
    public void loadPaymentContent() {
        // Only the first emission is used: onNext disposes the observer after handling it, and the
        // content map is filled only while it is still empty, so later calls do not overwrite
        // loaded content.
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            // Disposing after completion or error ends the subscription, which is
                            // held only by this anonymous observer and not by the composite
                            // disposable.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable t) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject o) {
                            try {
                                if (o != null && content.isEmpty()) {
                                    Logger2.debug(o.toString());
                                    // The payload may wrap the sections under a "content" key or
                                    // be the sections itself; both shapes are flattened into the
                                    // same nested map.
                                    JSONObject contentObject = o.has("content")?o.getJSONObject("content"):o;
                                    content.putAll(CommonBaseViewModel.toNestedMap(contentObject));

                                    // The cast is unchecked; a CountryList section whose values
                                    // are not strings would only fail where a value is read as a
                                    // String.
                                    countryList = (Map<String, String>) content.get("CountryList");

                                    PayNowContactListViewData contactListViewData = new PayNowContactListViewData();

                                    contactListViewData.setMobileNumberNotLinkedLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_MobileNumber_NotLinked", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setNricNotLinkedLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_NRIC_NotLinked", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setUenNotFoundError(PaymentUtils.getMapValueOrDefault("PayNow_100", "Err_PayNow100_UENNotFound", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setSearchContactHint(PaymentUtils.getMapValueOrDefault("PayNow_100", "Txt_PayNow_SearchContact", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setContactInviteRecipientLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_ContactInviteRecipient", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setNoContactsFoundLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_NoContactsFound", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setInviteLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_Invite", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setToPayNowLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_to_PayNow", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setShareMessage(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_PayNow_Share_Message", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setShareLink(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_PayNow_Share_Link", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setCancelLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_Cancel", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setContactInviteRecipientAngBaoLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_ContactInviteRecipientAngBao", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setToAngBaoLabel(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_to_AngBao", content, PaymentConstants.DefaultStrings.DEFAULT));

                                    contactListViewData.setSearchVpaNumberHint(PaymentUtils.getMapValueOrDefault("PayNow_100", "Txt_PayNow_100_SearchVPANumber", content, PaymentConstants.DefaultStrings.DEFAULT));
                                    contactListViewData.setInvalidVpaError(PaymentUtils.getMapValueOrDefault("PayNow_100", "Err_PayNow_100_InvalidVPA", content, PaymentConstants.DefaultStrings.DEFAULT));
                                    contactListViewData.setFavouritesTitle(PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_PayNow_100_PayNowFavourites"
                                            , content, PaymentConstants.DefaultStrings.DEFAULT));
                                    contactListViewData.setMaskedSymbol(PaymentUtils.getMapValueOrDefault("PayNow_100", "Txt_PayNow_100_MaskedSymbol"
                                            , content, PaymentConstants.DefaultStrings.DEFAULT));

                                    // The label bundle is posted before the country list is
                                    // parsed, so the contact screen can render labels even if the
                                    // country codes are missing.
                                    contactListData.postValue(contactListViewData);
                                    // The "countryCode" entry of CountryList holds the JSON text
                                    // parsed by loadCountryCodes; without it no country rows are
                                    // posted.
                                    if (countryList!=null && countryList.get("countryCode") != null) {
                                        loadCountryCodes(countryList.get("countryCode"));
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while building labels is logged and swallowed; the
                                // observer is still disposed below.
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // These checked exceptions come from setting up the content request, not from the
            // emission handled above.
            e.printStackTrace();
        }
    }

    /**
     * Forwards to fetchContactsFromService with a null last argument, which reaches the lookup as
     * its final parameter; isMaintenance decides whether a successful lookup chains into the
     * source-account fetch.
     */
    public void fetchContactsWithOptions(String requestType, boolean isMaintenance, boolean isIncludeURList,
                                         boolean isExclusive, boolean isTypeBasedSearch, boolean isVPAR) {
        fetchContactsFromService(requestType, isMaintenance, isIncludeURList, isExclusive, isTypeBasedSearch,
                isVPAR, null);
    }

    /**
     * Adds the code only when the length matches exactly: "91234567" with 8 becomes "6591234567",
     * while "9123456" is returned unchanged.
     */
    public String addCountryCodeIfLengthMatches(String input, int length) {
        return input.length() == length ? formatWithCountryCode(input) : input;
    }

    /**
     * A '+' prefix is taken as an existing country code; any other input gets "65" prepended.
     */
    public String formatWithCountryCode(String input) {
        return !input.startsWith("+") ? addSingaporeCode(input) : input;
    }

    /**
     * The favourite id is substituted into the path template and also passed to the service
     * separately; the request is tagged with the "PAYNOW" payment type.
     */
    public void deleteFavouritePayee(String favouritePayeeId) {
        String url = "/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/associations/payees/favorite/{favoritePayeeId}"
                .replace("{favoritePayeeId}", favouritePayeeId);
        TransactionRequest deleteFavouritePayeeRequest = new TransactionRequest("payments", "deleteFavoritePayees", url);
        TransactionRequest.PaymentTypeHolder paymentTypeHolder = new TransactionRequest.PaymentTypeHolder();
        paymentTypeHolder.setPaymentType("PAYNOW");
        deleteFavouritePayeeRequest.setReqParam(paymentTypeHolder);

        Disposable disposable = favouriteService.deleteFavourite(favouritePayeeId, deleteFavouritePayeeRequest)
                .doOnSubscribe(this::onDeleteFavouriteSubscribe)
                .doOnTerminate(this::onDeleteFavouriteFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(res -> onDeleteFavouriteSuccess(res),
                        this::onDeleteFavouriteError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * With fetching on, the repository's contacts are delayed one second before posting; with it
     * off an empty list is posted at once so observers still get an emission.
     */
    public void loadContacts(boolean isFetch) {
        if (isFetch) {
            // The delay runs before the subscribe hook's subscription sees data, so the loading
            // flag stays on for at least that second.
            Disposable disposable = getContactListObservable().delay(1000L, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(this::onContactListSubscribe)
                    .doOnTerminate(this::onContactListFinally)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onContactListNext
                            , PayNowViewModel::onContactListError);
            getCompositeDisposable().add(disposable);
        } else {
            // An empty list, not null, so observers can render an empty state without a null
            // check.
            favouritePayees.postValue(new ArrayList<>());
        }
    }

    public LiveEvent<ArrayList<PayeeInfo>> getFavouritePayees() {
        return favouritePayees;
    }

    /**
     * Reads a key from the PayNow_130 content section, with the shared default when the key is
     * absent.
     */
    public String getPayNow130Text(String key) {
        return PaymentUtils.getMapValueOrDefault("PayNow_130", key, content, PaymentConstants.DefaultStrings.DEFAULT);
    }

    /**
     * An empty or null input yields "" rather than the prefix on its own.
     */
    public String prependCountryCode(String input, String countryCode) {
        return !TextUtils.isEmpty(input) ? countryCode + input : "";
    }

    /**
     * Only when the input is non-empty and the country-code flag is on; "91234567" with "65" or
     * "+65" both become "+65-91234567". Otherwise the number is returned unchanged.
     */
    public String formatPhoneNumber(String phoneNumber, String countryCode) {
        if (!TextUtils.isEmpty(phoneNumber) && isContactCountryCodeEnabled()) {
            if (countryCode.startsWith("+")) {
                return countryCode + "-" + phoneNumber;
            } else {
                return "+" + countryCode + "-" + phoneNumber;
            }
        }
        return phoneNumber;
    }

    /**
     * "1234" with "A" becomes "A-1234"; an empty number returns "" instead of a dangling prefix.
     */
    public String prefixWithDash(String number, String prefix) {
        return !TextUtils.isEmpty(number) ? prefix + "-" + number : "";
    }

    public LiveEvent<List<CitiRecyclerItem>> getAccountItems() {
        return accountItems;
    }

    /** The number shown for a source account: its last four digits. */
    private String formatAccountNumber(String productType, String accountNumber) {
        return PaymentUtils.formatAccountNumber(accountNumber);
    }

    /** The product type is the account type shown. */
    private String getAccountTypeLabel(String productType) {
        return productType;
    }

    /** The product type is the account's category. */
    private String getAccountCategory(String productType) {
        return productType;
    }

    /**
     * Populates the alias map lazily on first use; an unknown account id returns "", which the
     * caller then tests with hasAccountKey.
     */
    protected String lookupSourceCode(String sourceAccountId) {
        if (accountKeysByAlias.isEmpty()) {
            populateAccountMaps();
        }
        if (accountKeysByAlias.containsKey(sourceAccountId)) {
            return accountKeysByAlias.get(sourceAccountId);
        }
        return "";
    }

    /**
     * Returns null when the list is null or no account survives filtering. Each source account is
     * copied into an AccountData; the destination details come from the TransferResponse stored on
     * the list by onSourceAccountsSuccess, so the list must come from that path.
     */
    public Bundle buildPayeeBundle(SourceAccountList accountSourceResponse,
                                     String payeeName, String recipientId,
                                     String phoneNumber, String payeeNickName,
                                     String refNo, String nfiCode, String accountType,
                                     boolean addUenNumber,
                                     boolean showNickName,
                                     boolean isPartialPaymentAllowed, boolean showAllAccounts, boolean fastPayment, SourceAccountDetails defaultSourceAccount) {
        ArrayList<AccountData> payeeAccountList = new ArrayList<>();

        if (accountSourceResponse != null) {
            // Accounts from all clusters are flattened into one list in cluster order.
            for (ClusterAccountList cluster : accountSourceResponse.getSrcList()) {
                for (Account account1 : cluster.getAccount()) {
                    AccountData account = new AccountData();
                    account.setAccountId(account1.getUuid());
                    account.setProductType(account1.getProductType());
                    // This key and the account number are set more than once; the last assignment
                    // wins, so the formatted number and the key chosen below are what the bundle
                    // carries.
                    account.setAccountKey(account1.getUuid());
                    account.setAccountNumber(account1.getAccountNumber());
                    account.setAvailableBalance(account1.getBalance());
                    account.setCurrencyCode(account1.getCurrency());
                    account.setOriginalAccountKey(account1.getUuid());
                    account.setSourceFundType(1);
                    account.setAccountNumber(formatAccountNumber(account1.getProductType(), account1.getAccountNumber()));
                    String type = getAccountTypeLabel(account1.getProductType());
                    account.setAccountType(type);
                    account.setAccountCategory(getAccountCategory(account1.getProductType()));
                    account.setAccountName(account1.getAccountName());
                    // Showing all accounts keeps the raw uuid as key; otherwise the key comes from
                    // the alias map, and an id not in the map gets "".
                    if (showAllAccounts) {
                        account.setAccountKey(account1.getUuid());
                    } else {
                        account.setAccountKey(lookupSourceCode(account1.getUuid()));
                    }
                    // Marks the account as default only when source-of-fund type 1 allows a
                    // default and its id equals the supplied default account's id.
                    if(isSourceOfFundDefault(1) && defaultSourceAccount != null && TextUtils.equals(account.getAccountId(), defaultSourceAccount.getAccountId())) {
                        account.setDefaultAccount(true);
                    }
                    // Showing all accounts bypasses the key check, so every account is kept;
                    // otherwise only accounts whose key passes hasAccountKey are kept.
                    if (hasAccountKey(account.getAccountKey()) || showAllAccounts) {
                        payeeAccountList.add(account);
                    }
                }
            }

            PayEnterAmountDestinationAccountData descAccItem = new PayEnterAmountDestinationAccountData();
            PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails = new PayEnterAmountDestinationAccountData.DeviceDetails();
            // All destination fields come from the lookup's recipient, while the currency is a
            // fixed constant.
            TransferResponse response = accountSourceResponse.getAccountInfo();
            descAccItem.setAccountNumber(response.getCasTransferDto().getCasRecipient().getAccountNumber());
            descAccItem.setAccountName(response.getCasTransferDto().getCasRecipient().getAccountName());
            descAccItem.setCurrency(PaymentConstants.AccountCurrencyStrings.CURRENCY);
            descAccItem.setBankCode(response.getCasTransferDto().getCasRecipient().getBankIdentificationCode());
            descAccItem.setSourceFundType(1);
            descAccItem.setDisplayAccountNumber(response.getCasTransferDto().getCasRecipient().getAccountNumber());
            descAccItem.setTransactionReference(response.getCasTransferDto().getCasRecipient().getLookupReferenceNo());
            descAccItem.setPayeeName(payeeName);
            descAccItem.setNfiCode(nfiCode);
            descAccItem.setReferenceNumber(refNo);
            descAccItem.setAccountType(accountType);
            descAccItem.setFastPayment(fastPayment);

            // For an NRIC recipient the NRIC number from the lookup is preferred and the raw
            // recipient id is the fallback; any other recipient id becomes the display name.
            if (isNricFormat(recipientId)) {
                deviceDetails.setNric(true);
                if (!TextUtils.isEmpty(response.getCasTransferDto().getNricNo()))
                    deviceDetails.setNricNumber(response.getCasTransferDto().getNricNo());
                else deviceDetails.setNricNumber(recipientId);


            } else {
                deviceDetails.setDisplayName(recipientId);
            }

            // With a nickname, the display name is replaced by the nickname and the NRIC flag is
            // recomputed: an all-digit phone of three or more digits clears it, an NRIC recipient
            // sets it, and otherwise it keeps the value chosen above.
            if (showNickName) {
                if (isNumericLongEnough(phoneNumber)) {
                    deviceDetails.setNric(false);
                } else if (isNricFormat(recipientId)) {
                    deviceDetails.setNric(true);
                }
                deviceDetails.setDisplayName(payeeNickName);
                deviceDetails.setPhoneNumber(phoneNumber);
                descAccItem.setPayeeNickName(payeeNickName);
            }
            descAccItem.setDeviceDetails(deviceDetails);

            descAccItem.setPartialPaymentAllowed(isPartialPaymentAllowed);

            // An empty account list returns null even though the destination was built, so callers
            // treat null as nothing to pay from.
            if (payeeAccountList.isEmpty()) {
                return null;
            } else {
               Bundle bundle = new Bundle();
               bundle.putParcelableArrayList("payeeSourceAccountList", payeeAccountList);
               bundle.putParcelable("payeeDescAccItem", descAccItem);
               // The amount field starts at zero.
               bundle.putDouble("preFillAmount", 0.00);
                // The recipient id is added as the UEN number only on request; the recipient's
                // format is not checked here.
                if (addUenNumber) {
                    bundle.putString("UENNumber", recipientId);
                }
                return bundle;
            }
        }
        return null;
    }

    /**
     * Same as buildPayeeBundle with no account type and fastPayment set to false.
     */
    public Bundle buildPayeeBundleDefault(SourceAccountList accountSourceResponse,
                                          String payeeName, String recipientId,
                                          String phoneNumber, String payeeNickName,
                                          String refNo, String nfiCode,
                                          boolean addUenNumber,
                                          boolean showNickName,
                                          boolean isPartialPaymentAllowed, boolean showAllAccounts, SourceAccountDetails defaultSourceAccount) {

        return buildPayeeBundle(accountSourceResponse, payeeName, recipientId, phoneNumber, payeeNickName,
                refNo, nfiCode, null, addUenNumber, showNickName, isPartialPaymentAllowed, showAllAccounts, false, defaultSourceAccount);
    }

    /**
     * Protected so a subclass can supply its own contact source; loadContacts subscribes to
     * whatever this returns.
     */
    protected Observable<ArrayList<PayeeInfo>> getContactListObservable() {
        return paymentRepository.getContacts();
    }

    public LiveEvent<Boolean> getDeleteSucceeded() {
        return deleteSucceeded;
    }

    public LiveEvent<List<CitiRecyclerItem>> getFavouriteItems() {
        return favouriteItems;
    }

    /**
     * Returns the item's code, or "" when it is empty or null.
     */
    public String getItemLabel(SourceCodeItem item) {
        return !TextUtils.isEmpty(item.getCode()) ? item.getCode() : "";
    }

    /**
     * Returns the configured maximum length, or 0 when no rule config is found for the type and
     * flag.
     */
    public int getRuleValue(int ruleType, boolean isPayNow) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(ruleType, isPayNow, ruleConfig,
                gson);
        return config != null ? config.getMaxLength() : 0;
    }

    public void requestRefresh() {
        refreshRequested.postValue(true);
    }

    /**
     * Falls back to "", which matches only the empty string, when no rule or regex is configured.
     */
    public String getNricPattern() {
        return getPayNowRule() != null && !TextUtils.isEmpty(getPayNowRule().getRegex()) ? getPayNowRule().getRegex() : "";
    }

    /**
     * Requests the default PayNow source account; a null response posts nothing and an error posts
     * null to defaultSourceAccounts.
     */
    public void fetchDefaultSourceAccount() {
        AccountTypeRequest defaultSourceAccountRequest = new AccountTypeRequest("payments", "retrieveDefaultSourceAccount",
                "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default");
        AccountTypeRequest.TransactionTypeHolder holder = new AccountTypeRequest.TransactionTypeHolder();
        holder.setDefaultAccountTransactionType("PAYNOW");
        defaultSourceAccountRequest.setReqParam(holder);
        Disposable disposable = accountService.retrieveDefaultSourceAccount(defaultSourceAccountRequest)
                .doOnSubscribe(this::onDefaultAccountSubscribe)
                .doOnTerminate(this::onDefaultAccountFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(res -> onDefaultAccountSuccess(res),
                        this::onDefaultAccountError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * The "NFICodeList" content entry is a JSON object of string pairs; a missing or empty entry
     * and malformed JSON both return null.
     */
    public Map<String, String> getNfiCodeMap() {
        String nfiMapJson = PaymentUtils.getMapValueOrDefault("PayNow_100", "NFICodeList", content, null);
        if (!TextUtils.isEmpty(nfiMapJson)) {
            try {
                return gson.fromJson(nfiMapJson, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                Logger2.error("NFICodeListMapFromContent", e.getMessage());
                return null;
            }
        }

        return null;
    }

    /**
     * Items are added in payload order except that the default country's row goes to index 0; the
     * list is posted even when empty, so observers always get a result.
     */
    public void loadCountryCodes(String countryCodPaylod) {
        List<CitiRecyclerItem> dummyList = new ArrayList<>();
        SourceCodeResponse response = parseCountryJson(countryCodPaylod);

        // An unparsed payload gives an empty response, so no rows are built and the empty list is
        // posted.
        if (response != null && !response.getItems().isEmpty()) {
            String defaultCountryId = response.getDefaultCode();
            for (SourceCodeItem item : response.getItems()) {
                // The code-to-name map is filled for every item, including the default one.
                sourceCodeMap.put(item.getCode(), item.getName());

                // The default code is matched ignoring case; if several items match, the last one
                // ends up first.
                if (item.getCode().equalsIgnoreCase(defaultCountryId)) {
                    dummyList.add(0, new CardRecyclerItem(1, item.getName(), null, null,
                            null, "", -1, -1, false, false, item));
                } else {
                    dummyList.add(new CardRecyclerItem(1,
                            item.getName(), null, null, null, "", -1, -1, false, false, item));
                }
            }
        }

        accountItems.postValue(dummyList);
    }

    public LiveEvent<Boolean> getRefreshRequested() {
        return refreshRequested;
    }

    /**
     * Always reads rule type 1 with the PayNow flag false; null when there is no config or no
     * mobile regex section.
     */
    public PaymentsRuleConfig.MobileRegexConfig getPayNowRule() {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(1, false, ruleConfig,
                gson);
        return config != null && config.getMobileRegexConfig() != null ? config.getMobileRegexConfig() : null;
    }

    /**
     * Does nothing when saving favourites is disabled, so favouriteItems gets no emission at all
     * in that case.
     */
    public void fetchFavouritePayees(boolean allowEdit) {
        if (PaymentUtils.isSaveFavouritePayeeEnabled(ruleConfig)) {
            AccountListRequest accountListRequest = new AccountListRequest("payments", "getFavoritePayees",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/favouritePayees/list");
            Disposable disposable = favouriteService.retrieveFavourites(accountListRequest)
                    .doOnSubscribe(this::onFavouritesSubscribe)
                    .doOnTerminate(this::onFavouritesFinally)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(res -> onFavouritesSuccess(allowEdit,res),
                            this::onFavouritesError);
            getCompositeDisposable().add(disposable);
        }
    }

    /**
     * The customer id is normally the recipient uuid from a lookup; the passed TransferResponse is
     * not sent but is attached to a successful result in onSourceAccountsSuccess.
     */
    public void fetchSourceAccounts(String cusId, TransferResponse transferResponse) {
        AddressDetails payNowSourceAccountDetail = new AddressDetails();
        payNowSourceAccountDetail.setActionName("getSrcAccountsList");
        payNowSourceAccountDetail.setFormName("gmob_common_noForm");
        payNowSourceAccountDetail.setCustomerId(cusId);
        Disposable disposable = accountService.retrieveSourceAccounts(payNowSourceAccountDetail)
                .doOnSubscribe(this::onSourceAccountsSubscribe)
                .doOnTerminate(this::onSourceAccountsFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(res -> onSourceAccountsSuccess(transferResponse,res),
                        this::onSourceAccountsError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Reads a key from the PayNow_100 content section with the shared default.
     */
    public String getPayNowString100Text(String key) {
        return PaymentUtils.getMapValueOrDefault("PayNow_100", key, content, PaymentConstants.DefaultStrings.DEFAULT);
    }

    public LiveEvent<SourceAccountList> getSourceAccountList() {
        return sourceAccountList;
    }

    /**
     * Returns the rule text, or null when there is no config or no text.
     */
    public String getPayNowRuleText(int ruleType, boolean isPayNow) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(ruleType, isPayNow, ruleConfig, gson);
        return config != null && config.getRuleText() != null ? config.getRuleText() : null;
    }

    public LiveEvent<TransferResponse> getSourceAccountResult() {
        return sourceAccountResult;
    }

    /**
     * Returns "" for empty input, invalid numbers and parse failures; a '+' input is parsed with
     * no default region, so it must carry its own country code. The result goes through
     * formatPhoneNumber, so "+6591234567" becomes "+65-91234567" when the country-code flag is on
     * and "91234567" when it is off.
     */
    public String normalizePhoneNumber(String phoneNumberStr, String countryCode, String defaultPrefix) {
        String phoneNumberE164 = "";
        if (TextUtils.isEmpty(phoneNumberStr)) {
            return phoneNumberE164;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // Check if the phone number starts with a '+'
            if (String.valueOf(phoneNumberStr.charAt(0)).equalsIgnoreCase("+")) {
                // An empty region means a number without a usable country code fails to parse and
                // is caught below.
                PhoneNumber phoneNumber = phoneUtil.parse(phoneNumberStr, "");
                if (phoneUtil.isValidNumber(phoneNumber)) {
                    phoneNumberE164 = formatPhoneNumber(String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()));
                }
            } else {
                // No existing country code
                if (isNumericLongEnough(phoneNumberStr)) {
                    // Parse the phone number
                    PhoneNumber phoneNumber = phoneUtil.parse(prependCountryCode(phoneNumberStr, defaultPrefix), countryCode);

                    // Validate the parsed phone number
                    if (phoneUtil.isValidNumber(phoneNumber)) {
                        // For numbers without '+', the prefix passed in becomes the displayed
                        // country code, not the one found by the parser.
                        phoneNumberE164 = formatPhoneNumber(String.valueOf(phoneNumber.getNationalNumber()), defaultPrefix);
                    }
                }
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return phoneNumberE164;
    }

    /**
     * Only acts when country search is on and the input is a VPAR id: "91234567" with length 8
     * becomes "+6591234567", "6591234567" with 8 becomes "+6591234567", and input already starting
     * with '+' is unchanged.
     */
    public String formatSingaporeNumber(String input, int length, boolean isVpar) {
        if (isCountrySearchEnabled() && isVpar) {
            return input.startsWith("+") ? input : (input.length() == length ? "+65" : "+").concat(input);
        }
        return input;
    }

    public LiveEvent<PayNowContactListViewData> getContactListData() {
        return contactListData;
    }

    /**
     * Turns the loading flag on and asks the favourites service to load PayNow data; each of its
     * callbacks then runs the payee lookup, whose terminate hook clears the flag. The arguments
     * are passed in order to requestPayNowContacts.
     */
    public void fetchContactsFromService(String requestType, boolean isMaintenance, boolean isIncludeURList, boolean isExclusive,
                                         boolean isTypeBasedSearch, boolean isVPAR, String paymentType) {
        setIsLoading(true);
        favouriteService.loadPayNowData(response -> onContactFetchSuccess(requestType, isMaintenance, isIncludeURList, isExclusive, isTypeBasedSearch, isVPAR, paymentType, response),
                error -> onContactFetchError(requestType, isMaintenance, isIncludeURList, isExclusive, isTypeBasedSearch, isVPAR, paymentType, error),
                () -> onContactFetchComplete(requestType, isMaintenance, isIncludeURList, isExclusive, isTypeBasedSearch, isVPAR, paymentType));
    }

    /**
     * A missing flag counts as disabled.
     */
    public boolean isContactCountryCodeEnabled() {
        return ruleConfig.getFlag("isContactListWithCountryCode") != null ? ruleConfig.getFlag("isContactListWithCountryCode") : false;
    }

    /**
     * Requires only digits and at least three of them: "12" and "12a" fail, "123" passes.
     */
    public boolean isNumericLongEnough(String input) {
        return !TextUtils.isEmpty(input) && input.matches("[0-9]+") && input.length() > 2;
    }

    /**
     * A missing rules manager counts as disabled.
     */
    public boolean isCountrySearchEnabled() {
        return ruleConfig != null && ruleConfig.isEnabled("isCountrySearchEnabledForPayNow");
    }


    // Nine characters: a letter, seven digits and a letter
    public boolean isNricFormat(String input) {
        // For example "S1234567D" passes: nine characters, letters at both ends and seven digits
        // between; "S123456AD" fails on the middle.
        if (TextUtils.isEmpty(input) || input.length() != 9
                || !isAsciiLetter(input.charAt(0)) || !isAsciiLetter(input.charAt(8))) {
            return false;
        }
        // The middle seven characters are checked with the digit helper, whose three-digit minimum
        // is always met here.
        String middle = input.substring(1, 8);
        return isNumericLongEnough(middle);
    }

    // Singapore UEN: 8 or 9 digits and a letter, or T/S/R, two digits, two letters, four digits
    // and a letter
    public boolean isUenFormat(String input) {
        // The match must cover the whole string, so "12345678A" and "T08LL1234A" pass, while
        // "12345678" or "T08LL1234A1" fail.
        return !TextUtils.isEmpty(input)
                && input.matches("\\d{8}[A-Za-z]|\\d{9}[A-Za-z]|[TSRtsr]\\d{2}[A-Za-z]{2}\\d{4}[A-Za-z]");
    }

    /**
     * Chooses the richer favourite card in buildContactItems; a missing rules manager counts as
     * disabled.
     */
    public boolean isFavouriteManagementEnabled() {
        return ruleConfig != null && ruleConfig.isEnabled("isManagePayNowFavoriteSupported");
    }


    /** Looks the proxy up; the result arrives through getSourceAccountResult(). */
    public void lookupProxy(String proxyId, boolean includeForeign, boolean includeNationalLinked,
                            boolean includeForeignLinked, String pageToken) {
        // The false second argument means a successful lookup is posted directly to
        // sourceAccountResult instead of chaining into the source-account fetch.
        requestPayNowContacts(proxyId, false, includeForeign, includeNationalLinked, includeForeignLinked, false, pageToken);
    }
}
