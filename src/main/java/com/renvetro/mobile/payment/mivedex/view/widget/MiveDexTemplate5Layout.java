/*
 * Extends the first template with a circular image view, which becomes the template view and the
 * target for setTemplateBackground, while templateLayout still receives the main template visual.
 */
package com.renvetro.mobile.payment.mivedex.view.widget;

import accessibility.AccessibilityManager2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;

public class MiveDexTemplate5Layout extends MiveDexTemplate1Layout {

    /**
     * No initializer: initViews assigns it during the base constructor, and an initializer would
     * run afterwards and reset it.
     */
    private ImageView proImage;

    public MiveDexTemplate5Layout(Context context, MiveDexTemplate templateData, AccessibilityManager2 focusOwnerBasedVisibility) {
        super(context, templateData, focusOwnerBasedVisibility);
    }

    @Override
    protected void initViews() {
        super.initViews();
        proImage = findViewById(AppResources.ViewIds.iv_citi_proimg);
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.layout_share_trans_template5;
    }

    @Override
    public View getTemplateView() {
        return proImage;
    }

    @Override
    protected void applyTemplate(MiveDexTemplate data) {
        // Parent fills the fields and loads the background first; the circle image loads only when
        // its URL is non-empty.
        super.applyTemplate(data);
        if(data != null && !TextUtils.isEmpty(data.getCircleImageFullPathURL())){
            loadImageIntoView(proImage, data.getCircleImageFullPathURL());
        }
    }

    @Override
    public void setTemplateBackground(Bitmap bitmap) {
        loadBitmapIntoView(proImage, bitmap);
    }
}
