/*
 * Shows an error bottom sheet whose parts depend on the constructor used: a plain message, a
 * checkbox that gates the primary button, a spanned message with a description, or a single
 * button. Each constructor fills the fields it needs and then calls initView. initView inflates
 * the layout, finds the views, sets visibility, binds clicks and content, installs the view and
 * posts a task that sets the peek height from the laid-out root. Taps are forwarded to the
 * RetryDialogListener from setActionListener, and the sheet does not dismiss itself.
 */
package app.payment.ui;

import listeners.RetryDialogListener;

import android.content.Context;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ErrorBottomSheet extends BottomSheetDialog {

    private final int flags = 0;
    private final Context context;

    private String title;
    private String message;
    private String primaryText;
    private String secondaryText;
    private String checkboxText;
    private String description;
    private Spanned spannedMessage;

    /**
     * showCheckbox, clearTitleDrawables, showDescription and hideSecondary are written only by
     * constructors and read during initView, so changing them later does not affect the views.
     */
    private boolean showCheckbox;
    private boolean clearTitleDrawables;
    private boolean showDescription;
    /**
     * Checkbox state starts false, so the primary button stays disabled until the first tap.
     */
    private boolean checked;
    private boolean hideSecondary;

    private ImageView leftIcon;
    private TextView titleView;
    private TextView messageView;
    private TextView checkboxView;
    private TextView descriptionView;
    private CitiButton primaryButton;
    private CitiButton secondaryButton;

    private RetryDialogListener listener;

    /**
     * Constructor for simple bottom sheet.
     */
    public ErrorBottomSheet(@NonNull Context context, String title, String message,
                            String primaryText, String secondaryText) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        // The content fields are assigned before initView because the layout pass reads them
        // immediately.
        initView();
    }

    /**
     * Constructor for bottom sheet with checkbox.
     */
    public ErrorBottomSheet(@NonNull Context context, String title, String message,
                            String primaryText, String secondaryText,
                            String checkboxText, boolean clearTitleDrawables) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.checkboxText = checkboxText;
        // Only this constructor turns the checkbox on.
        this.showCheckbox = true;
        this.clearTitleDrawables = clearTitleDrawables;
        initView();
    }

    /**
     * Constructor for bottom sheet with spanned message and description.
     */
    public ErrorBottomSheet(@NonNull Context context, String title, Spanned message,
                            String description, String primaryText, String secondaryText) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.title = title;
        this.spannedMessage = message;
        this.description = description;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        // Only this constructor leaves message null, which makes bindContent use spannedMessage.
        this.showDescription = true;
        initView();
    }

    /**
     * Constructor for generic message with option to clear title drawables.
     */
    public ErrorBottomSheet(@NonNull Context context, String title, String message,
                            String primaryText, String secondaryText, boolean clearTitleDrawables) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.clearTitleDrawables = clearTitleDrawables;
        initView();
    }

    /**
     * Constructor for bottom sheet with only primary button.
     */
    public ErrorBottomSheet(@NonNull Context context, String title, String message,
                            String primaryText) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        // secondaryText stays null here, so bindContent hides the secondary button whatever this
        // flag says.
        this.hideSecondary = true;
        initView();
    }

    // ------------------ UI Binding ------------------

    private void bindClicks() {
        leftIcon.setOnClickListener(this::handleDismiss);
        primaryButton.setOnClickListener(this::handlePrimaryClick);
        secondaryButton.setOnClickListener(this::handleSecondaryClick);
    }

    private void scheduleSheetExpand(View root) {
        // Posting runs expandSheet on a later turn of the current thread's message queue instead
        // of during construction, when root has not yet been laid out.
        new Handler().post(() -> expandSheet(root));
    }

    private void configureViews() {
        bindContent();
    }

    private void findViews(View root) {
        leftIcon = root.findViewById(AppResources.ViewIds.iv_left_icon);
        titleView = root.findViewById(AppResources.ViewIds.tv_title);
        messageView = root.findViewById(AppResources.ViewIds.tv_message);
        descriptionView = root.findViewById(AppResources.ViewIds.tv_description);
        primaryButton = root.findViewById(AppResources.ViewIds.btn_primary);
        secondaryButton = root.findViewById(AppResources.ViewIds.btn_secondary);
        checkboxView = root.findViewById(AppResources.ViewIds.tv_checkbox);

        // This only sets the initial visibility. bindContent sets it again from whether
        // secondaryText is empty, and that later rule decides.
        secondaryButton.setVisibility(hideSecondary ? View.GONE : View.VISIBLE);
        setupCheckbox();
        setupDescription();
        bindClicks();
        configureViews();
    }

    // ------------------ Button Handlers ------------------

    private void handleDismiss(View v) {
        if (listener != null) listener.onDismiss();
    }

    /**
     * The primary button reports a skip, the secondary a retry and the left icon a dismiss.
     */
    private void handlePrimaryClick(View v) {
        if (listener != null) listener.onSkip();
    }

    private void handleSecondaryClick(View v) {
        if (listener != null) listener.onRetry();
    }

    // ------------------ BottomSheet Expansion ------------------

    private static void expandSheet(View root) {
        View parent = (View) root.getParent();
        BottomSheetBehavior<?> behavior =
                BottomSheetBehavior.from(
                        parent.findViewById(AppResources.ViewIds.design_bottom_sheet)
                );
        // A peek height equal to root's full height makes the collapsed sheet show all of its
        // content.
        behavior.setPeekHeight((root.getHeight()));
    }

    // ------------------ Checkbox Logic ------------------

    private void onCheckboxClick(View v) {
        // Each tap flips the state. The first tap checks the box, sets the selected icon and
        // enables the primary button; a second tap reverses all three.
        checked = !checked;
        setCheckboxIcon(checked ? AppResources.drawable.ic_radio_selected
                : AppResources.drawable.ic_radio_unselected);
        primaryButton.setEnabled(checked);
    }

    // ------------------ Content Binding ------------------

    private void bindContent() {
        titleView.setText(title);

        // A plain message wins over a spanned one. Only the spanned path gets LinkMovementMethod,
        // so its ClickableSpans respond to taps.
        if (message != null) {
            messageView.setText(message);
        } else if (spannedMessage != null) {
            messageView.setText(spannedMessage);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        primaryButton.setButtonText(primaryText);
        secondaryButton.setButtonText(secondaryText);
        secondaryButton.setVisibility(TextUtils.isEmpty(secondaryText) ? View.GONE : View.VISIBLE);

        if (showCheckbox) checkboxView.setText(checkboxText);
        // Zero for all four resource ids removes every compound drawable from the title.
        if (clearTitleDrawables) titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (showDescription) descriptionView.setText(description);
    }

    private void setCheckboxIcon(int iconResId) {
        checkboxView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    private void setupCheckbox() {
        if (showCheckbox) {
            checkboxView.setVisibility(View.VISIBLE);
            checkboxView.setOnClickListener(this::onCheckboxClick);
            // The primary button starts disabled whenever the checkbox is shown, which ties it to
            // onCheckboxClick.
            primaryButton.setEnabled(false);
        } else {
            checkboxView.setVisibility(View.GONE);
        }
    }

    private void setupDescription() {
        descriptionView.setVisibility(showDescription ? View.VISIBLE : View.GONE);
    }

    // ------------------ Inflate + Init ------------------

    private void initView() {
        // Views are wired before setContentView, so content and visibility are complete when the
        // sheet is first shown.
        View root = getLayoutInflater().inflate(AppResources.layout.layout_payment_error_bottom_sheet, null);
        findViews(root);
        setContentView(root);
        scheduleSheetExpand(root);
    }

    // ------------------ Public API ------------------

    public void setActionListener(RetryDialogListener listener) {
        // Can be set after construction, because the click handlers read the field at tap time.
        this.listener = listener;
    }
}
