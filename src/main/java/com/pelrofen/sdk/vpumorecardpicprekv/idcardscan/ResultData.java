/*
 * Holds the fields read from one side of an ID card and the paths of the images saved for it, and
 * judges whether that side was read in full. isComplete uses front to choose which fields to test:
 * the number, name, birthday and address for a front side, or the issuing authority and validity
 * for a back. Only front and four of the image paths have getters. The other fields are written
 * through setters and read only by isComplete or by serialization.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.idcardscan;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One recognised ID card side, as IDCardScanSDK.setData reads it from the recognizer's JSON.
 * Serializable so it can travel as an Intent extra. String fields default to "".
 */
public class ResultData implements Serializable {

    private String resultDataNew = "";
    private String id = "";
    private String name = "";
    private String sex = "";
    private String national = "";
    private String birthday = "";
    private String address = "";
    private String issueauthority = "";
    private String validity = "";
    /**
     * Defaults to false, so isComplete judges a side that never had setFront called as a back.
     */
    private boolean front;
    private String idShotsPath = "";
    private String avatarPath = "";
    private int angel;
    private String oriImagePath = "";
    private String trimImagePath = "";
    private String polylinesPath = "";
    private String regtime = "";

    public void setResultDataNew(String resultDataNew) {
        this.resultDataNew = resultDataNew;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIssueauthority(String issueauthority) {
        this.issueauthority = issueauthority;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public boolean isFront() {
        return front;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public String getIdShotsPath() {
        return idShotsPath;
    }

    public void setIdShotsPath(String idShotsPath) {
        this.idShotsPath = idShotsPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setAngel(int angel) {
        this.angel = angel;
    }

    public String getOriImagePath() {
        return oriImagePath;
    }

    public void setOriImagePath(String oriImagePath) {
        this.oriImagePath = oriImagePath;
    }

    public void setTrimImagePath(String trimImagePath) {
        this.trimImagePath = trimImagePath;
    }

    public void setPolylinesPath(String polylinesPath) {
        this.polylinesPath = polylinesPath;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    /** The side read in full: the front's number, name, birth date and address, or the back's authority and validity. */
    public boolean isComplete() {
        if (front) {
            // Example: a front with id, name and birthday set but address still "" is incomplete.
            // TextUtils.isEmpty also counts a null passed to a setter as missing.
            return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)
                    && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(address);
        }
        // A back's id and name are not checked, so a back with only the authority and validity
        // filled counts as complete.
        return !TextUtils.isEmpty(issueauthority) && !TextUtils.isEmpty(validity);
    }

}
