/*
 * Shows a bottom-sheet dialog that offers paying with reward-earning cards. The host passes a
 * RewardPointsEligibility through setPaymentData, sets any listeners, and then shows the fragment.
 * onCreateView inflates the data-bound layout, fetches the view model and wires the close and pay
 * buttons. onActivityCreated docks the window at the bottom and starts watching the view model's
 * content-loaded flag. Once content is loaded, the sheet adds one row per eligible card, turns the
 * FAQ and terms phrases into tappable links, and sets accessibility labels. Tapping pay turns
 * payData into JSON, hands it to the navigator with the view model's cross-sell page, and
 * dismisses the sheet.
 */
package com.renvetro.mobile.payment.pay.view.bottomsheet;

import app.payment.qr.PaymentUtils;

import navigation2.DashboardView;

import app.payment.viewmodel.PayAllViewModel;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.LayoutPayallBottomsheetBinding;
import com.renvetro.mobile.payment.pay.data.model.RewardPointsEligibility;
import com.renvetro.mobile.payment.pay.paybills.model.PayAllEligibilityWithRewardPointsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import constants.PaymentConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayAllBottomSheetFragment extends CommonBaseBindingDialogFragment<PayAllViewModel, LayoutPayallBottomsheetBinding> {

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    /**
     * Set as a side effect of getViewModel, which onCreateView calls. Every click handler and the
     * content observer read it, so they depend on onCreateView having run first.
     */
    protected PayAllViewModel viewModel11;
    @Inject
    DashboardView navigator;
    @Inject
    protected AnalyticsTracker analyticsTracker5;
    private LayoutPayallBottomsheetBinding binding;
    private PayListener payListener;
    private CloseListener closeListener;
    private DismissListener dismissListener;
    private ColorDrawable backgroundDrawable;
    /**
     * -1 means the dialog keeps its default window animation. Any other value is applied as a
     * style id in onActivityCreated.
     */
    private int windowAnimation = -1;
    /**
     * Set by setPaymentData. buildPaymentJson reads it without a null check, so it must be set
     * before the pay button is tapped.
     */
    private RewardPointsEligibility payData;
    /**
     * Holds the list returned by payData.getRewardItems(). removeDuplicateCards clears and refills
     * this same list in place, and addCrossSellItems renders one row per entry.
     */
    private ArrayList<PayAllEligibilityWithRewardPointsResponse.RewardDetail> eligibleCards;

    public interface CloseListener {
        void onClosed();
    }

    public interface PayListener {
        void onPay();
    }

    public interface DismissListener {
        void onDismissed();
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setWindowStyleAnimation(int styleId) {
        windowAnimation = styleId;
    }

    /**
     * dismiss() also leads to onDismiss, so a registered DismissListener fires as well as the
     * CloseListener.
     */
    private void onCloseClicked(View view) {
        dismiss();
        if (closeListener != null) {
            closeListener.onClosed();
        }
    }

    /**
     * Reached through the click listener set in setFaqAccessibility. The FAQ opens only once the
     * content map holds the PayAllSetup_610 entry, so taps before content loads do nothing.
     */
    private void onFaqClicked(View view) {

        if (viewModel11.content.get("PayAllSetup_610") != null) {
            openFaq();
        }

    }

    /**
     * Uses the same content guard as onFaqClicked, but opens the terms PDF instead.
     */
    private void onTncClicked(View view) {
        if (viewModel11.content.get("PayAllSetup_610") != null) {
            openTermsPdf();

        }

    }

    /**
     * Runs on any dismissal of the dialog, including the close icon and the pay button. This makes
     * the DismissListener the common hook for all of them.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this happens
        // before inflation.
        if (getDialog() != null)
            this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(inflater, R.layout.layout_payall_bottomsheet, container, false);
        // getViewModel also stores the model in viewModel11, which setupPayButton's listener and
        // later callbacks read.
        binding.setViewModel(getViewModel());
        analyticsTracker5.trackLinkWithData("pay_all_cross_sell_banner", null);
        setupPayButton(inflater, container);
        return binding.getRoot();
    }

    @Override
    protected PayAllViewModel getViewModel() {
        // ViewModelProviders.of(this, ...) scopes the model to this fragment. Repeated calls
        // therefore return the same instance for the fragment's lifetime.
        return viewModel11 = ViewModelProviders.of(this, viewModelFactory).get(PayAllViewModel.class);
    }

    /**
     * Only sets the arguments. The payment data and listeners still have to be supplied through
     * the setters before showing.
     */
    public static PayAllBottomSheetFragment newInstance(Bundle bundle) {
        PayAllBottomSheetFragment fragment = new PayAllBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When getDialog() is null, the window steps are skipped, but the content observer below
        // is still registered.
        if (getActivity() != null && getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);

            if (windowAnimation != -1) {
                getDialog().getWindow().getAttributes().windowAnimations = windowAnimation;
            }

            adjustScrollLayout();
        }
        // Registered outside the null checks, so cross-sell rows and links are filled even without
        // a dialog window.
        observeContentReady();
    }

    /**
     * Works only on the inflated binding, so it must run after binding is assigned in
     * onCreateView.
     */
    public void setupPayButton(LayoutInflater inflater, ViewGroup container) {


        // bringToFront keeps the pay button drawn above the scroll area where the two overlap in
        // their RelativeLayout.
        binding.payButton.bringToFront();
        // Only the right header icon is shown, and it acts as the close button.
        binding.rightArrowHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        binding.rightArrowHeader.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        binding.rightArrowHeader.setRightIconOnClickListener(this::onCloseClicked);

        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps run in a fixed order. The navigator event goes first, carrying the JSON
                // built from payData, then analytics, then the PayListener, and only then the
                // dismissal.
                navigator.sendCordovaEvent(viewModel11.getCrossSellPage(), buildPaymentJson());
                analyticsTracker5.trackScreen("pay_all_cross_sell_pay_with_credit_card");
                if (payListener != null) {
                    payListener.onPay();
                }
                // dismiss() triggers onDismiss, so the DismissListener also fires after onPay.
                dismiss();
            }
        });

    }

    /**
     * Builds the FAQ address from the BASE_URL build field plus a localized path, and pushes a FAQ
     * fragment through the navigator.
     */
    public void openFaq() {

        String baseUrl = BuildConfigHelper.getBuildConfigFields("BASE_URL").toString();
        String faqPath = viewModel11.localize("Txt_PayAll_FAQ_Path");

        PayAllFaqFragment faqFragment = new PayAllFaqFragment();
        faqFragment = faqFragment.newInstance(baseUrl + faqPath, true);
        navigator.pushFragment(null, faqFragment, PayAllFaqFragment.class, PayAllFaqFragment.class.getSimpleName());

        // The listener is attached after pushFragment. A true status hides this sheet if it is
        // showing, and false shows it again. A true status while the sheet is already hidden
        // changes nothing.
        faqFragment.setHideStatusListener((PayAllFaqFragment.HideStatusListener) hiddenStatus -> {
            if (getDialog() != null) {
                if (hiddenStatus && getDialog().isShowing()) {
                    getDialog().hide();
                } else if (!hiddenStatus) {
                    getDialog().show();
                }
            }
        });


    }

    /**
     * Returns the text with the range [start, end) turned into a bold, blue link that opens the
     * FAQ. Without a base activity, the text comes back with no span. An out-of-range start or end
     * makes setSpan throw, and observeContentReady catches that.
     */
    private SpannableString createFaqSpan(String text, int start, int end) {
        {
            SpannableString message = new SpannableString(text);
            if (getBaseActivity() != null) {
                int blueColor = androidx.core.content.ContextCompat.getColor(getBaseActivity(), R.color.blueTextColor);
                message.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same content guard as onFaqClicked.
                        if (viewModel11.content.get("PayAllSetup_610") != null) {
                            openFaq();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(blueColor);
                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                        // The link is marked only by color and bold weight; the default underline
                        // is removed.
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return message;
        }
    }

    /**
     * Same as createFaqSpan, except that the link opens the terms PDF.
     */
    private SpannableString createTncSpan(String text, int start, int end) {
        {
            SpannableString message = new SpannableString(text);
            if (getBaseActivity() != null) {
                int blueColor = androidx.core.content.ContextCompat.getColor(getBaseActivity(), R.color.blueTextColor);
                message.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {

                        if (viewModel11.content.get("PayAllSetup_610") != null) {
                            openTermsPdf();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(blueColor);
                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return message;
        }
    }


    /**
     * Appends one layout_payall_item row per eligible card to layoutContent, and does nothing when
     * the list is null or empty. orText is the localized separator shown above every row except
     * the first.
     */
    private void addCrossSellItems(String orText) {
        if (eligibleCards != null && eligibleCards.size() > 0) {
            // The parent is passed only to supply layout params while inflating. Rows are not
            // attached to it; they go into layoutContent.
            ViewGroup parent = (ViewGroup) getView().getParent();

            // When the view model reports sorted rewards, the list is first cut to one card per
            // reward type. This also changes the order of the rows.
            if (viewModel11.isCrossSellRewardsSorted()) {
                removeDuplicateCards();
            }

            for (int i = 0; i < eligibleCards.size(); i++) {

                View inflatedLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_payall_item, parent, false);

                TextView txtOr = inflatedLayout.findViewById(R.id.txt_or);
                ImageView imgMiles = inflatedLayout.findViewById(R.id.img_miles);
                TextView txtMiles = inflatedLayout.findViewById(R.id.txt_miles_count);
                // Example: three cards give a first row with no separator, then two rows with it.
                if (i > 0) {
                    txtOr.setText(orText);
                    setViewVisibility(txtOr, View.VISIBLE);
                } else {
                    setViewVisibility(txtOr, View.GONE);
                }

                if (eligibleCards.get(i) != null) {
                    String totalPoints = eligibleCards.get(i).getTotalEarnedPoints();
                    if (!TextUtils.isEmpty(totalPoints)) {
                        // The words are checked in order: Miles, Points, Cash Rebate. For "1200
                        // Miles", the text before the word ("1200 ", trailing space included) is
                        // kept, a space and the localized Miles label are appended, and the miles
                        // icon is set. Text containing none of the three words keeps the inflated
                        // text and icon.
                        if (totalPoints.contains("Miles")) {
                            int milesIndex = totalPoints.indexOf("Miles");
                            String str = totalPoints.substring(0, milesIndex).concat(" ").concat(PaymentUtils.getMapValueOrDefault("PayAllSetup_610", "Txt_PayAllCrossSell_610_miles", viewModel11.content, "Miles"));
                            txtMiles.setText(str);
                            imgMiles.setImageResource(R.drawable.drawable_payall_miles);
                        } else if (totalPoints.contains("Points")) {
                            int milesIndex = totalPoints.indexOf("Points");
                            String str = totalPoints.substring(0, milesIndex).concat(" ").concat(PaymentUtils.getMapValueOrDefault("PayAllSetup_610", "Txt_PayAllCrossSell_610_points", viewModel11.content, "Points"));
                            txtMiles.setText(str);
                            imgMiles.setImageResource(R.drawable.drawable_payall_rewards);
                        } else if (totalPoints.contains("Cash Rebate")) {
                            int milesIndex = totalPoints.indexOf("Cash Rebate");
                            String str = totalPoints.substring(0, milesIndex).concat(" ").concat(PaymentUtils.getMapValueOrDefault("PayAllSetup_610", "Txt_PayAllCrossSell_610_cashback", viewModel11.content, "Cash Rebate"));
                            txtMiles.setText(str);
                            imgMiles.setImageResource(R.drawable.drawable_payall_cashback);
                        }

                    }
                }


                // A row is added even for a null card or one with no earned-points text, and it
                // shows the inflated defaults.
                binding.layoutContent.addView(inflatedLayout);
            }
            // Schedules a redraw after the whole batch of rows has been added.
            getView().postInvalidate();

        }
    }

    /**
     * Observes with the fragment as lifecycle owner, so updates stop once it is destroyed. Each
     * true value adds cross-sell rows and rebuilds both link texts; a false value does nothing.
     */
    private void observeContentReady() {
        viewModel11.getContentLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean contentLoaded) {

                if (contentLoaded) {

                    setupAccessibility();

                    addCrossSellItems(viewModel11.localize("Txt_PayAllCrossSell_610_or"));


                    String originalStrFaq = viewModel11.localize("Txt_PayAllCrossSell_610_rewardsDetails");
                    String strFaq = viewModel11.localize("Txt_PayAll_FAQ");
                    if (originalStrFaq != null & strFaq != null) {
                        try {
                            // If the FAQ phrase is not in the sentence, indexOf gives -1 and
                            // setSpan throws. The catch logs this and txtRecive keeps its earlier
                            // text. Example: a phrase of length 3 found at index 28 gives the span
                            // 28..31.
                            int start = originalStrFaq.indexOf(strFaq);
                            int end = start + strFaq.length();
                            SpannableString faqSpan = createFaqSpan(originalStrFaq, start, end);

                            binding.txtRecive.setText(faqSpan);
                            // The transparent highlight removes the tap flash. LinkMovementMethod
                            // is what delivers taps to the ClickableSpan.
                            binding.txtRecive.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            binding.txtRecive.setMovementMethod(LinkMovementMethod.getInstance());

                        } catch (Exception e) {
                            Logger2.error(e.getLocalizedMessage());
                        }


                    }

                    // The same local variables are reused for the terms sentence and its linked
                    // phrase, with the same -1 handling as above.
                    originalStrFaq = viewModel11.localize("Txt_PayAll_TnCinfo");
                    strFaq = viewModel11.localize("Txt_PayAll_TnC");
                    if (originalStrFaq != null & strFaq != null) {
                        try {
                            int start = originalStrFaq.indexOf(strFaq);
                            int end = start + strFaq.length();
                            SpannableString spanText = createTncSpan(originalStrFaq, start, end);
                            binding.txtTnc.setText(spanText);
                            binding.txtTnc.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            binding.txtTnc.setMovementMethod(LinkMovementMethod.getInstance());

                        } catch (Exception e) {
                            Logger2.error(e.getLocalizedMessage());
                        }


                    }
                }

            }
        });


    }

    /**
     * Maps each reward detail to a JSON object with six fields taken from its getters. A
     * JSONException stops the loop and returns the objects added so far.
     */
    private JSONArray buildRewardPointsJson(ArrayList<PayAllEligibilityWithRewardPointsResponse.RewardDetail> mData) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (PayAllEligibilityWithRewardPointsResponse.RewardDetail item : mData) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("transferPurpose", item.getTransferPurpose());
                jsonObject.put("displayCardNumber", item.getDisplayCardNumber());
                jsonObject.put("cardId", item.getCardId());
                jsonObject.put("organization", item.getOrganization());
                jsonObject.put("logo", item.getLogo());
                jsonObject.put("totalEarnedPoints", item.getTotalEarnedPoints());

                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Fills the payload for the navigator by putting each RewardPointsEligibility getter under the
     * JSON key shown beside it. If a JSONException occurs, the object is returned with only the
     * keys put before it.
     */
    private JSONObject buildPaymentJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", payData.getTotalPoints());
            jsonObject.put("paymentType", payData.getEligibilityCode());
            jsonObject.put("sourceAccountId", payData.getCardLast4());
            jsonObject.put("beneficiaryAccountNumber", payData.getEligibilityMessage());
            jsonObject.put("beneficiaryBankIdentificationCode", payData.getRewardsProgram());
            jsonObject.put("PayeeId", payData.getTierName());
            jsonObject.put("beneficiaryBankName", payData.getExpiryDate());
            jsonObject.put("payeeNickName", payData.getRedemptionStatus());
            jsonObject.put("purposeOfTransfer", payData.getPointsValue());
            jsonObject.put("remark", payData.getCurrencyCode());
            jsonObject.put("transactionRewardPoints", buildRewardPointsJson(payData.getRewardItems()));
            // With the redesign flag on, the payload also gets link-out flags, a fixed deep-link
            // key, and the minimum points under purposeOfTransferKey.
            if (viewModel11.isPayAllRedesignEnabled()) {
                jsonObject.put("isOdysseyLinkout", true);
                jsonObject.put("deepLinkKey", "ODYSSEY_PAYALL_XSELL");
                jsonObject.put("isOdyssey", true);
                jsonObject.put("payment", "Payment");
                jsonObject.put("purposeOfTransferKey", payData.getMinimumPoints());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * paymentData must not be null, because getRewardItems is called on it. Call this before
     * showing the sheet.
     */
    public void setPaymentData(RewardPointsEligibility paymentData) {
        this.payData = paymentData;
        this.eligibleCards = paymentData.getRewardItems();
    }

    /**
     * Measures the activity's content area now, then after 150 ms, once the sheet has laid out,
     * compares the space left for the scroll view with its real height. Example: 2000 px of
     * content minus 180 px (60dp), a 150 px header and a 170 px button leaves 1500 px. A 1600 px
     * scroll view is then pinned between the header and the button, so long content scrolls while
     * the button stays in view.
     */
    private void adjustScrollLayout() {
        final Rect rect = new Rect();
        // getActivity() is non-null here, because onActivityCreated checks it before calling this
        // method.
        getActivity().getWindow().findViewById(android.R.id.content).getDrawingRect(rect);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int scrollHeight = rect.height() - getResources().getDimensionPixelSize(R.dimen.size60dp) - binding.rightArrowHeader.getHeight() - binding.payButton.getHeight();
                // When the content fits, the layout is left as inflated.
                if (scrollHeight <= binding.scrollview.getHeight()) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.scrollview.getLayoutParams();
                    lp.addRule(RelativeLayout.BELOW, R.id.right_arrow_header);
                    lp.addRule(RelativeLayout.ABOVE, R.id.pay_button);
                    binding.scrollview.setLayoutParams(lp);

                    // A fresh LayoutParams drops the button's earlier rules, leaving only bottom
                    // alignment and 16dp side margins.
                    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.size16dp), 0, getResources().getDimensionPixelSize(R.dimen.size16dp), 0);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    binding.payButton.setLayoutParams(lp);

                    binding.innerLayout.invalidate();
                }
            }
        }, 150);
    }

    /**
     * Calls setVisibility only when the view's current state differs from the requested one.
     */
    private void setViewVisibility(View v, int visibility) {
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }

    }

    // Keeps only the card with the highest reward value for each reward type.
    private void removeDuplicateCards() {

        // Cards are keyed by the word after the first space in their earned-points text. Example:
        // "500 Miles", "800 Miles" and "300 Points" leave Miles mapped to the 800 card and Points
        // to the 300 card. Null cards and cards without text are dropped.
        HashMap<String, PayAllEligibilityWithRewardPointsResponse.RewardDetail> map = new HashMap<>();
        try {

            for (PayAllEligibilityWithRewardPointsResponse.RewardDetail reward : eligibleCards) {
                if (reward != null && !TextUtils.isEmpty(reward.getTotalEarnedPoints())) {
                    // Expects text shaped like "number word". A non-numeric first word, or text
                    // with no space, throws, and the catch below handles it.
                    int value = Integer.parseInt(reward.getTotalEarnedPoints().split(" ")[0]);
                    String rewardName = reward.getTotalEarnedPoints().split(" ")[1];
                    if (!map.containsKey(rewardName)) {
                        map.put(rewardName, reward);
                    } else {
                        PayAllEligibilityWithRewardPointsResponse.RewardDetail mapValue = map.get(rewardName);
                        if (mapValue != null) {
                            String mapReward = mapValue.getTotalEarnedPoints();
                            int mapRewardValue = Integer.parseInt(mapReward.split(" ")[0]);
                            String mapRewardName = mapReward.split(" ")[1];
                            if (value > mapRewardValue) {
                                if (TextUtils.equals(mapRewardName, rewardName)) {
                                    map.put(rewardName, reward);
                                }
                            }
                        }
                    }
                }
            }


            // The list is cleared only after every entry has parsed, so an exception above leaves
            // it whole. The refill follows HashMap iteration order, not the original order.
            eligibleCards.clear();

            for (Map.Entry entry : map.entrySet()) {
                eligibleCards.add((PayAllEligibilityWithRewardPointsResponse.RewardDetail) entry.getValue());
            }
        } catch (Exception e) {
            // an unparsable reward text leaves the list unchanged
        }

    }

    /**
     * Builds the bundle for the navigator's PDF dialog. It holds the session cookie for the launch
     * URL, localized header, progress, toast and permission texts, and a uri made of BASE_URL plus
     * the localized file name. The current dialog is passed along with the bundle.
     */
    private void openTermsPdf() {

        String cookie = CookieManager.getInstance().getCookie(GMPAppUtils.URL_LAUNCH);

        Bundle bundle = new Bundle();
        bundle.putString("cookie", cookie);
        bundle.putString("header", viewModel11.localize("Txt_PayAllReg_TNC_Header"));
        bundle.putString("progress", viewModel11.localize("Txt_PDF_Status1"));
        bundle.putString("fileDownloadSuccessToast", viewModel11.localize("Txt_PDF_Status2"));
        bundle.putString("fileDownloadErrToast", viewModel11.localize("Txt_PDF_Status3"));
        bundle.putString("downloadSpeedbumpNeeded", viewModel11.localize("true"));
        bundle.putString("downloadSpeedbumpHeader", viewModel11.localize("Txt_PDF_DownloadAndroidHeader"));
        bundle.putString("downloadSpeedbumpText", viewModel11.localize("Txt_PDF_DownloadAndroidInfo"));
        bundle.putString("downloadSpeedbumpOKText", viewModel11.localize("Txt_PDF_DownloadPopUp_Ok"));
        bundle.putString("downloadSpeedbumpCancelText", viewModel11.localize("Txt_PDF_DownloadPopUp_NotNow"));
        bundle.putString("deniedTitle", viewModel11.localize("Txt_PDF_Access"));
        bundle.putString("deniedMessage", viewModel11.localize("Txt_PDF_Info"));
        bundle.putString("deniedCancel", viewModel11.localize("Txt_PDF_DownloadPopUp_Cancel"));
        bundle.putString("deniedSettings", viewModel11.localize("Txt_PDF_Settings"));
        bundle.putBoolean("forM63", true);

        bundle.putString("uri", BuildConfigHelper.getBuildConfigFields("BASE_URL").toString() + viewModel11.localize("Txt_PDF_Filename"));

        navigator.showDialog(bundle, this.getDialog());
    }

    /**
     * Does nothing unless accessibility is enabled. When it is, the header close icon is labelled,
     * and the whole FAQ and terms text views are made clickable so each opens its link on tap.
     */
    private void setupAccessibility() {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            String buttonInfo = PaymentUtils.getMapValueOrDefault("PayAllSetup_610", "A11y_PayAll_Button", viewModel11.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            String headerLabel = PaymentUtils.getMapValueOrDefault("PayAllSetup_610", "A11y_PayAll_Button", viewModel11.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);

            setRightIconDescriptions(buttonInfo, headerLabel);
            setFaqAccessibility(headerLabel);
            setTncAccessibility(headerLabel);
        }
    }

    /**
     * A null or empty description is skipped; the click listener is set regardless.
     */
    private void setFaqAccessibility(String roleDescription) {
        binding.txtRecive.setOnClickListener(v -> onFaqClicked(v));
        if (!TextUtils.isEmpty(roleDescription)) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.txtRecive, roleDescription);
        }
    }

    /**
     * Each label is applied only when it is non-empty.
     */
    private void setRightIconDescriptions(String buttonInfo, String headerLabel) {
        if (!TextUtils.isEmpty(buttonInfo)) binding.rightArrowHeader.setHeaderRightActionIconDesc(buttonInfo);
        if (!TextUtils.isEmpty(headerLabel)) AccessibilityManager.addAccessInfoRoleDesc(binding.rightArrowHeader.getHeaderRightActionIcon(), headerLabel);
    }

    private void setTncAccessibility(String headerLabel) {
        binding.txtTnc.setOnClickListener(v -> onTncClicked(v));
        if (!TextUtils.isEmpty(headerLabel)) AccessibilityManager.addAccessInfoRoleDesc(binding.txtTnc, headerLabel);
    }
}
