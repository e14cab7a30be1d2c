/*
 * Shows a loading screen while a merchant validation URL from the fragment arguments is checked,
 * then either forwards the payment or shows an error panel. onCreateView builds the view model,
 * reads the arguments into fpsViewData, validationUrl and flowType, and observes the error view
 * data and the load-complete signal. When loading completes, the code checks that the flow is
 * enabled and checks the URL host, then asks the view model to send the request and starts
 * observing the error and parsed-result streams. A parsed payload is packed into a copy of the
 * arguments and routed through dashboardNavigator by flow type. Any failure fills the error panel
 * from the last errorViewData.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import app.payment.a2a.FpsErrorViewModel;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.response.PayloadResponse;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import constants.AppConstants;
import helpers.CommonHelper;
import app.logging2.Logger2;
import navigation2.DashboardNavigator;
import navigation2.DashboardView;
import navigation2.FragmentHost;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentMerchantCertValidationBinding;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.renvetro.mobile.payment.scanpay.fps.data.model.FPSErrorViewData;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocFragment;
import com.renvetro.mobile.framework.network.model.ServiceMessage;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class FPSMerchantToAppValidationFragment extends CommonBaseBindingFragment<FpsErrorViewModel, FragmentMerchantCertValidationBinding> {

    /**
     * Passed to ViewModelProviders.of in getViewModel, so it must be set before onCreateView runs.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private FragmentMerchantCertValidationBinding binding;
    private FpsErrorViewModel merchantViewModel;
    /**
     * Starts as an empty instance so later reads have an object even without arguments. readExtras
     * replaces it with the parcel under FPS_EXTRA_BUNDLE, and getMovDeeplinkBundle mutates it in
     * place.
     */
    private FPSViewData fpsViewData = new FPSViewData();
    /**
     * Defaults to empty so the equals check in callAnalyticsForFPSMerchantToValidationFlow has a
     * value before readExtras copies the bank name into it.
     */
    private String flowType = "";
    private String validationUrl;
    private Bundle extras;
    /**
     * The three phone fields and bankDetailsText start as a single space. buildContactInfoSpan
     * overwrites them whenever errorViewData is present, and the dial spans read the phone fields
     * at tap time.
     */
    private String primaryPhone = " ";
    private String secondaryPhone = " ";
    private String tertiaryPhone = " ";
    private String bankDetailsText = " ";
    /**
     * Holds the last non-null value from viewDataLive. showGenericError and onValidationResult
     * read it without a null check, so it must arrive before they run.
     */
    private FPSErrorViewData errorViewData;

    @Inject
    StorageSession featureToggles;

    @Inject
    CommonHelper commonHelper;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    DashboardNavigator dashboardNavigator;


    /**
     * Blanks the four error texts after the panel is closed, so old messages do not reappear if
     * the panel is shown again.
     */
    private void setErrorViewTextToEmptySpaces() {
        TextView errorTitle = binding.errorIncludeAppToApp.findViewById(R.id.errorTitle);
        errorTitle.setText(AppConstants.Common.BLANK);
        TextView desc1 = binding.errorIncludeAppToApp.findViewById(R.id.errorDesc1);
        desc1.setText(AppConstants.Common.BLANK);
        TextView desc2 = binding.errorIncludeAppToApp.findViewById(R.id.errorDesc2);
        desc2.setText(AppConstants.Common.BLANK);
        TextView contactInfo = binding.errorIncludeAppToApp.findViewById(R.id.contactInfo);
        contactInfo.setText(AppConstants.Common.BLANK);
    }


    /**
     * Both observers use the fragment as lifecycle owner, so LiveData stops delivering to them
     * when the fragment's lifecycle ends.
     */
    private void observeViewModel() {
        merchantViewModel.viewDataLive.observe(this, this::onErrorViewDataChanged);
        merchantViewModel.contentLoadedLive.observe(this, this::onValidationResult);
    }

    /**
     * Exactly WEB_TO_APP selects the web screen state; any other value, including the empty
     * default, selects the app-to-app state.
     */
    private void callAnalyticsForFPSMerchantToValidationFlow() {
        if(flowType.equals("WEB_TO_APP"))
            analyticsTracker.trackState("web_to_app_merchant_pay_validation_screen_load_state", null);
        else
            analyticsTracker.trackState("app_to_app_merchant_pay_validation_screen_load_state", null);
    }

    /**
     * Builds the bundle for the next screen by copying every argument entry and then rewriting the
     * shared fpsViewData. The amount is blanked, the merchant name becomes the payload URL, the
     * account number the message body and the proxy value the message title. The object is stored
     * under FPS_EXTRA_BUNDLE, replacing the copied entry. validationUrl was copied earlier, so
     * blanking the amount does not change it.
     */
    private Bundle getMovDeeplinkBundle(final String movUrl, final ServiceMessage serviceMessage) {
        final Bundle extras = new Bundle();
        extras.putAll(this.extras);
            fpsViewData.setAmount(AppConstants.Common.BLANK);
            fpsViewData.setMerchantName(movUrl);
            fpsViewData.setAccountNumber(serviceMessage.getBody());
            fpsViewData.setProxyValue(serviceMessage.getTitle());
            extras.putParcelable("FPS_EXTRA_BUNDLE", fpsViewData);
        return extras;
    }

    /**
     * Resolves the attribute with references followed and returns the raw data word, which for a
     * color attribute is the ARGB color. Supplies the normal and pressed colors of the primary
     * span.
     */
    private int resolveAttributeThemeColor(final Resources.Theme theme, final int attrResId) {
        final TypedValue tv = new TypedValue();
        theme.resolveAttribute(attrResId, tv, true);
        return tv.data;
    }

    /**
     * Acts only when accessibility is on. It hides the header's left action, makes the root layout
     * unfocusable and, when error detail exists, uses its message as the error image description
     * and its code as the role description of the header's right action.
     */
    private void setAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            ((CitiHeaderView) binding.errorIncludeAppToApp.findViewById(R.id.headerLayout)).getHeaderLeftActionTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            binding.clMerchantValidate.setFocusable(false);

            if (errorViewData != null && errorViewData.getErrorDetail() != null) {

                binding.errorIncludeAppToApp.findViewById(R.id.transactionErrorImg).setContentDescription(errorViewData.getErrorDetail().getMessage());
                AccessibilityManager.addAccessInfoRoleDesc(((CitiHeaderView) binding.errorIncludeAppToApp.findViewById(R.id.headerLayout)).getHeaderRightActionTextView(), errorViewData.getErrorDetail().getCode());
            }
        }
    }

    /**
     * Called from onValidationResult, so the error and parsed-result streams are observed only
     * after loading has completed.
     */
    private void observeResults() {
        merchantViewModel.getErrorLive().observe(this, this::onValidationError);
        merchantViewModel.getParsedResultLive().observe(this, this::onMerchantValidated);
    }

    /**
     * Direct routing needs the toggle ready and the message sender equal to validationUrl,
     * ignoring case. Then WEB_TO_APP opens ScanPayFragment on a DashboardView navigator,
     * APP_TO_APP opens the deep link and disables swiping on a FragmentHost, and any other bank
     * name does nothing. Otherwise the deep link is opened and the bundle saved, but only when the
     * navigator is a FragmentHost.
     */
    private void routeAfterValidation(String movUrl, ServiceMessage serviceMessage) {
        Bundle merchantDetailsBundle = this.getMovDeeplinkBundle(movUrl, serviceMessage);

        if (featureToggles.isReady() && !TextUtils.isEmpty(serviceMessage.getSender()) && serviceMessage.getSender().equalsIgnoreCase(validationUrl)) {
            if (!TextUtils.isEmpty(fpsViewData.getBankName())) {
                switch (fpsViewData.getBankName()) {
                    case "WEB_TO_APP":
                        if (dashboardNavigator instanceof DashboardView) {
                            ((DashboardView) dashboardNavigator).addFragmentFrmDashboard(merchantDetailsBundle, ScanPayFragment.newInstance(), ScanPayFragment.class, "scanPay");
                        }
                        break;
                    case "APP_TO_APP":
                        merchantViewModel.openDeepLink(merchantDetailsBundle);
                        if(dashboardNavigator instanceof FragmentHost) ((FragmentHost) dashboardNavigator).setSwipeEnabled(false);
                        break;
                }
            }
        } else {
            if(dashboardNavigator instanceof FragmentHost){
            merchantViewModel.openDeepLink(merchantDetailsBundle);
            ((FragmentHost) dashboardNavigator).saveArguments(merchantDetailsBundle);
            }
        }
    }

    /**
     * The request is sent only when the URL is non-empty, the rules manager enables the flow and
     * the parsed host begins with fps. Any other host, a string that is not a well-formed URL
     * (MalformedURLException) or a disabled flow ends in the generic error.
     */
    private void verifyAndValidateMOV() {
        if (!TextUtils.isEmpty(validationUrl) && PaymentUtils.isWebOrAppToAppEnabled(flowType,mRulesManager)) {
            // Keeps the logo visible while the request runs; showErrorState hides it again.
            binding.ivCitiLogo.setVisibility(View.VISIBLE);
            try {
                final URL uri = new URL(validationUrl);
                if (uri.getHost().startsWith("fps.")) {
                    merchantViewModel.sendRequest(validationUrl);
                } else {
                    showGenericError();
                }
            } catch (MalformedURLException | ClassCastException e) {
                Logger2.error(e.getClass().getSimpleName(), e.getMessage());
                showGenericError();
            }
        } else {

            showGenericError();
        }
    }

    /**
     * Tracks and shows the error panel with retryLabel as title, okLabel as first line, the view
     * model's source label for the bank name as second line and merchantName as the header action.
     * errorViewData must be non-null here.
     */
    private void showGenericError() {
        analyticsTracker.trackState("app_to_app_error_flow_scenario", (HashMap) PaymentAnalytics.getSharedInstance().paymentsErrorEvents(errorViewData.getRetryLabel(), merchantViewModel.getSourceLabel(fpsViewData.getBankName()), false));
        showErrorState(errorViewData.getRetryLabel(), errorViewData.getOkLabel(), merchantViewModel.getSourceLabel(fpsViewData.getBankName()), errorViewData.getMerchantName());
    }

    /**
     * Hides the logo and loader, shows the error panel with its header and right action, then
     * fills the texts.
     */
    private void showErrorState(String title, String desc1, String desc2, String headerRightActionText) {
        binding.ivCitiLogo.setVisibility(View.GONE);
        binding.loaderLayout.setVisibility(View.GONE);
        binding.errorIncludeAppToApp.setVisibility(View.VISIBLE);
        binding.errorIncludeAppToApp.findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
        ((CitiHeaderView) binding.errorIncludeAppToApp.findViewById(R.id.headerLayout)).getHeaderRightActionTextView().setVisibility(View.VISIBLE);
        ((CitiHeaderView) binding.errorIncludeAppToApp.findViewById(R.id.headerLayout)).setHeaderRightActionText(headerRightActionText);
        TextView tvTitle = binding.errorIncludeAppToApp.findViewById(R.id.errorTitle);
        tvTitle.setText(title);
        TextView tvDesc1 = binding.errorIncludeAppToApp.findViewById(R.id.errorDesc1);
        tvDesc1.setText(desc1);
        TextView tvDesc2 = binding.errorIncludeAppToApp.findViewById(R.id.errorDesc2);
        tvDesc2.setText(desc2);
        // The span is built once only to test whether its trimmed text is empty, which hides the
        // contact line. It is built again to set on the view, with LinkSelectionMovementMethod so
        // its clickable spans receive taps.
        if (!TextUtils.isEmpty(buildContactInfoSpan().toString().trim())) {
            binding.errorIncludeAppToApp.findViewById(R.id.contactInfo).setVisibility(View.VISIBLE);
            ((TextView) binding.errorIncludeAppToApp.findViewById(R.id.contactInfo)).setMovementMethod(new LinkSelectionMovementMethod());
            ((TextView) binding.errorIncludeAppToApp.findViewById(R.id.contactInfo)).setText(buildContactInfoSpan());
        } else
            binding.errorIncludeAppToApp.findViewById(R.id.contactInfo).setVisibility(View.GONE);

        // Header click and accessibility are set up last, after the texts they refer to exist.
        setOnErrorHeaderClick();
        setAccessibility();
    }

    /**
     * Formats bankDetailsText from the error data and takes the three phone values from its payee
     * name, amount and first detail line. Each value is found case-insensitively in the text and
     * covered by a span of its length. Example: text "Call 12345 now" with secondaryPhone "12345"
     * gives index 5 and a span over offsets 5 to 10. An empty or missing value gets no span.
     * Without an activity or error data, the earlier field values are reused.
     */
    private SpannableString buildContactInfoSpan() {

        if (getActivity() != null) {
                if (errorViewData != null) {
                    bankDetailsText = String.format(getString(R.string.merchant_pay_validation_screen_bank_details), errorViewData.getMerchantId(), errorViewData.getPayeeAccount(), errorViewData.getAmount(),
                            errorViewData.getFee(), errorViewData.getDetailLine1());

                    primaryPhone = errorViewData.getPayeeName();
                    secondaryPhone = errorViewData.getAmount();
                    tertiaryPhone = errorViewData.getDetailLine1();
                }

        }

        int primaryPhoneValidIndex = TextUtils.isEmpty(primaryPhone) ? -1 : bankDetailsText.toUpperCase().indexOf(primaryPhone.toUpperCase());
        int secondaryPhoneValidIndex = TextUtils.isEmpty(secondaryPhone) ? -1 : bankDetailsText.toUpperCase().indexOf(secondaryPhone.toUpperCase());
        int tertiaryNumberValidIndex = TextUtils.isEmpty(tertiaryPhone) ? -1 : bankDetailsText.toUpperCase().indexOf(tertiaryPhone.toUpperCase());


            SpannableString phoneSpannableString = new SpannableString(bankDetailsText);

            final Typeface bold = ResourcesCompat.getFont(getActivity(), R.font.interstatebold);
            final Typeface interstateRegular = ResourcesCompat.getFont(getActivity(), R.font.interstateregular);
            // The primary value gets a bold, theme-colored pressable span whose click does
            // nothing, so it is styled only.
            if (primaryPhoneValidIndex >= 0) {
                PayBaseSummaryFragment.PressableClickableSpan clickableSpan = new PayBaseSummaryFragment.PressableClickableSpan(resolveAttributeThemeColor(getActivity().getTheme(), R.attr.citiActive), resolveAttributeThemeColor(getActivity().getTheme(), R.attr.citiPressed)) {
                    @Override
                    public void onClick(View widget) {

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setTypeface(bold);
                    }
                };


                phoneSpannableString.setSpan(clickableSpan, primaryPhoneValidIndex, primaryPhoneValidIndex + primaryPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Secondary and tertiary values open the dialer with tel:+ followed by the raw value.
            // ACTION_DIAL only fills in the number; it does not place the call.
            if (secondaryPhoneValidIndex >= 0) {

                CustomTypeFaceClickableSpan clickableSpan = new CustomTypeFaceClickableSpan(interstateRegular) {

                    @Override
                    public void onClick(View widget) {
                        if (getActivity() != null) {
                            getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + secondaryPhone)));
                        }
                    }

                };


                phoneSpannableString.setSpan(clickableSpan, secondaryPhoneValidIndex, secondaryPhoneValidIndex + secondaryPhone.length(),

                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (tertiaryNumberValidIndex >= 0) {

                CustomTypeFaceClickableSpan clickableSpan = new CustomTypeFaceClickableSpan(interstateRegular) {

                    @Override
                    public void onClick(View widget) {
                        if (getActivity() != null) {
                            getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + tertiaryPhone)));
                        }
                    }

                };


                phoneSpannableString.setSpan(clickableSpan, tertiaryNumberValidIndex, tertiaryNumberValidIndex + tertiaryPhone.length(),

                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }


            return phoneSpannableString;

    }
    /**
     * Loading state: the logo and loader are visible, and the error panel stays hidden until
     * showErrorState.
     */
    private void initViews() {
        binding.ivCitiLogo.setVisibility(View.VISIBLE);
        binding.errorIncludeAppToApp.setVisibility(View.GONE);
        binding.loaderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces fpsViewData only when a non-null parcel is stored under FPS_EXTRA_BUNDLE.
     * validationUrl is then read from its amount and flowType from its bank name.
     */
    private void readExtras() {
        extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("FPS_EXTRA_BUNDLE") && extras.getParcelable("FPS_EXTRA_BUNDLE") != null) {
                fpsViewData = extras.getParcelable("FPS_EXTRA_BUNDLE");
            }

            if (fpsViewData != null) {
                validationUrl = fpsViewData.getAmount();
                flowType = fpsViewData.getBankName();
            }
        }
    }

    public static FPSMerchantToAppValidationFragment newInstance() {
        return new FPSMerchantToAppValidationFragment();
    }

    /**
     * The provider is scoped to this fragment, so the same instance is returned while the
     * fragment's store lives. It is kept both in merchantViewModel and in the base class's
     * viewModel.
     */
    @Override
    protected FpsErrorViewModel getViewModel() {
        final ViewModelProvider provider = ViewModelProviders.of(this, viewModelFactory);
        merchantViewModel = provider.get(FpsErrorViewModel.class);
        viewModel = merchantViewModel;
        return merchantViewModel;
    }

    /**
     * Order matters: the view model must exist before the binding and observers use it, and
     * readExtras must run before observeViewModel so validation sees validationUrl and flowType.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_merchant_cert_validation, container, false);
        binding.setViewmodel(getViewModel());
        callAnalyticsForFPSMerchantToValidationFlow();
        readExtras();
        initViews();
        observeViewModel();
        return binding.getRoot();
    }


    private void setOnErrorHeaderClick() {
        ((CitiHeaderView) binding.errorIncludeAppToApp.findViewById(R.id.headerLayout)).setRightTextOnClickListener(this::onHeaderRightClick);
    }

    /**
     * Tracks the load state again on every resume.
     */
    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        callAnalyticsForFPSMerchantToValidationFlow();
    }


    /**
     * Link Selection movement method to handle highlighted span properly
     */
    public class LinkSelectionMovementMethod extends LinkMovementMethod {
        /**
         * The span pressed by the current gesture. It is set on ACTION_DOWN and cleared when the
         * finger leaves it or the gesture ends.
         */
        private CRBAdhocFragment.PressableColorSpan linkSpanSelected;

        /**
         * Maps the touch point to a character offset by subtracting the padding, adding the
         * scroll, then finding the line for y and the offset on it for x. For example, a touch at
         * x 50 with left padding 10 and no scroll is looked up at x 40. Returns the first
         * PressableColorSpan at that offset, or null.
         */
        private CRBAdhocFragment.PressableColorSpan findLinkSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            CRBAdhocFragment.PressableColorSpan[] spans = buffer.getSpans(off, off, CRBAdhocFragment.PressableColorSpan.class);

            if (spans.length > 0 && (isOffsetInSpan(off, buffer, spans[0]))) {
                return spans[0];
            }
            return null; // touched empty space
        }

        /**
         * Inclusive at both ends, so an offset equal to the span end still counts as inside.
         */
        private boolean isOffsetInSpan(int offset, Spannable spannable, Object span) {
            return offset >= spannable.getSpanStart(span) && offset <= spannable.getSpanEnd(span);
        }

        /**
         * Returns true for every action, so all touches are consumed. Down presses and selects the
         * touched span, and moving off it unpresses it and clears the selection. Any other action
         * unpresses the span, lets LinkMovementMethod fire clickable spans, then clears the
         * selection.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                linkSpanSelected = findLinkSpanAt(widget, buffer, event);
                if (linkSpanSelected != null) {
                    linkSpanSelected.setPressed(true); // set 'selected' state
                    // select the text of the touched span
                    Selection.setSelection(buffer, buffer.getSpanStart(linkSpanSelected), buffer.getSpanEnd(linkSpanSelected));
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                CRBAdhocFragment.PressableColorSpan touchedLinkSpan = findLinkSpanAt(widget, buffer, event);
                if (linkSpanSelected != null && touchedLinkSpan != linkSpanSelected) {
                    linkSpanSelected.setPressed(false); // reset 'selected' state
                    linkSpanSelected = null;
                    // clear text selection
                    Selection.removeSelection(buffer);
                }
            } else { // ACTION_UP, ACTION_CANCEL or any other event
                if (linkSpanSelected != null) {
                    linkSpanSelected.setPressed(false); // reset 'selected' state
                }
                linkSpanSelected = null;
                super.onTouchEvent(widget, buffer, event); // implements URLSpans/ClickableSpans functionality
                Selection.removeSelection(buffer);
            }
            return true;
        }
    }

    /**
     * Closes the error panel and routes by bank name. APP_TO_APP on a FragmentHost returns to tab
     * 0. WEB_TO_APP shows the item on a DashboardView when the toggle is ready; otherwise, on a
     * FragmentHost, it opens payeeName as a web page, or clears the stack when payeeName is empty.
     * Other bank names only close the panel.
     */
    private void onHeaderRightClick(final View view) {
        binding.errorIncludeAppToApp.setVisibility(View.GONE);
        setErrorViewTextToEmptySpaces();
        if (fpsViewData != null && !TextUtils.isEmpty(fpsViewData.getBankName())) {
            if (fpsViewData.getBankName().equals("APP_TO_APP") && dashboardNavigator instanceof FragmentHost) {
                ((FragmentHost) dashboardNavigator).setTabIndex(0);
            } else if (fpsViewData.getBankName().equals("WEB_TO_APP")) {
                if (featureToggles.isReady() && dashboardNavigator instanceof DashboardView) {
                    ((DashboardView) dashboardNavigator).showItem(fpsViewData, 0);

                } else {
                    if (dashboardNavigator instanceof FragmentHost) {

                        if (!TextUtils.isEmpty(fpsViewData.getPayeeName())) {
                            ((FragmentHost) dashboardNavigator).openWebPage(fpsViewData.getPayeeName());
                        } else {
                            ((FragmentHost) dashboardNavigator).clearStack();
                        }

                    }
                }

            }
        }
    }

    /**
     * Null emissions are ignored, so errorViewData keeps the last non-null value.
     */
    private void onErrorViewDataChanged(final FPSErrorViewData fpsErrorViewData) {
        if (fpsErrorViewData != null)
            this.errorViewData = fpsErrorViewData;
    }

    /**
     * The panel is filled from errorViewData, so both values must be present before anything is
     * shown.
     */
    private void onValidationError(final Throwable throwable) {
        if(throwable != null && errorViewData != null)
        showGenericError();
    }
    
        /**
         * Acts only on a true emission. A disabled flow shows an error built from title and
         * subtitle with an empty second line; otherwise validation starts. The result observers
         * are attached afterwards in both cases.
         */
        private void onValidationResult(final Boolean isValidationCompleted) {
        if(isValidationCompleted != null && isValidationCompleted) {
            if (!PaymentUtils.isWebOrAppToAppEnabled(flowType, mRulesManager)) {
                analyticsTracker.trackState("app_to_app_error_flow_scenario", (HashMap) PaymentAnalytics.getSharedInstance().paymentsErrorEvents(errorViewData.getTitle(), errorViewData.getSubtitle(),
                        false));
                showErrorState(errorViewData.getTitle(), errorViewData.getSubtitle(), "", errorViewData.getMerchantName());
            } else {
                verifyAndValidateMOV();
            }

            observeResults();
        }
    }
    
    /**
     * A missing or empty payload shows the generic error; otherwise routing uses the payload as
     * the URL together with the view model's validation result message.
     */
    private void onMerchantValidated(final PayloadResponse response) {
        if(response != null && !TextUtils.isEmpty(response.getPayload()))
            routeAfterValidation(response.getPayload(), merchantViewModel.getValidationResult());
        else
            showGenericError();
    }
}
