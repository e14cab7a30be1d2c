package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Cheque image upload request.
 */
public class CheckDepositImageRequest extends ApiRequest {
    private String image;
    private int imageIdentifier;
    private int imageType;
    private String depositToken;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImageIdentifier() {
        return imageIdentifier;
    }

    public void setImageIdentifier(int imageIdentifier) {
        this.imageIdentifier = imageIdentifier;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getDepositToken() {
        return depositToken;
    }

    public void setDepositToken(String depositToken) {
        this.depositToken = depositToken;
    }
    public CheckDepositImageRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}
