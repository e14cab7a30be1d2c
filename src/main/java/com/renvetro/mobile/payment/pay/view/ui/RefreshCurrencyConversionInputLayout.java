/*
 * Restyles an existing currency conversion input layout for a refreshing exchange-rate flow, and
 * fills a rate line that can show a countdown. initView runs the base setup, loads pixel sizes
 * into fields, then uses them to restyle the amount fields, error and disclaimer views, currency
 * cards, flags and retry buttons. The base layout drives the rest through protected overrides:
 * progress and visibility changes, amount text, gravity, input types and the timer callback. These
 * write into the refresh-specific views. Public setters supply the timer wording, the sender
 * disclaimer and alert text, and account changes restyle the currency cards based on whether the
 * currency can be changed.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.views.CitiAmountField;
import com.renvetro.mobile.payment.AppResources;

public class RefreshCurrencyConversionInputLayout extends CurrencyConversionInputlayout {


    /**
     * This multiplier is paired with zero extra spacing in both styleErrorView and
     * styleDisclaimerView.
     */
    private final float lineSpacingMultiplier = 1.32f;
    private final int defaultLineSpacingAdd = 1;
    private final int defaultLineSpacingZero = 0;

    /**
     * These start as empty strings rather than null, so String.format in setRefreshConversionRate
     * never prints "null" before setRefreshTimerText is called.
     */
    private String refreshTimerText = "";
    private String refreshTimerSuffix = "";
    /**
     * Stays null until setSenderDisclaimerText runs; while it is empty,
     * setSingleAmountErrorVisibility leaves the disclaimer's visibility alone.
     */
    private String senderDisclaimerText;

    /**
     * All size fields below hold pixels and stay 0 until initDimensions runs.
     */
    private int amountTextSize;
    private int cardContentPadding;
    private int cardElevation;
    private int cardRadius;
    private int contentPadding;
    private int currencyCodeTextSize;
    private int errorTopPadding;
    private int flagHeight;
    private int flagWidth;
    private int holderMargin;
    private int singleAmountTopMargin;


    public RefreshCurrencyConversionInputLayout(Context context) {
        super(context);
    }

    public RefreshCurrencyConversionInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshCurrencyConversionInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDimension returns pixels as a float, and the int cast truncates, so a value of 5.25 px
     * becomes 5.
     */
    private void initDimensions() {
        contentPadding = (int) getResources().getDimension(AppResources.dimen.size0dp);
        cardElevation = (int) getResources().getDimension(AppResources.dimen.size2dp);
        errorTopPadding = (int) getResources().getDimension(AppResources.dimen.size4dp);
        flagHeight = (int) getResources().getDimension(AppResources.dimen.size6dp);
        cardContentPadding = (int) getResources().getDimension(AppResources.dimen.size8dp);
        flagWidth = (int) getResources().getDimension(AppResources.dimen.size9dp);
        holderMargin = (int) getResources().getDimension(AppResources.dimen.size12dp);

        cardRadius = (int) getResources().getDimension(AppResources.dimen.size20dp);
        singleAmountTopMargin = (int) getResources().getDimension(AppResources.dimen.size70dp);

        // Text sizes are stored in pixels here, which is why every setTextSize call in this class
        // passes COMPLEX_UNIT_PX; passing them as sp would scale them a second time.
        currencyCodeTextSize = (int) getResources().getDimension(AppResources.dimen.size16sp);
        amountTextSize = (int) getResources().getDimension(AppResources.dimen.size40sp);
    }

    /**
     * Applies the refresh styling to the amount fields, holders, currency codes and retry views
     */
    private void setupViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The single-amount field is styled first, and then the sender and receiver fields get the
        // same amount and error styling through styleAmountField.
        setSingleAmountRefreshView(context);

        styleAmountField(context, binding.transAmtSender, binding.senderErrorView);
        styleAmountField(context, binding.transAmtRecipient, binding.receiverErrorView);

        binding.rlCurrencyConversionLayout.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);

        // One LayoutParams object is assigned to both the send and receive holders, so they share
        // margins, and a later change to either one's params affects both.
        LinearLayout.LayoutParams layoutParamsYourSend = (LinearLayout.LayoutParams) binding.youSendHolder.getLayoutParams();
        layoutParamsYourSend.setMargins(holderMargin, holderMargin, holderMargin, holderMargin);
        // Start and end are set as well because, once set, relative margins take precedence over
        // left and right when the layout resolves direction.
        layoutParamsYourSend.setMarginStart(holderMargin);
        layoutParamsYourSend.setMarginEnd(holderMargin);
        binding.youSendHolder.setLayoutParams(layoutParamsYourSend);
        binding.receiveHolder.setLayoutParams(layoutParamsYourSend);

        // The amount holders share one params object too, with a top margin of holderMargin and
        // contentPadding on the other sides.
        LinearLayout.LayoutParams layoutParamsCardHolder = (LinearLayout.LayoutParams) binding.yourAmountHolder.getLayoutParams();
        layoutParamsCardHolder.setMargins(contentPadding, holderMargin, contentPadding, contentPadding);
        binding.yourAmountHolder.setLayoutParams(layoutParamsCardHolder);
        binding.recipientAmountHolder.setLayoutParams(layoutParamsCardHolder);

        binding.youSendText.setTypeface(ResourcesCompat.getFont(context, AppResources.font.citiinterstatelight));
        binding.receiverReceives.setTypeface(ResourcesCompat.getFont(context, AppResources.font.citiinterstatelight));
        binding.yourCurrencyCode.setTypeface(ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold));
        binding.recipientCurrencyCode.setTypeface(ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold));

        binding.yourCurrencyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencyCodeTextSize);
        binding.recipientCurrencyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencyCodeTextSize);

        setDropDownFlagView(binding.dropDownFlagSender);
        setDropDownFlagView(binding.dropDownFlagReceiver);

        setRefreshTapToRetryView(context);
        // The base conversion holder is hidden; the rate is shown in refreshConversionRate
        // instead, whose visibility is driven by setConversionHolderVisibility.
        binding.currencyConversionHolder.setVisibility(View.GONE);
    }

    /**
     * Used for all three amount fields (single, sender, recipient): bold font at amountTextSize, a
     * hint color, and select-on-click. The paired error view gets the refresh error styling.
     */
    private void styleAmountField(Context context, CitiAmountField amountField, CitiErrorView errorView) {
        amountField.getAmountEditText().setTypeface(ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold));
        amountField.getAmountEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, amountTextSize);
        amountField.setAmountHintTextColor(ContextCompat.getColor(context, AppResources.color.bannerBg));
        amountField.setSelectionOnClick();
        styleErrorView(context, errorView);
    }

    /**
     * Aligns the error view and its message to the start, and applies the refresh background,
     * error color, regular font, error image and line spacing.
     */
    private void styleErrorView(Context context, CitiErrorView errorView) {
        LinearLayout.LayoutParams layoutParamsErrorView = (LinearLayout.LayoutParams) errorView.getLayoutParams();
        layoutParamsErrorView.gravity = Gravity.START;
        errorView.setLayoutParams(layoutParamsErrorView);
        errorView.setErrorMsgGravity(Gravity.START);
        errorView.setParentBackgroundColor(ContextCompat.getColor(context, AppResources.color.refresh_bg_color));
        errorView.setErrorMsgColor(ContextCompat.getColor(context, AppResources.color.refresh_error_text_color));
        errorView.setErrorMsgTypeFace(ResourcesCompat.getFont(context, AppResources.font.citiinterstateregular));
        errorView.setErrorImage(AppResources.drawable.ic_refresh_error_disclaimer);
        errorView.setErrorMsgPadding(errorTopPadding, contentPadding, contentPadding, contentPadding);
        errorView.setErrorMsgLineSpacing(defaultLineSpacingZero, lineSpacingMultiplier);
    }

    /**
     * When the currency can be changed, the card is white with the card padding, radius and
     * elevation. Otherwise contentPadding is used for padding, radius and elevation on a
     * transparent background, so the card looks flat. The bottom margin is cardElevation in the
     * first case and contentPadding in the second.
     */
    private void styleCardView(CardView cardView, boolean fromIsoConvertAPI) {
        // The color lookups need a context, so without one the card keeps its current look.
        if (getContext() == null) return;
        if (fromIsoConvertAPI) {
            cardView.setContentPadding(cardContentPadding, cardContentPadding, cardContentPadding, cardContentPadding);
            cardView.setRadius(cardRadius);
            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            cardView.setCardElevation(cardElevation);
            LinearLayout.LayoutParams receiverLinearLayoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            receiverLinearLayoutParams.setMargins(contentPadding, holderMargin, contentPadding, cardElevation);
            cardView.setLayoutParams(receiverLinearLayoutParams);
        } else {
            cardView.setContentPadding(contentPadding, contentPadding, contentPadding, contentPadding);
            cardView.setRadius(contentPadding);
            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            cardView.setCardElevation(contentPadding);
            LinearLayout.LayoutParams receiverLinearLayoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            receiverLinearLayoutParams.setMargins(contentPadding, holderMargin, contentPadding, contentPadding);
            cardView.setLayoutParams(receiverLinearLayoutParams);
        }
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        initDimensions();
        setupViews();
    }

    @Override
    protected void setReceiverProgressVisibility(int visibility) {
        binding.receiverRefreshProgress.setVisibility(visibility);
    }

    @Override
    protected void setFxRateTextStyle(Typeface typeface, int textSize, int rateColor) {
        binding.refreshConversionRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.refreshConversionRate.setTextColor(ContextCompat.getColor(getContext(), rateColor));
        binding.refreshConversionRate.setTypeface(typeface);
    }

    /**
     * Differs from styleErrorView: it sets margins and its own padding to contentPadding, uses the
     * normal refresh text color, and sets no error image.
     */
    private void styleDisclaimerView(Context context, CitiErrorView errorView) {
        LinearLayout.LayoutParams layoutParamsErrorView = (LinearLayout.LayoutParams) errorView.getLayoutParams();
        layoutParamsErrorView.setMargins(contentPadding, contentPadding, contentPadding, contentPadding);
        errorView.setLayoutParams(layoutParamsErrorView);
        errorView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        errorView.setErrorMsgGravity(Gravity.START);
        errorView.setParentBackgroundColor(ContextCompat.getColor(context, AppResources.color.refresh_bg_color));
        errorView.setErrorMsgColor(ContextCompat.getColor(context, AppResources.color.refresh_text_color));
        errorView.setErrorMsgTypeFace(ResourcesCompat.getFont(context, AppResources.font.citiinterstateregular));
        errorView.setErrorMsgPadding(errorTopPadding, contentPadding, contentPadding, contentPadding);
        errorView.setErrorMsgLineSpacing(defaultLineSpacingZero, lineSpacingMultiplier);
    }


    /**
     * Bolds the first occurrence of seconds inside conversionRate. For example, a seconds text of
     * length 3 found at index 30 gives a bold span from 30 to 33. The result replaces the rate
     * view's text.
     */
    private void highlightRate(String conversionRate, String seconds) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(conversionRate);
        int start = conversionRate.indexOf(seconds);
        int endIndex = start + seconds.length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.refreshConversionRate.setText(spannableString);

    }

    /**
     * method to setDropDownflag for currency
     */
    private void setDropDownFlagView(ImageView imageView) {
        // Resizes the flag to flagWidth by flagHeight, uses holderMargin at the start and
        // errorTopPadding on the other sides, and swaps in the down-chevron image.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = flagWidth;
        layoutParams.height = flagHeight;
        layoutParams.setMargins(holderMargin, errorTopPadding, errorTopPadding, errorTopPadding);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(AppResources.drawable.ic_down_chevron_blue);
        imageView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);


    }

    /**
     * Reads conversionRate from the base layout. An empty rate returns early and leaves the
     * current text unchanged.
     */
    private void setRefreshConversionRate(int timeout) {
        if (TextUtils.isEmpty(conversionRate)) {
            return;
        }
        // With a positive timeout, the rate, timer text, seconds and suffix are formatted
        // together, and the seconds part (formatted separately) is bolded. A timeout of 0 or less
        // shows the bare rate.
        if (getContext() != null && timeout > 0) {
            String conversionRateText =
                    String.format(getContext().getString(AppResources.string.fxRefreshTimerValue), conversionRate, refreshTimerText, timeout, refreshTimerSuffix);
            highlightRate(conversionRateText,
                    String.format(getContext().getString(AppResources.string.fxRefreshSeconds), timeout, refreshTimerSuffix));
        } else {
            binding.refreshConversionRate.setText(conversionRate);
        }
    }

    /**
     * Refresh on gives refresh_right_icon_text_color and refresh off gives citiGreyDark, applied
     * to all three amount fields.
     */
    private void setRefreshEnabledColor(boolean refreshFlag) {
        if (getContext() == null) return;

        int color = ContextCompat.getColor(getContext(), refreshFlag ? AppResources.color.refresh_right_icon_text_color : AppResources.color.citiGreyDark);

        binding.transAmt.setAmountTextColor(color);
        binding.transAmtSender.setAmountTextColor(color);
        binding.transAmtRecipient.setAmountTextColor(color);
    }

    private void setRefreshTapToRetryView(Context context) {
        // currencyCodeTextSize (a pixel value) doubles as the horizontal padding, with
        // errorTopPadding above and below.
        binding.senderTapToRetry.setPadding(currencyCodeTextSize, errorTopPadding, currencyCodeTextSize, errorTopPadding);
        binding.receiverTapToRetry.setPadding(currencyCodeTextSize, errorTopPadding, currencyCodeTextSize, errorTopPadding);

        binding.senderTapToRetry.setBackgroundResource(AppResources.drawable.search_rounded_corner);
        binding.receiverTapToRetry.setBackgroundResource(AppResources.drawable.search_rounded_corner);

        binding.senderTapToRetry.setTypeface(ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold));
        binding.receiverTapToRetry.setTypeface(ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold));

        binding.senderTapToRetry.setTextColor(ContextCompat.getColor(context, AppResources.color.refresh_right_icon_text_color));
        binding.receiverTapToRetry.setTextColor(ContextCompat.getColor(context, AppResources.color.refresh_right_icon_text_color));

        // The sender's params lose their align-to-parent-end rule and are then assigned to both
        // retry views, so both views share the same positioning object.
        RelativeLayout.LayoutParams layoutProperties = (RelativeLayout.LayoutParams) binding.senderTapToRetry.getLayoutParams();
        layoutProperties.removeRule(RelativeLayout.ALIGN_PARENT_END);

        layoutProperties.setMarginStart(contentPadding);

        binding.senderTapToRetry.setLayoutParams(layoutProperties);
        binding.receiverTapToRetry.setLayoutParams(layoutProperties);
    }

    @Override
    protected void setSenderProgressVisibility(int visibility) {
        binding.senderRefreshProgress.setVisibility(visibility);
    }

    @Override
    protected void setReceiverTextAmount(String amount) {
        // The write is skipped only when the amount is "0.00" and the field already holds "0.00".
        // Any other value is always written, even if it is unchanged.
        if (!TextUtils.equals(amount, binding.transAmtRecipient.getAmount()) || !TextUtils.equals(amount, "0.00")) {
            binding.transAmtRecipient.setAmount(amount);
        }

    }

    @Override
    protected void setSenderTextAmount(String amount) {
        if (!TextUtils.equals(amount, binding.transAmtSender.getAmount()) || !TextUtils.equals(amount, "0.00")) {
            binding.transAmtSender.setAmount(amount);
        }
    }

    @Override
    protected void setConversionHolderVisibility(int visibility) {
        // Any state other than VISIBLE, including INVISIBLE, becomes GONE, so a hidden rate line
        // takes up no space.
        binding.refreshConversionRate.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setConversionRateText(String conversionRateText) {
        binding.refreshConversionRate.setText(conversionRateText);
    }

    @Override
    protected void setAmountGravityRight() {
        // Both FX amount fields get bottom gravity, which replaces any horizontal gravity set
        // before.
        binding.transAmtSender.getAmountEditText().setGravity(Gravity.BOTTOM);
        binding.transAmtRecipient.getAmountEditText().setGravity(Gravity.BOTTOM);
    }

    /**
     * An empty hook called by setupKeyboard after it focuses an amount field; subclasses can
     * override it.
     */
    protected void onAmountFieldFocus(CitiAmountField focusedAmountField) {

    }

    /**
     * Sets the numeric characters
     */
    @Override
    protected void setInputTypeForFx() {
        binding.transAmtSender.getAmountEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.transAmtRecipient.getAmountEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    protected void setTransAmtGravityCenter() {
        // Start gravity replaces any gravity previously set on the single amount field.
        binding.transAmt.getAmountEditText().setGravity(Gravity.START);
    }

    @Override
    protected void setTransAmtHintAndCurrency(String currencyCode, String currencyName) {
        binding.transAmt.setAmountHintText(currencyName);
        binding.tvTransAmtCurrency.setText(currencyCode);
        binding.tvTransAmtCurrency.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the single-amount layout: a visible title, the shared amount styling, zeroed error
     * margins and padding, and a large top margin on the holder. The sender disclaimer gets the
     * disclaimer styling here too.
     */
    private void setSingleAmountRefreshView(Context context) {
        binding.tvTransAmtTitle.setVisibility(View.VISIBLE);

        styleAmountField(context, binding.transAmt, binding.errorView);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.errorView.getLayoutParams();
        layoutParams.setMargins(contentPadding, contentPadding, contentPadding, contentPadding);
        binding.errorView.setLayoutParams(layoutParams);
        binding.errorView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);

        LinearLayout.LayoutParams layoutParamsYourSend = (LinearLayout.LayoutParams) binding.transAmtHolder.getLayoutParams();
        // setMargins sets the top to singleAmountTopMargin, and the next two calls replace the
        // start and end margins with holderMargin.
        layoutParamsYourSend.setMargins(contentPadding, singleAmountTopMargin, contentPadding, contentPadding);
        layoutParamsYourSend.setMarginStart(holderMargin);
        layoutParamsYourSend.setMarginEnd(holderMargin);
        binding.transAmtHolder.setLayoutParams(layoutParamsYourSend);

        styleDisclaimerView(context, binding.senderDisclaimer);
    }

    @Override
    protected void setTransAmtInputType() {
        binding.transAmt.getAmountEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void setTimerValue(int retryTime, int timeout) {
        setRefreshConversionRate(timeout);
    }

    @Override
    public void setSingleSenderAmount(String amount) {

    }

    /**
     * Writes straight into the single amount field's EditText, skipping the amount field's own
     * setAmount.
     */
    public void setRefreshSingleSenderAmount(String amount) {
        binding.transAmt.getAmountEditText().setText(amount);
    }


    @Override
    public void setSenderAccount(CurrencyInputState sAccount) {
        super.setSenderAccount(sAccount);
        // super runs first so the base account binding is applied before the card is restyled from
        // the currency-changeable flag.
        styleCardView(binding.yourCurrencyCardHolder, sAccount.isCurrencyChangeable());
    }

    @Override
    public void setReceiverAccount(CurrencyInputState rAccount) {
        super.setReceiverAccount(rAccount);
        // Same ordering as the sender: the base binding runs first, then the recipient card is
        // restyled.
        styleCardView(binding.recipientCurrencyCardHolder, rAccount.isCurrencyChangeable());
    }

    @Override
    public void setupKeyboard(double amountD, boolean isSender, int decimalCount) {
        // The chosen field is focused and its hook is called every time, but the text is written
        // only when the amount is above 0 and the formatted value is not ".00", so a zero amount
        // leaves the field as typed.
        String amount = PaymentUtils.formatAmountForDisplay(amountD, decimalCount);
        if (fxInvolved) {
            if (isSender) {
                binding.transAmtSender.getAmountEditText().requestFocus();
                if (amountD > 0 && !TextUtils.equals(amount, ".00"))
                    binding.transAmtSender.getAmountEditText().setText(amount);
                onAmountFieldFocus(binding.transAmtSender);
            } else {
                binding.transAmtRecipient.getAmountEditText().requestFocus();
                if (amountD > 0 && !TextUtils.equals(amount, ".00"))
                    binding.transAmtRecipient.getAmountEditText().setText(amount);
                onAmountFieldFocus(binding.transAmtRecipient);
            }
        } else {
            binding.transAmt.getAmountEditText().requestFocus();
            if (amountD > 0 && !TextUtils.equals(amount, ".00"))
                binding.transAmt.getAmountEditText().setText(amount);
            onAmountFieldFocus(binding.transAmt);
        }
    }

    public void setExchangeRefreshText(String message) {
        binding.exchangeRefreshedAlert.setText(message);
    }

    public void setExchangeRefreshVisibility(boolean isVisible) {
        binding.exchangeRefreshedAlert.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isRefreshInput() {
        return true;
    }

    /**
     * Both resets hide the exchange-refreshed alert after the base reset has run.
     */
    @Override
    public void resetExchangeRefresh() {
        super.resetExchangeRefresh();
        setExchangeRefreshVisibility(false);
    }

    @Override
    public void resetExchangeRefreshOnResume() {
        super.resetExchangeRefreshOnResume();
        setExchangeRefreshVisibility(false);
    }

    public void setSingleAmountTitleText(String amountTitle) {
        binding.tvTransAmtTitle.setText(amountTitle);
    }

    @Override
    public void setEnabledColors(boolean enabled) {
        // Applied after super, so the refresh colors overwrite any amount colors the base sets.
        super.setEnabledColors(enabled);
        setRefreshEnabledColor(enabled);
    }

    /**
     * These values are used only the next time setRefreshConversionRate formats the rate; the
     * displayed text is not redrawn here.
     */
    public void setRefreshTimerText(String refreshTimerText, String suffixText) {
        this.refreshTimerText = refreshTimerText;
        this.refreshTimerSuffix = suffixText;
    }

    /**
     * Enable the editing of sender amount value
     */
    public void setAmountSenderEditText(boolean enable) {
        // The enabled state is applied even without a context; only the color change needs one.
        // Disabled uses citiGreyLight, not the citiGreyDark that setRefreshEnabledColor uses.
        binding.transAmtSender.getAmountEditText().setEnabled(enable);
        if (getContext() == null) return;
        int color = ContextCompat.getColor(getContext(), enable ? AppResources.color.refresh_right_icon_text_color : AppResources.color.citiGreyLight);

        binding.transAmtSender.setAmountTextColor(color);
    }

    @Override
    protected void setSingleAmountErrorVisibility(int visibility) {
        super.setSingleAmountErrorVisibility(visibility);
        if (!TextUtils.isEmpty(senderDisclaimerText)) {
            setSenderDisclaimerVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * The text is stored as well as displayed, because setSingleAmountErrorVisibility checks it
     * before toggling the disclaimer.
     */
    public void setSenderDisclaimerText(String senderDisclaimerText) {
        this.senderDisclaimerText = senderDisclaimerText;
        binding.senderDisclaimer.setErrorMsgText(senderDisclaimerText);
    }

    public void setSenderDisclaimerVisibility(int visibility) {
        binding.senderDisclaimer.setVisibility(visibility);
    }


}
