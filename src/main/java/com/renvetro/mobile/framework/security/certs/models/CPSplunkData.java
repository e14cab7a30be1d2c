/*
 * Carries the module path, page name, status message and response code of an API call, plus a
 * start timestamp set when the object is built. It implements Parcelable so it can be passed
 * between Android components. Only module, status and code survive that round trip.
 */
package com.renvetro.mobile.framework.security.certs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.common.utils.CommonUtils;

public class CPSplunkData implements Parcelable {

    String api1TransactionStartTime;
    String api1StatusMessage;
    String api1ResponseCode;
    String pageName;
    String moduleName;

    /**
     * modulePath is stored as moduleName. The start time comes from the system clock at
     * construction and uses a pattern ending in a time-zone designator. No setter changes it
     * afterwards.
     */
    public CPSplunkData(String modulePath, String pageName, String status, String code) {

        this.moduleName = modulePath;
        this.pageName = pageName;
        this.api1StatusMessage = status;
        this.api1ResponseCode = code;
        api1TransactionStartTime = CommonUtils.getDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSz");
    }

    public String getApi1ResponseCode() {
        return api1ResponseCode;
    }

    public void setApi1ResponseCode(String api1ResponseCode) {
        this.api1ResponseCode = api1ResponseCode;
    }

    public String getApi1StatusMessage() {
        return api1StatusMessage;
    }

    public void setApi1StatusMessage(String api1StatusMessage) {
        this.api1StatusMessage = api1StatusMessage;
    }

    public String getApi1TransactionStartTime() {
        return api1TransactionStartTime;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }


    /**
     * Shows module, status and code only; page name and start time are left out.
     */
    @Override
    public String toString() {
        return "\nmoduleName---"+moduleName+"\napi1StatusMessage---"+api1StatusMessage+"\napi1ResponseCode---"+api1ResponseCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes module, status and code in that order, and the Parcel constructor must read them back
     * in the same order. Page name and start time are not written, so an unparcelled copy has both
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.moduleName);
        dest.writeString(this.api1StatusMessage);
        dest.writeString(this.api1ResponseCode);
    }

    protected CPSplunkData(Parcel in) {
        this.moduleName = in.readString();
        this.api1StatusMessage = in.readString();
        this.api1ResponseCode = in.readString();
    }

    /**
     * Parcelable requires this CREATOR. newArray returns an array of nulls of the given size.
     */
    public static final Creator<CPSplunkData> CREATOR = new Creator<CPSplunkData>() {
        @Override
        public CPSplunkData createFromParcel(Parcel source) {
            return new CPSplunkData(source);
        }

        @Override
        public CPSplunkData[] newArray(int size) {
            return new CPSplunkData[size];
        }
    };
}
