package com.renvetro.mobile.pt3.starter.help_support.model;

/**
 * One get-in-touch contact: where it serves and its numbers. The number dialled is the first one.
 */
public class ContactEntry {

    private String place;
    private String phoneNumber;
    private String alternatePhoneNumber;

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAlternatePhoneNumber(String alternatePhoneNumber) {
        this.alternatePhoneNumber = alternatePhoneNumber;
    }

    public String getDialNumber() {
        return phoneNumber;
    }
}
