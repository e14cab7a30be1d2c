/*
 * Shows a bottom sheet listing six recurring-payment frequencies, labelled from entries 0 to 5 of
 * the view data's button texts, with one option marked as selected. The constructor loads the
 * regular and bold typefaces before binding views, because binding sets the title and option texts
 * and then highlights the option whose code matches the selection data's frequency. Tapping an
 * option with a non-empty label sends that label and a frequency code to the InputDialogListener
 * and moves the highlight. The close icon sends onDismiss. Every tap is ignored until setListener
 * has been called.
 */
package app.payment.ui;

import listeners.InputDialogListener;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringViewData;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class RecurringFrequencyBottomSheet extends BottomSheetDialog {

    private final Context context;
    private final PaymentRecurringViewData viewData;
    /**
     * Supplies the preselected frequency code, which is compared against the same code strings the
     * click handlers send.
     */
    private final PaymentRecurringSelectionData selectionData;
    private InputDialogListener listener;

    private ImageView icon;
    private TextView title;

    private TextView weekly;
    private TextView twoWeeks;
    private TextView monthly;
    private TextView quarterly;
    private TextView semiAnnually;
    private TextView annually;

    /**
     * Loaded in the constructor before bindViews, since updateSelection uses both typefaces during
     * binding.
     */
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    public RecurringFrequencyBottomSheet(Context context, PaymentRecurringViewData data, PaymentRecurringSelectionData selectionData) {
        super(context, R.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.viewData = data;
        this.selectionData=selectionData;
        // Inflating with a null root means the root's own layout attributes are not applied at
        // inflate time; setContentView attaches the view after binding.
        View parentView = this.getLayoutInflater().inflate(R.layout.layout_payment_recurring_bottom_sheet, null);
        this.boldTypeface =  ResourcesCompat.getFont(this.context, R.font.citiinterstatebold);
        this.regularTypeface =  ResourcesCompat.getFont(this.context, R.font.citiinterstateregular);
        this.bindViews(parentView);
        this.setContentView(parentView);
    }

    private void bindViews(View parentView) {
        this.icon = parentView.findViewById(R.id.iv_left_icon);
        this.title = parentView.findViewById(R.id.tv_title);

        this.weekly = parentView.findViewById(R.id.tv_weekly);
        this.twoWeeks = parentView.findViewById(R.id.tv_two_weeks);
        this.monthly = parentView.findViewById(R.id.tv_monthly);
        this.quarterly = parentView.findViewById(R.id.tv_quarterly);
        this.semiAnnually = parentView.findViewById(R.id.tv_semi_annually);
        this.annually = parentView.findViewById(R.id.tv_annually);

        this.bindClickListeners();
        this.bindData();
    }

    private void bindClickListeners() {
        this.icon.setOnClickListener(v -> onCloseClick(v));
        this.weekly.setOnClickListener(v -> onWeeklyClick(v));
        this.twoWeeks.setOnClickListener(v -> onBiWeeklyClick(v));
        this.monthly.setOnClickListener(v -> onMonthlyClick(v));
        // The quarterly view's handler uses index 3 and sends the code "BI MONTHLY". The view,
        // index and code must stay aligned across this handler, setOptionTexts and
        // updateSelection.
        this.quarterly.setOnClickListener(v -> onBiMonthlyClick(v));
        this.semiAnnually.setOnClickListener(v -> onHalfYearlyClick(v));
        this.annually.setOnClickListener(v -> onYearlyClick(v));
    }

    private void bindData() {
        this.setTitle();
        this.setOptionTexts();
    }

    private void onCloseClick(View view) {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    private void onWeeklyClick(View view) {
        // The listener check also gates the visual update, so without a listener the highlight
        // does not move. An empty or null label at this index makes the option inert as well.
        if (this.listener != null && !TextUtils.isEmpty(viewData.getButtonTexts().get(0))) {
            // The listener is told first, then the highlight moves to index 0.
            notifySelected(viewData.getButtonTexts().get(0),"WEEKLY");
            updateSelection(0);
        }
    }

    private void onBiWeeklyClick(View view) {
        if (this.listener != null && !TextUtils.isEmpty(viewData.getButtonTexts().get(1))) {
            // Follows the same pattern as the weekly handler for index 1 and the code "BI WEEKLY".
            notifySelected(viewData.getButtonTexts().get(1),"BI WEEKLY");
            updateSelection(1);

        }
    }

    private void onMonthlyClick(View view) {
        if (this.listener != null && !TextUtils.isEmpty(viewData.getButtonTexts().get(2))) {
            notifySelected(viewData.getButtonTexts().get(2),"MONTHLY");
            updateSelection(2);

        }
    }

    private void onBiMonthlyClick(View view) {
        if (this.listener != null && !TextUtils.isEmpty(viewData.getButtonTexts().get(3))) {
            notifySelected(viewData.getButtonTexts().get(3),"BI MONTHLY");
            updateSelection(3);
        }
    }

    private void onHalfYearlyClick(View view) {
        if (this.listener != null && !TextUtils.isEmpty(viewData.getButtonTexts().get(4))) {
            // Index 4 belongs to the semiAnnually view and is paired with the code "HALF YEARLY".
            notifySelected(viewData.getButtonTexts().get(4),"HALF YEARLY");
            updateSelection(4);
        }
    }

    private void onYearlyClick(View view) {
        if (this.listener != null && !TextUtils.isEmpty(viewData.getButtonTexts().get(5))) {
            // Index 5 belongs to the annually view and is paired with the code "YEARLY".
            notifySelected(viewData.getButtonTexts().get(5),"YEARLY");
            updateSelection(5);
        }
    }

    private void setOptionTexts() {
        // An empty or null label leaves the layout's text in place. The option still shows, but
        // its click handler does nothing.
        if (!TextUtils.isEmpty(viewData.getButtonTexts().get(0))) {
            weekly.setText(viewData.getButtonTexts().get(0));
        }
        if (!TextUtils.isEmpty(viewData.getButtonTexts().get(1))) {
            twoWeeks.setText(viewData.getButtonTexts().get(1));
        }
        if (!TextUtils.isEmpty(viewData.getButtonTexts().get(2))) {
            monthly.setText(viewData.getButtonTexts().get(2));
        }
        if (!TextUtils.isEmpty(viewData.getButtonTexts().get(3))) {
            quarterly.setText(viewData.getButtonTexts().get(3));
        }
        if (!TextUtils.isEmpty(viewData.getButtonTexts().get(4))) {
            semiAnnually.setText(viewData.getButtonTexts().get(4));
        }
        if (!TextUtils.isEmpty(viewData.getButtonTexts().get(5))) {
            annually.setText(viewData.getButtonTexts().get(5));
        }
        // TextUtils.equals tolerates a null frequency. When no code matches, updateSelection is
        // never called, so all options keep their layout styling.
        if (TextUtils.equals(selectionData.getFrequency(), "WEEKLY") ){
            updateSelection(0);
        } else  if (TextUtils.equals(selectionData.getFrequency(), "BI WEEKLY") ){
            updateSelection(1);
        } else  if (TextUtils.equals(selectionData.getFrequency(), "MONTHLY") ){
            updateSelection(2);
        }   else  if (TextUtils.equals(selectionData.getFrequency(), "BI MONTHLY") ){
            updateSelection(3);
        }   else  if (TextUtils.equals(selectionData.getFrequency(), "HALF YEARLY") ){
            updateSelection(4);
        }  else  if (TextUtils.equals(selectionData.getFrequency(), "YEARLY") ){
            updateSelection(5);
        }
    }

    private void setTitle() {
        this.title.setText(this.viewData.getFrequencyHeader());
    }

    /**
     * Passes the display label first and the frequency code second.
     */
    private void notifySelected(String selection,String code) {
        if (this.listener != null) {
            this.listener.onInputSubmitted(selection,code);
        }
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Resets all six options to the regular typeface, refresh_text_color and the unselected radio
     * drawable, then styles only option n with the bold typeface, lighterBlack and the selected
     * drawable. Any n outside 0 to 5 leaves every option unselected. Example: n 2 bolds only the
     * monthly view.
     */
    private void updateSelection(int n) {
        this.weekly.setTypeface(regularTypeface);
        twoWeeks.setTypeface(regularTypeface);
        monthly.setTypeface(regularTypeface);
        quarterly.setTypeface(regularTypeface);
        semiAnnually.setTypeface(regularTypeface);
        annually.setTypeface(regularTypeface);

        this.weekly.setTextColor(context.getResources().getColor(R.color.refresh_text_color));
        twoWeeks.setTextColor(context.getResources().getColor(R.color.refresh_text_color));
        monthly.setTextColor(context.getResources().getColor(R.color.refresh_text_color));
        quarterly.setTextColor(context.getResources().getColor(R.color.refresh_text_color));
        semiAnnually.setTextColor(context.getResources().getColor(R.color.refresh_text_color));
        annually.setTextColor(context.getResources().getColor(R.color.refresh_text_color));

        // The drawable goes in the end (right) slot; passing 0 for the other slots leaves them
        // without a drawable.
        this.weekly.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_unselected,0);
        twoWeeks.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_unselected,0);
        monthly.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_unselected,0);
        quarterly.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_unselected,0);
        semiAnnually.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_unselected,0);
        annually.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_unselected,0);

        // Indices 0 to 5 follow the same order as the button texts and the codes in
        // setOptionTexts: weekly, twoWeeks, monthly, quarterly, semiAnnually, annually.
        if (n == 0) {
            this.weekly.setTypeface(boldTypeface);
            this.weekly.setTextColor(context.getResources().getColor(R.color.lighterBlack));
            this.weekly.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_selected,0);
        } else if (n == 1) {
            this.twoWeeks.setTypeface(boldTypeface);
            this.twoWeeks.setTextColor(context.getResources().getColor(R.color.lighterBlack));
            this.twoWeeks.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_selected,0);
        } else if (n == 2) {
            this.monthly.setTypeface(boldTypeface);
            this.monthly.setTextColor(context.getResources().getColor(R.color.lighterBlack));
            this.monthly.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_selected,0);
        } else if (n == 3) {
            this.quarterly.setTypeface(boldTypeface);
            this.quarterly.setTextColor(context.getResources().getColor(R.color.lighterBlack));
            this.quarterly.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_selected,0);
        } else if (n == 4) {
            this.semiAnnually.setTypeface(boldTypeface);
            this.semiAnnually.setTextColor(context.getResources().getColor(R.color.lighterBlack));
            this.semiAnnually.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_selected,0);
        } else if (n == 5) {
            this.annually.setTypeface(boldTypeface);
            this.annually.setTextColor(context.getResources().getColor(R.color.lighterBlack));
            this.annually.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_radio_selected,0);
        }
    }


}
