/*
 * Same fields and behaviour as the first template, but inflated from its own layout, because the
 * base constructor calls this class's getLayoutId.
 */
package com.renvetro.mobile.payment.mivedex.view.widget;

import accessibility.AccessibilityManager2;

import android.content.Context;
import android.view.View;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;

public class MiveDexTemplate2Layout extends MiveDexTemplate1Layout {

    public MiveDexTemplate2Layout(Context context, MiveDexTemplate templateData, AccessibilityManager2 focusOwnerBasedVisibility) {
        super(context, templateData, focusOwnerBasedVisibility);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after the parent found the shared views, so template images and
        // setTemplateBackground bitmaps go to the background image holder instead.
        templateLayout = findViewById(AppResources.ViewIds.iv_bg_image_holder);
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.layout_share_trans_template2;
    }

    @Override
    public View getTemplateView() {
        return templateLayout;
    }
}
