/*
 * Models a response that lists validation rules for each credential type. Gson fills a list of
 * CredentialValidation; each entry holds a credential type and a list of ValidationRuleList
 * entries, and each of those holds four strings. All three classes are Parcelable, so the whole
 * tree can travel in a Parcel. At each level the fields are written and read back in the same
 * order, and nested lists pass through writeTypedList and createTypedArrayList with the child
 * class's CREATOR.
 */
package com.renvetro.mobile.pt3.odyssey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NGARegexValidationResponse extends BaseResponse implements Parcelable {

    @SerializedName("credentialsValidations")
    private List<CredentialValidation> credentialsValidations;

    public List<CredentialValidation> getCredentialsValidations() {
        return credentialsValidations;
    }

    public void setCredentialsValidations(List<CredentialValidation> credentialsValidations) {
        this.credentialsValidations = credentialsValidations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written here. A null list goes out as a -1 count and comes back as
        // null, so an absent credentialsValidations stays null after a round trip instead of
        // becoming an empty list.
        dest.writeTypedList(this.credentialsValidations);
    }

    protected NGARegexValidationResponse(Parcel in) {
        // Reads the list back with CredentialValidation.CREATOR. No parcel-aware super constructor
        // is called, so whatever BaseResponse holds is left at its no-arg defaults.
        this.credentialsValidations = in.createTypedArrayList(CredentialValidation.CREATOR);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild the object from a Parcel;
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<NGARegexValidationResponse> CREATOR = new Creator<NGARegexValidationResponse>() {
        @Override
        public NGARegexValidationResponse createFromParcel(Parcel source) {
            return new NGARegexValidationResponse(source);
        }

        @Override
        public NGARegexValidationResponse[] newArray(int size) {
            return new NGARegexValidationResponse[size];
        }
    };

    public static class CredentialValidation implements Parcelable {

        @SerializedName("credentialType")
        private String credentialType;
        @SerializedName("validationRuleList")
        private List<ValidationRuleList> validationRuleList;

        public String getCredentialType() {
            return credentialType;
        }

        public List<ValidationRuleList> getValidationRuleList() {
            return validationRuleList;
        }

        public void setCredentialType(String credentialType) {
            this.credentialType = credentialType;
        }

        public void setValidationRuleList(List<ValidationRuleList> validationRuleList) {
            this.validationRuleList = validationRuleList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the type first and the rule list second; the Parcel constructor below must
            // read them in this same order.
            dest.writeString(this.credentialType);
            dest.writeTypedList(this.validationRuleList);
        }

        protected CredentialValidation(Parcel in) {
            this.credentialType = in.readString();
            // Each rule is rebuilt through ValidationRuleList.CREATOR, which calls that class's
            // Parcel constructor for each element.
            this.validationRuleList = in.createTypedArrayList(ValidationRuleList.CREATOR);
        }

        public static final Creator<CredentialValidation> CREATOR = new Creator<CredentialValidation>() {
            @Override
            public CredentialValidation createFromParcel(Parcel source) {
                return new CredentialValidation(source);
            }

            @Override
            public CredentialValidation[] newArray(int size) {
                return new CredentialValidation[size];
            }
        };
    }

    public static class ValidationRuleList implements Parcelable {

        @SerializedName("validationRule")
        private String validationRule;
        @SerializedName("validationDescription")
        private String validationDescription;
        @SerializedName("validationExpression")
        private String validationExpression;
        @SerializedName("validationRuleType")
        private String validationRuleType;


        public String getValidationDescription() {
            return validationDescription;
        }

        public String getValidationExpression() {
            return validationExpression;
        }

        public String getValidationRule() {
            return validationRule;
        }

        public String getValidationRuleType() {
            return validationRuleType;
        }

        public void setValidationDescription(String validationDescription) {
            this.validationDescription = validationDescription;
        }

        public void setValidationExpression(String validationExpression) {
            this.validationExpression = validationExpression;
        }

        public void setValidationRule(String validationRule) {
            this.validationRule = validationRule;
        }

        public void setValidationRuleType(String validationRuleType) {
            this.validationRuleType = validationRuleType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings go out in the order rule, description, expression, type, and they
            // are read back in that order. Reordering only one side would shift values into the
            // wrong fields, so a description could land in the expression field.
            dest.writeString(this.validationRule);
            dest.writeString(this.validationDescription);
            dest.writeString(this.validationExpression);
            dest.writeString(this.validationRuleType);
        }

        protected ValidationRuleList(Parcel in) {
            this.validationRule = in.readString();
            this.validationDescription = in.readString();
            this.validationExpression = in.readString();
            this.validationRuleType = in.readString();
        }

        public static final Creator<ValidationRuleList> CREATOR = new Creator<ValidationRuleList>() {
            @Override
            public ValidationRuleList createFromParcel(Parcel source) {
                return new ValidationRuleList(source);
            }

            @Override
            public ValidationRuleList[] newArray(int size) {
                return new ValidationRuleList[size];
            }
        };

    }
}
