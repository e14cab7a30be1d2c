/*
 * Extends SwiperListModel with an untyped payload, passing every other constructor argument
 * straight to the parent. A swipeable row can thus keep the object it was built from, and getData
 * returns that object uncast.
 */
package com.renvetro.mobile.payment.sylaVo.model;

import com.renvetro.mobile.framework.ui.swiperView.model.SwiperListModel;

public class PaymentSwiperModel extends SwiperListModel {

    private Object data;

    public PaymentSwiperModel(int layoutId, String itemType, String itemState, String totalItems, int swipeLeftText,
                              int swipeRightText, int leftImage, int rightImage, String title1, String title2, Object data) {
        super(layoutId, itemType, itemState, totalItems, swipeLeftText, swipeRightText, leftImage, rightImage, title1, title2);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
