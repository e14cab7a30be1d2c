/*
 * Binds one Accounts item into a list row whose shape is set by an integer list type. The
 * constructor looks up only the child views that type's layout contains, so the other fields stay
 * null, and attachAccount switches on the same stored type to fill those views. For types 6 and 8
 * a width check is posted to run after layout, when real row widths are known, and it narrows the
 * label if label plus amount would overflow the row. Type 9 instead measures the text bounds
 * before setting any text, then sets LinearLayout widths and weights for the name and amount
 * columns.
 */
package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;
import com.renvetro.mobile.framework.ui.views.list.core.viewholders.ChildViewHolder;

public class AccountViewHolder extends ChildViewHolder {

    private TextView accountAmount;
    private TextView accountName;
    private TextView currencyText;
    private TextView secondaryAmountField;
    private TextView accountNumber;
    private TextView gwAccountsLeftField;
    private TextView gwAccountsRightField;
    private TextView currencyAmount;
    private ImageView flag_gw;
    private View separator;
    private LinearLayout nameLL;
    private LinearLayout amtLL;
    /**
     * Wider of the two amount text widths in pixels, recomputed on each type 9 bind.
     */
    private  int amtWidth;
    /**
     * Fixed at construction and must match the layout inflated for this holder, because
     * attachAccount only touches the views this type looked up.
     */
    private int listType;
    private ChipView addCurrencyField;
    /**
     * Supplies display density and the window service used to compute screen width.
     */
    Context context;
    /**
     * Row container whose width is the overflow limit for types 6 and 8; each of those types finds
     * it under a different view id.
     */
    View rl_parent;

    public AccountViewHolder(View itemView, final int listType, Context context) {
        super(itemView);

        this.context = context;

        this.listType = listType;

        // Each case fetches only the views in that type's layout; a type with no case leaves every
        // field null, so binding must use the same type.
        switch (listType) {

            case 3:

                accountName = itemView.findViewById(AppResources.ViewIds.acountNameText);
                accountAmount = itemView.findViewById(AppResources.ViewIds.amountField);
                secondaryAmountField = itemView.findViewById(AppResources.ViewIds.secondaryAmountField);

                break;

            case 4:
                gwAccountsLeftField = itemView.findViewById(AppResources.ViewIds.gwAccountsLeftField);
                gwAccountsRightField = itemView.findViewById(AppResources.ViewIds.gwAccountsRightField);

                break;
            case 5:
                gwAccountsLeftField = itemView.findViewById(AppResources.ViewIds.gwAccountsLeftField);
                break;

            case 6:

                flag_gw = itemView.findViewById(AppResources.ViewIds.flag_gw);
                currencyText = itemView.findViewById(AppResources.ViewIds.currencyText);
                currencyAmount = itemView.findViewById(AppResources.ViewIds.currencyAmount);
                separator = itemView.findViewById(AppResources.ViewIds.separator);
                rl_parent = itemView.findViewById(AppResources.ViewIds.ContentLL);

                break;

            case 7:
                addCurrencyField = itemView.findViewById(AppResources.ViewIds.addCurrencyField);
                break;

            case 8:

                accountName = itemView.findViewById(AppResources.ViewIds.acountNameText);
                accountNumber = itemView.findViewById(AppResources.ViewIds.accountNumber);
                accountAmount = itemView.findViewById(AppResources.ViewIds.amountField);
                rl_parent = itemView.findViewById(AppResources.ViewIds.rl_parent);
                break;

            case 9:
                    accountName = itemView.findViewById(AppResources.ViewIds.acountNameText);
                    accountNumber = itemView.findViewById(AppResources.ViewIds.accountNumber);
                    accountAmount = itemView.findViewById(AppResources.ViewIds.amountField);
                    secondaryAmountField = itemView.findViewById(AppResources.ViewIds.amountField2);
                    nameLL = itemView.findViewById(AppResources.ViewIds.nameLL);
                    amtLL = itemView.findViewById(AppResources.ViewIds.amtLL);
                break;
        }
    }

    @Override
    public void attachAccount(Parcelable account) {

        // Items that are not Accounts are ignored and the row keeps whatever it showed before.
        if(account instanceof Accounts){

            final Accounts accountsData = (Accounts) account;

            switch (listType){

                case 5:

                    gwAccountsLeftField.setText(accountsData.getGwLeftText());

                    break;

                case 4:

                    gwAccountsLeftField.setText(accountsData.getGwLeftText());
                    gwAccountsRightField.setText(accountsData.getGwRightText());

                    // The right-hand text becomes clickable only when the item supplies a
                    // listener.
                    if(accountsData.getOnClickListener() != null){
                        gwAccountsRightField
                                .setClickable(true);
                        gwAccountsRightField.
                                setOnClickListener(accountsData.getOnClickListener());
                    }
                    break;

                case 3:

                    // Name and number are joined by one space, e.g. "Savings" and "1234" give
                    // "Savings 1234".
                    setAccountName(accountsData.getAccountName()+" "+accountsData.getAccountNumber());
                    setAccountAmount(accountsData.getAccountAmount());
                    setSecondAmount(accountsData.getSecondaryAccountNumber());

                    // A null secondary number hides its field, leaving a single amount line.
                    if(accountsData.getSecondaryAccountNumber()!=null){
                        secondaryAmountField.setVisibility(View.VISIBLE);
                    }else{
                        secondaryAmountField.setVisibility(View.GONE);
                    }

                    break;

                case 7:

                    addCurrencyField.setTextCharSequence(accountsData.getAddText());
                    addCurrencyField.setActionIcon(accountsData.getAddIconResource());
                    if(accountsData.getOnClickListener() != null){
                        addCurrencyField.
                                setOnClickListener(accountsData.getOnClickListener());
                    }
                    break;

                case 6:

                    flag_gw.setImageResource(accountsData.getGwCurrencyIcon());
                    currencyText.setText(accountsData.getGwCurrencyText());

                    currencyAmount.setText(accountsData.getGwAmount());

                    if(accountsData.isGwIsSeparator()){
                        separator.setVisibility(View.VISIBLE);
                    }else{
                        separator.setVisibility(View.GONE);
                    }

                    // Posting defers the check until the row has been laid out, so getWidth
                    // returns real sizes instead of zero.
                    currencyText.post(new Runnable() {
                        @Override
                        public void run() {

                            final float scale =context.getResources().getDisplayMetrics().density;
                            //padding in dp here
                            int pixels = (int) (100 * scale + 0.5f);

                            currencyAmount.setMaxWidth(getScreenWidth()-pixels);

                            int measuredWidth = measureTextWidthOf(currencyAmount);

                            // On overflow the label gets the screen width minus the amount's
                            // measured width, e.g. a 1080 px screen and a 300 px amount give the
                            // label 780 px.
                            if(measuredWidth+currencyText.getWidth() > rl_parent.getWidth())
                            {
                                currencyText.setWidth(getScreenWidth() - measuredWidth);
                            }
                        }
                    });

                    break;

                case 8:

                    setAccountName(accountsData.getAccountName());
                    setAccountNumber(accountsData.getAccountNumber());
                    setAccountAmount(accountsData.getAccountAmount());

                    // Same deferred overflow check as type 6, with the account name as the label
                    // that yields space to the amount.
                    accountName.post(new Runnable() {
                        @Override
                        public void run() {

                                final float scale = context.getResources().getDisplayMetrics().density;
                                //padding in dp here
                                int pixels = (int) (100 * scale + 0.5f);

                                accountAmount.setMaxWidth(getScreenWidth()-pixels);

                                int measuredWidthAmount = measureTextWidthOf(accountAmount);

                                if(measuredWidthAmount + accountName.getWidth() > rl_parent.getWidth()) {

                                    accountName.setWidth(getScreenWidth() - measuredWidthAmount);

                                }
                            }
                    });

                    break;

                case 9:

                    // The casts require nameLL and amtLL to be children of a LinearLayout, so that
                    // their weights can be set.
                    LinearLayout.LayoutParams amtParams = (LinearLayout.LayoutParams) amtLL.getLayoutParams();
                    LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) nameLL.getLayoutParams();

                    Rect bounds=new Rect();
                    Rect bounds1=new Rect();
                    Rect bounds2=new Rect();

                    Paint textPaint = accountAmount.getPaint();
                    Paint textPaint1 = accountAmount.getPaint();
                    Paint textPaint2 = accountName.getPaint();

                    // Raw strings are measured with each field's paint before any text is set; the
                    // secondary number uses the amount's paint, and none of the three strings may
                    // be null here.
                    textPaint.getTextBounds(accountsData.getAccountAmount(),0,accountsData.getAccountAmount().length(),bounds);
                    textPaint1.getTextBounds(accountsData.getSecondaryAccountNumber(),0,accountsData.getSecondaryAccountNumber().length(),bounds1);
                    textPaint2.getTextBounds(accountsData.getAccountName(),0,accountsData.getAccountName().length(),bounds2);

                    int nm2 = bounds.width();
                    int nmmm = bounds2.width();
                    int nm3 = bounds1.width();

                    // 90 dp in pixels from system density, e.g. 270 at density 3.0.
                    int totalName = (int) ((int) 90 * Resources.getSystem().getDisplayMetrics().density);

                    // The amount column is sized by the wider of the two amount strings.
                    if(nm2 < nm3) {
                        amtWidth = nm3;
                    } else {
                        amtWidth = nm2;
                    }

                    if(amtWidth >= nmmm) {

                        // Amounts wider than the name by under 100 px let the name wrap its
                        // content (-2) and the amount fill (-1); otherwise the name is capped at
                        // 90 dp. E.g. amounts of 400 px and a 350 px name differ by 50, so the
                        // name wraps.
                        if(Math.abs(amtWidth - nmmm)<100) {

                            nameParams.width = -2;
                            amtParams.width = -1;
                        } else {
                            nameParams.width = totalName;
                            amtParams.width = -1;
                        }

                    } else {

                    // When the name is wider, the amount column gets a fixed width of its text
                    // plus 11 dp and no weight, and the name takes the remaining space with weight
                    // 1.
                    int additionalPadContStart = (int) (11 * Resources.getSystem().getDisplayMetrics().density);
                    amtParams.width = amtWidth + additionalPadContStart;
                    amtParams.weight = 0.0f;
                    nameParams.weight = 1.0f;
                    nameParams.width  = -1;
            }

                    // Text is set only after the widths are decided, so the new params and the
                    // text apply together.
                    setAccountName(accountsData.getAccountName());
                    setAccountNumber(accountsData.getAccountNumber());
                    setAccountAmount(accountsData.getAccountAmount());
                    setSecondAmount(accountsData.getSecondaryAccountNumber());

                    break;
            }

        }

    }

    /**
     * Measures the preferred width with no height limit, capped at the screen width and by any max
     * width set just before, and reads it without a layout pass.
     */
    private int measureTextWidthOf(TextView textView) {
        textView
               .measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(),
                       View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(
                       0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredWidth();

    }

    /**
     * These setters assume the current type looked up the target view; for other types the field
     * is null.
     */
    public void setAccountAmount(String amount) {
        accountAmount.setText(amount);;
    }

    public void setAccountName(String name) {
        accountName.setText(name);
    }

    public void setAccountNumber(String name) {
        accountNumber.setText(name);
    }

    public void setSecondAmount(String amount) {
        secondaryAmountField.setText(amount);
    }

    /**
     * Full width in pixels of the default display; the max widths and label widths above are
     * measured against this, not against the row's own width.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

}
