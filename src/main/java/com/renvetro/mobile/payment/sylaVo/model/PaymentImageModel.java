/*
 * Extends ImageSetModel with an untyped payload, so an image-set item can keep the object it was
 * built from. The other constructor arguments go unchanged to the parent, and callers must cast
 * the result of getData back to its real type.
 */
package com.renvetro.mobile.payment.sylaVo.model;

import com.renvetro.mobile.framework.ui.views.imageset.models.ImageSetModel;

public class PaymentImageModel extends ImageSetModel {

    private Object data;

    public PaymentImageModel(int layoutId, String itemType, String itemState, int iconLeftText,
                             int iconRigthImage, int leftPriceVisibility, int rightPriceVisibility, Object data) {
        super(layoutId, itemType, itemState, iconLeftText, iconRigthImage, leftPriceVisibility, rightPriceVisibility);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
