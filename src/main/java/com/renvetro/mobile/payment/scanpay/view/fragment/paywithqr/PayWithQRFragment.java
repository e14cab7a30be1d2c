/*
 * Shows a payment QR code for one chosen source account and keeps it fresh on a timer. Once the
 * view exists, screen labels are parsed from a JSON argument and source accounts are fetched
 * through the view model. The first account built from them becomes the default, and the
 * grouped-account update that follows triggers QR generation. Each generated result is drawn as a
 * bitmap and restarts the view model's refresh timer. When that timer fires, an expiry bottom
 * sheet offers a new code; while the account picker is open or a terms link is showing, the sheet
 * is held back by a pending flag and shown on return. Failures swap the QR group for an in-page
 * error group with an optional retry button.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr;

import paybills.model.PayQrLabels;

import navigation2.DashboardView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.databinding.FragmentPaywithQrBinding;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentAccountSelectionFragment;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRGenerateResponse;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRSourceAccountResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.AnalyticsTracker;
import events.EventBus;
import app.logging2.Logger2;
import app.payment.di2.VisibilityListener;
import app.qrpayment.QrPaymentViewModel;

/**
 * Fragment that displays the "Pay with QR" screen.
 * It allows the user to view and generate a payment QR code.
 */
public class PayWithQRFragment extends CommonBaseBindingFragment<QrPaymentViewModel, FragmentPaywithQrBinding> implements View.OnClickListener, VisibilityListener {
    /**
     * Argument key whose JSON string holds the screen labels; only when it is present does
     * initViews fill the texts, build the terms links and fetch source accounts.
     */
    private static final String BUNDLE_PAYMENT_QR = "bundlePayWithQR";
    /**
     * Argument key whose JSON string is turned into the account selection view data handed to the
     * picker.
     */
    private static final String BUNDLE_PAYMENT_QR210 = "bundlePayWithQR210";

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator;

    @Inject
    EventBus tracker;

    @Inject
    AnalyticsTracker featureFlags;

    /**
     * Set by getViewModel, which onCreateView calls, so it is ready before initViews and
     * observeViewModel use it in onViewCreated.
     */
    private QrPaymentViewModel viewModel;

    private FragmentPaywithQrBinding binding;

    /**
     * Labels parsed from the BUNDLE_PAYMENT_QR argument; nearly every text and error message on
     * this screen reads from it.
     */
    private PayQrLabels qrBundle;
    /**
     * Latest grouped accounts from the view model, passed to the picker as its choices.
     */
    private Map<String, List<AccountData>> accountsByGroup;
    private PaymentAccountSelectionViewData selectionViewData;
    /**
     * Null or empty until an account is chosen, and generateQR does nothing while it is.
     */
    private String selectedAccountId;
    private AccountData selectedAccount;
    /**
     * Kept so onPendingRetry can check whether the picker is still added and defer the expiry
     * sheet.
     */
    private PaymentAccountSelectionFragment accountSelectionFragment;
    /**
     * Built on first use and then reused, so its texts and callbacks stay those of the first call.
     */
    private CitiBottomSheet errorSheet;
    private int screenWidth;
    /**
     * Rule flag from the view model, forwarded to the web and PDF screens as
     * isFromPaymentRefreshFlow.
     */
    private boolean fromPaymentRefresh;
    /**
     * Interval from the view model that each shown QR passes to startTimer and that fills the {0}
     * placeholder of the expiry text.
     */
    private int refreshInterval;
    /**
     * Set when a terms link is tapped, so onPause leaves the timer running and the next onResume
     * keeps the current QR instead of regenerating it.
     */
    private boolean navigatingAway;
    /**
     * True when the expiry sheet came due but was held back; showErrorSheet clears it when the
     * sheet appears.
     */
    private boolean pendingResume;
    /**
     * Time of the last accepted selector tap, compared by the double-click check in onClick.
     */
    private long lastClickTime;
    /**
     * Expiry sheet texts, copied from the labels in setContent and reused by every retry path.
     */
    private String errorTitle;
    private String errorDescription;
    private String errorButtonText;

    @Override
    protected QrPaymentViewModel getViewModel() {
        // Uses a provider scoped to this fragment, so repeated calls return the same view model
        // instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(QrPaymentViewModel.class);
        return viewModel;
    }

    @Override
    public void setEnabledState(boolean isEnable) {
        // Driven by the view model's loading flag: true shows the full-screen loader, false hides
        // it.
        if (isEnable) {
            ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).showLoading();
        } else {
            ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).hideLoading();
        }
    }

    /**
     * Real metrics include system decorations, so this is the full physical display width in
     * pixels, later used to size the QR bitmap.
     */
    private int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Takes the first entry of the list the view model builds as the default account and then asks
     * for grouped accounts, whose update in turn triggers QR generation; an empty list shows a
     * load error with no button.
     */
    private void loadDefaultAccount() {
        List<AccountData> list = viewModel.buildAccountDataList();
        if (!list.isEmpty()) {
            selectedAccount = list.get(0);
            selectedAccountId = selectedAccount.getAccountId();
            viewModel.loadGroupedAccounts(list, true);
        } else {
            showError(qrBundle.getUnableToLoad(),
                    qrBundle.getInvalidAccountDescription(), null, null);
        }
    }

    /**
     * Timer callback that acts only on TRUE, so null or false do nothing. With the picker added or
     * a terms link open it sets pendingResume instead; otherwise the sheet's primary button
     * regenerates the QR and cancelling it falls back to the in-page retry error.
     */
    private void onPendingRetry(Boolean fired) {
        if (!Boolean.TRUE.equals(fired)) {
            return;
        }
        boolean selectionOpen = accountSelectionFragment != null
                && accountSelectionFragment.isAdded();
        if (selectionOpen || navigatingAway) {
            pendingResume = true;
        } else {
            showErrorSheet(errorTitle, errorDescription,
                    errorButtonText, this::generateQR, this::retryQRGeneration);
        }
    }

    /**
     * Observers are bound to the fragment's lifecycle rather than the view's, and a LiveData that
     * already holds a value delivers it as soon as its observer becomes active.
     */
    private void observeViewModel() {
        viewModel.getIsLoading().observe(this, this::setEnabledState);
        viewModel.getGenerateLoading().observe(this, this::setQRLoading);
        viewModel.getSourceAccountResult().observe(this,
                this::onSourceAccountsLoaded);
        viewModel.groupedAccounts.observe(this, this::onAccountsChanged);
        viewModel.getGenerateResult().observe(this, this::onQRGenerated);
        viewModel.getTimerFinished().observe(this, this::onPendingRetry);
        viewModel.getSourceAccountError().observe(this,
                this::onSourceAccountsError);
        viewModel.getGenerateError().observe(this, this::onQRGenerateError);
    }

    private void retryQRGeneration() {
        showError(errorTitle, errorDescription, errorButtonText, this::generateQR);
    }

    /**
     * A start of loading clears and hides the old QR image; the spinner then mirrors the flag,
     * with null treated as false.
     */
    private void setQRLoading(Boolean trueValue) {
        if (Boolean.TRUE.equals(trueValue)) {
            binding.ivQRCode.setImageResource(android.R.color.transparent);
            binding.ivQRCode.setVisibility(View.GONE);
        }
        binding.loadingQR.setVisibility(Boolean.TRUE.equals(trueValue) ? View.VISIBLE : View.GONE);
    }

    /**
     * A null response or an empty source list shows a load error with no button; otherwise the
     * response is stored in the view model before the default account is built from it.
     */
    private void onSourceAccountsLoaded(PayQRSourceAccountResponse response) {
        if (response == null || response.getSourceAccounts().isEmpty()) {
            showError(qrBundle.getUnableToLoad(),
                    qrBundle.getInvalidAccountDescription(), null, null);
            return;
        }
        viewModel.setSelectedSourceAccount(response);
        loadDefaultAccount();
    }

    /**
     * The raw map from LiveData is stored as is. The QR is regenerated here only while resumed,
     * because otherwise onResume calls generateQR itself.
     */
    private void onAccountsChanged(Map data) {
        accountsByGroup = data;
        updateAccountText();
        if (isResumed()) {
            generateQR();
        }
    }

    private void onQRGenerated(PayQRGenerateResponse response) {
        // Re-enables the account selector that generateQR disabled, whether or not a response
        // arrived.
        binding.setTransferFromClickEnable(Boolean.TRUE);
        if (response != null) {
            showQRCode(response.getCloakedPrimaryAccountReferenceId());
        } else {
            showError(qrBundle.getInvalidHdr(),
                    qrBundle.getInvalidDescription(), errorButtonText, this::generateQR);
        }
    }

    /**
     * Shows the same no-button load error as an empty account list.
     */
    private void onSourceAccountsError(ApplicationException exception) {
        showError(qrBundle.getUnableToLoad(),
                qrBundle.getInvalidAccountDescription(), null, null);
    }

    private void onQRGenerateError(ApplicationException exception) {
        binding.setTransferFromClickEnable(Boolean.TRUE);
        showError(qrBundle.getInvalidHdr(),
                qrBundle.getInvalidDescription(), errorButtonText, this::generateQR);
    }

    /**
     * The sheet is dismissed only when there is an action to run, so with a null action the
     * primary button leaves it open.
     */
    private void onErrorButtonClick(Runnable action, View view) {
        if (action != null) {
            errorSheet.dismiss();
            action.run();
        }
    }

    private static void onErrorCancel(Runnable onCancel, DialogInterface dialog) {
        if (onCancel != null) {
            onCancel.run();
        }
    }

    /**
     * Cancel callback of the deferred sheet: it replaces the QR with the in-page expiry error and
     * its retry button.
     */
    private void showRetryOnDismiss() {
        showError(errorTitle, errorDescription, errorButtonText, this::generateQR);
    }

    private static void runOnClick(Runnable action, View view) {
        if (action != null) {
            action.run();
        }
    }

    /**
     * Order matters here: labels must be parsed before setContent, setupDisclaimerLinks and the
     * fetch, which all read qrBundle, and refreshInterval is read before setContent formats it. A
     * missing arguments bundle leaves everything unset, and malformed JSON is logged and stops the
     * remaining steps.
     */
    private void initViews() {
        screenWidth = getScreenWidth();
        fromPaymentRefresh = viewModel.isRuleEnabled();
        Bundle args = getArguments();
        try {
            if (args == null) {
                return;
            }
            if (args.getString(BUNDLE_PAYMENT_QR) != null) {
                JSONObject labels = new JSONObject(args.getString(BUNDLE_PAYMENT_QR));
                // Parsing with JSONObject first makes malformed input throw JSONException, which
                // the catch below handles, before Gson maps it to the labels type.
                qrBundle = new Gson().fromJson(labels.toString(), PayQrLabels.class);
                refreshInterval = viewModel.getRuleLimit();
                setContent();
                setupDisclaimerLinks();
                viewModel.fetchSourceAccounts();
            }
            if (args.getString(BUNDLE_PAYMENT_QR210) != null) {
                JSONObject data = new JSONObject(args.getString(BUNDLE_PAYMENT_QR210));
                selectionViewData = viewModel.buildAccountSelectionViewData(data, qrBundle);
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Arguments must carry the label and selection JSON keys read in initViews.
     */
    public static PayWithQRFragment newInstance(Bundle args) {
        PayWithQRFragment fragment = new PayWithQRFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs selectedAccount, which loadDefaultAccount sets. Builds the picker input from labels,
     * current selection and grouped accounts, then swaps in the picker through the navigator; the
     * listener is attached after the swap. onDone shows any deferred expiry sheet, and picking an
     * account updates both labels and regenerates the QR.
     */
    private void openAccountSelection() {
        PayBaseEnterAmountViewData viewData = new PayBaseEnterAmountViewData();
        viewData.setTransferFrom(qrBundle.getTransferFrom());
        viewData.setPrimaryText(qrBundle.getDefaultText());
        viewData.setSecondaryText(qrBundle.getSecondaryText());
        viewData.setAccountNumberText(qrBundle.getAccountNumberText());
        viewData.setMobileNumberText(qrBundle.getMobileNumberText());

        String paymentType = viewModel.resolveTransactionType(selectedAccount.getPaymentType());
        PaymentAccountSelectionData selectionData = new PaymentAccountSelectionData(
                selectedAccount, accountsByGroup, viewData);
        selectionData.setSelected(false);
        Bundle args = new Bundle();
        args.putParcelable("PaymentAccountSelectionData", selectionData);
        args.putParcelable("PAYMENT_ACCOUNT_SELECTION_VIEW_DATA", selectionViewData);

        // Stored in the field so onPendingRetry can test isAdded while the picker is on screen.
        accountSelectionFragment = PaymentAccountSelectionFragment.newInstance();
        navigator.replaceWithFragment(args, accountSelectionFragment,
                PaymentAccountSelectionFragment.class, paymentType);
        accountSelectionFragment.setListener(new PaymentAccountSelectionFragment.AccountSelectionListener() {
            @Override
            public void onDone() {
                onFragmentResumed();
            }

            @Override
            public void onAccountSelected(AccountData account) {
                selectedAccount = account;
                selectedAccountId = selectedAccount.getAccountId();
                updateAccountText();
                generateQR();
            }
        });
    }

    /**
     * Both labels get the same text: account name, mask symbol and display number combined by a
     * three-string format resource.
     */
    private void updateAccountText() {
        binding.tvCustAcc.setText(String.format(getString(R.string.three_str_formate_commmon),
                selectedAccount.getAccountName(), qrBundle.getAccountMaskSymbol(),
                selectedAccount.getAccountDisplayNumber()));
        binding.tvSelectedAcc.setText(String.format(getString(R.string.three_str_formate_commmon),
                selectedAccount.getAccountName(), qrBundle.getAccountMaskSymbol(),
                selectedAccount.getAccountDisplayNumber()));
    }

    /**
     * Builds the terms notice from a four-argument format resource and makes the link and website
     * texts clickable. Each click sets navigatingAway before opening anything, so the timer keeps
     * running meanwhile and the return shows any deferred expiry instead of regenerating.
     */
    private void setupDisclaimerLinks() {
        ClickableSpan pdfSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                navigatingAway = true;
                // Only a link ending in .pdf opens the PDF viewer; any other value, null included,
                // goes to openWebPage.
                if (qrBundle.getTnCPdfLink() != null && qrBundle.getTnCPdfLink().endsWith(".pdf")) {
                    openPdf(qrBundle.getTnCHdr(), qrBundle.getTnCPdfLink());
                } else {
                    openWebPage(qrBundle.getTnCPdfLink());
                }
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                styleLink(tp);
            }
        };

        ClickableSpan webSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                navigatingAway = true;
                openWebPage(qrBundle.getTnCWebsiteLink());
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                styleLink(tp);
            }
        };

        String msgStr = String.format(getString(R.string.importantNoticeDisclaimerDesc),
                CMUtils.getValidString(qrBundle.getTnCMsgText1()),
                viewModel.sanitize(qrBundle.getTnCLinkText()),
                CMUtils.getValidString(qrBundle.getTnCMsgText2()),
                viewModel.sanitize(qrBundle.getTnCWebsiteText()));

        SpannableStringBuilder spannable = new SpannableStringBuilder(msgStr);
        // Each span covers the first occurrence of the raw label in the formatted message; for
        // example a label of five characters first found at index 12 spans 12 to 17.
        if (!TextUtils.isEmpty(qrBundle.getTnCLinkText())) {
            int start = msgStr.indexOf(qrBundle.getTnCLinkText());
            spannable.setSpan(pdfSpan, start,
                    start + qrBundle.getTnCLinkText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(qrBundle.getTnCWebsiteText())) {
            int start = msgStr.indexOf(qrBundle.getTnCWebsiteText());
            spannable.setSpan(webSpan, start,
                    start + qrBundle.getTnCWebsiteText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.tvTnC.setText(spannable);
        binding.tvTnC.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so tapping a link shows no highlight.
        binding.tvTnC.setHighlightColor(0);
    }

    /**
     * The bitmap is sized to the screen width and built from the account category and cloaked
     * reference. Only a non-null bitmap starts the refresh timer and reveals the QR group; null
     * shows the retry error.
     */
    private void showQRCode(String cloakedQRData) {
        Bitmap qrBitmap = viewModel.createQrBitmap(
                selectedAccount.getAccountCategory(), cloakedQRData, screenWidth);
        if (qrBitmap != null) {
            binding.ivQRCode.setImageBitmap(qrBitmap);
            binding.ivQRCode.setVisibility(View.VISIBLE);
            viewModel.startTimer(refreshInterval);
            binding.cgQRViewGroup.setVisibility(View.VISIBLE);
            binding.cgErrorGroup.setVisibility(View.GONE);
        } else {
            showError(qrBundle.getInvalidHdr(),
                    qrBundle.getInvalidDescription(), errorButtonText, this::generateQR);
        }
    }

    /**
     * The sheet is built only once, so later calls reuse the first texts and callbacks and merely
     * show it again when hidden. Showing clears pendingResume so a later resume does not raise it
     * a second time.
     */
    private void showErrorSheet(String title, String description, String buttonText, Runnable onPrimaryClick, Runnable onCancel) {
        if (errorSheet == null && getContext() != null) {
            errorSheet = new CitiBottomSheet(getContext());
            errorSheet.createBottomSheet("ERROR", title, description,
                    R.drawable.error_icon, buttonText, "");
            errorSheet.setCancelable(true);
            errorSheet.setPrimaryButtonClickListener(v -> onErrorButtonClick(onPrimaryClick, v));
            errorSheet.setOnCancelListener(dialog -> onErrorCancel(onCancel, dialog));
        }
        if (!errorSheet.isShowing()) {
            pendingResume = false;
            errorSheet.show();
        }
    }

    /**
     * Shows the deferred expiry sheet only when one was queued; cancelling it falls back to the
     * in-page retry error.
     */
    private void showPendingError() {
        if (pendingResume) {
            showErrorSheet(errorTitle, errorDescription, errorButtonText,
                    this::generateQR, this::showRetryOnDismiss);
        }
    }

    /**
     * Needs qrBundle and refreshInterval already set. The {0} in the expiry label is replaced by
     * the view model's minute formatting of the interval.
     */
    private void setContent() {
        errorTitle = qrBundle.getExpiryHeader();
        errorDescription = qrBundle.getExpiryDescription();
        errorButtonText = qrBundle.getExpiryButtonText();
        binding.tvRefreshInfo.setText(qrBundle.getQrExpiry().replace("{0}",
                viewModel.formatMinutes(refreshInterval)));
        binding.tvSelect.setText(qrBundle.getTransferFrom());
    }

    /**
     * Hides the QR group and shows the error group. Empty or null button text hides the button,
     * the click listener is replaced on every call, and a null action makes clicks do nothing.
     */
    private void showError(String title, String description, String buttonText, Runnable onButtonClick) {
        binding.cgQRViewGroup.setVisibility(View.GONE);
        binding.cgErrorGroup.setVisibility(View.VISIBLE);
        binding.ivErrorTitle.setText(title);
        binding.ivErrorDescription.setText(description);
        binding.ivErrorButton.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        binding.ivErrorButton.setText(buttonText);
        binding.ivErrorButton.setOnClickListener(v -> runOnClick(onButtonClick, v));
    }

    /**
     * Skipped when no account ID is set. The selector stays disabled until onQRGenerated or
     * onQRGenerateError enables it again.
     */
    public void generateQR() {
        if (!TextUtils.isEmpty(selectedAccountId)) {
            binding.cgQRViewGroup.setVisibility(View.VISIBLE);
            binding.cgErrorGroup.setVisibility(View.GONE);
            binding.setTransferFromClickEnable(Boolean.FALSE);
            viewModel.generateQrCode(selectedAccountId);
        }
    }

    /**
     * Opens nothing directly: the URL and the closeWebView and isFromPaymentRefreshFlow flags are
     * handed to the navigator's saveState.
     */
    public void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefresh);
        bundle.putBoolean("closeWebView", true);
        bundle.putString("URL", url);
        navigator.saveState(bundle);
    }

    /**
     * Looks up the viewer activity by class name at runtime; if the class is not found, the stack
     * trace is printed and nothing opens. A null context returns early.
     */
    public void openPdf(String title, String url) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            Intent pdfIntent = new Intent(context, Class.forName("com.renvetro.mobile.pt3.PDFViewActivity"));
            pdfIntent.setData(Uri.parse(url));
            Bundle pdfBundle = new Bundle();
            pdfBundle.putString("header", title);
            pdfBundle.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefresh);
            pdfIntent.putExtras(pdfBundle);
            startActivity(pdfIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a context the paint keeps what the base span set, an underline and the link colour.
     */
    public void styleLink(TextPaint ds) {
        Context context = getContext();
        if (context != null) {
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(context,
                    R.color.refresh_right_icon_text_color));
            ds.setTypeface(ResourcesCompat.getFont(context, R.font.citiinterstateregular));
        }
    }

    /**
     * Only the two selector views react. The double-click check drops rapid repeat taps, and the
     * time is recorded only when the picker actually opens.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSelect || v.getId() == R.id.tvSelectedAcc) {
            if (!UIUtils.checkDoubleClickEvent(lastClickTime)) {
                lastClickTime = SystemClock.elapsedRealtime();
                openAccountSelection();
            }
        }
    }

    /**
     * getViewModel runs here, so viewModel is set before onViewCreated needs it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPaywithQrBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        binding.setHandler(this);
        return binding.getRoot();
    }

    /**
     * Also reached from the picker listener's onDone; it shows any expiry sheet held back while
     * the user was away.
     */
    @Override
    public void onFragmentResumed() {
        showPendingError();
    }

    /**
     * While a terms link is open the timer keeps running, so expiry can fire then and be deferred.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!navigatingAway) {
            viewModel.cancelTimer();
        }
    }

    /**
     * A normal resume regenerates the QR. A return from a terms link clears the flag, keeps the
     * existing code and shows any expiry deferred in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!navigatingAway) {
            generateQR();
        } else {
            navigatingAway = false;
            showPendingError();
        }
    }

    /**
     * initViews starts the account fetch before the observers that receive its result are
     * attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeViewModel();
    }
}
