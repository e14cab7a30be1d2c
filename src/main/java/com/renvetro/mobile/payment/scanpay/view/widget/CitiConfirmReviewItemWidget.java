/*
 * A confirm-or-review row that shows a FormField's title in a TextView and its selected value in
 * an EditText. It can show that value as a hint instead. setReviewItemData pushes the field's
 * state into the views. It turns typing on or off by swapping the EditText's key listener, sets
 * the enabled colour, and applies a length filter. While the field is editable, each text change
 * is written back into the same FormField and passed to an optional callback. Focus changes clear
 * or restore the hint and open or close the keyboard.
 */
package com.renvetro.mobile.payment.scanpay.view.widget;

import paybills.model.FormField;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging2.Logger2;

import com.renvetro.mobile.payment.AppResources;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

/**
 * Reusable view for confirm/review page entry.
 * Item format: Title text, selection in another text, support to hide the
 * selection text and show hint instead
 */
public class CitiConfirmReviewItemWidget extends RelativeLayout {

    /**
     * Captured from the inflated EditText so that setSelectionEditable can put it back after a
     * null listener has made the field read-only.
     */
    private KeyListener defaultKeyListener;

    private FormField reviewItemData;
    private TextView titleView;
    private EditText selectionView;

    private Consumer<String> selectionCallback;

    /*Constructors*/
    public CitiConfirmReviewItemWidget(Context context) {
        this(context, null);
    }

    public CitiConfirmReviewItemWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiConfirmReviewItemWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(AppResources.layout.item_confirm_review_widget, this);
        bindViews();
    }

    //============== Listeners =============//
    private void attachListeners() {
        selectionView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside setReviewItemData also ends here. For a read-only field this
                // guard keeps that text from marking the field as selected. For an editable field
                // the programmatic text is stored as the selected data and marks the field
                // selected.
                if (reviewItemData == null || !reviewItemData.isEditable())
                    return;
                reviewItemData.setSelectedData(s.toString());
                reviewItemData.setSelected(true);
                if (selectionCallback != null) {
                    // RxJava 3's Consumer.accept declares Throwable, so any failure in the
                    // callback is logged and swallowed, and the FormField has already been
                    // updated.
                    try {
                        selectionCallback.accept(s.toString());
                    } catch (Throwable e) {
                        Logger2.info(CitiConfirmReviewItemWidget.class.getSimpleName(), e.toString());
                    }
                }
            }
        });

        selectionView.setOnFocusChangeListener(this::onSelectionFocusChanged);
        selectionView.setOnTouchListener(this::onSelectionTouched);
    }

    //============== Binders =============//
    private void bindViews() {
        titleView = (TextView) findViewById(AppResources.ViewIds.tvTitle);
        selectionView = (EditText) findViewById(AppResources.ViewIds.etSelection);
        // Must run before any setKeyListener(null); otherwise the saved listener would be null and
        // editing could never be restored.
        defaultKeyListener = selectionView.getKeyListener();
        attachListeners();
    }

    private void setSelectionEditable(boolean isEditable) {
        // A null key listener stops typing but leaves the view focusable and enabled;
        // setOnSelectionClickListener tests for that null.
        selectionView.setKeyListener(isEditable ? defaultKeyListener : null);
    }

    private void setSelectionEnabled(boolean isEnabled) {
        selectionView.setEnabled(isEnabled);
        selectionView.setTextColor(
                androidx.core.content.ContextCompat.getColor(getContext(), isEnabled ?
                        AppResources.color.citi_blue_primary_switch_color :
                        AppResources.color.lighterGray));
    }

    private void setMaxLength(int maxLength) {
        // Only limits above 1 install a filter, so 0 or 1 keeps whatever filters the layout
        // defined; a filter set by an earlier call is replaced, not merged.
        if (maxLength > 1) {
            InputFilter[] inputFilterArray = new InputFilter[1];
            inputFilterArray[0] = new InputFilter.LengthFilter(maxLength);
            selectionView.setFilters(inputFilterArray);
        }
    }

    private void setSelectionText(String selectionText) {
        selectionView.setText(selectionText);
    }

    private void setHintText(String hintText) {
        selectionView.setHint(hintText);
    }

    private void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    /**
     * On focus, the hint is cleared, and the keyboard toggles only for editable fields. On losing
     * focus, the keyboard closes and the selected data becomes the hint, which shows only while
     * the text is empty.
     */
    private void onSelectionFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            selectionView.setHint("");
            if (reviewItemData != null && reviewItemData.isEditable())
                KeyboardListener.toggleKeyboardVisibility(getContext());
        } else if (reviewItemData != null) {
            KeyboardListener.forceCloseKeyboard(CitiConfirmReviewItemWidget.this);
            selectionView.setHint(reviewItemData.getSelectedData());
        }
    }

    /**
     * Returns false so the EditText still handles the touch itself, placing the cursor and firing
     * any click listener.
     */
    private boolean onSelectionTouched(View view, MotionEvent evt) {
        selectionView.requestFocus();
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    //============== Setters =============//
    public void setReviewItemData(FormField reviewItemData, boolean shouldShowHint) {
        this.reviewItemData = reviewItemData;
        if (this.reviewItemData == null) return;
        setTitleText(this.reviewItemData.getTitle());
        if (this.reviewItemData.isEditable()
                && shouldShowHint
                && (!this.reviewItemData.isSelected())) setHintText(this.reviewItemData.getSelectedData());
        else setSelectionText(this.reviewItemData.getSelectedData());
        setSelectionEditable(this.reviewItemData.isEditable());
        setSelectionEnabled(this.reviewItemData.isEnabled());
        setMaxLength(this.reviewItemData.getMaxLength());
    }

    public void setOnSelectionClickListener(OnClickListener selectionListener) {
        // The click listener is attached only to enabled, read-only rows. Called before
        // setReviewItemData, the default key listener is still present, so nothing is attached.
        if (selectionView.isEnabled() && selectionView.getKeyListener() == null) {
            selectionView.setOnClickListener(selectionListener);
        }
    }

    public void setSelectionCallback(Consumer<String> selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    //============== Getters =============//
    public FormField getReviewItemViewData() {
        return reviewItemData;
    }
}
