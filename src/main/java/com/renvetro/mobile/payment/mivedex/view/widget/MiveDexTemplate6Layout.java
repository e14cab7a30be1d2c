/*
 * Lays out a template on a ConstraintLayout holder, with the amount and greeting fields inside a
 * greeting holder whose vertical position the template chooses. initViews finds the views, saves
 * the fields' key listeners and clones the holder's constraints into a ConstraintSet.
 * applyTemplate then loads the visual, fills the fields and reconnects the greeting holder before
 * applying the set back. Edit styling uses the base updateEditTextState, and the overlay toggle
 * also clears focus from both fields.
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
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;

public class MiveDexTemplate6Layout extends BaseMiveDexTemplateLayout {

    private ConstraintSet constraintSet;
    private ConstraintLayout templateHolder;
    private EditText amountText;
    private EditText greetText;
    private RelativeLayout greetingHolder;
    private ImageView logoImage;

    private KeyListener amountKeyListener;
    private KeyListener greetKeyListener;

    public MiveDexTemplate6Layout(Context context, MiveDexTemplate templateData, AccessibilityManager2 focusOwnerBasedVisibility) {
        super(context, templateData, focusOwnerBasedVisibility);
    }

    /**
     * Position match ignores case: "top" hangs the holder below the logo with the size60dp margin,
     * "center" ties both edges to the holder so it centres vertically, and anything else, empty or
     * null included, pins it to the bottom with that margin. The same set is reused across calls,
     * so a connection made earlier stays unless a later call reconnects that side.
     */
    private void setGreetingHolderLayout(String textPosition) {
        if(constraintSet != null){
            // getDimension returns pixels as a float; the int casts below drop any fraction.
            float margin = getResources().getDimension(AppResources.dimen.size60dp);

            if(!TextUtils.isEmpty(textPosition)){
                switch (textPosition.toLowerCase()){
                    case "top":
                        constraintSet.connect(greetingHolder.getId(), ConstraintSet.TOP, logoImage.getId(), ConstraintSet.BOTTOM, (int) margin);
                        break;

                    case "center":
                        constraintSet.connect(greetingHolder.getId(), ConstraintSet.TOP, templateHolder.getId(), ConstraintSet.TOP, 0);
                        constraintSet.connect(greetingHolder.getId(), ConstraintSet.BOTTOM, templateHolder.getId(), ConstraintSet.BOTTOM, 0);
                        break;

                    default:
                        constraintSet.connect(greetingHolder.getId(), ConstraintSet.BOTTOM, templateHolder.getId(), ConstraintSet.BOTTOM, (int) margin);
                        break;
                }
            }else{
                constraintSet.connect(greetingHolder.getId(), ConstraintSet.BOTTOM, templateHolder.getId(), ConstraintSet.BOTTOM, (int) margin);
            }

            constraintSet.applyTo(templateHolder);
        }
    }

    @Override public void closeKeyboards() {
        closeKeyboardAndClearFocus(amountText);
        closeKeyboardAndClearFocus(greetText);
    }

    @Override
    protected void initViews() {
        // The set is created before clone, and clone copies the current constraints of the
        // holder's children, so the first reconnect starts from the inflated layout's constraints.
        constraintSet = new ConstraintSet();
        templateHolder = findViewById(AppResources.ViewIds.cl_template_holder);
        amountText = findViewById(AppResources.ViewIds.et_amount_text);
        greetText = findViewById(AppResources.ViewIds.et_greet_text);
        greetingHolder = findViewById(AppResources.ViewIds.rl_greetings_holder);
        logoImage = findViewById(AppResources.ViewIds.iv_citi_logo);
        // Originals are read before applyTemplate can set them to null, so setupEditText can
        // restore editing later.
        amountKeyListener = amountText.getKeyListener();
        greetKeyListener = greetText.getKeyListener();
        constraintSet.clone(templateHolder);
        setEditTextView(amountText);
        setEditTextView(greetText);
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.layout_share_trans_template6;
    }

    @Override
    public View getTemplateView() {
        return templateHolder;
    }

    @Override
    protected void setBackgroundTextOverlay(boolean isBackgroundTextOverlayRequired) {
        if(getMiveDexTemplateData() != null){
            updateEditTextState(amountText, isBackgroundTextOverlayRequired && getMiveDexTemplateData().isAmountTextEditable());
            updateEditTextState(greetText, isBackgroundTextOverlayRequired && getMiveDexTemplateData().isGreetTextEditable());
            // Focus is cleared from both fields even when the overlay leaves them editable.
            amountText.clearFocus();
            greetText.clearFocus();
        }
    }

    @Override
    protected void applyTemplate(MiveDexTemplate data) {
        if(data != null){
            // The visual is requested before the fields are filled; loadImageIntoView also skips
            // it while the stored template data is null.
            if(!TextUtils.isEmpty(data.getTemplateVisualFullPathURL())){
                loadImageIntoView(templateHolder, data.getTemplateVisualFullPathURL());
            }
            setupEditText(amountText, getAmountTextBasedOnScheduleType(), amountKeyListener, data.isAmountTextEditable(), data.getAmountTextCharLimit());
            setupEditText(greetText, data.getGreetText(), greetKeyListener, data.isGreetTextEditable(),
                    data.isRecurring() ? data.getExtendedGreetTextCharLimit() : data.getGreetTextCharLimit());
            setGreetingHolderLayout(data.getGreetTextPosition());
            setViewVisible(logoImage, data.isShowLogo());
        }
    }

    @Override
    public void setTemplateBackground(Bitmap bitmap) {
        loadBitmapIntoView(templateHolder, bitmap);
    }

    @Override
    public void setTextColor2(String textColor) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as
        // anything outside forms like "#RRGGBB" or a known colour name.
        amountText.setTextColor(Color.parseColor(textColor));
        greetText.setTextColor(Color.parseColor(textColor));
    }
}
