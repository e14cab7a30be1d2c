/*
 * Renders the user's own receive-payment QR code. initView reads display text from the JSON in the
 * "myBundle" argument and subscribes to view model LiveData, and each response then shows either a
 * registration prompt or the QR panel. Two encodings exist, chosen by the ScanQRConfig type:
 * "duitNowQR" encodes the selected source account, while any other type encodes a decrypted proxy
 * with an optional expiry date and payer-edit flag. The amount field, allow-payer switch, date
 * picker and account picker all end in generateQr, which builds a PushPaymentData, draws it as a
 * coloured bitmap and fills the on-screen and share layouts; amount edits are debounced by one
 * second through a Handler. Sharing renders the share layout to a JPEG in MediaStore and opens a
 * chooser, first asking for storage permission below API 29.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.qr.QrCodeGenerator;
import app.payment.qr.PaymentAnalytics;

import app.payment.scan.ScanPayViewModel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.utils.OnDateSelected;
import com.renvetro.mobile.framework.ui.views.CitiAmountWatcher;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDatePicker;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.databinding.FragmentMyQrBinding;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentAccountSelectionFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.google.gson.Gson;
import com.sylatix.mpqr.pushpayment.enums.PPTag;
import com.sylatix.mpqr.pushpayment.model.MAIData;
import com.sylatix.mpqr.pushpayment.model.PushPaymentData;

import app.logging2.Logger2;
import constants.PaymentConstants;
import com.google.zxing.common.BitMatrix;
import app.analytics2.AnalyticsTracker;
import app.settings.SettingsProvider;
import navigation2.DashboardView;
import paybills.model.CasRegistrationResponse;
import paybills.model.SourceAccountsResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is also the click listener for the llReceiveAt row, registered in setupListeners.
 * State is kept in fields because LiveData callbacks, the debounce Runnable and the picker
 * callbacks all feed the same generateQr call.
 */
public class MyQRFragment extends CommonBaseBindingFragment<ScanPayViewModel, FragmentMyQrBinding> implements View.OnClickListener {
    /**
     * Set in onCreateView. Every method that touches views dereferences it without a check, so
     * they must only run after the view exists.
     */
    private FragmentMyQrBinding binding;
    /**
     * Filled by getViewModel, so all handlers share the instance the layout was bound to.
     */
    private ScanPayViewModel viewModel;
    /**
     * The account a "duitNowQR" code encodes. It is set to the first mapped account in
     * loadAccountList or by the account picker, and is dereferenced without checks in
     * updateAccountDetails, generateQr and onClick.
     */
    private AccountData selectedAccount;

    /**
     * Last unscaled QR image. The permission callback only saves and shares when it is non-null.
     */
    private Bitmap qrBitmap;

    @Inject
    helpers.SessionHelper sessionHelper;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator;

    @Inject
    SettingsProvider settingsProvider;

    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Text shown under the share image. It holds the decrypted proxy in the existing-registration
     * path, or the mask symbol plus account number once a "duitNowQR" code is built; the other
     * encoding also passes it with key "02".
     */
    private String proxyValue = "";
    /**
     * Either the registered account name or the masked initials built in onAccountListResponse; it
     * ends the share caption.
     */
    private String payeeName = "";
    /**
     * Last parsed value of the amount field. It is updated on every keystroke and read later by
     * afterTextChanged and the debounce Runnable.
     */
    private double amountValue = 0.0;

    /**
     * Rebuilt from scratch on each generateQr call, so nothing from an earlier code carries over.
     */
    private PushPaymentData pushPaymentData;
    /**
     * Set in initView. generateQr and the error sheet dereference it, so they rely on
     * getScanQrConfig having returned a config.
     */
    private PaymentsRuleConfig.ScanQRConfig ruleConfig;
    /**
     * Grouped accounts from sortedGroupedAccounts, passed unchanged to the account picker.
     */
    private Map<String, List<AccountData>> accountsByType;
    /**
     * Kept only when it has at least one source account. Non-null is the precondition for building
     * a "duitNowQR" matrix.
     */
    private SourceAccountsResponse accountListResponse;
    /**
     * Starts true and follows the swPaye switch. It reaches the code only when the amount is not
     * zero.
     */
    private boolean allowPayerToEdit = true;
    private Typeface typeface;
    private String availableCreditLabel;
    /**
     * Reassigned with a different pattern before every use, so no code may rely on the pattern it
     * currently holds.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Set by the date picker in "dd MMM yyyy" form. generateQr shows it in the share layout as the
     * expiry line.
     */
    private String expiryDisplayDate;
    private PaymentAccountSelectionViewData accountSelectionViewData;

    /**
     * Display strings read by initView from the "myqr", "errormyqr" and "SnP_ScanQR_210" objects.
     * When an object is missing its strings stay null; a missing key inside a present object gives
     * optString's empty string unless a default is passed.
     */
    String setUpFpsMessage,
            setUpPayNowButton,
            setUpFpsButton,
            errorDescription7,
            errorDescription8,
            payNowMessage,
            amountLabel,
            maskedSymbol,
            accountLabel,
            amountHint,
            expiryDateLabel,
            expiryDateHint,
            allowPayerLabel,
            setUpPayNowLabel,
            setUpFpsLabel,
            receivingAccountLabel,
            shareExportLabel,
            cancelLabel,
            doneLabel,
            errorCloseLabel,
            minAmountError,
            maxAmountError,
            savingAccountLabel,
            errorRetryLabel,
            errorDescription6,
            errorDescription21,
            receiveAtLabel,
            receivingAccountScan,
            availableBalanceLabel,
            qrIdLabel;

    /**
     * Quiet period after the last valid amount edit before the code is rebuilt.
     */
    private final long debounceMillis = 1000L;
    /**
     * Time of the last valid amount edit; the debounce Runnable compares the clock against it.
     */
    private long lastAmountChangeTime = 0;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment, and
     * the debounced Runnable runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Created by initAmountRunnable in each response handler. amountWatcher both posts and removes
     * it.
     */
    private Runnable amountRunnable;

    @Override
    protected ScanPayViewModel getViewModel() {
        // The instance is stored so that later calls use viewModel directly instead of going back
        // through the provider.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ScanPayViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in the field and bound to the view model before the root view is
        // returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_qr, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here and again from onFragmentResumed, so every step in it must tolerate
        // repetition.
        initView();

    }

    private void initView() {
        // The null check lets this run even if getViewModel has not stored an instance yet.
        if (viewModel!=null && viewModel.isSelectionOnClickEnabled()){
            binding.etAmount.setSelectionOnClick();
        }

        try {
            // The arguments set through newInstance must carry the page content as a JSON string
            // under "myBundle". A JSONException is logged and skips the rest of this block,
            // leaving the labels as they were.
            Bundle b = getArguments();
            JSONObject contentObj = new JSONObject(b.getString("myBundle"));

            // The three terms texts start at the default value and keep it when "myqr" is absent.
            String txtMsg4 = PaymentConstants.DefaultStrings.defaultValue;
            String txtMsgCaption = PaymentConstants.DefaultStrings.defaultValue;
            String txtMsgTap = PaymentConstants.DefaultStrings.defaultValue;
            JSONObject myCont = contentObj.optJSONObject("myqr");
            JSONObject myErrCont = contentObj.optJSONObject("errormyqr");

            if (myCont != null) {
                setUpFpsMessage = myCont.optString("Txt_SnP_MyQR_300_SetUpFPSMessage");
                setUpPayNowButton = myCont.optString("Btn_SnP_MyQR_300_SetUpPayNow");
                setUpFpsButton = myCont.optString("Btn_SnP_MyQR_300_SetUpFPS");
                receivingAccountLabel = myCont.optString("Txt_SnP_MyQR_300_ReceivingAccount");
                payNowMessage = myCont.optString("Txt_SnP_MyQR_300_SetUpPayNowMessage");
                amountLabel = myCont.optString("Lbl_SnP_MyQR_300_Amount");
                amountHint = myCont.optString("Lbl_SnP_MyQR_300_Amount_Value_Hint");
                expiryDateLabel = myCont.optString("Txt_SnP_MyQR_300_ExpiryDate");
                expiryDateHint = myCont.optString("Txt_SnP_MyQR_300_ExpiryDate_Value_Hint");
                allowPayerLabel = myCont.optString("Txt_SnP_MyQR_300_AllowPayerToEdit");
                setUpPayNowLabel = myCont.optString("Txt_SnP_MyQR_300_SetUpPayNow");
                setUpFpsLabel = myCont.optString("Txt_SnP_MyQR_300_SetUpFPS");
                shareExportLabel = myCont.optString("Btn_SnP_MyQR_300_ShareExportQR");
                // Only Cancel and Done get a fallback label; they name the date picker's buttons.
                cancelLabel = myCont.optString("Btn_SnP_MyQR_300_Cancel", PaymentConstants.DefaultStrings.defaultLabel);
                doneLabel = myCont.optString("Btn_SnP_MyQR_300_Done", PaymentConstants.DefaultStrings.defaultLabel);
                qrIdLabel = myCont.optString("Lbl_SnP_MyQR_300_QR_ID");
                receiveAtLabel = myCont.optString("Lbl_SnP_MyQR_300_RECEIVE_AT");
                savingAccountLabel = myCont.optString("Lbl_SnP_MyQR_300_Saving_Account");
                accountLabel = myCont.optString("Lbl_SnP_MyQR_300_account");
                maskedSymbol = myCont.optString("Txt_SnP_MyQR_300_From_MaskedSymbol");
                txtMsg4 = myCont.optString("Txt_SnP_MyQR_300_TandC");
                txtMsgCaption = myCont.optString("HighlightTxt_SnP_MyQR_300_TandC");
                txtMsgTap = myCont.optString("Link_SnP_MyQR_300_TandC");
            }
            if (myErrCont != null) {
                errorDescription7 = myErrCont.optString("Txt_SnP_ScanQR_900_ErrDesc7");
                errorDescription8 = myErrCont.optString("Txt_SnP_ScanQR_900_ErrDesc8");
                errorCloseLabel = myErrCont.optString("Lbl_SnP_ScanQR_900_ErrClose");
                maxAmountError = myErrCont.optString("Txt_SnP_ScanQR_900_ErrDesc17");
                minAmountError = myErrCont.optString("Txt_SnP_ScanQR_900_ErrDesc18");
                errorRetryLabel = myErrCont.optString("Lbl_SnP_ScanQR_900_ErrRetry");
                errorDescription6 = myErrCont.optString("Txt_SnP_ScanQR_900_ErrDesc6");
                errorDescription21 = myErrCont.optString("Txt_SnP_ScanQR_900_ErrDesc21");

            }

            JSONObject scanCont = contentObj.optJSONObject("SnP_ScanQR_210");

            if(scanCont!=null){
                // Built here and forwarded unchanged to the account picker in onClick.
                accountSelectionViewData = viewModel.buildAccountSelectionData(scanCont);
                receivingAccountScan = scanCont.optString("Txt_SnP_ScanQR_210_ReceivingAccount");
                availableBalanceLabel = scanCont.optString("Lbl_SnP_ScanQR_210_From_Account_AvblBalance");
                availableCreditLabel = scanCont.optString("Lbl_SnP_ScanQR_210_from_CC_AvblCredit");
            }

            PaymentsRuleConfig.MyQRConfig amountLimits = getAmountLimits();

            // The terms line appears only when MyQRConfig enables it and there is text to show.
            // Otherwise tvTnC keeps its layout visibility.
            if (amountLimits != null && amountLimits.isEnableTnC() && !TextUtils.isEmpty(txtMsg4)) {
                setTermsText(txtMsg4, txtMsgCaption, txtMsgTap);
            }

        } catch (JSONException je) {
            Logger2.error("MY QR Content", je.getMessage());
        }

        // Bold font that both response handlers apply to the amount field. Loading it needs an
        // attached activity.
        typeface = ResourcesCompat.getFont(getActivity(), R.font.interstatebold);

        // Read before the pendingInit check so that refreshAccounts below can choose its fetch by
        // QR type.
        ruleConfig = viewModel.getScanQrConfig();

        // pendingInit is set from outside through setPendingInit. When it is false, no fetch
        // starts until refreshAccounts is called directly.
        if (pendingInit) {
            refreshAccounts();
        }

        // Removing first stops repeated initView calls from stacking loading observers on the view
        // lifecycle owner.
        viewModel.getIsLoading().removeObservers(getViewLifecycleOwner());
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);

        // Both result streams use the fragment as lifecycle owner. Payment results drive
        // onQrResponse; scan-pay results drive onAccountListResponse.
        viewModel.getPaymentResult().observe(this, this::onQrResponse);

        viewModel.getScanPayResult().observe(this, this::onAccountListResponse);
    }

    private void onQrResponse(CasRegistrationResponse response) {
        try {
            // Listeners are attached before the status check, so the registration button and date
            // field work whichever panel ends up shown.
            binding.btnScanPay.setOnClickListener(new RegistrationClickListener(this));

            binding.tvDate.setOnClickListener(new DateClickListener(this));

            setupListeners();

            // Only an "existingcasreg" status with a non-empty detail list can show the QR panel.
            // Every other outcome shows registration.
            if (response != null && response.getStatus().equals("existingcasreg")) {
                if (response.getCasRegistrationDetailsList() != null && response.getCasRegistrationDetailsList().size() > 0) {
                    // Details are scanned in order. One with a registration id and no pending
                    // action shows the QR panel and returns; one with a pending action shows
                    // registration and the scan goes on; one without an id is skipped. For
                    // example, [pending, active] first shows registration, then the active detail
                    // swaps in the QR panel.
                    for (CasRegistrationResponse.CasRegistrationDetail casRegData : response.getCasRegistrationDetailsList()) {
                        if (casRegData.getRegistrationId() != null) {
                            if (casRegData.getPendingAction() == null) {
                                binding.rlRegQr.setVisibility(View.GONE);
                                binding.svMyQr.setVisibility(View.VISIBLE);
                                binding.llDate.setVisibility(View.VISIBLE);
                                // In this path the expiry date row is shown and the receive-at
                                // account row hidden. onAccountListResponse does the opposite.
                                binding.llReceiveAt.setVisibility(View.GONE);
                                binding.viewReceiveAt.setVisibility(View.GONE);
                                binding.viewDate.setVisibility(View.VISIBLE);
                                analyticsTracker.trackLinkWithData("scan_pay", PaymentAnalytics.getSharedInstance().getMyQrData(viewModel.getQuaviTroCategory()));

                                binding.txtAmount.setText(amountLabel);
                                binding.etAmount.setAmountHintText(amountHint);
                                binding.txtAllowAmt.setText(allowPayerLabel);
                                binding.txtExpireDate.setText(expiryDateLabel);
                                binding.txtExpireDate.setHint(expiryDateHint);
                                binding.tvShareExport.setText(shareExportLabel);

                                // The Runnable must exist before the watcher is attached, because
                                // the watcher posts and removes it.
                                initAmountRunnable();

                                payeeName = casRegData.getAccountName();

                                if (response.getEncryptedProxy() != null) {
                                    // When the response has no encrypted proxy, proxyValue keeps
                                    // its previous value, which is "" on first use.
                                    proxyValue = viewModel.decryptText(response.getEncryptedProxy());
                                }

                                binding.tvShareExport.setLinksClickable(true);
                                // This placeholder means "no expiry chosen". generateQr and the
                                // share-layout expiry line compare tvDate against it.
                                binding.tvDate.setText(getString(R.string.txt_optional));

                                binding.llAllowPayer.setVisibility(View.GONE);
                                binding.tvCustDetails.setText(payeeName);
                                binding.tvCustAcc.setText(casRegData.getAccountTitle() + " " + casRegData.getAccountNumber());

                                binding.etAmount.getAmountEditText().disableAutoResize(true);
                                binding.etAmount.setCurrencyText(PaymentConstants.AccountCurrencyStrings.currencyCode);
                                binding.etAmount.setLongClickable(false);
                                binding.etAmount.getAmountEditText().setText("");
                                binding.etAmount.getAmountEditText().setTypeface(typeface);
                                binding.etAmount.getAmountEditText().setGravity(Gravity.END);
                                // The first code is drawn from the emptied field before the
                                // watcher is attached, so drawing it does not pass through
                                // amountWatcher.
                                generateQr(false);
                                binding.etAmount.getAmountEditText().setCitiAmountWatcher(amountWatcher);
                                binding.etAmount.getAmountEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                                return;
                            } else {
                                analyticsTracker.trackLinkWithData("scan_pay_Registartion", PaymentAnalytics.getSharedInstance().getRegistrationData(viewModel.getQuaviTroCategory()));
                                showRegistrationView();
                            }
                        }
                    }
                } else {
                    showRegistrationView();
                }
            } else {
                showRegistrationView();
            }
        } catch (Exception ex) {
            Logger2.error("MYQRResponse", ex.getMessage());
        }
    }

    private void onAccountListResponse(SourceAccountsResponse sourceAccountList) {
        // Success needs a non-null response with at least one source account. Otherwise, while an
        // activity is attached, an error sheet offering a retry is shown.
        if (sourceAccountList != null && sourceAccountList.getSourceAccounts() != null && !sourceAccountList.getSourceAccounts().isEmpty()) {
            this.accountListResponse = sourceAccountList;
            this.binding.rlRegQr.setVisibility(View.GONE);
            this.binding.svMyQr.setVisibility(View.VISIBLE);
            // The receive-at row replaces the date row, so this flow has no expiry control.
            this.binding.llDate.setVisibility(View.GONE);
            this.binding.llReceiveAt.setVisibility(View.VISIBLE);
            this.binding.viewReceiveAt.setVisibility(View.VISIBLE);
            this.binding.viewDate.setVisibility(View.GONE);
            analyticsTracker.trackLinkWithData("scan_pay", PaymentAnalytics.getSharedInstance().getMyQrData(viewModel.getQuaviTroCategory()));

            this.binding.txtAmount.setText(amountLabel);
            this.binding.etAmount.setAmountHintText(amountHint);
            this.binding.txtAllowAmt.setText(allowPayerLabel);
            this.binding.tvShareExport.setText(shareExportLabel);

            initAmountRunnable();

            if(!TextUtils.isEmpty(sourceAccountList.getCustomerName())){
                payeeName = PaymentConstants.DefaultStrings.defaultValue;

                // Splitting on single spaces turns a double space into an empty word, which is
                // skipped below. Example: "ANNA LEE" with maskedSymbol "*" appends " A*" and then
                // " L*" to the default value.
                String[] words = sourceAccountList.getCustomerName().split(" ");

                // only the initial of each word is shown, followed by the mask symbol
                for(String name : words){
                    if (name.isEmpty()) {
                        continue;
                    }
                    payeeName = String.format("%s %s%s", payeeName, name.charAt(0), maskedSymbol);
                }
            }

            // tvCustShareMobile shows proxyValue, which generateQr sets to the masked account
            // number.
            binding.tvCustShareMobile.setVisibility(View.VISIBLE);

            binding.tvShareExport.setLinksClickable(true);
            binding.llAllowPayer.setVisibility(View.GONE);
            binding.tvCustDetails.setText(payeeName);

            binding.etAmount.getAmountEditText().disableAutoResize(true);
            binding.etAmount.setCurrencyText(PaymentConstants.AccountCurrencyStrings.currencyCode);
            binding.etAmount.setLongClickable(false);
            binding.etAmount.getAmountEditText().setText("");
            binding.etAmount.getAmountEditText().setTypeface(typeface);
            binding.etAmount.getAmountEditText().setGravity(Gravity.END);
            binding.etAmount.getAmountEditText().setCitiAmountWatcher(amountWatcher);
            binding.etAmount.getAmountEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

            // Order matters: the observers are registered before loadAccountList hands the
            // accounts to the view model, so onAccountsLoaded finds the grouped map and the
            // selected account.
            setupListeners();
            observeAccounts();
            loadAccountList();

        } else if (getActivity() != null) {
            // The retry button in ErrorSheetClickListener refetches only in "duitNowQR" mode. In
            // other modes it just closes the sheet.
            CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());

            bottomSheet.createBottomSheet("ERROR", errorDescription6, errorDescription21, R.drawable.error_icon,
                    errorRetryLabel, "");
            bottomSheet.show();
            bottomSheet.setCanceledOnTouchOutside(true);
            bottomSheet.setPrimaryButtonClickListener(new ErrorSheetClickListener(this, bottomSheet));
        }
    }

    private PaymentsRuleConfig.MyQRConfig getAmountLimits() {
        // May return null, so every caller checks it before reading limits.
        return viewModel.getMyQrConfig();
    }

    private final CitiAmountWatcher amountWatcher = new CitiAmountWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Text that differs from the field's amount means an edit is in progress, so any
            // pending rebuild is cancelled. afterTextChanged reposts it when the new value is
            // valid.
            if (!TextUtils.equals(charSequence.toString(), binding.etAmount.getAmount())) {
                handler.removeCallbacks(amountRunnable);
            }

            // Parses the field's own amount text, not the raw charSequence passed in.
            amountValue = Double.parseDouble(binding.etAmount.getAmount());
        }

        @Override
        public void afterTextChanged(Editable editable) {

            PaymentsRuleConfig.MyQRConfig amountLimits = getAmountLimits();

            // A zero amount in "duitNowQR" mode is not an error. The field is emptied, sharing
            // stays enabled and no rebuild is scheduled.
            if (amountLimits != null && amountValue == 0.0
                    && ruleConfig != null && "duitNowQR".equalsIgnoreCase(ruleConfig.getQrType())) {
                // clear the field without re-entering this watcher
                binding.etAmount.removeCitiAmountWatcher();
                binding.etAmount.getAmountEditText().setText("");
                // Reattaching the same watcher instance resumes normal tracking once the field is
                // empty.
                binding.etAmount.getAmountEditText().setCitiAmountWatcher(amountWatcher);
                binding.tvShareExport.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueTextColor));
                binding.tvShareExport.setClickable(true);
                binding.amountErrorView.setVisibility(View.GONE);
            }
            else if (amountLimits != null && amountValue < amountLimits.getMinQRAmount()) {
                // Below min
                displayAmountError(minAmountError, String.valueOf(amountLimits.getMinQRAmount()));
                // Comparisons use raw doubles. With a minimum of 1.0 and an amount of 0.5, the
                // error reads minAmountError plus the currency and "1.0". Outside "duitNowQR"
                // mode, an amount of 0 below a minimum of 1.0 also fails here.
                binding.llAllowPayer.setVisibility(View.GONE);
            }
            else if (amountLimits != null && amountValue > amountLimits.getMaxQRAmount()) {
                // Above max
                displayAmountError(maxAmountError, String.valueOf(amountLimits.getMaxQRAmount()));
                binding.llAllowPayer.setVisibility(View.GONE);
            }
            else {
                // The allow-payer switch is offered only outside "duitNowQR" mode, and only for an
                // amount within the limits.
                if (ruleConfig != null && "duitNowQR".equalsIgnoreCase(ruleConfig.getQrType())) {
                    binding.llAllowPayer.setVisibility(View.GONE);
                } else {
                    binding.llAllowPayer.setVisibility(View.VISIBLE);
                }
                binding.tvShareExport
                        .setTextColor(ContextCompat.getColor(getActivity(), R.color.blueTextColor));
                binding.tvShareExport.setClickable(true);
                binding.tvDate.setEnabled(true);
                binding.amountErrorView.setVisibility(View.GONE);

                // Restart debounce timer
                lastAmountChangeTime = System.currentTimeMillis();
                // The rebuild runs 1000 ms later unless onTextChanged removes it first.
                handler.postDelayed(amountRunnable, debounceMillis);
            }
        }
    };

    private void displayAmountError(String message, String amount) {
        // Sharing and the date field stay disabled while the amount is out of range. The message
        // is the error text, the currency and the limit, e.g. "<maxAmountError> <currency>
        // 5000.0".
        binding.llAllowPayer.setVisibility(View.GONE);
        binding.tvShareExport.setClickable(false);
        binding.tvShareExport.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
        binding.tvDate.setEnabled(false);
        binding.amountErrorView.setVisibility(View.VISIBLE);
        binding.amountErrorView.setErrorMsgText(message + " " + binding.etAmount.getCurrencyText() + " " + amount);
    }

    @Override
    public void onFragmentResumed() {
        // ADJUST_PAN keeps the layout from resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (binding.etAmount.hasFocus()) {
            KeyboardListener.forceCloseKeyboard(binding.etAmount.getAmountEditText());
        }
        // Re-running initView reloads labels and observers and, when pendingInit is set, fetches
        // again. The account picker's onDone callback returns to the page this way.
        initView();
    }


    private void showRegistrationView() {
        // Swaps the panels and fills the prompt. The title, message and button all come from the
        // PayNow set of labels.
        binding.svMyQr.setVisibility(View.GONE);
        binding.rlRegQr.setVisibility(View.VISIBLE);
        binding.tvReg.setText(setUpPayNowLabel);
        binding.txtRegDesc.setText(payNowMessage);
        binding.btnScanPay.setText(setUpPayNowButton);
    }

    /**
     * The bundle must carry the "myBundle" JSON string that initView parses.
     */
    public static MyQRFragment newInstance(Bundle data) {
        MyQRFragment dashFragment = new MyQRFragment();
        dashFragment.setArguments(data);
        return dashFragment;
    }

    private void onLoadingChanged(Boolean isLoading) {
        // The parent's overlay follows the loading state; a null value is passed straight through
        // to setOverlayVisible.
        if (getParentFragment() instanceof ScanPayFragment) {
            ((ScanPayFragment) getParentFragment()).setOverlayVisible(isLoading);
        }
        // While loading, both panels are hidden. The next response handler makes one of them
        // visible again.
        if (isLoading != null && isLoading) {
            binding.rlRegQr.setVisibility(View.GONE);
            binding.svMyQr.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void generateQr(boolean takeScreenshot) {
        // Builds the payload for the active QR type, draws it, sizes the logo, fills the on-screen
        // and share views, then optionally saves and shares.
        BitMatrix qrMatrix;
        if (getActivity() != null) {
            // ruleConfig must be set; this dereferences it without a check.
            if ("duitNowQR".equalsIgnoreCase(ruleConfig.getQrType())) {
                // Without a source-account response, no matrix is built for "duitNowQR".
                if(accountListResponse!=null){
                    // selectedAccount must already be set; loadAccountList sets it before the
                    // accounts are published.
                    String qrAccountId = selectedAccount.getUuid();

                    try {
                        pushPaymentData = new PushPaymentData();

                        pushPaymentData.O("02");

                        MAIData tag26 = new MAIData(PPTag.TAG_26_MERCHANT_IDENTIFIER.getTag());

                        tag26.p("A0000006150001");

                        tag26.m(
                                PPTag.TAG_01_POINT_INITIATION_METHOD.getTag(),
                                "589170"
                        );

                        // An id of 10 characters or fewer adds no entry for this key. Example: a
                        // 14-character id keeps its 5th through 14th characters.
                        if (qrAccountId.length() > 10) {
                            // only the last 10 characters of the account id are encoded
                            tag26.m(
                                    PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag(),
                                    qrAccountId.substring(qrAccountId.length() - 10)
                            );
                        }

                        pushPaymentData.K(
                                PPTag.TAG_26_MERCHANT_IDENTIFIER.getTag(),
                                tag26
                        );

                        pushPaymentData.L("0000");

                        pushPaymentData.Q("458");
                        pushPaymentData.J(viewModel.getDefaultCountryCode());
                        pushPaymentData.M(viewModel.getDefaultCountryCode());
                        // the name is cut to at most 25 characters
                        if (accountListResponse.getCustomerName() != null) {
                            // The name is trimmed before the length check. A 30-character trimmed
                            // name keeps characters 1 to 25; an 18-character one is used whole.
                            String accountName = accountListResponse.getCustomerName().trim().length() > 25
                                    ? accountListResponse.getCustomerName().trim().substring(0, 25)
                                    : accountListResponse.getCustomerName().trim();

                            pushPaymentData.N(accountName);
                        }

                        // When the field parses to 0.0, no amount is passed to the payload.
                        if (Double.parseDouble(binding.etAmount.getAmount()) != 0.0) {
                            pushPaymentData.P(
                                    Double.parseDouble(binding.etAmount.getAmount())
                            );
                        }
                        // Any exception while building the payload leaves qrMatrix null and is
                        // only logged.
                        qrMatrix = QrCodeGenerator.generateQrCode(pushPaymentData.q());
                    } catch (Exception e) {
                        qrMatrix = null;
                        Logger2.error("generateQR", e.getMessage());
                    }

                    // With maskedSymbol "*" and display number "1234", the share text becomes "*
                    // 1234".
                    this.proxyValue = String.format("%s %s",
                            maskedSymbol, selectedAccount.getAccountDisplayNumber());
                }else{
                    qrMatrix = null;
                }
            }
            else {
                try {
                    pushPaymentData = new PushPaymentData();
                    pushPaymentData.O("01");
                    MAIData tag26 = new MAIData("26");
                    tag26.p("SG.PAYNOW");
                    tag26.m("01", "0");
                    tag26.m("02", proxyValue);
                    // Any tvDate text other than expiryDateHint or the optional placeholder is
                    // treated as a chosen expiry date.
                    if (!binding.tvDate.getText().toString().equals(expiryDateHint)
                            && !binding.tvDate.getText().toString().equals(getString(R.string.txt_optional))) {
                        // Parsing without a locale uses the default locale. That matches the
                        // Locale.getDefault() formatter in showDatePicker, so month names read
                        // back the same way.
                        dateFormat = new SimpleDateFormat("dd MMM yyyy");
                        Date date = null;
                        date = dateFormat.parse(binding.tvDate.getText().toString());
                        // expire at the last second of the selected day
                        date.setTime(date.getTime() + 86400000l - 1000);
                        // The parsed midnight plus 86,400,000 ms minus 1,000 ms is 23:59:59 of
                        // that day, so the formatted value is the date followed by 235959.
                        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        tag26.m("04", dateFormat.format(date));
                    }
                    pushPaymentData.K("26", tag26);
                    pushPaymentData.L("0000");
                    pushPaymentData.Q("702");
                    pushPaymentData.J("SG");
                    pushPaymentData.N("NA");
                    pushPaymentData.M("Singapore");
                    // The amount and the edit flag are added together and only for a non-zero
                    // amount. Key "03" gets 1 when allowPayerToEdit is true, otherwise 0.
                    if (Double.parseDouble(binding.etAmount.getAmount()) != 0.0) {
                        pushPaymentData.P(Double.parseDouble(binding.etAmount.getAmount()));
                        tag26.m("03", allowPayerToEdit ? 1 : 0);
                    }
                    qrMatrix = QrCodeGenerator.generateQrCode(pushPaymentData.q());
                } catch (Exception e) {
                    qrMatrix = null;
                    Logger2.error("generateQR", e.getMessage());
                }
            }

            // Each set module is drawn in #7C1A78 and every other one in white, one pixel per
            // module, so the bitmap matches the matrix size.
            if (qrMatrix != null) {
                qrBitmap = Bitmap.createBitmap(qrMatrix.getWidth(), qrMatrix.getHeight(), Bitmap.Config.ARGB_8888);
                for (int i = 0; i < qrMatrix.getWidth(); i++) {
                    for (int j = 0; j < qrMatrix.getHeight(); j++) {
                        if (qrMatrix.get(i, j)) {
                            qrBitmap.setPixel(i, j, Color.parseColor("#7C1A78"));
                        } else {
                            qrBitmap.setPixel(i, j, Color.WHITE);
                        }
                    }
                }
            }
            // Logo width is 30% of the QR width, with the icon's aspect ratio kept. Example: a
            // 250-px code and a 100x50 icon give 75 by 37.5, which the int casts cut to 75 by 37.
            // If no new matrix was built, qrBitmap still holds the earlier image.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.sg_qr_paynow);
            float iconWidth = (qrBitmap.getWidth() * 0.3f);
            float iconHeight = (iconWidth / (float) icon.getWidth()) * (float) icon.getHeight();
            // The share-layout logo and the on-screen logo get the same size.
            RelativeLayout.LayoutParams sharelayParam = (RelativeLayout.LayoutParams) binding.ivQRShareCodeThump.getLayoutParams();
            sharelayParam.width = (int) iconWidth;
            sharelayParam.height = (int) iconHeight;
            binding.ivQRShareCodeThump.setImageResource(R.drawable.sg_qr_paynow);
            binding.ivQRShareCodeThump.invalidate();

            RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) binding.ivQRCodeThump.getLayoutParams();
            layParam.width = (int) iconWidth;
            layParam.height = (int) iconHeight;
            binding.ivQRCodeThump.setImageResource(R.drawable.sg_qr_paynow);
            binding.ivQRCodeThump.invalidate();


            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // On screen the code is scaled to a square half the display width, e.g. 540x540 on a
            // 1080-px-wide display, without filtering so module edges stay sharp. The share layout
            // keeps the unscaled bitmap.
            binding.ivQRCode.setImageBitmap(Bitmap.createScaledBitmap(qrBitmap, metrics.widthPixels / 2, metrics.widthPixels / 2, false));

            binding.ivQRShareCode.setImageBitmap(qrBitmap);
            binding.tvShareExport.setLinksClickable(true);
            binding.tvShareExport.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueTextColor));
            String payInfoText = "";
            // With an amount of 12.50 the caption is the currency text, "12.50", " to " and
            // payeeName. An empty or zero amount gives "Payment to " plus payeeName.
            if (!TextUtils.isEmpty(binding.etAmount.getAmount()) && Double.parseDouble(binding.etAmount.getAmount()) > 0.0) {
                payInfoText = binding.etAmount.getCurrencyText() + binding.etAmount.getAmount() + " to " + payeeName;
            } else {
                payInfoText = "Payment" + " to " + payeeName;
            }

            binding.tvCustShareDetails.setText(payInfoText);
            binding.tvCustShareMobile.setText(proxyValue);

            // The expiry line appears only when tvDate holds a picked date; its text comes from
            // expiryDisplayDate.
            if (!binding.tvDate.getText().equals(expiryDateHint)
                    && !binding.tvDate.getText().toString().equals(getString(R.string.txt_optional))) {
                binding.tvCustShareAcc.setVisibility(View.VISIBLE);
                binding.tvCustShareAcc.setText("Expires on " + expiryDisplayDate);
            } else {
                binding.tvCustShareAcc.setVisibility(View.GONE);
            }

            // Below API 29 the gallery write needs the storage permission; its grant (request
            // 203) captures and shares in onRequestPermissionsResult.
            if (takeScreenshot && qrBitmap != null) {
                // Capture runs after the share views were updated above, so the saved image
                // reflects the code and captions from this call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 203);
                } else {
                    Uri imageUri = saveQrToGallery(getActivity(), captureLayout(binding.rlQrShareview));
                    shareImage(getActivity(), imageUri);
                }
            }
        }
    }

    /**
     * Retry handler for the sheet shown when the account list is empty. It closes the sheet and,
     * only in "duitNowQR" mode, asks the view model to fetch the scan-pay data again.
     */
    class ErrorSheetClickListener implements View.OnClickListener {

        final MyQRFragment fragment;
        final CitiBottomSheet sheet;

        ErrorSheetClickListener(MyQRFragment fragment, CitiBottomSheet sheet) {
            this.fragment = fragment;
            this.sheet = sheet;
        }

        @Override
        public void onClick(View view) {
            sheet.dismiss();
            if ("duitNowQR".equalsIgnoreCase(fragment.ruleConfig.getQrType())) {
                fragment.viewModel.fetchScanPayData();
            }
        }
    }

    /**
     * Registration button handler. Depending on isProxyOdyRedesignEnabled, it either updates the
     * "angular:ODYSSEY_MANAGE_PROXY" status or sets the "gm:CASRegistration" preference through
     * the navigator.
     */
    class RegistrationClickListener implements View.OnClickListener {

        final MyQRFragment fragment;

        RegistrationClickListener(MyQRFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            if(fragment.viewModel.isProxyOdyRedesignEnabled()) {
                fragment.navigator.updateStatus("angular:ODYSSEY_MANAGE_PROXY", true);
            }else {
                fragment.navigator.setPreference("gm:CASRegistration", false);
            }
        }
    }

    /**
     * Opens the expiry date picker when tvDate is tapped.
     */
    class DateClickListener implements View.OnClickListener {

        final MyQRFragment fragment;

        DateClickListener(MyQRFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.showDatePicker();
        }
    }

    private void setupListeners() {
        // Each switch toggle rebuilds the code at once, without the amount debounce.
        binding.swPaye.setOnCheckedChangeListener(this::onAllowPayerChanged);

        binding.tvShareExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics flags: payer-edit is reported only with a non-zero amount, and
                // expiry-default is true only when tvDate's text equals expiryDateHint, so the
                // optional placeholder reports false.
                boolean isAmountConfigured = false;
                boolean isAllowPayerEditable = false;
                boolean isExpiryDefaultHint = false;

                if (Double.parseDouble(binding.etAmount.getAmount()) != 0.0) {
                    isAmountConfigured = true;
                    isAllowPayerEditable = allowPayerToEdit;
                }

                if (binding.tvDate.getText().equals(expiryDateHint)) {
                    isExpiryDefaultHint = true;
                }

                analyticsTracker.trackStateWithData(
                        "scan_pay",
                        PaymentAnalytics.getSharedInstance().getShareExportData(
                                isAmountConfigured,
                                isAllowPayerEditable,
                                isExpiryDefaultHint
                        )
                );

                // Passing true makes generateQr save and share the share layout after rebuilding.
                generateQr(true);
            }
        });
        // The fragment's own onClick handles the receive-at row.
        binding.llReceiveAt.setOnClickListener(this);
    }

    private void initAmountRunnable(){
        // The Runnable reads amountValue when it runs, not when it was posted, so it checks the
        // latest parsed amount. It rebuilds only between 1 and the maximum inclusive; with a
        // maximum of 5000, amounts of 0.5 or 6000 are skipped.
        amountRunnable = new Runnable() {
            @Override
            public void run() {
                // check if there are no further changes after delay time
                PaymentsRuleConfig.MyQRConfig amountLimits = getAmountLimits();

                if (amountLimits != null
                        && amountValue >= 1
                        && amountValue <= amountLimits.getMaxQRAmount()
                        && (System.currentTimeMillis() > lastAmountChangeTime)) {
                    generateQr(false);
                }
            }
        };
    }

    private void onAllowPayerChanged(SwitchButton switchButton, boolean allowPayer) {
        // The flag is stored before rebuilding because generateQr reads the field.
        this.allowPayerToEdit = allowPayer;
        generateQr(false);
    }

    private void observeAccounts() {
        // Uses the fragment as owner; onAccountsLoaded runs each time a grouped map is published.
        viewModel.sortedGroupedAccounts.observe(this, this::onAccountsLoaded);
    }

    private void onAccountsLoaded(Map<String, List<AccountData>> accounts) {
        accountsByType = accounts;
        // Relies on selectedAccount having been set in loadAccountList before the map was
        // published.
        updateAccountDetails();
        generateQr(false);
    }

    private void updateAccountDetails() {
        // With qrIdLabel, "*" and "1234", the row reads "<qrIdLabel> * 1234". The balance line
        // adds the label, the display currency and the double balance as text, e.g. "120.5".
        binding.tvCustAcc.setText(String.format("%s %s %s", qrIdLabel, maskedSymbol,
                selectedAccount.getAccountDisplayNumber()));
        binding.txtReceiveAt.setText(receiveAtLabel);
        binding.tvSavingAcc.setText(String.format("%s %s %s", selectedAccount.getAccountName(), maskedSymbol,
                selectedAccount.getAccountDisplayNumber()));
        binding.tvAvailableBalance.setText(String.format("%s %s %s", availableBalanceLabel,
                selectedAccount.getDisplayCurrencyCode(), selectedAccount.getBalance()));
    }

    private void loadAccountList() {
        // Each response account is mapped to AccountData. The source id serves as both account id
        // and key, the display number as both account number and display number, and the local
        // currency as both currency codes.
        List<AccountData> accounts = new ArrayList<>();
        for (SourceAccountsResponse.SourceAccount2 sourceAccount : this.accountListResponse.getSourceAccounts()) {
            AccountData accountData = new AccountData();
            accountData.setAccountId(sourceAccount.getSourceAccountId());
            accountData.setAccountType(sourceAccount.getAccountType());
            accountData.setAccountStatus(sourceAccount.getAccountStatus());
            accountData.setAccountNumber(sourceAccount.getDisplaySourceAccountNumber());
            accountData.setAccountKey(sourceAccount.getSourceAccountId());

            accountData.setCurrencyCode(sourceAccount.getLocalCurrencyCode());
            accountData.setDisplayCurrencyCode(sourceAccount.getLocalCurrencyCode());
            accountData.setAccountDisplayNumber(sourceAccount.getDisplaySourceAccountNumber());

            if(!TextUtils.isEmpty(sourceAccount.getNickname())) {
                accountData.setNickname(sourceAccount.getNickname());
            }
            accountData.setRawJson(new Gson().toJson(sourceAccount));
            accountData.setProductName(sourceAccount.getProductName());
            // An empty balance string becomes 0.0; any other value must parse as a double.
            accountData.setBalance(!sourceAccount.getLocalCurrencyAvailableBalance().isEmpty() ?
                    Double.parseDouble(sourceAccount.getLocalCurrencyAvailableBalance()) : 0.0d);

            accounts.add(accountData);
        }
        // The first mapped account is selected before grouping because onAccountsLoaded reads it.
        // An empty list selects nothing and requests no grouping.
        if (!accounts.isEmpty()) {
            this.selectedAccount = accounts.get(0);
            this.viewModel.loadGroupedAccounts(accounts, true);
        }
    }

    private Bitmap captureLayout(RelativeLayout lay) {
        // The view's measured width and height must be positive, since Bitmap.createBitmap rejects
        // zero sizes. Laying out at the origin makes drawing start at the bitmap's top-left
        // corner.
        Bitmap b = Bitmap.createBitmap(lay.getMeasuredWidth(), lay.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        lay.layout(0, 0, lay.getMeasuredWidth(), lay.getMeasuredHeight());
        lay.draw(c);
        return b;
    }

    private Uri saveQrToGallery(Activity activity, Bitmap capturedScreen) {
        // The File only supplies a name; the image is written through the ContentResolver, not to
        // that path.
        File resolver = createImageFile();
        return writeBitmapToMediaStore(activity, resolver, capturedScreen);
    }

    private File createImageFile() {
        // The name uses a 12-hour hour with no AM/PM marker, plus the date and minutes and
        // seconds, e.g. prefix_yyyy-MM-dd_hh:mm:ss.jpg.
        String fileName = "Finora_" + DateFormat.format("yyyy-MM-dd_hh:mm:ss", new Date()) + ".jpg";
        return new File(getActivity().getExternalFilesDir(null), fileName);
    }

    private Uri writeBitmapToMediaStore(Context context, File resolver, Bitmap capturedScreen) {
        Uri uri;
        FileOutputStream out = null;
        try {
            // The new entry goes under Pictures as a JPEG named after the File.
            ContentResolver r = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, resolver.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            // Create Uri for insertion
            uri = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // If the insert returned no Uri, requireNonNull throws a NullPointerException here;
            // the catch below handles only IOException.
            Objects.requireNonNull(uri);

            out = (FileOutputStream) r.openOutputStream(uri);
            // Saving bitmap into outstream
            capturedScreen.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // After an I/O failure the null Uri is still returned and handed to shareImage.
            uri = null;
            Logger2.error(this.getClass().getName(), "saveImageToExternalStorage" + e.getMessage());
        } finally {
            // The stream is closed in finally on both success and failure; a close error is only
            // logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger2.error(this.getClass().getName(), "saveImageToExternalStorage" + e.getMessage());
                }
            }
        }

        return uri;
    }

    private void shareImage(Context context, Uri pathofImage) {
        // The read-grant flag lets the chosen app open the content Uri in EXTRA_STREAM. The
        // chooser title is "Text".
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, pathofImage);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Text"));
    }

    private void showDatePicker() {
        // The picker uses the app's selected language locale and the Done and Cancel labels from
        // the content.
        Locale locale = CMUtils.getAppSelectedLangLocale(this.getContext());
        CitiDatePicker date = new CitiDatePicker(getContext(), doneLabel, cancelLabel,locale);

        date.setOnDateSelectedListener(new OnDateSelected() {
            @Override
            public void onDateSelected(DatePicker view, Date date, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, monthOfYear);
                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        });

        // The picker opens on the resync time, converted from seconds to milliseconds. The minimum
        // is that time plus getMinQRExpDate days; the maximum is now plus getMaxQRDate days. With
        // 1 and 30, the earliest date is the day after resync and the latest is 30 days from now.
        // Without a config, the bounds stay at the resync time and now.
        PaymentsRuleConfig.MyQRConfig amountLimits = getAmountLimits();
        Calendar minValue = Calendar.getInstance();
        minValue.setTime(new Date(viewModel.getAutoResyncTime() * 1000L));
        date.updateDate(minValue.getTime());
        if (amountLimits != null) {
            minValue.add(Calendar.DATE, amountLimits.getMinQRExpDate());
        }

        date.setMinDate(minValue.getTime());

        Calendar maxValue = Calendar.getInstance();
        if (amountLimits != null) {
            maxValue.add(Calendar.DATE, amountLimits.getMaxQRDate());
        }
        date.setMaxDate(maxValue.getTime());
        date.getDatePicker().show();

        // Done rebuilds the code from whatever tvDate now holds, then closes. Selecting a date by
        // itself only changes the text.
        date.setRightActionTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateQr(false);
                date.dismiss();
            }
        });

        // Selecting a date writes it to tvDate in "dd MMM yyyy", the form generateQr parses back,
        // and keeps it in expiryDisplayDate for the share caption.
        date.setOnDateSelectedListener(new OnDateSelected() {
            @Override
            public void onDateSelected(DatePicker view, Date selectedDate, int year, int monthOfYear, int dayOfMonth) {
                dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                expiryDisplayDate = dateFormat.format(selectedDate.getTime());
                binding.tvDate.setText(expiryDisplayDate);
            }
        });
        // Cancel closes without a rebuild. A date already written to tvDate stays and is used by
        // the next rebuild.
        date.setLeftActionTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date.dismiss();
            }
        });

    }

    //CHECKSTYLE:OFF
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request 203, which comes from generateQr, is handled. A grant saves and shares when
        // a bitmap and activity exist; a denial shows an error sheet that ignores touches outside
        // it.
        if (requestCode == 203) {
            // Reads the first result, the one permission requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (qrBitmap != null && getActivity() != null) {
                    Uri imageUri = saveQrToGallery(getActivity(), captureLayout(binding.rlQrShareview));
                    shareImage(getActivity(), imageUri);
                }
            } else {
                CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getActivity());
                citiBottomSheet.createBottomSheet("ERROR",
                        errorDescription7,
                        errorDescription8,
                        R.drawable.error_icon,
                        errorCloseLabel,
                        "");
                citiBottomSheet.show();
                citiBottomSheet.setCanceledOnTouchOutside(false);
                citiBottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        citiBottomSheet.dismiss();
                    }
                });
            }
        }
        // The superclass is called for every request code, handled or not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //CHECKSTYLE:ON

    public void hideKeyboard() {
        // The null checks let callers use this before the view exists or after it is gone.
        if (binding != null && binding.etAmount!=null && binding.etAmount.hasFocus()){
            KeyboardListener.forceCloseKeyboard(binding.etAmount.getAmountEditText());
        }
    }

    public void openPdf(String tncPath) {
        Context context = getContext();
        try{
            if (context != null) {
                // Loading the viewer class by name avoids a compile-time reference to it. If the
                // class is missing, the stack trace is printed and nothing opens. The path becomes
                // the intent data, with an empty extras bundle attached.
                Intent pdfViewIntent = new Intent(context, Class.forName("com.renvetro.mobile.pt3.PDFViewActivity"));
                pdfViewIntent.setData(Uri.parse(tncPath));

                Bundle bundle = new Bundle();
                pdfViewIntent.putExtras(bundle);
                startActivity(pdfViewIntent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after super.updateDrawState, so these settings win: no underline, the link colour and
     * the regular font. Nothing changes without a context.
     */
    public void styleLinkPaint(TextPaint ds) {
        Context context = getContext();
        if (context != null) {
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(context, R.color.refresh_right_icon_text_color));
            ds.setTypeface(ResourcesCompat.getFont(context, R.font.citiinterstateregular));
        }
    }

    protected void setTermsText(String text, String clickableText, String url) {
        // A non-empty URL ending in ".pdf" opens the PDF viewer; any other non-empty URL goes to
        // navigator.logEvent; an empty one does nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.endsWith(".pdf")) {
                        openPdf(url);
                    } else {
                        navigator.logEvent(url);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                styleLinkPaint(ds);
            }
        };
        Spannable spannable = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(clickableText)) {
            // Only the first occurrence of clickableText becomes the link.
            int start = text.indexOf(clickableText);
            spannable.setSpan(clickableSpan, start, start + clickableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.tvTnC.setText(spannable);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the press background.
        binding.tvTnC.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvTnC.setHighlightColor(Color.TRANSPARENT);
        binding.tvTnC.setVisibility(View.VISIBLE);
    }

    public void setPendingInit(boolean param1Boolean) {
        // Takes effect at the next initView run, which fetches accounts only while this is true.
        this.pendingInit = param1Boolean;
    }

    public void refreshAccounts() {
        // Does nothing until initView has read ruleConfig.
        if (this.ruleConfig != null) {
            if ("duitNowQR".equalsIgnoreCase(this.ruleConfig.getQrType())) {
                this.viewModel.fetchScanPayData();
                return;
            }
            this.viewModel.requestScanPay();
        }
    }

    /**
     * Declared here but read by initView.
     */
    private boolean pendingInit = false;

    @Override
    public void onClick(View view) {
        // Only the receive-at row is handled here.
        if(view.getId()==R.id.llReceiveAt){

            // Carries the labels the account picker displays.
            PayBaseEnterAmountViewData enterNewAmountDisplayData = new PayBaseEnterAmountViewData();
            enterNewAmountDisplayData.setReceivingAccountLabel(this.receivingAccountScan);
            enterNewAmountDisplayData.setCancelLabel(this.cancelLabel);
            enterNewAmountDisplayData.setMaskedSymbol(this.maskedSymbol);
            enterNewAmountDisplayData.setAvailableBalanceLabel(this.availableBalanceLabel);
            enterNewAmountDisplayData.setAvailableCreditLabel(this.availableCreditLabel);

            // Resolved from the selected account's payment type and passed as the last argument to
            // replaceWithFragment.
            String paymentTypeLabel = viewModel.resolveTransactionType(selectedAccount.getPaymentType());

            PaymentAccountSelectionData data = new PaymentAccountSelectionData(selectedAccount,
                    accountsByType, enterNewAmountDisplayData);
            data.setSelected(false);

            Bundle bundle = new Bundle();
            bundle.putParcelable("PaymentAccountSelectionData", data);
            bundle.putParcelable("PAYMENT_ACCOUNT_SELECTION_VIEW_DATA", this.accountSelectionViewData);

            final PaymentAccountSelectionFragment fragment=PaymentAccountSelectionFragment.newInstance();

            this.navigator.replaceWithFragment(bundle,fragment,PaymentAccountSelectionFragment.class,paymentTypeLabel);

            // The listener is attached after navigation. onDone re-runs onFragmentResumed and so
            // initView; onAccountSelected swaps selectedAccount, refreshes the rows and rebuilds
            // the code at once.
            fragment.setListener(new PaymentAccountSelectionFragment.AccountSelectionListener() {

                @Override
                public void onDone() {
                    onFragmentResumed();
                }

                @Override
                public void onAccountSelected(AccountData accountData) {
                    selectedAccount = accountData;
                    updateAccountDetails();
                    generateQr(false);
                }

            });

        }
    }
}
