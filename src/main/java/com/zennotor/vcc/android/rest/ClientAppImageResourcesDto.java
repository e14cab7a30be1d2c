/*
 * Carries the client app's image resources as a mutable bean: one Boolean flag and five strings,
 * each with a getter and a setter that store and return the value unchanged. The strings are kept
 * as given, with no check of their content or format, and any unset field stays null.
 */
package com.zennotor.vcc.android.rest;

public class ClientAppImageResourcesDto {

    /**
     * Boxed, so null means the value was never set, and unboxing it to boolean throws a
     * NullPointerException.
     */
    private Boolean ClientBackgroundChoose;
    private String ClientLogo;
    private String ClientWebNotificationLogo;
    private String ClientBackgroundImage;
    private String ClientPictureInPictureWaitingScreenImage;
    private String ClientPictureInPictureChatScreenImage;

    public ClientAppImageResourcesDto() {
    }

    public Boolean getClientBackgroundChoose() {
        return this.ClientBackgroundChoose;
    }

    public String getClientBackgroundImage() {
        return this.ClientBackgroundImage;
    }

    public String getClientLogo() {
        return this.ClientLogo;
    }

    public String getClientPictureInPictureChatScreenImage() {
        return this.ClientPictureInPictureChatScreenImage;
    }

    public String getClientPictureInPictureWaitingScreenImage() {
        return this.ClientPictureInPictureWaitingScreenImage;
    }

    public String getClientWebNotificationLogo() {
        return this.ClientWebNotificationLogo;
    }

    public void setClientBackgroundChoose(Boolean choose) {
        this.ClientBackgroundChoose = choose;
    }

    public void setClientBackgroundImage(String image) {
        this.ClientBackgroundImage = image;
    }

    public void setClientLogo(String logo) {
        this.ClientLogo = logo;
    }

    public void setClientPictureInPictureChatScreenImage(String image) {
        this.ClientPictureInPictureChatScreenImage = image;
    }

    public void setClientPictureInPictureWaitingScreenImage(String image) {
        this.ClientPictureInPictureWaitingScreenImage = image;
    }

    public void setClientWebNotificationLogo(String logo) {
        this.ClientWebNotificationLogo = logo;
    }

    @Override
    public String toString() {
        // Prints four of the six fields; the two picture-in-picture image fields do not appear in
        // the output.
        return "ClientAppImageResourcesDto: [ClientBackgroundChoose: " + this.ClientBackgroundChoose + ", ClientLogo: " + this.ClientLogo + ", ClientWebNotificationLogo: " + this.ClientWebNotificationLogo + ", ClientBackgroundImage: " + this.ClientBackgroundImage + "]";
    }
}
