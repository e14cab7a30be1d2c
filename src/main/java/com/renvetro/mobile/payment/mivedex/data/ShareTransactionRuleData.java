/*
 * Holds rule values that Gson reads from JSON: an enhanced-share flag, two image base paths and a
 * list of eligible template strings. The constructor reads from the Parcel in the same order that
 * writeToParcel writes.
 */
package com.renvetro.mobile.payment.mivedex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareTransactionRuleData implements Parcelable {

    /**
     * Has no getter here and is parceled as a single byte.
     */
    @SerializedName("isEnhancedShareEnabled") private boolean isEnhancedShareEnabled ;
    @SerializedName("sliderImageBasePath") private String sliderImageBasePath;
    @SerializedName("visualImageBasePath") private String visualImageBasePath;
    @SerializedName("eligibleTemplateList") private  List<String> eligibleTemplateList;
    public List<String> getEligibleTemplateList() {
        return eligibleTemplateList;
    }
    public String getSliderImageBasePath() {
        return sliderImageBasePath;
    }
    public String getVisualImageBasePath() {
        return visualImageBasePath;
    }

    public static final Creator<ShareTransactionRuleData> CREATOR = new Creator<ShareTransactionRuleData>() {
        @Override
        public ShareTransactionRuleData createFromParcel(Parcel in) {
            return new ShareTransactionRuleData(in);
        }

        @Override
        public ShareTransactionRuleData[] newArray(int size) {
            return new ShareTransactionRuleData[size];
        }
    };

    protected ShareTransactionRuleData(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 for true and 0 for
        // false.
        isEnhancedShareEnabled = in.readByte() != 0;
        sliderImageBasePath = in.readString();
        visualImageBasePath = in.readString();
        eligibleTemplateList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isEnhancedShareEnabled ? 1 : 0));
        dest.writeString(sliderImageBasePath);
        dest.writeString(visualImageBasePath);
        // A null list is written with length -1 and createStringArrayList gives it back as null,
        // not empty.
        dest.writeStringList(eligibleTemplateList);
    }
}
