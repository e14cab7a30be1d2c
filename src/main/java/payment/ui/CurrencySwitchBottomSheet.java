/*
 * Shows a rounded bottom sheet that asks the user to choose between two currencies. It shows a
 * title, a message, two labelled buttons and a flag image for each currency code. The constructor
 * stores all texts, inflates the layout, and then finds the views, attaches the click handlers and
 * binds the content in that order. The three click targets forward to an optional
 * DialogActionListener and never close the sheet themselves.
 */
package payment.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.listener.DialogActionListener;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.R;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CurrencySwitchBottomSheet extends BottomSheetDialog {

    private final Context context;
    private ImageView leftIcon;
    private TextView titleView, messageView;
    private ImageView originalFlag, newFlag;
    private CitiButton originalCurrencyButton, newCurrencyButton;
    /**
     * These values must be assigned before findViews runs, because bindContent reads them during
     * construction.
     */
    private String title, message, originalCurrencyLabel, newCurrencyLabel, originalCurrencyCode, newCurrencyCode;
    /**
     * May be set at any time after construction. Each click reads it when it happens, so clicks
     * before setListener, or with a null listener, do nothing.
     */
    private DialogActionListener listener;

    /**
     * Constructor for CurrencySwitchBottomSheet.
     * @param context Context for the dialog
     * @param title Title text
     * @param message Message text
     * @param originalCurrencyLabel Label for original currency button
     * @param newCurrencyLabel Label for new currency button
     * @param originalCurrencyCode Code for original currency flag
     * @param newCurrencyCode Code for new currency flag
     */
    public CurrencySwitchBottomSheet(Context context,
                                     String title,
                                     String message,
                                     String originalCurrencyLabel,
                                     String newCurrencyLabel,
                                     String originalCurrencyCode,
                                     String newCurrencyCode) {
        super(context, R.style.citiRoundedCornerBottomSheetTheme);

        this.context = context;
        this.title = title;
        this.message = message;
        this.originalCurrencyLabel = originalCurrencyLabel;
        this.newCurrencyLabel = newCurrencyLabel;
        this.originalCurrencyCode = originalCurrencyCode;
        this.newCurrencyCode = newCurrencyCode;


        // Inflated without a parent, then handed to setContentView once every view is found and
        // bound.
        View contentView = getLayoutInflater().inflate(R.layout.layout_switch_currency_bottom_sheet, null);
        findViews(contentView);
        setContentView(contentView);
    }

    /**
     * The left icon maps to onDismiss, the original-currency button to onCancel and the
     * new-currency button to onConfirm.
     */
    private void bindClickListeners() {
        leftIcon.setOnClickListener(this::onLeftIconClicked);
        originalCurrencyButton.setOnClickListener(this::onOriginalCurrencyButtonClicked);
        newCurrencyButton.setOnClickListener(this::onNewCurrencyButtonClicked);
    }

    private void initViews() {
        bindContent();
    }

    /**
     * Views are looked up before the listeners and content are bound, because both of those steps
     * dereference the fields assigned here.
     */
    private void findViews(View contentView) {
        leftIcon = contentView.findViewById(R.id.iv_left_icon);
        titleView = contentView.findViewById(R.id.tv_title);
        messageView = contentView.findViewById(R.id.tv_message);
        originalFlag = contentView.findViewById(R.id.iv_original_currency_flag);
        newFlag = contentView.findViewById(R.id.iv_new_currency_flag);
        originalCurrencyButton = contentView.findViewById(R.id.btn_original_currency);
        newCurrencyButton = contentView.findViewById(R.id.btn_new_currency);
        bindClickListeners();
        initViews();
    }

    private void onLeftIconClicked(View v) {
        if(listener != null){
            listener.onDismiss();
        }
    }

    private void onOriginalCurrencyButtonClicked(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onNewCurrencyButtonClicked(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void bindContent() {
        titleView.setText(title);
        messageView.setText(message);
        originalCurrencyButton.setButtonText(originalCurrencyLabel);
        newCurrencyButton.setButtonText(newCurrencyLabel);
        // Each currency code goes through UIUtils.getCardImage, and the resource id it returns is
        // used as the flag view's background.
        originalFlag.setBackgroundResource(UIUtils.getCardImage(originalCurrencyCode));
        newFlag.setBackgroundResource(UIUtils.getCardImage(newCurrencyCode));
    }

    /** Sets the listener for user actions. */
    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }
}
