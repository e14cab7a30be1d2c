/*
 * A dialog pinned to the bottom of the screen that generates or verifies a one-time passcode. The
 * user types a PIN on a custom keyboard, and the view model either sends it to produce an OTP or
 * verifies it in transaction-signing mode. Content strings arrive as JSON through the view model's
 * MFA options and are parsed into fields that later screen states read. The host calls
 * setContentView, and optionally setWindowStyleAnimation and setBackgroudColor, before show,
 * because these values are only read when the dialog's activity is created. Showing an OTP starts
 * a CountDownTimer that later switches the dialog to an expired state with retry and close
 * actions.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.logging2.Logger2;

import events.EventBus;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.utils.onPinCompleted;
import com.renvetro.mobile.framework.ui.views.pin.KeyboardView;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.MfaOtpViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements onPinCompleted so the pin view can call onDone once the whole PIN has been entered.
 */
public class OtpGeneratorAlertDialog extends BaseDialogFragment<MfaOtpViewModel> implements onPinCompleted{


    /**
     * Injected under the name FRAGMENT and used by getViewModel to obtain the MfaOtpViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    EventBus baseNavigator;
    /**
     * Assigned only in getViewModel, which every later read depends on.
     */
    MfaOtpViewModel viewModel;
    private FragmentManager fragmentManager;
    private ColorDrawable backgroudColor;
    RelativeLayout otpContainer;
    RelativeLayout passwordContainer;
    View rootView;
    private PinCodeRoundView pinView;
    private KeyboardView keyboardView;
    private TextView headerText;
    private TextView pinDescriptionView;
    private TextView secondaryDescriptionView;
    private TextView unusedTextViewM;
    private TextView unusedTextViewL;
    private TextView unusedTextViewQ;
    protected String pin;
    Context context;
    /**
     * False until switchToTxnSignMode runs. It decides whether verifyPin sends or verifies the
     * PIN, and which texts showOtpSent and the timer use.
     */
    boolean isPinMode;
    private JSONObject mfaContent;
    private String pinHeader;
    private String pinDescription;
    private LinearLayout secondaryContainer;
    private RelativeLayout tokenResultContainer;
    private TextView tokenSentText;
    private LinearLayout tokenContainer;
    private TextView otpSentHeader;
    private TextView otpSentText;
    private ImageView statusIcon;
    private ImageView headerIcon;
    private TextView titleText;
    private LinearLayout helpContainer;
    private SpannableStringBuilder tokenDescription;
    private String helpText;
    private String tokenHeader;
    private String tokenExpireText;
    private SpannableStringBuilder otpDescription;
    private String otpExpireText;
    private TextView otpSentHeaderView;
    private LinearLayout timerContainer;
    private TextView generateNewOtpLink;
    private LinearLayout retryContainer;
    private TextView errorText;
    private TextView pinErrorText;
    /**
     * -1 means no custom window animation; onActivityCreated applies any other value.
     */
    private int animationStyle = -1;
    private String otpLinkText;
    /**
     * Holds the value of getOtpTimeoutMillis and is passed to the timer as its length in
     * milliseconds.
     */
    private int countDownSeconds = 0;
    private String otpHeader;
    private String confirmationCodeLink = "";
    private String closeLabel = "";
    private String otpHint = "";
    private Typeface primaryTypeface;
    private Typeface secondaryTypeface;
    /**
     * Read from the arguments in onActivityCreated; onDismiss uses it to decide whether to pop the
     * host's back stack.
     */
    private boolean fromNewPns = false;

    /**
     * Builds a message from a plain prefix followed by a text whose first number is set in bold.
     */
    private SpannableStringBuilder buildSpannedMessage(String spannedMessage, String simpleMessage) {
        // The result is the plain prefix followed by the styled message, and either part is
        // skipped when null, so two nulls give an empty builder.
        final SpannableStringBuilder builder = new SpannableStringBuilder("");
        SpannableString textWithNoStyle;
        SpannableString spannableStrString;
        if (simpleMessage != null) {
            spannableStrString = new SpannableString(simpleMessage);
            CustomTypefaceSpan customTypefaceSpanFont = new CustomTypefaceSpan(secondaryTypeface);
            spannableStrString.setSpan(customTypefaceSpanFont, 0, spannableStrString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableStrString);
        }
        if (spannedMessage != null) {
            try {
                // Only the first run of digits is bolded. For "Valid for 30 seconds" the match is
                // "30" and indexOf gives 10, so the bold span covers 10 to 12.
                final Pattern p = Pattern.compile("\\d+");
                final Matcher m = p.matcher(spannedMessage);
                // With no digits, find returns false and group throws IllegalStateException, which
                // the catch turns into an unstyled append.
                m.find();
                final String reqString = m.group();
                // indexOf returns the match itself, because the first digit run cannot occur
                // earlier in the string.
                if (spannedMessage.contains(reqString)) {
                    spannableStrString = new SpannableString(spannedMessage);
                    spannableStrString.setSpan(new StyleSpan(Typeface.BOLD), spannedMessage.indexOf(reqString),
                            spannedMessage.indexOf(reqString) + reqString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    builder.append(spannableStrString);
                }
            } catch (Exception e) {
                Logger2.error(e.getMessage());
                textWithNoStyle = new SpannableString(spannedMessage);
                builder.append(textWithNoStyle);
            }
        }
        return builder;
    }

    /**
     * Fonts load only when setContentView supplied a context; otherwise both typefaces stay null.
     */
    private void initTypefaces() {
        if (context != null) {
            primaryTypeface = ResourcesCompat.getFont(context, R.font.app_font_light);
            secondaryTypeface = ResourcesCompat.getFont(context, R.font.app_font_text);
        }
    }

    private void applyPinLength() {
        // Sets the PIN length for the initial send mode; switchToTxnSignMode later replaces it
        // with the transaction-signing length.
        pinView.setPinLength(viewModel.getPasscodeLength(Constants.MfaType.OBNEZA_NO_SMS.name()));
    }

    /**
     * Observer of viewModel.otp. It shows the generated code with its header and description,
     * hides the waiting container and starts the expiry countdown.
     */
    private void showOtpSent(String otpMessage) {
        tokenResultContainer.setVisibility(View.VISIBLE);
        titleText.setText(otpHint);
        tokenSentText.setText(otpMessage);
        if (context != null) {
            statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_green2));
        }

        otpSentHeader.setText(otpHeader);
        // In pin mode the description is the token header on one line followed by the token
        // description; otherwise it is the OTP description built in parseOtpContent.
        if (isPinMode) {
            SpannableStringBuilder spanDesc = new SpannableStringBuilder();
            spanDesc.append(tokenHeader);
            spanDesc.append("\n");
            spanDesc.append(tokenDescription);
            otpSentText.setText(spanDesc);
        } else {
            otpSentText.setText(otpDescription);
        }
        tokenContainer.setVisibility(View.GONE);
        // Ticks every 1000 ms, but onTick does nothing, so only onFinish matters. With a timeout
        // of 60000 the expired state appears after one minute.
        final OtpCountDownTimer otpcountDownTimer = new OtpCountDownTimer(this, countDownSeconds, 1000);
        otpcountDownTimer.start();

    }

    /**
     * Observer of viewModel.otpVerification. It shows the verification result with the token texts
     * and hides the help, error and waiting views.
     */
    private void showTokenResult(String result) {
        otpSentHeader.setText(tokenHeader);
        if (context != null) {
            statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_green));
        }
        final SpannableStringBuilder spanDesc = new SpannableStringBuilder();
        spanDesc.append(tokenDescription);

        // The same token description fills both the header view and the text below it.
        otpSentHeaderView.setText(spanDesc);
        otpSentText.setText(spanDesc);
        helpContainer.setVisibility(View.GONE);
        tokenResultContainer.setVisibility(View.VISIBLE);
        tokenSentText.setText(result);
        tokenContainer.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);

    }

    /**
     * Reached by tapping the help text. It moves from the send screen back to PIN entry for
     * transaction signing.
     */
    private void switchToTxnSignMode() {
        if (context != null) {
            headerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_green));
        }
        passwordContainer.setVisibility(View.GONE);
        otpContainer.setVisibility(View.VISIBLE);
        tokenResultContainer.setVisibility(View.GONE);
        headerText.setText(pinHeader);
        pinDescriptionView.setText(pinDescription);
        // The length is looked up for OBNEZA_TXN_SIGN rather than the OBNEZA_NO_SMS value used at
        // start.
        pinView.setPinLength(viewModel.getPasscodeLength(Constants.MfaType.OBNEZA_TXN_SIGN.name()));
        // From here on, verifyPin calls verifyOtp instead of sendOtp.
        isPinMode = true;
        // The cast requires the pin view's parent to be a RelativeLayout; the 20 px bottom margin
        // is set on its existing params.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) pinView.getLayoutParams();
        relativeParams.setMargins(0, 0, 0, 20);
        pinView.setLayoutParams(relativeParams);

    }

    /**
     * Stores an empty argument bundle, so fromNewPns later reads as false.
     */
    public static OtpGeneratorAlertDialog newInstance() {
        OtpGeneratorAlertDialog f = new OtpGeneratorAlertDialog();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;

    }

    /**
     * Setting the flag to true here makes onDismiss pop the dashboard's back stack.
     */
    public static OtpGeneratorAlertDialog newInstance(boolean isFromNewPns) {
        OtpGeneratorAlertDialog f = new OtpGeneratorAlertDialog();
        Bundle args = new Bundle();
        args.putBoolean("isFromNewPns", isFromNewPns);
        f.setArguments(args);
        return f;

    }

    private void parseOtpContent(final JSONObject otpContent) throws JSONException {
        // Desc1 plus a newline is the plain prefix, and Desc2 is the part whose first number is
        // bolded.
        final String spannable1 = otpContent.getString("Txt_CitiMobileToken_210_Desc1") + "\n";
        final String spanDesc1 = otpContent.getString("Txt_CitiMobileToken_210_Desc2");
        if (spanDesc1 != null) {
            otpDescription = buildSpannedMessage(spanDesc1, spannable1);
        }
        otpHeader = otpContent.getString("Hdr_CitiMobileToken_210");
        helpText = otpContent.has("Txt_CitiMobileToken_210_Desc4") ? otpContent.getString("Txt_CitiMobileToken_210_Desc4") : "";
        if (otpContent.has("Lbl_GenereteNewOtp")) {
            generateNewOtpLink.setText(otpContent.getString("Lbl_GenereteNewOtp"));
        }
        // A non-empty help text is shown in errorText, whose click handler switches to
        // transaction-signing mode; an empty one hides both views.
        if (null != helpText && !TextUtils.isEmpty(helpText)) {
            errorText.setText(helpText);
            errorText.setVisibility(View.VISIBLE);
            helpContainer.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
            helpContainer.setVisibility(View.GONE);
        }

        otpExpireText = otpContent.getString("Txt_CitiMobileToken_210_expire");
        // Both parsers set closeLabel. Token content is parsed first, so the OTP section's label
        // wins when both sections have one.
        if (otpContent.has("Lbl_close")) {
            closeLabel = otpContent.getString("Lbl_close");
        }
        if (otpContent.has("Txt_CitiMobileToken_210_Desc3")) {
            otpHint = otpContent.getString("Txt_CitiMobileToken_210_Desc3");
        }

    }

    /**
     * Throws on any missing required key. Because observeMfaContent runs this before
     * parseOtpContent, such a failure leaves every OTP text unset.
     */
    private void parseTokenContent(final JSONObject tokenContent) throws JSONException {
        tokenHeader = tokenContent.getString("Hdr_CitiMobileToken_230");
        final String spanDesc1 = tokenContent.getString("Txt_CitiMobileToken_230_Desc2");
        if (spanDesc1 != null) {
            final String spannable = tokenContent.getString("Txt_CitiMobileToken_230_Desc1") + "\n";
            tokenDescription = buildSpannedMessage(spanDesc1, spannable);
        }
        tokenExpireText = tokenContent.getString("Txt_CitiMobileToken_230_expire");
        if (tokenContent.has("Link_confirmationcode")) {
            confirmationCodeLink = tokenContent.getString("Link_confirmationcode");
        }
        if (tokenContent.has("Lbl_close")) {
            closeLabel = tokenContent.getString("Lbl_close");
        }
    }

    /**
     * Parses the MFA_content sections in a fixed order. A JSONException is swallowed, so views and
     * fields filled before the failing key keep their values and later ones stay at their
     * defaults.
     */
    public void observeMfaContent() {
        getViewModel().getMfaOptions().observe(this, jsonObjectResponse -> {
            if (jsonObjectResponse != null) {
                try {
                    mfaContent = jsonObjectResponse.getJSONObject("MFA_content");
                    final JSONObject passwordContent = mfaContent.getJSONObject("CitiMobileToken_200");
                    pinDescriptionView.setText(passwordContent.getString("Txt_CitiMobileToken_200_Desc1"));
                    headerText.setText(passwordContent.getString("Hdr_CitiMobileToken_200"));
                    secondaryDescriptionView.setText(passwordContent.getString("Txt_CitiMobileToken_200_Desc2"));
                    final JSONObject pinContent = mfaContent.getJSONObject("CitiMobileToken_220");
                    pinHeader = pinContent.getString("Hdr_CitiMobileToken_220");
                    pinDescription = pinContent.getString("Txt_CitiMobileToken_220_Desc1");
                    final JSONObject tokenContent = mfaContent.getJSONObject("CitiMobileToken_230");
                    parseTokenContent(tokenContent);
                    final JSONObject otpContent = mfaContent.getJSONObject("CitiMobileToken_210");
                    parseOtpContent(otpContent);
                } catch (JSONException e) {
                }
            }
        });
    }

    @Override
    protected MfaOtpViewModel getViewModel() {
        // ViewModelProviders returns the same instance for this fragment on each call, so the
        // field keeps pointing at one object.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MfaOtpViewModel.class);
        return viewModel;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Hides PIN entry and shows the waiting container; the result comes back through the otp or
     * otpVerification observers set in onActivityCreated.
     */
    protected void verifyPin() {
        otpContainer.setVisibility(View.GONE);
        tokenContainer.setVisibility(View.VISIBLE);
        if (isPinMode) {
            viewModel.verifyOtp(pin);
        } else {
            viewModel.sendOtp(pin);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Typefaces load before content is observed, since buildSpannedMessage reads
        // secondaryTypeface when parsing.
        initTypefaces();
        observeMfaContent();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pins the dialog to the bottom at full width and content height. The background comes
        // from setBackgroudColor and is null if that setter was never called.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ColorDrawable backgroundDrawable = backgroudColor;
        getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
        if (animationStyle != -1)
            getDialog().getWindow().getAttributes().windowAnimations = animationStyle;
        // Falls back to false when the key is absent, as with newInstance().
        fromNewPns = getArguments().getBoolean("isFromNewPns", false);
        applyPinLength();
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.otp.observe(getViewLifecycleOwner(), this::showOtpSent);
        viewModel.otpVerification.observe(getViewLifecycleOwner(), this::showTokenResult);
        if (viewModel.isMfaSupported()) {
            secondaryContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the window's size and gravity are set later in
        // onActivityCreated.
        rootView = inflater.inflate(R.layout.layout_otp_view, null);
        // The title bar has to be removed before the dialog content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        otpContainer = (RelativeLayout) rootView.findViewById(R.id.otpLayout);
        tokenContainer = (LinearLayout) rootView.findViewById(R.id.show_token_layout);
        pinView = (PinCodeRoundView) rootView.findViewById(R.id.pinCodeView);
        keyboardView = (KeyboardView) rootView.findViewById(R.id.keyboard);
        // Reads viewModel directly, so getViewModel must already have run. The PIN length and the
        // timeout both use the OBNEZA_NO_SMS settings.
        pinView.setPinLength(viewModel.getPasscodeLength(Constants.MfaType.OBNEZA_NO_SMS.name()));
        countDownSeconds = viewModel.getOtpTimeoutMillis(Constants.MfaType.OBNEZA_NO_SMS.name());
        Logger2.info("countDownTimer" + countDownSeconds);
        // Links the pin view to the on-screen keyboard, and completion is reported to onDone.
        pinView.setonCompletedListener(OtpGeneratorAlertDialog.this, keyboardView);
        passwordContainer = (RelativeLayout) rootView.findViewById(R.id.obnezaLayout);
        secondaryContainer = (LinearLayout) rootView.findViewById(R.id.digipassnotsupportedLayout);
        headerText = (TextView) rootView.findViewById(R.id.header);
        pinDescriptionView = (TextView) rootView.findViewById(R.id.description);
        secondaryDescriptionView = (TextView) rootView.findViewById(R.id.digipassnotSupportedMessage);
        unusedTextViewL = (TextView) rootView.findViewById(R.id.digipasssupportedMessage1);
        unusedTextViewM = (TextView) rootView.findViewById(R.id.digipasssupportedMessage2);
        unusedTextViewQ = (TextView) rootView.findViewById(R.id.digipassnotSupportedMessage2);

        tokenResultContainer = (RelativeLayout) rootView.findViewById(R.id.tokenLayout);
        tokenSentText = (TextView) rootView.findViewById(R.id.tokenResult);
        errorText = (TextView) rootView.findViewById(R.id.password);
        otpSentHeader = (TextView) rootView.findViewById(R.id.tokenHeader);
        otpSentText = (TextView) rootView.findViewById(R.id.tokenDescription);
        helpContainer = (LinearLayout) rootView.findViewById(R.id.helpMessage);
        otpSentHeaderView = (TextView) rootView.findViewById(R.id.description_txn);

        retryContainer = (LinearLayout) rootView.findViewById(R.id.retryContainer);
        pinErrorText = (TextView) rootView.findViewById(R.id.pinErrorText);
        timerContainer = (LinearLayout) rootView.findViewById(R.id.timerContainer);
        generateNewOtpLink = (TextView) rootView.findViewById(R.id.generateNewOtpLink);
        // Replaces this dialog with a fresh one in send mode. It is created without the new-PNS
        // flag, has a white background and a vertical animation, and takes its context and
        // fragment manager from the current activity.
        generateNewOtpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                final OtpGeneratorAlertDialog otpDialogFrag = OtpGeneratorAlertDialog.newInstance();
                otpDialogFrag.setContentView(getActivity().getSupportFragmentManager(), getContext());
                otpDialogFrag.setWindowStyleAnimation(R.style.dialog_animation_vertical);
                otpDialogFrag.setBackgroudColor(new ColorDrawable(Color.WHITE));
                otpDialogFrag.setCancelable(true);
                otpDialogFrag.show(getActivity().getSupportFragmentManager(), "");
            }
        });
        // Tapping the help text clears the typed PIN before switching to transaction signing.
        errorText.setOnClickListener(view -> {
            pinView.resetPin();
            switchToTxnSignMode();
        });
        statusIcon = (ImageView) rootView.findViewById(R.id.warningIcon);
        headerIcon = (ImageView) rootView.findViewById(R.id.icon);
        titleText = (TextView) rootView.findViewById(R.id.title);
        return rootView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a dialog opened with isFromNewPns true and hosted by DashboardTabbarActivity marks
        // a hybrid event as loading and pops the host's back stack.
        if (fromNewPns) {
            if (getActivity() != null && getActivity() instanceof BaseActivity
                    && getActivity() instanceof DashboardTabbarActivity) {
                BaseNavigationControllerImpl.setIsLoadingHybridEvent(true);
                final BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.handlePopBackStack();
            }
        }
    }

    @Override
    public void onDone(String password, PinCodeRoundView pinView) {
        // Called by the pin view with the completed PIN, which verifyPin then sends or verifies.
        pin = password;
        verifyPin();

    }

    public void setBackgroudColor(ColorDrawable backgroudColor) {
        this.backgroudColor = backgroudColor;
    }

    /**
     * Must run before show. The context is used for fonts and icons, which are skipped when it is
     * null.
     */
    public void setContentView(FragmentManager fragmentManager, Context context) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setWindowStyleAnimation(int style) {
        this.animationStyle = style;
    }

    /**
     * Switches the dialog to its expired state once the OTP lifetime is over.
     */
    static class OtpCountDownTimer extends CountDownTimer {
        /**
         * The class is static, so the timer reaches the dialog's views only through this explicit
         * reference.
         */
        final OtpGeneratorAlertDialog owner;

        OtpCountDownTimer(OtpGeneratorAlertDialog otpgeneratoralertdialog,
                          long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            owner = otpgeneratoralertdialog;
        }

        @Override
        public void onFinish() {
            // Hides the description and shows the expiry text, the retry link and a close label.
            // In pin mode the link text is otpLinkText when set, otherwise confirmationCodeLink.
            owner.timerContainer.setVisibility(View.VISIBLE);
            owner.otpSentText.setVisibility(View.GONE);
            if (owner.isPinMode) {
                owner.otpSentHeaderView.setText(owner.tokenExpireText);
                if (owner.otpLinkText != null) {
                    owner.generateNewOtpLink.setText(owner.otpLinkText);
                } else {
                    owner.generateNewOtpLink.setText(owner.confirmationCodeLink);
                }

            } else {
                owner.otpSentHeaderView.setText(owner.otpExpireText);
            }
            owner.otpSentHeaderView.setVisibility(View.VISIBLE);
            owner.errorText.setVisibility(View.GONE);
            owner.pinErrorText.setVisibility(View.VISIBLE);

            // The close label doubles as a button that dismisses the dialog.
            owner.pinErrorText.setText(owner.closeLabel);
            owner.helpContainer.setVisibility(View.GONE);
            owner.retryContainer.setVisibility(View.VISIBLE);
            owner.pinErrorText.setOnClickListener(new DismissClickListener(this));
        }

        @Override
        public void onTick(long l) {
        }

        /**
         * Holds the timer rather than the dialog and reaches the dialog through timer.owner.
         */
        static class DismissClickListener implements View.OnClickListener {
            final OtpCountDownTimer timer;
            DismissClickListener(OtpCountDownTimer otpcountdowntimer) {
                timer = otpcountdowntimer;

            }

            @Override
            public void onClick(View view) {
                timer.owner.dismiss();
            }
        }
    }
}
