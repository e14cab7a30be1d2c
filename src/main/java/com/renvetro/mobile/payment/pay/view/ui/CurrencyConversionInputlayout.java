/*
 * Hosts the amount entry for a payment in one of two modes chosen by setFxInvolved: a single
 * amount field, or paired sender and recipient fields with an exchange rate line, a countdown ring
 * and tap-to-retry labels. In paired mode each field's watcher restarts a one-second debounce on
 * every edit, and the delayed runnable publishes the settled amount through senderAmountEvent or
 * recipientAmountEvent and records which side the user drove in currencyInputType. The host
 * answers with setSenderAmount or setReceiverAmount, which write the computed side with its
 * watcher detached so the write is not published back as user input. currencyInputType then
 * decides where progress, failure and retry views appear and which field regains focus.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import constants.PaymentConstants;
import constants.PaymentConstants.DefaultStrings;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import common.LiveEvent;

import accessibility.AccessibilityManager2;

import app.logging2.Logger2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiAmountField;
import com.renvetro.mobile.framework.ui.views.CitiAmountWatcher;
import com.renvetro.mobile.framework.ui.views.CitiAutoResizeEditText;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.databinding.CurrencyConversionLayoutBinding;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class CurrencyConversionInputlayout extends RelativeLayout {
    /**
     * Records which field the user last drove; the opposite field is the computed one, so failure,
     * retry and focus logic read this value.
     */
    public enum CurrencyInputType {INPUT_TYPE_SENDER, INPUT_TYPE_RECEIVER}

    public static final String FX_RATE_UNIDIRECTIONAL_VIEW = "FX_RATE_UNIDIRECTIONAL_VIEW";
    private String crbTooltipText;
    /**
     * Read once from shared preferences in initView and not reread, so a preference change applies
     * only to views built afterwards.
     */
    private boolean changeInputFlag = false;

    protected CurrencyConversionLayoutBinding binding;
    /**
     * Only the value 2 has an effect, applied through setType, which switches the text to white on
     * a transparent background.
     */
    public int type = 1;
    protected CurrencyInputType currencyInputType = CurrencyInputType.INPUT_TYPE_SENDER;
    public LiveEvent<String> transAmountEvent = new LiveEvent<>();
    public LiveEvent<String> senderAmountEvent = new LiveEvent<>();
    public LiveEvent<String> recipientAmountEvent = new LiveEvent<>();
    private LiveEvent<Boolean> senderCurrencyDropDownEvent = new LiveEvent<>();
    private LiveEvent<Boolean> receiverCurrencyDropDownEvent = new LiveEvent<>();
    public LiveEvent<Boolean> amountChangedEvent = new LiveEvent<>();
    public LiveEvent<Boolean> tapToRetryEvent = new LiveEvent<>();
    /** The side being typed on: true for the sender field, posted when a field gains focus. */
    public LiveEvent<Boolean> senderInputEvent = new LiveEvent<>();
    /** True while a side shows its rate progress (a conversion is being fetched). */
    public LiveEvent<Boolean> refreshingEvent = new LiveEvent<>();
    /**
     * Holds the rate last passed to setFxRate or setUnidirectionalFxRate; each debounced publish
     * of a typed amount clears it.
     */
    public String fxRateValue = null;
    protected boolean fxInvolved = false;
    protected String fxRateText = "";
    private String errorMessage;
    /**
     * Returned by getConversionRate; in the unidirectional view it is built from a different
     * format string than the visible label, so the two texts can differ.
     */
    protected String conversionRate = "";
    private String fxRateFormat;
    private boolean errorInsideBorder;
    private boolean isAmtDefaultToZeroWithoutDecimal = false;
    /**
     * Set when a focused field's zero was replaced with the default value in the zero-default
     * flow, so the next debounced zero on either side is swallowed once instead of being
     * published.
     */
    private boolean zeroAmountApplied = false;
    private boolean isCrbFlow;
    private boolean fxAnnouncementRequired;
    protected int decimalPlaces;
    protected CurrencyInputState senderAccount;
    protected CurrencyInputState receiverAccount;
    private AccessibilityManager2 accessibilityManager;
    private Runnable senderUpdateRunnable;
    private Runnable recipientUpdateRunnable;
    /**
     * Deduplication memory for the debounced runnables: an amount equal to the remembered one is
     * not published again until scheduleResetAmounts clears both values.
     */
    private String lastRecipientAmount;
    private String lastRecipientAmountForSender;
    /**
     * Each keystroke stores the current time in lastChangeTimeMillis and reposts the runnable this
     * many milliseconds later; only the last edit in a burst produces an event.
     */
    long debounceDelayMillis = 1000;
    long lastChangeTimeMillis = 0;
    /**
     * Created with no arguments, so it uses the Looper of the thread that builds the view,
     * normally the main thread; both debounced runnables run there.
     */
    Handler handler = new Handler();
    private boolean isWorldLinkFlow;

    public CurrencyConversionInputlayout(Context context) {
        super(context);
        initView(context);
    }

    public CurrencyConversionInputlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public CurrencyConversionInputlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Debounced handlers that publish the typed amount once the user stops typing.
    private void initRunnables() {
        // Fires one second after the last sender edit; in paired mode it publishes the sender
        // amount, otherwise it publishes the single field's amount on transAmountEvent.
        senderUpdateRunnable = () -> {
            // The delayed run starts at least debounceDelayMillis after the stored time, so this
            // check passes for every run that survives removeCallbacks.
            if (System.currentTimeMillis() > lastChangeTimeMillis) {
                if (this.isFxInvolved()) {
                    // Deduplication keys on the recipient field's text, not the sender's: if the
                    // recipient amount still matches what was seen at the last sender publish
                    // within the 100 ms reset window, nothing is posted.
                    if (!TextUtils.equals(binding.transAmtRecipient.getAmount(), lastRecipientAmountForSender)) {
                        lastRecipientAmountForSender = binding.transAmtRecipient.getAmount();
                        // Typing in the sender after the recipient drove the conversion clears the
                        // stale recipient amount and hands control back to the sender side.
                        if (binding.transAmtSender.hasFocus() && currencyInputType == CurrencyInputType.INPUT_TYPE_RECEIVER) {
                            binding.transAmtRecipient.getAmountEditText().setText("");
                            currencyInputType = CurrencyInputType.INPUT_TYPE_SENDER;
                        }
                        // The sender state object receives the typed amount only while the sender
                        // side is the driving input.
                        if (currencyInputType == CurrencyInputType.INPUT_TYPE_SENDER && Objects.nonNull(this.senderAccount)) {
                            this.senderAccount.setAmount(binding.transAmtSender.getAmount());
                        }
                        String amount = binding.transAmtSender.getAmount();
                        // Empty or unparseable text counts as 0, so it falls into the zero
                        // branches below instead of throwing.
                        double amountValue = 0;
                        try {
                            if (!TextUtils.isEmpty(amount)) {
                                amountValue = Double.parseDouble(amount);
                            }
                        } catch (NumberFormatException e) {
                            amountValue = 0;
                        }
                        // In the zero-default flow, "25" posts; in the flow gated by isCrbFlow,
                        // "0" posts once when zeroAmountApplied is false; a zero after a forced
                        // default only clears the flag. Outside this flow every amount, including
                        // empty, is posted.
                        if (isAmtDefaultToZeroWithoutDecimal) {
                            if (!TextUtils.isEmpty(amount) && amountValue > 0) {
                                senderAmountEvent.post(binding.transAmtSender.getAmount());
                            } else if (isCrbFlow && !zeroAmountApplied && !TextUtils.isEmpty(amount) && amountValue == 0) {
                                senderAmountEvent.post(binding.transAmtSender.getAmount());
                            } else if (zeroAmountApplied) {
                                zeroAmountApplied = false;
                            }
                        } else {
                            senderAmountEvent.post(binding.transAmtSender.getAmount());
                        }
                        // After a publish, the dedupe memory is wiped 100 ms later and the old
                        // rate is dropped, since it belonged to the previous amount.
                        scheduleResetAmounts();
                        fxRateValue = null;
                    }
                } else {
                    transAmountEvent.post(binding.transAmt.getAmount());
                }
            }
        };
        // Mirror of the sender runnable for the recipient field; reaching a publish always makes
        // the recipient the driving input.
        recipientUpdateRunnable = () -> {
            if (System.currentTimeMillis() > lastChangeTimeMillis) {
                // Skips a publish when the recipient text equals the value seen at the previous
                // recipient publish, for example when the host echoes back the same amount.
                if (!TextUtils.equals(binding.transAmtRecipient.getAmount(), lastRecipientAmount)) {
                    lastRecipientAmount = binding.transAmtRecipient.getAmount();
                    currencyInputType = CurrencyInputType.INPUT_TYPE_RECEIVER;
                    if (Objects.nonNull(receiverAccount)) {
                        receiverAccount.setAmount(binding.transAmtRecipient.getAmount());
                    }
                    String amount = binding.transAmtRecipient.getAmount();
                    double amountValue = 0;
                    try {
                        if (!TextUtils.isEmpty(amount)) {
                            amountValue = Double.parseDouble(amount);
                        }
                    } catch (NumberFormatException e) {
                        amountValue = 0;
                    }
                    // Same gating as the sender side: positive amounts post, a first zero posts
                    // only in the isCrbFlow flow, and a zero following a forced default just
                    // clears zeroAmountApplied.
                    if (isAmtDefaultToZeroWithoutDecimal) {
                        if (!TextUtils.isEmpty(amount) && amountValue > 0) {
                            recipientAmountEvent.post(binding.transAmtRecipient.getAmount());
                        } else if (isCrbFlow && !zeroAmountApplied && !TextUtils.isEmpty(amount) && amountValue == 0) {
                            recipientAmountEvent.post(binding.transAmtRecipient.getAmount());
                        } else if (zeroAmountApplied) {
                            zeroAmountApplied = false;
                        }
                    } else {
                        recipientAmountEvent.post(binding.transAmtRecipient.getAmount());
                    }
                    scheduleResetAmounts();
                    fxRateValue = null;
                }
            }
        };
    }

    /**
     * Inflates the generated binding into this layout and then, when the preference flag is on,
     * lets the three amount fields select their text on click.
     */
    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = CurrencyConversionLayoutBinding.inflate(inflater, this, true);
        changeInputFlag = getInputChangeFlag();
        if (changeInputFlag) {
            binding.transAmt.setSelectionOnClick();
            binding.transAmtRecipient.setSelectionOnClick();
            binding.transAmtSender.setSelectionOnClick();
        }
    }

    public boolean isFxInvolved() {
        return fxInvolved;
    }

    /**
     * Attached only while the recipient field has focus; non-empty text, or empty text in the
     * isCrbFlow flow, restarts the debounce, while clearing the field otherwise acts at once.
     */
    private CitiAmountWatcher recipientAmountWatcher = new CitiAmountWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Cancels the pending publish from the previous keystroke so only the latest edit in a
            // burst schedules a run.
            handler.removeCallbacks(recipientUpdateRunnable);
            if (s.length() > 0 && !TextUtils.isEmpty(s.toString())) {
                lastChangeTimeMillis = System.currentTimeMillis();
                handler.postDelayed(recipientUpdateRunnable, debounceDelayMillis);
            } else if (isCrbFlow && TextUtils.isEmpty(s.toString())) {
                lastChangeTimeMillis = System.currentTimeMillis();
                handler.postDelayed(recipientUpdateRunnable, debounceDelayMillis);
            } else {
                if (isFxInvolved()) {
                    recipientAmountEvent.post(binding.transAmtRecipient.getAmount());
                }
                if (isAmtDefaultToZeroWithoutDecimal) {
                    binding.transAmtRecipient.getAmountEditText().setText(String.valueOf(0));
                    moveCursorToEnd(binding.transAmtRecipient);
                    binding.transAmtSender.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Signals every text change at once, before debouncing, when isWorldLinkFlow is set.
            if (isWorldLinkFlow) amountChangedEvent.post(true);
        }
    };
    /**
     * The single-amount field publishes each completed edit straight away, with no debounce or
     * deduplication.
     */
    TextWatcher singleAmountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (isWorldLinkFlow) amountChangedEvent.post(true);
            transAmountEvent.post(binding.transAmt.getAmount());
        }
    };

    /**
     * Sender counterpart of recipientAmountWatcher with the same three branches; a cleared field
     * posts the sender amount at once in paired mode and, in the zero-default flow, puts "0" here
     * and the default value in the recipient field.
     */
    private CitiAmountWatcher senderAmountWatcher = new CitiAmountWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            handler.removeCallbacks(senderUpdateRunnable);
            if (s.length() > 0 && !TextUtils.isEmpty(s.toString())) {
                lastChangeTimeMillis = System.currentTimeMillis();
                handler.postDelayed(senderUpdateRunnable, debounceDelayMillis);
            } else if (isCrbFlow && TextUtils.isEmpty(s.toString())) {
                lastChangeTimeMillis = System.currentTimeMillis();
                handler.postDelayed(senderUpdateRunnable, debounceDelayMillis);
            } else {
                if (isFxInvolved()) {
                    senderAmountEvent.post(binding.transAmtSender.getAmount());
                }
                if (isAmtDefaultToZeroWithoutDecimal) {
                    binding.transAmtSender.getAmountEditText().setText(String.valueOf(0));
                    moveCursorToEnd(binding.transAmtSender);
                    binding.transAmtRecipient.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isWorldLinkFlow) amountChangedEvent.post(true);
        }
    };

    /**
     * Runs when the recipient field gains focus in the zero-default flow, normalising a zero
     * amount before the watcher is reattached at the end, so these writes are not published.
     */
    private void setupRecipientAmountField() {
        // A zero in the isCrbFlow flow, such as "0", becomes the default value with a "0.00" hint
        // on both fields and sets zeroAmountApplied; outside that flow a zero or negative amount
        // becomes "0" and the sender gets the default value.
        if (isCrbFlow && !TextUtils.isEmpty(binding.transAmtRecipient.getAmount()) && (Double.parseDouble(binding.transAmtRecipient.getAmount()) == 0)) {
            binding.transAmtRecipient.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
            binding.transAmtRecipient.setAmountHintText("0.00");
            moveCursorToEnd(binding.transAmtRecipient);
            binding.transAmtSender.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
            binding.transAmtSender.setAmountHintText("0.00");
            zeroAmountApplied = true;
        } else if (!TextUtils.isEmpty(binding.transAmtRecipient.getAmount()) && Double.parseDouble(binding.transAmtRecipient.getAmount()) <= 0) {
            binding.transAmtRecipient.getAmountEditText().setText(String.valueOf(0));
            moveCursorToEnd(binding.transAmtRecipient);
            binding.transAmtSender.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
        } else {
            moveCursorToEnd(binding.transAmtRecipient);
        }
        binding.transAmtRecipient.getAmountEditText().setCitiAmountWatcher(recipientAmountWatcher);
    }

    /**
     * Sender counterpart of setupRecipientAmountField, run when the sender field gains focus; its
     * edits also happen before the watcher is attached.
     */
    private void setupSenderAmountField() {
        if (isCrbFlow && !TextUtils.isEmpty(binding.transAmtSender.getAmount()) && (Double.parseDouble(binding.transAmtSender.getAmount()) == 0)) {
            binding.transAmtSender.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
            binding.transAmtSender.setAmountHintText("0.00");
            moveCursorToEnd(binding.transAmtSender);
            binding.transAmtRecipient.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
            binding.transAmtRecipient.setAmountHintText("0.00");
            zeroAmountApplied = true;
        } else if (!TextUtils.isEmpty(binding.transAmtSender.getAmount()) && Double.parseDouble(binding.transAmtSender.getAmount()) <= 0) {
            binding.transAmtSender.getAmountEditText().setText(String.valueOf(0));
            moveCursorToEnd(binding.transAmtSender);
            binding.transAmtRecipient.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
        } else {
            moveCursorToEnd(binding.transAmtSender);
        }
        binding.transAmtSender.getAmountEditText().setCitiAmountWatcher(senderAmountWatcher);
    }

    /**
     * Reattaches both paired watchers without the focus-based normalisation; the debounced
     * runnables they post exist only after setFxInvolved(true).
     */
    public void attachAmountWatchers() {
        binding.transAmtSender.getAmountEditText().setCitiAmountWatcher(senderAmountWatcher);
        binding.transAmtRecipient.getAmountEditText().setCitiAmountWatcher(recipientAmountWatcher);
    }

    /**
     * Closes the keyboard first, while the focused field can still be found, then detaches the
     * watchers from all three fields.
     */
    public void detachAmountWatchers() {
        closeKeyboard();
        binding.transAmtSender.getAmountEditText().removeCitiAmountWatcher();
        binding.transAmtRecipient.getAmountEditText().removeCitiAmountWatcher();
        binding.transAmt.getAmountEditText().removeCitiAmountWatcher();
    }

    /**
     * Builds the screen-reader description of the rate; it runs only when an accessibility manager
     * has been set and reports enabled and a format from setFxRateFormatContent is present.
     */
    private void updateConversionRateDescription(String fromCurrency, String rate, String
            toCurrency) {
        if (Objects.nonNull(accessibilityManager) && accessibilityManager.isAccessibilityEnabled() && !TextUtils.isEmpty(this.fxRateFormat)) {
            String format = getContext().getString(R.string.fxValue);
            String fxValue = String.format(format, PaymentUtils.getCurrencyDisplayName(fromCurrency), rate, PaymentUtils.getCurrencyDisplayName(toCurrency));
            // The localized fxValue text is split on the U+21C4 arrow; its two halves fill the
            // [source_currency] and [destination_currency] placeholders, and without that arrow in
            // the resource the description is left unchanged.
            String fxValueArr[] = fxValue.split("\u21C4");
            if (fxValueArr.length >= 2 && !TextUtils.isEmpty(rate)) {
                String rateDescription = this.fxRateFormat.replace("[source_currency]", fxValueArr[0]).replace("[destination_currency]", fxValueArr[1]);
                binding.conversionRate.setContentDescription(rateDescription);
                // The description is also announced aloud only when
                // setFXAnnouncementRequired(true) was called.
                if (fxAnnouncementRequired) {
                    AccessibilityManager.setAccessAnnouncement(binding.conversionRate, rateDescription);
                }
            }
        }
    }

    /**
     * Prepares paired mode: turns off auto-resize and long-press, clears both fields outside the
     * isCrbFlow flow, forces numeric input, right-aligns text and installs focus, click and retry
     * listeners.
     */
    private void setupFxSenderRecipientListeners() {
        binding.transAmtSender.getAmountEditText().disableAutoResize(true);
        binding.transAmtSender.setLongClickable(false);
        binding.transAmtRecipient.getAmountEditText().disableAutoResize(true);
        if (!isCrbFlow) {
            binding.transAmtSender.getAmountEditText().setText("");
            binding.transAmtRecipient.getAmountEditText().setText("");
        }
        binding.transAmtRecipient.setLongClickable(false);
        setInputTypeForFx();
        setAmountGravityRight();
        // Every focus change detaches the sender watcher and only gaining focus reattaches it, so
        // an unfocused field holds no watcher and writes made by the host to it are not echoed
        // back as input.
        binding.transAmtSender.getAmountEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.transAmtSender.getAmountEditText().removeCitiAmountWatcher();
                if (hasFocus) {
                    // true marks the sender as the side now being typed on; the recipient listener
                    // posts false.
                    senderInputEvent.post(true);
                    if (isAmtDefaultToZeroWithoutDecimal) {
                        setupSenderAmountField();
                    } else {
                        binding.transAmtSender.getAmountEditText().setCitiAmountWatcher(senderAmountWatcher);
                    }
                }
            }
        });
        binding.transAmtRecipient.getAmountEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.transAmtRecipient.getAmountEditText().removeCitiAmountWatcher();
                if (hasFocus) {
                    senderInputEvent.post(false);
                    if (isAmtDefaultToZeroWithoutDecimal) {
                        setupRecipientAmountField();
                    } else {
                        binding.transAmtRecipient.getAmountEditText().setCitiAmountWatcher(recipientAmountWatcher);
                    }
                }
            }
        });
        // The retry labels report their side on tapToRetryEvent: false from the sender label, true
        // from the receiver label.
        binding.senderTapToRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tapToRetryEvent.post(false);
            }
        });
        binding.receiverTapToRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tapToRetryEvent.post(true);
            }
        });
        // A tap focuses the field and moves the cursor past the last character so typing appends
        // to the amount.
        binding.transAmtSender.getAmountEditText().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.transAmtSender.getAmountEditText().requestFocus();
                moveCursorToEnd(binding.transAmtSender);
            }
        });
        binding.transAmtRecipient.getAmountEditText().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.transAmtRecipient.getAmountEditText().requestFocus();
                moveCursorToEnd(binding.transAmtRecipient);
            }
        });
    }

    /**
     * Prepares single-amount mode: clears and centres the field, forces numeric input unless the
     * preference flag is on, and adds the undebounced watcher.
     */
    private void setupSingleAmountField() {
        binding.transAmt.getAmountEditText().disableAutoResize(true);
        binding.transAmt.getAmountEditText().setText("");
        binding.transAmt.setLongClickable(false);
        setTransAmtGravityCenter();
        setTransAmtInputType();
        binding.transAmt.getAmountEditText().addTextChangedListener(singleAmountTextWatcher);
        binding.transAmt.getAmountEditText().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveCursorToEnd(binding.transAmt);
            }
        });
        // With the preference flag on, a prefix watcher additionally replaces a field holding only
        // the currency prefix with "0".
        if (changeInputFlag) {
            binding.transAmt.setCitiAmountWatcher(new CurrencyPrefixWatcher(true));
        }
    }


    protected void setAmountGravityRight() {
        binding.transAmtSender.getAmountEditText().setGravity(Gravity.END);
        binding.transAmtRecipient.getAmountEditText().setGravity(Gravity.END);
    }

    /**
     * With the preference flag on the fields keep their layout-defined input type; otherwise they
     * take a number-only keyboard without suggestions.
     */
    protected void setInputTypeForFx() {
        if (!changeInputFlag) {
            binding.transAmtSender.getAmountEditText().setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            binding.transAmtRecipient.getAmountEditText().setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    protected void setTransAmtGravityCenter() {
        binding.transAmt.getAmountEditText().setGravity(Gravity.CENTER);
    }

    /**
     * The hint reads currency, separator, then the zero pattern, for example "USD" plus the
     * separator plus "0.00"; the currency label is set separately.
     */
    protected void setTransAmtHintAndCurrency(String currency, String value) {
        binding.transAmt.setAmountHintText(currency + DefaultStrings.SEPARATOR + value);
        binding.transAmt.setCurrencyText(currency);
    }

    protected void setTransAmtInputType() {
        if (!changeInputFlag) {
            binding.transAmt.getAmountEditText().setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    public void clearAllFocus() {
        closeKeyboard();
        binding.transAmtSender.getAmountEditText().clearFocus();
        binding.transAmtRecipient.getAmountEditText().clearFocus();
        binding.transAmt.getAmountEditText().clearFocus();
    }

    /**
     * Paired mode starts on the recipient field; single mode on the lone field. The cursor is
     * placed before focusing here, unlike requestFocusForCurrentInput.
     */
    public void requestInitialFocus() {
        if (fxInvolved) {
            moveCursorToEnd(binding.transAmtRecipient);
            binding.transAmtRecipient.getAmountEditText().requestFocus();
        } else {
            moveCursorToEnd(binding.transAmt);
            binding.transAmt.getAmountEditText().requestFocus();
        }
    }

    /**
     * Returns focus to whichever side currencyInputType records as the driving input, or to the
     * single field outside paired mode.
     */
    public void requestFocusForCurrentInput() {
        if (fxInvolved) {
            if (currencyInputType == CurrencyInputType.INPUT_TYPE_SENDER) {
                binding.transAmtSender.getAmountEditText().requestFocus();
                moveCursorToEnd(binding.transAmtSender);
            } else {
                binding.transAmtRecipient.getAmountEditText().requestFocus();
                moveCursorToEnd(binding.transAmtRecipient);
            }
        } else {
            binding.transAmt.getAmountEditText().requestFocus();
            moveCursorToEnd(binding.transAmt);
        }
    }

    /**
     * With shouldRefresh the ring starts empty at 0, otherwise full at maxValue; for example
     * setProgressMax(30, false) sets both max and current to 30.
     */
    public void setProgressMax(int maxValue, boolean shouldRefresh) {
        double maxProgress = maxValue;
        binding.circularProgress.setMaxProgress(maxProgress);
        if (shouldRefresh) binding.circularProgress.setCurrentProgress(0.0);
        else binding.circularProgress.setCurrentProgress(maxProgress);
    }

    /**
     * Picks the inside-border or the plain error view according to errorInsideBorder, re-centring
     * the inside-border view each time it is returned.
     */
    private CitiErrorView getSendErrorUIId() {
        if (errorInsideBorder) {
            binding.senderErrorInsideBorder.setGravityToView();
        }
        return errorInsideBorder ? binding.senderErrorInsideBorder : binding.senderErrorView;
    }

    public CitiErrorView getReceiveErrorUIId() {
        if (errorInsideBorder) {
            binding.receiverErrorInsideBorder.setGravityToView();
        }
        return errorInsideBorder ? binding.receiverErrorInsideBorder : binding.receiverErrorView;
    }

    /**
     * Places the cursor at the length of the trimmed text, so for "12 " it lands at position 2,
     * before the trailing space.
     */
    protected void moveCursorToEnd(CitiAmountField amountField) {
        Editable editable = amountField.getAmountEditText().getText();
        if (editable != null) {
            amountField.getAmountEditText().setSelection(editable.toString().trim().length());
        }
    }

    public void setAccessibilityManager(AccessibilityManager2 accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
    }

    /**
     * Dereferences the manager without a null check, so callers must pass a non-null one; the
     * description comes from text stored earlier by setCRBTooltipContent.
     */
    private void setTooltipAccessibility(AccessibilityManager2 accessibilityManager) {
        if (accessibilityManager.isAccessibilityEnabled()) {
            binding.currencyIndicatorTooltip.getCitiToolTipImageView().setContentDescription(crbTooltipText);
        }
    }

    public void setAmountMaxLength(int length) {
        binding.transAmt.getAmountEditText().setMaxDigitsCountAllowed(length);
        binding.transAmtSender.getAmountEditText().setMaxDigitsCountAllowed(length);
        binding.transAmtRecipient.getAmountEditText().setMaxDigitsCountAllowed(length);
    }

    /**
     * Both separators come from the rules for the given currency; the recipient and single-field
     * variants below set only the thousand separator.
     */
    public void setAmountValueSperatorAndsetDecimalSeparatorForTransAmtSender(String currencyCode, RulesManager rulesManager) {
        binding.transAmtSender.setAmountValueSperator(PaymentUtils.getCurrencySeparators(rulesManager, currencyCode).getThousandSeparator());
        binding.transAmtSender.setDecimalSeparator(PaymentUtils.getCurrencySeparators(rulesManager, currencyCode).getDecimalSeparator());
    }

    public void setAmountValueSperatorForTransAmt(String currencyCode, RulesManager rulesManager) {
        binding.transAmt.setAmountValueSperator(PaymentUtils.getCurrencySeparators(rulesManager, currencyCode).getThousandSeparator());
    }

    public void setAmountValueSperatorForTransAmtRecipient(String currencyCode, RulesManager rulesManager) {
        binding.transAmtRecipient.setAmountValueSperator(PaymentUtils.getCurrencySeparators(rulesManager, currencyCode).getThousandSeparator());
    }

    public void setCRBTooltipContent(String content) {
        this.crbTooltipText = content;
    }

    protected void setConversionHolderVisibility(int visibility) {
        binding.currencyConversionHolder.setVisibility(visibility);
    }

    protected void setConversionRateText(String conversionRate) {
        binding.conversionRate.setText(conversionRate);
    }


    public void setCurrencyInputType(boolean isFromSender) {
        currencyInputType = isFromSender ? CurrencyInputType.INPUT_TYPE_SENDER : CurrencyInputType.INPUT_TYPE_RECEIVER;
    }

    public void setCustomBorder() {
        binding.currencyDivider.setVisibility(GONE);
        binding.fxHolderContentContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.crb_rounded_corner_stroke, null));
        binding.receiverContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.crb_rounded_corner_stroke, null));
    }

    public void setErrorInsideBorder(boolean isInsideBorder) {
        this.errorInsideBorder = isInsideBorder;
    }

    /**
     * The message is stored for setInSufficientFund and also pushed into the single-field error
     * view and the current sender error view without changing their visibility.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMessage = errorMsg;
        binding.errorView.setErrorMsgText(errorMsg);
        getSendErrorUIId().setErrorMsgText(errorMsg);
    }

    /**
     * Every branch only hides a view: with amountField set, showError true hides the receiver
     * error and false hides the sender error; otherwise the single-field error is hidden.
     */
    public void setErrorVisibility(boolean amountField, boolean showError) {
        if (amountField) {
            if (showError) {
                getReceiveErrorUIId().setVisibility(View.GONE);
            } else {
                getSendErrorUIId().setVisibility(View.GONE);
            }
        } else {
            setSingleAmountErrorVisibility(View.GONE);
        }
    }

    /**
     * Shows the message under the chosen side and announces it when an accessibility manager is
     * present and enabled.
     */
    public void showAmountError(boolean isSender, String errorMsg) {
        if (isSender) {
            getSendErrorUIId().setVisibility(View.VISIBLE);
            getSendErrorUIId().setErrorMsgText(errorMsg);
            if (Objects.nonNull(accessibilityManager) && accessibilityManager.isAccessibilityEnabled()) {
                AccessibilityManager.setAccessAnnouncement(getSendErrorUIId(), errorMsg);
            }
        } else {
            getReceiveErrorUIId().setVisibility(View.VISIBLE);
            getReceiveErrorUIId().setErrorMsgText(errorMsg);
            if (Objects.nonNull(accessibilityManager) && accessibilityManager.isAccessibilityEnabled()) {
                AccessibilityManager.setAccessAnnouncement(getReceiveErrorUIId(), errorMsg);
            }
        }
    }

    /**
     * While a sender amount is being computed its field is replaced by the progress view, the
     * recipient field stays visible, both retry labels are hidden and the rate line is hidden but
     * keeps its space.
     */
    public void showSenderProgress() {
        setSenderProgressVisibility(View.VISIBLE);
        refreshingEvent.post(true);
        binding.transAmtSender.setVisibility(GONE);
        binding.transAmtRecipient.setVisibility(VISIBLE);
        binding.receiverTapToRetry.setVisibility(GONE);
        binding.senderTapToRetry.setVisibility(GONE);
        setConversionHolderVisibility(INVISIBLE);
    }

    /**
     * Receiver counterpart of showSenderProgress: the recipient field gives way to its progress
     * view while the sender field stays visible.
     */
    public void showReceiverProgress() {
        setReceiverProgressVisibility(View.VISIBLE);
        refreshingEvent.post(true);
        binding.transAmtRecipient.setVisibility(GONE);
        binding.transAmtSender.setVisibility(VISIBLE);
        binding.senderTapToRetry.setVisibility(GONE);
        binding.receiverTapToRetry.setVisibility(GONE);
        setConversionHolderVisibility(INVISIBLE);
    }

    public void showSingleAmountError(String errorMsg) {
        setSingleAmountErrorVisibility(View.VISIBLE);
        binding.errorView.setErrorMsgText(errorMsg);
    }

    /**
     * Swaps in new recipient state without touching the entered text, hint or dropdown; decimal
     * entry is allowed only when the state reports more than 0 decimal places.
     */
    public void updateReceiverAccount(CurrencyInputState receiverAccount) {
        this.receiverAccount = receiverAccount;
        binding.setReceiverAccount(receiverAccount);
        if (receiverAccount.getDecimalPlaces() > 0) {
            binding.transAmtRecipient.setDecimal(true);
        } else {
            binding.transAmtRecipient.setDecimal(false);
        }
        binding.recipientCountryFlag.setImageResource(receiverAccount.getFlagResId());
    }

    /**
     * Like updateReceiverAccount for the sender, and then refocuses the driving side so input
     * continues after the change.
     */
    public void updateSenderAccount(CurrencyInputState senderAccount) {
        this.senderAccount = senderAccount;
        binding.setSenderAccount(senderAccount);
        if (senderAccount.getDecimalPlaces() > 0) {
            binding.transAmtSender.setDecimal(true);
        } else {
            binding.transAmtSender.setDecimal(false);
        }
        binding.yourCountryFlag.setImageResource(senderAccount.getFlagResId());
        requestFocusForCurrentInput();
    }

    public void setFXAnnouncementRequired(boolean fxAnnouncementRequired) {
        this.fxAnnouncementRequired = fxAnnouncementRequired;
    }

    public void setFinalRateText(String finalRateTemplate) {
        if (!TextUtils.isEmpty(finalRateTemplate)) {
            binding.txtFinalRate.setVisibility(View.VISIBLE);
            binding.txtFinalRate.setText(finalRateTemplate);
        } else {
            binding.txtFinalRate.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the rate line and ring, then shows the computed side's field with no retry label: the
     * recipient field when the sender drove input, otherwise the sender field.
     */
    public void setFxFailure() {
        binding.conversionRate.setVisibility(INVISIBLE);
        binding.conversionRateImg.setVisibility(INVISIBLE);
        binding.circularProgress.setVisibility(INVISIBLE);
        if (currencyInputType == CurrencyInputType.INPUT_TYPE_SENDER) {
            binding.receiverTapToRetry.setVisibility(GONE);
            binding.transAmtRecipient.setVisibility(VISIBLE);
        } else {
            binding.senderTapToRetry.setVisibility(GONE);
            binding.transAmtSender.setVisibility(VISIBLE);
        }
    }

    /**
     * Like setFxFailure but hides the computed side's field, keeping its space, and shows that
     * side's retry label in its place.
     */
    public void setFxFailureShowTapToRetry() {
        binding.conversionRate.setVisibility(INVISIBLE);
        binding.conversionRateImg.setVisibility(INVISIBLE);
        binding.circularProgress.setVisibility(INVISIBLE);
        if (currencyInputType == CurrencyInputType.INPUT_TYPE_SENDER) {
            binding.receiverTapToRetry.setVisibility(VISIBLE);
            binding.transAmtRecipient.setVisibility(INVISIBLE);
        } else {
            binding.senderTapToRetry.setVisibility(VISIBLE);
            binding.transAmtSender.setVisibility(INVISIBLE);
        }
    }

    /**
     * Must be called before paired input is used: it shows the matching holder and, for paired
     * mode, installs listeners and creates the debounced runnables the watchers post.
     */
    public void setFxInvolved(boolean isFxInvolved) {
        this.fxInvolved = isFxInvolved;
        if (isFxInvolved) {
            binding.transAmtHolder.setVisibility(GONE);
            binding.fxHolder.setVisibility(VISIBLE);
            setupFxSenderRecipientListeners();
            initRunnables();
        } else {
            binding.transAmtHolder.setVisibility(VISIBLE);
            binding.fxHolder.setVisibility(GONE);
            setupSingleAmountField();
        }
    }

    /**
     * An empty rate still shows the rate views but sets an empty label, and conversionRate then
     * keeps the text from the previous rate.
     */
    public void setFxRate(String fromCurrency, String rate, String toCurrency) {
        this.fxRateValue = rate;
        binding.conversionRate.setVisibility(VISIBLE);
        binding.conversionRateImg.setVisibility(VISIBLE);
        this.fxRateText = "";
        if (!TextUtils.isEmpty(rate)) {
            String format = getContext().getString(R.string.fxValue);
            this.fxRateText = String.format(format, fromCurrency, this.fxRateValue, toCurrency);
            conversionRate = this.fxRateText;
        }
        setConversionRateText(fxRateText);
        updateConversionRateDescription(fromCurrency, rate, toCurrency);
    }

    public void setFxRateFormatContent(String rateDesc) {
        this.fxRateFormat = rateDesc;
    }

    /**
     * Margins and image size are given in raw pixels, as setMargins and LayoutParams take them.
     */
    public void setFxRateLayoutParam() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(0);
        layoutParams.setMargins(0, 30, 15, 30);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.currencyConversionHolder.setLayoutParams(layoutParams);
        binding.conversionRateImg.getLayoutParams().width = 15;
        binding.conversionRateImg.getLayoutParams().height = 20;
    }

    /**
     * Hides all three error views, then shows the stored errorMessage in the sender error (paired
     * mode) or the single-field error when showError is true.
     */
    public void setInSufficientFund(boolean showError) {
        getReceiveErrorUIId().setVisibility(View.GONE);
        getSendErrorUIId().setVisibility(View.GONE);
        setSingleAmountErrorVisibility(View.GONE);
        if (fxInvolved) {
            getSendErrorUIId().setErrorMsgText(errorMessage);
            getSendErrorUIId().setVisibility(showError ? View.VISIBLE : View.GONE);
        } else {
            binding.errorView.setErrorMsgText(errorMessage);
            setSingleAmountErrorVisibility(showError ? View.VISIBLE : View.GONE);
        }
    }

    public void setInSufficientFundMessage(String errorMsg) {
        this.errorMessage = errorMsg;
    }

    public void setIsAmtDefaultToZeroWithoutDecimal(boolean value) {
        this.isAmtDefaultToZeroWithoutDecimal = value;
    }

    public void setIsCrbFlow(boolean value) {
        this.isCrbFlow = value;
    }


    public void setMaxProgress(int maxValue) {
        binding.circularProgress.setMaxProgress(maxValue);
    }

    public void setReceiverAccount(CurrencyInputState receiverAccount) {
        this.receiverAccount = receiverAccount;
        binding.setReceiverAccount(receiverAccount);
        if (receiverAccount.getDecimalPlaces() > 0) {
            binding.transAmtRecipient.setDecimal(true);
        } else {
            binding.transAmtRecipient.setDecimal(false);
        }
        String amtInPattern = PaymentUtils.formatAmountForDisplay(0.0, receiverAccount.getDecimalPlaces());
        binding.transAmtRecipient.setAmountHintText(amtInPattern);
        binding.transAmtRecipient.setCurrencyText("");
        if (!isCrbFlow)
            binding.transAmtRecipient.getAmountEditText().setText("");
        moveCursorToEnd(binding.transAmtRecipient);
        binding.recipientCountryFlag.setImageResource(receiverAccount.getFlagResId());
        if (receiverAccount.isCurrencyChangeable()) {
            binding.dropDownFlagReceiver.setVisibility(VISIBLE);
            if (Objects.nonNull(accessibilityManager) && accessibilityManager.isAccessibilityEnabled()) {
                binding.recipientCurrencyHolder.setClickable(true);
            }
            binding.recipientCurrencyHolder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeKeyboard();
                    receiverCurrencyDropDownEvent.post(true);
                }
            });
        } else {
            binding.dropDownFlagReceiver.setVisibility(GONE);
            binding.recipientCurrencyHolder.setOnClickListener(null);
            if (Objects.nonNull(accessibilityManager) && accessibilityManager.isAccessibilityEnabled()) {
                binding.recipientCurrencyHolder.setClickable(false);
                binding.recipientCurrencyHolder.setFocusable(true);
            }
        }
    }


    /**
     * Writes a computed recipient amount with the watcher detached so it is not republished, and
     * restores the field, rate line and hidden progress left from showReceiverProgress.
     */
    public void setReceiverAmount(String amount) {
        binding.transAmtRecipient.getAmountEditText().removeCitiAmountWatcher();
        setReceiverProgressVisibility(View.GONE);
        binding.receiverTapToRetry.setVisibility(GONE);
        binding.transAmtRecipient.setVisibility(View.VISIBLE);
        setConversionHolderVisibility(View.VISIBLE);
        // Removing commas and dots before parsing makes any zero form such as "0.00" or "0,00"
        // parse to 0, which in the isCrbFlow flow is replaced by the default value; "1,000.50"
        // parses as 100050 and is kept.
        if (isCrbFlow && !TextUtils.isEmpty(amount) && Double.parseDouble(amount.replace(",", "").replace(".", "")) == 0)
            setReceiverTextAmount(DefaultStrings.DEFAULT_VALUE);
        else setReceiverTextAmount(amount);
        // The watcher is reattached only when the field is focused, matching the focus listener,
        // which attaches it on focus gain.
        if (binding.transAmtRecipient.getAmountEditText().hasFocus()) {
            binding.transAmtRecipient.getAmountEditText().setCitiAmountWatcher(recipientAmountWatcher);
        }
    }

    /**
     * The isCrbFlow flow sets the amount through the field's own setter, while other flows write
     * raw text into the edit box.
     */
    protected void setReceiverTextAmount(String amount) {
        if (isCrbFlow) binding.transAmtRecipient.setAmount(amount);
        else binding.transAmtRecipient.getAmountEditText().setText(amount);
    }

    protected void setReceiverProgressVisibility(int visibility) {
        binding.receiverProgress.setVisibility(visibility);
    }

    /**
     * A null account falls back to the NO_ACCOUNT marker, which the string overload turns into the
     * default currency.
     */
    public void setSelectedAccount(AccountData receiverAccountCurrencyData, int decimalPlaces,
                                   int rate) {
        if (Objects.nonNull(receiverAccountCurrencyData)) {
            setSelectedAccount(receiverAccountCurrencyData.getCurrencyCode(), decimalPlaces, rate);
        } else {
            setSelectedAccount(PaymentConstants.AccountCurrencyStrings.NO_ACCOUNT, decimalPlaces, rate);
        }
    }

    /**
     * Applies new sender state: decimal entry for both the sender and single fields, a
     * zero-pattern hint, cleared text outside the isCrbFlow flow, and the currency dropdown when
     * the currency is changeable.
     */
    public void setSenderAccount(CurrencyInputState senderAccount) {
        this.senderAccount = senderAccount;
        binding.setSenderAccount(senderAccount);
        if (senderAccount.getDecimalPlaces() > 0) {
            binding.transAmtSender.setDecimal(true);
            binding.transAmt.setDecimal(true);
        } else {
            binding.transAmtSender.setDecimal(false);
            binding.transAmt.setDecimal(false);
        }
        String amtInPattern =
                PaymentUtils.formatAmountForDisplay(0.0, senderAccount.getDecimalPlaces());
        binding.transAmtSender.setAmountHintText(amtInPattern);
        binding.transAmtSender.setCurrencyText("");
        if (!isCrbFlow)
            binding.transAmtSender.getAmountEditText().setText("");
        moveCursorToEnd(binding.transAmtSender);
        binding.yourCountryFlag.setImageResource(senderAccount.getFlagResId());
        if (senderAccount.isCurrencyChangeable()) {
            binding.dropDownFlagSender.setVisibility(VISIBLE);
            if (Objects.nonNull(accessibilityManager) && accessibilityManager.isAccessibilityEnabled()) {
                binding.yourCurrencyHolder.setClickable(true);
            }
            // Tapping the currency area closes the keyboard and posts true on the sender dropdown
            // event.
            binding.yourCurrencyHolder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeKeyboard();
                    senderCurrencyDropDownEvent.post(true);
                }
            });
        } else {
            binding.dropDownFlagSender.setVisibility(GONE);
            binding.yourCurrencyHolder.setOnClickListener(null);
            // With accessibility on, a fixed currency stays focusable but not clickable, so it can
            // still be read without acting like a button.
            if (Objects.nonNull(accessibilityManager) && accessibilityManager.isAccessibilityEnabled()) {
                binding.yourCurrencyHolder.setClickable(false);
                binding.yourCurrencyHolder.setFocusable(true);
            }
        }
    }

    /**
     * Sender counterpart of setReceiverAmount, with the same zero handling and the watcher
     * detached during the write.
     */
    public void setSenderAmount(String senderAmount) {
        binding.transAmtSender.getAmountEditText().removeCitiAmountWatcher();
        if (isCrbFlow && !TextUtils.isEmpty(senderAmount) && Double.parseDouble(senderAmount.replace(",", "").replace(".", "")) == 0)
            setSenderTextAmount(DefaultStrings.DEFAULT_VALUE);
        else setSenderTextAmount(senderAmount);
        setSenderProgressVisibility(View.GONE);
        setConversionHolderVisibility(View.VISIBLE);
        binding.senderTapToRetry.setVisibility(GONE);
        binding.transAmtSender.setVisibility(View.VISIBLE);
        if (binding.transAmtSender.getAmountEditText().hasFocus()) {
            binding.transAmtSender.getAmountEditText().setCitiAmountWatcher(senderAmountWatcher);
        }
    }

    protected void setSenderTextAmount(String amount) {
        if (isCrbFlow) binding.transAmtSender.setAmount(amount);
        else binding.transAmtSender.getAmountEditText().setText(amount);
    }

    protected void setSenderProgressVisibility(int visibility) {
        binding.senderProgress.setVisibility(visibility);
    }

    public void setSenderValue(int countryFlag, String currencyFullName) {
        binding.yourCountryFlag.setImageResource(countryFlag);
        binding.yourCurrencyCode.setText(currencyFullName);
    }

    protected void setSingleAmountErrorVisibility(int visibility) {
        binding.errorView.setVisibility(visibility);
    }

    /**
     * With the preference flag on the given amount is ignored and the default value is written
     * instead.
     */
    public void setSingleSenderAmount(String amount) {
        if (changeInputFlag) {
            binding.transAmt.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
        } else {
            binding.transAmt.getAmountEditText().setText(amount);
            moveCursorToEnd(binding.transAmt);
        }
    }

    /**
     * Fills a zero, empty or unparseable single amount with "0" (and moves the cursor) or with the
     * default value, but only while the recipient edit text is not shown, which is the case
     * outside paired mode.
     */
    public void setSingleSenderAmountDefaultZero(boolean isAmtDefaultToZeroWithoutDecimal) {
        Double amount = 0.0;
        try {
            if (!TextUtils.isEmpty(binding.transAmt.getAmount()))
                amount = Double.parseDouble(binding.transAmt.getAmount());
        } catch (NumberFormatException e) {
            amount = 0.0;
        }
        if (amount <= 0 && !binding.transAmtRecipient.getAmountEditText().isShown()) {
            if (isAmtDefaultToZeroWithoutDecimal) {
                binding.transAmt.getAmountEditText().setText(String.valueOf(0));
                moveCursorToEnd(binding.transAmt);
            } else
                binding.transAmt.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
        }
    }

    /**
     * Commas are replaced with the default value before parsing, so "1,250" is tested as a number;
     * a positive amount is written with the cursor at the end, anything else becomes the default
     * value.
     */
    public void setSingleSenderAmountWithValue(String amount) {
        if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount.replace(String.valueOf(','), DefaultStrings.DEFAULT_VALUE)) > 0.0) {
            binding.transAmt.getAmountEditText().setText(amount);
            Editable editable = binding.transAmt.getAmountEditText().getText();
            if (editable != null)
                binding.transAmt.getAmountEditText().setSelection(editable.toString().trim().length());
        } else {
            binding.transAmt.getAmountEditText().setText(DefaultStrings.DEFAULT_VALUE);
        }
    }

    public void setTapToRetryText(String tapToRetryString) {
        binding.senderTapToRetry.setText(tapToRetryString);
        binding.receiverTapToRetry.setText(tapToRetryString);
    }

    /**
     * Shows the ring and sets its current progress to the given seconds.
     */
    public void setTimerValue(int timerStringId, int timeInSeconds) {
        binding.circularProgress.setVisibility(VISIBLE);
        binding.circularProgress.setCurrentProgress(timeInSeconds);
    }

    public void setType(int type) {
        this.type = type;
        updateTypeColors();
    }

    private void updateTypeColors() {
        if (type == 2) {
            setTextColors(Color.WHITE, 0);
        }
    }

    /**
     * Applies one text colour to the labels, amounts and ring, and one background colour to the
     * currency cards and rate holder.
     */
    public void setTextColors(int textColor, int backgroundColor) {
        binding.conversionRate.setTextColor(textColor);
        binding.txtFinalRate.setTextColor(textColor);
        binding.transAmtSender.setAmountTextColor(textColor);
        binding.transAmtRecipient.setAmountTextColor(textColor);

        binding.youSendText.setTextColor(textColor);
        binding.yourCurrencyCode.setTextColor(textColor);
        binding.receiverReceives.setTextColor(textColor);
        binding.recipientCurrencyCode.setTextColor(textColor);
        binding.yourCurrencyCardHolder.setBackgroundColor(backgroundColor);
        binding.currencyConversionHolder.setBackgroundColor(backgroundColor);
        binding.recipientCurrencyCardHolder.setBackgroundColor(backgroundColor);
        binding.circularProgress.setDotColor(textColor);
        binding.circularProgress.setProgressBackgroundColor(textColor);
    }


    /**
     * In the unidirectional view, conversionRate and the visible label come from two different
     * format strings and the label style hook runs; any other display type uses the plain fxValue
     * format for both. fxDisplayType must be non-null when rate is non-empty.
     */
    public void setUnidirectionalFxRate(String fromCurrency, String fromCurRate, String rate,
                                        String toCurrency, String fxDisplayType) {
        this.fxRateValue = rate;
        binding.conversionRate.setVisibility(VISIBLE);
        binding.conversionRateImg.setVisibility(VISIBLE);
        this.fxRateText = "";
        if (!TextUtils.isEmpty(rate)) {
            if (fxDisplayType.equals(FX_RATE_UNIDIRECTIONAL_VIEW)) {
                String format = getContext().getString(R.string.fxValue_unidirection);
                conversionRate = String.format(format, fromCurRate, this.fxRateValue, toCurrency);

                format = getContext().getString(R.string.unidirectional_fxValue);
                this.fxRateText = String.format(format, fromCurrency, fromCurRate, this.fxRateValue, toCurrency);
                setFxRateTextStyle(ResourcesCompat.getFont(getContext(), R.font.interstatebold),
                        (int) getResources().getDimension(R.dimen.size16sp),
                        R.color.citiGreyDark);
            } else {
                String format = getContext().getString(R.string.fxValue);
                this.fxRateText = String.format(format, fromCurRate, this.fxRateValue, toCurrency);
                this.conversionRate = this.fxRateText;
            }
        }
        setConversionRateText(fxRateText);
    }

    public void setWorldLinkFlow(boolean value) {
        this.isWorldLinkFlow = value;
    }

    /**
     * Only logs in this class; the protected hook leaves styling to subclasses that override it.
     */
    protected void setFxRateTextStyle(Typeface typeface, int size, int color) {
        Logger2.info(CurrencyConversionInputlayout.class.getSimpleName(), "set Fx Rate Text Style");
    }

    /**
     * Pre-fills and focuses the field chosen by mode and senderAmtFocus; the formatted amount is
     * written only when it is above 0, otherwise the field keeps its text.
     */
    public void setupKeyboard(double senderAmount, boolean senderAmtFocus, int currencyType) {
        String senderAmountString;
        NumberFormat df, grouping;
        // With the preference flag on, US symbols fix "," as the grouping and "." as the decimal
        // mark; otherwise the device locale's symbols apply.
        if (changeInputFlag) {
            df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            grouping = new DecimalFormat("###,###,###", DecimalFormatSymbols.getInstance(Locale.US));
        } else {
            df = new DecimalFormat("#.00");
            grouping = new DecimalFormat("###,###,###");
        }
        // currencyType 0 uses whole-number grouping, for example 1234567.0 becomes "1,234,567";
        // other values keep two decimals, for example 1234.5 becomes "1234.50".
        if (currencyType == 0)
            senderAmountString = String.valueOf(grouping.format(senderAmount));
        else
            senderAmountString = String.valueOf(df.format(senderAmount));

        if (fxInvolved) {
            if (senderAmtFocus) {
                binding.transAmtSender.getAmountEditText().requestFocus();
                if (senderAmount > 0)
                    binding.transAmtSender.getAmountEditText().setText(senderAmountString);
                moveCursorToEnd(binding.transAmtSender);
            } else {
                binding.transAmtRecipient.getAmountEditText().requestFocus();
                if (senderAmount > 0)
                    binding.transAmtRecipient.getAmountEditText().setText(senderAmountString);
                moveCursorToEnd(binding.transAmtRecipient);
            }
        } else {
            binding.transAmt.getAmountEditText().requestFocus();
            if (senderAmount > 0)
                binding.transAmt.getAmountEditText().setText(senderAmountString);
            moveCursorToEnd(binding.transAmt);
        }
    }

    /**
     * Reattaches only the watcher of the side that kept focus, for use after a currency change
     * detached it.
     */
    public void setupTextWatcherDuringCurrencyChange(boolean senderAmtFocus) {
        if (senderAmtFocus) {
            binding.transAmtSender.getAmountEditText().setCitiAmountWatcher(senderAmountWatcher);
        } else {
            binding.transAmtRecipient.getAmountEditText().setCitiAmountWatcher(recipientAmountWatcher);
        }
    }

    /**
     * Places the rate holder below the tooltip, fills the tooltip with the given text and sets its
     * accessibility description.
     */
    public void showCurrencyIndicatorTooltip(String content, AccessibilityManager2 accessibilityManager) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(0);
        layoutParams.setMargins(0, 5, 15, 30);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.BELOW, binding.currencyIndicatorTooltip.getId());
        binding.currencyConversionHolder.setLayoutParams(layoutParams);
        binding.conversionRateImg.getLayoutParams().width = 15;
        binding.conversionRateImg.getLayoutParams().height = 20;
        binding.currencyIndicatorTooltip.setLeftMessageFontSize(getContext(), R.font.interstate, 14);
        binding.currencyIndicatorTooltip.setStrToolTipLeft(content);
        binding.currencyIndicatorTooltip.setVisibility(VISIBLE);
        setTooltipAccessibility(accessibilityManager);
    }

    public LiveEvent<Boolean> getReceiverCurrencyChangeDropDownSelected() {
        return receiverCurrencyDropDownEvent;
    }

    public String getRecipientAmount() {
        return binding.transAmtRecipient.getAmount();
    }

    public String getSenderAmount() {
        return binding.transAmtSender.getAmount();
    }

    public LiveEvent<Boolean> getSenderCurrencyChangeDropDownSelected() {
        return senderCurrencyDropDownEvent;
    }

    public CitiToolTipView getToolTipId() {
        return binding.currencyIndicatorTooltip;
    }

    public String getConversionRate() {
        return conversionRate;
    }

    public CurrencyInputType getCurrencyInputType() {
        return currencyInputType;
    }

    public void setCircularProgressVisible(boolean show) {
        if (show) binding.circularProgress.setVisibility(VISIBLE);
        else binding.circularProgress.setVisibility(GONE);
    }

    /**
     * Clears both dedupe values 100 ms after a publish, on a new Timer thread rather than the
     * handler's thread, so an amount typed again later is published once more.
     */
    private void scheduleResetAmounts() {
        TimerTask amountSetterTimerTask = new TimerTask() {
            @Override
            public void run() {
                lastRecipientAmount = null;
                lastRecipientAmountForSender = null;
            }
        };
        Timer amountSetterTimer = new Timer();
        amountSetterTimer.schedule(amountSetterTimerTask, 100);
    }

    /**
     * Reads the "changeInput" boolean from the "citiLaunch" preferences, defaulting to false when
     * absent.
     */
    private boolean getInputChangeFlag() {

        SharedPreferences sp = getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
        return sp.getBoolean("changeInput", false);
    }

    public void updateDisplay() {
        invalidate();
        requestLayout();
    }

    public void clearValues() {
        binding.transAmt.getAmountEditText().setText("");
        binding.transAmtSender.getAmountEditText().setText("");
        binding.transAmtRecipient.getAmountEditText().setText("");
    }

    public void enableSenderInput() {
        binding.transAmtSender.getAmountEditText().setEnabled(true);
    }

    public void enableReceiverInput() {
        binding.transAmtRecipient.getAmountEditText().setEnabled(true);
    }

    /** Only the refresh layout takes its input as a single refreshed amount. */
    public boolean isRefreshInput() {
        return false;
    }

    /** The FX ring counts down from the quote's duration; an expired quote restarts it. */
    public void applyTimerState(int duration, boolean expired) {
        setProgressMax(duration, expired);
    }

    public void setEnabledColors(boolean enabled) {
        setAlpha(enabled ? 1f : 0.5f);
    }

    /** Clears the shown rate and its countdown after the quote was refreshed. */
    public void resetExchangeRefresh() {
        // Empties the rate label and resets the ring's progress to 0; conversionRate and
        // fxRateValue keep their values.
        setConversionRateText("");
        binding.circularProgress.setCurrentProgress(0.0);
    }

    public void resetExchangeRefreshOnResume() {
        resetExchangeRefresh();
    }

    public void resetExchangeRate() {
        resetExchangeRefresh();
    }

    /**
     * Enables or disables the sender field only; clearFocus additionally closes the keyboard and
     * clears focus from all three fields.
     */
    public void setSenderEditable(boolean editable, boolean clearFocus) {
        binding.transAmtSender.getAmountEditText().setEnabled(editable);
        if (clearFocus) {
            clearAllFocus();
        }
    }

    public void setAmountFieldsEnabled(boolean enable) {
        binding.transAmt.getAmountEditText().setEnabled(enable);
        binding.transAmtSender.getAmountEditText().setEnabled(enable);
        binding.transAmtRecipient.getAmountEditText().setEnabled(enable);
    }

    /**
     * Formats the value with the recipient state's decimal places and the separators of
     * sourceCurrency; the recipient state must have been set first.
     */
    public void setRecipientAmountFromValue(double amountValue, String sourceCurrency, RulesManager paymentUtils) {
        binding.transAmtRecipient.setAmount(PaymentUtils.formatAmountWithSeparators(amountValue, receiverAccount.getDecimalPlaces(), paymentUtils, sourceCurrency));
    }

    /**
     * Closes the keyboard through whichever field has focus, checking the single field first, and
     * falls back to the root view when none does.
     */
    public void closeKeyboard() {
        if (binding.transAmt.hasFocus()) {
            KeyboardListener.forceCloseKeyboard(binding.transAmt.getAmountEditText());
        } else if (binding.transAmtSender.hasFocus()) {
            KeyboardListener.forceCloseKeyboard(binding.transAmtSender.getAmountEditText());
        } else if (binding.transAmtRecipient.hasFocus()) {
            KeyboardListener.forceCloseKeyboard(binding.transAmtRecipient.getAmountEditText());
        } else {
            KeyboardListener.forceCloseKeyboard(binding.getRoot());
        }
    }


    /**
     * Configures the single-amount field for a currency: a null or NO_ACCOUNT code becomes the
     * default currency, the hint and decimal entry follow decimalPlaces, the text is cleared and
     * the ring starts full at rate.
     */
    public void setSelectedAccount(String curCode, int decimalPlaces, int rate) {
        this.decimalPlaces = decimalPlaces;
        if (Objects.isNull(curCode) || curCode.equals(PaymentConstants.AccountCurrencyStrings.NO_ACCOUNT)) {
            curCode = PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY;
        }
        String amountInPattern =
                PaymentUtils.formatAmountForDisplay(0.0, decimalPlaces);
        setTransAmtHintAndCurrency(curCode, amountInPattern);

        if (decimalPlaces > 0) {
            binding.transAmt.setDecimal(true);
        } else {
            binding.transAmt.setDecimal(false);
        }
        binding.transAmt.getAmountEditText().setText("");
        moveCursorToEnd(binding.transAmt);
        setProgressMax(rate, false);
    }

    // Replaces an amount that is only the currency prefix with "0" and toggles the cursor.
    class CurrencyPrefixWatcher implements CitiAmountWatcher {
        /**
         * true until the first edit, when the currency prefix is captured from the field's current
         * currency text.
         */
        boolean firstChange;
        String currencyPrefix;

        public CurrencyPrefixWatcher(boolean firstChange) {
            this.firstChange = firstChange;
        }

        private void setCursorVisibleIfChanged(CitiAutoResizeEditText amountEditText, boolean status) {
            if (amountEditText.isCursorVisible() != status) {
                amountEditText.setCursorVisible(status);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String amountText = editable.toString();
            if (firstChange) {
                currencyPrefix = binding.transAmt.getCurrencyText() + DefaultStrings.SEPARATOR;
                firstChange = false;
            }
            // The cursor is shown only when both the prefix and the text are non-empty; a field
            // holding exactly the prefix is reset to "0" with the cursor after it.
            if (!TextUtils.isEmpty(currencyPrefix) && !TextUtils.isEmpty(amountText)) {
                if (currencyPrefix.equals(amountText)) {
                    binding.transAmt.getAmountEditText().setText("0");
                    binding.transAmt.getAmountEditText().setSelection(binding.transAmt.getAmountEditText().getText().length());
                }
                setCursorVisibleIfChanged(binding.transAmt.getAmountEditText(), true);
            } else {
                setCursorVisibleIfChanged(binding.transAmt.getAmountEditText(), false);
            }
        }
    }
}
