/*
 * Renders the first share template: an amount field and a greeting field, an optional logo, and a
 * background view that takes the template image. The base constructor inflates the layout and
 * calls initViews, then applies the template passed in. applyTemplate fills both fields, sets
 * their edit state from the template flags and loads the visual. Subclasses reuse all of this with
 * their own layouts and may point templateLayout at another view.
 */
package com.renvetro.mobile.payment.mivedex.view.widget;

import accessibility.AccessibilityManager2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;

public class MiveDexTemplate1Layout extends BaseMiveDexTemplateLayout {
    protected EditText amountText;
    protected EditText greetText;
    protected ImageView logoImage;
    protected View templateLayout;

    /**
     * Original key listeners captured at init, so setupEditText can restore editing after a
     * read-only state has set the field's listener to null.
     */
    protected KeyListener amountKeyListener;
    protected KeyListener greetKeyListener;

    public MiveDexTemplate1Layout(Context context, MiveDexTemplate templateData, AccessibilityManager2 focusOwnerBasedVisibility) {
        super(context, templateData, focusOwnerBasedVisibility);
    }

    private void initKeyListeners() {
        amountKeyListener = getKeyListenerOf(amountText);
        greetKeyListener = getKeyListenerOf(greetText);
    }

    private KeyListener getKeyListenerOf(TextView view) {
        return view != null ? view.getKeyListener() : null;
    }

    @Override public void closeKeyboards() {
        closeKeyboardAndClearFocus(amountText);
        closeKeyboardAndClearFocus(greetText);
    }

    /**
     * Runs inside the base constructor, before this class's constructor body; findViewById returns
     * null for ids the layout lacks, which getKeyListenerOf tolerates. Listeners must be read
     * here, before applyTemplate can clear them.
     */
    @Override
    protected void initViews() {
        amountText = findViewById(AppResources.ViewIds.et_amount_text);
        greetText = findViewById(AppResources.ViewIds.et_greet_text);
        logoImage = findViewById(AppResources.ViewIds.iv_citi_logo);
        templateLayout = findViewById(AppResources.ViewIds.parent_template_layout);
        initKeyListeners();

        setEditTextView(amountText);
        setEditTextView(greetText);

    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.layout_share_trans_template1;
    }

    @Override
    public View getTemplateView() {
        return templateLayout;
    }

    /**
     * Editable fields get a drawable background instead of the base grey fill; read-only fields
     * get a transparent fill and lose focus.
     */
    @Override
    protected void updateEditTextState(EditText editText, boolean editable) {
        if(editText != null){
            if(editable){
                editText.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.share_trans_edit_text_bg));
            }else{
                editText.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                editText.clearFocus();
            }
            editText.setEnabled(editable);
        }
    }

    @Override
    protected void setBackgroundTextOverlay(boolean isBackgroundTextOverlayRequired) {
        if(getMiveDexTemplateData() != null){
            // A field is styled editable only when the overlay is on and the template allows it:
            // with the overlay on, amount editable and greeting not, the amount gets the edit
            // background and the greeting turns transparent and disabled.
            updateEditTextState(amountText, isBackgroundTextOverlayRequired && getMiveDexTemplateData().isAmountTextEditable());
            updateEditTextState(greetText, isBackgroundTextOverlayRequired && getMiveDexTemplateData().isGreetTextEditable());
        }
    }

    @Override
    protected void applyTemplate(MiveDexTemplate data) {
        if(data != null) {
            // Amount text is built from the stored template data rather than data; the greeting
            // limit switches to the extended one for recurring templates, and a limit of zero or
            // less leaves existing filters in place.
            setupEditText(amountText, getAmountTextBasedOnScheduleType(), amountKeyListener, data.isAmountTextEditable(), data.getAmountTextCharLimit());
            setupEditText(greetText, data.getGreetText(), greetKeyListener, data.isGreetTextEditable(),
                    data.isRecurring() ? data.getExtendedGreetTextCharLimit() : data.getGreetTextCharLimit());
            // INVISIBLE rather than GONE, so a hidden logo keeps its space.
            setViewVisible(logoImage, data.isShowLogo());
            if(!TextUtils.isEmpty(data.getTemplateVisualFullPathURL())){
                loadImageIntoView(templateLayout, data.getTemplateVisualFullPathURL());
            }
        }
    }


    @Override
    public void setTemplateBackground(Bitmap bitmap) {
        loadBitmapIntoView(templateLayout, bitmap);
    }

    private void setViewTextColor(View view, String textColor) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.parseColor(textColor));
        }
    }

    @Override
    public void setTextColor2(String textColor) {
        setViewTextColor(amountText, textColor);
        setViewTextColor(greetText, textColor);
    }
}
