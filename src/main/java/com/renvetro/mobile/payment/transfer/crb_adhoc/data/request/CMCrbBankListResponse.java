/*
 * Models the bank-list reply. Gson fills each annotated field by its JSON name, which gives a
 * next-start index and a list of bank items, each holding routing codes, an address and a branch.
 * Bank items also carry client-side flags set through setters. Of these, p2pSelection and
 * crbSelection decide whether the code helpers work on the complete code list or on
 * getFilteredBankCodes, and the display strings and multiple-code checks are built from those two
 * lists. The outer reply, bank items, codes and addresses are Parcelable, each reading its fields
 * back in the order it writes them, while BankBranch is filled only from JSON.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import constants.PaymentConstants;

/**
 * The one declared constructor reads a Parcel, so instances come either from Gson or from CREATOR;
 * nextStartIndex is kept as a String as received.
 */
public class CMCrbBankListResponse extends BaseResponse implements Parcelable {

    @SerializedName("nextStartIndex")
    private String nextStartIndex;

    @SerializedName("beneficiaryBankDetails")
    private List<BeneficiaryBankDetailsItem> beneficiaryBankDetails;

    /**
     * Reads in the order writeToParcel writes: the index string, then the list through the item
     * CREATOR; a list written as null comes back null rather than empty.
     */
    protected CMCrbBankListResponse(Parcel in) {
        nextStartIndex = in.readString();
        beneficiaryBankDetails = in.createTypedArrayList(BeneficiaryBankDetailsItem.CREATOR);


    }

    public List<BeneficiaryBankDetailsItem> getBeneficiaryBankDetails() {
        return beneficiaryBankDetails;
    }

    /**
     * The Parcelable machinery looks up this static field by the name CREATOR to rebuild the reply
     * and arrays of it.
     */
    public static final Creator<CMCrbBankListResponse> CREATOR = new Creator<CMCrbBankListResponse>() {
        @Override
        public CMCrbBankListResponse createFromParcel(Parcel in) {
            return new CMCrbBankListResponse(in);
        }

        @Override
        public CMCrbBankListResponse[] newArray(int size) {
            return new CMCrbBankListResponse[size];
        }
    };

    /**
     * Zero, since none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    public void setNextStartIndex(String nextStartIndex) {
        this.nextStartIndex = nextStartIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this order must match the constructor above.
        dest.writeString(nextStartIndex);
        dest.writeTypedList(beneficiaryBankDetails);
    }

    /**
     * One beneficiary bank as sent by the server, plus client-side state: selection, verification,
     * enabled and flagged markers, and the two selection switches that steer which codes are
     * offered.
     */
    public static class BeneficiaryBankDetailsItem implements Parcelable {

        @SerializedName("globalRoutingCode")
        @Expose
        private String globalRoutingCode;

        public String getGlobalRoutingCode() {
            return globalRoutingCode;
        }

        @SerializedName("routingBankCodes")
        @Expose
        private List<BeneficiaryBankCodesItem> routingBankCodes;

        public List<BeneficiaryBankCodesItem> getRoutingBankCodes() {
            return routingBankCodes;
        }

        /**
         * A primitive, so a reply that omits the key leaves it false; it is not written to a
         * parcel.
         */
        @SerializedName("incomplete")
        @Expose
        private boolean incomplete;

        public boolean isIncomplete() {
            return incomplete;
        }


        /**
         * Builds an item in code rather than from JSON; fields not passed here, such as
         * bankIdentificationCode, bankBranch, fastSystemStatus, selected and flagged, start as
         * null or false.
         */
        public BeneficiaryBankDetailsItem(String beneficiaryBankName, String beneficiaryBankDisplayName, List<BeneficiaryBankCodesItem> beneficiaryBankCodes, BeneficiaryBankAddress beneficiaryBankAddress, boolean enabled, boolean verified) {
            this.beneficiaryBankName = beneficiaryBankName;
            this.beneficiaryBankDisplayName = beneficiaryBankDisplayName;
            this.beneficiaryBankCodes = beneficiaryBankCodes;
            this.beneficiaryBankAddress = beneficiaryBankAddress;
            this.enabled = enabled;
            this.verified = verified;
        }

        /**
         * Like bankBranchName's neighbours bankBranch and bankCountry, this is filled only from
         * JSON and not written to a parcel, so a copy rebuilt by CREATOR returns null here.
         */
        @SerializedName("bankIdentificationCode")
        private String bankIdentificationCode;

        public String getBankBranchName() {
            return bankBranchName;
        }

        public String getBankIdentificationCode() {
            return bankIdentificationCode;
        }

        @SerializedName("bankBranchName")
        private String bankBranchName;

        @SerializedName("bankBranch")
        private BankBranch bankBranch;

        @SerializedName("bankCountry")
        private String bankCountry;

        public BankBranch getBankBranch() {
            return bankBranch;
        }

        public String getBankCountry() {
            return bankCountry;
        }

        public BeneficiaryBankAddress getBeneficiaryBankAddress() {
            return beneficiaryBankAddress;
        }

        public List<BeneficiaryBankCodesItem> getBeneficiaryBankCodes() {
            return beneficiaryBankCodes;
        }

        public String getBeneficiaryBankDisplayName() {
            return beneficiaryBankDisplayName;
        }

        /** The bank codes joined by ", ", each preceded by its routing method when withMethod is set. */
        public String getFormattedBankCodes(boolean withMethod) {
            // Example with codes (BIC, AB12) and (null, 99): withMethod true gives "BIC AB12, 99",
            // and false gives "AB12, 99"; the separator is added only once the builder already
            // holds text.
            StringBuilder codes = new StringBuilder();
            // A null code list yields an empty string instead of throwing.
            if (beneficiaryBankCodes != null) {
                for (BeneficiaryBankCodesItem code : beneficiaryBankCodes) {
                    if (codes.length() > 0) {
                        codes.append(", ");
                    }
                    // A code whose routing method is null is printed bare even when withMethod is
                    // set.
                    if (withMethod && code.getBeneficiaryBankRoutingMethod() != null) {
                        codes.append(code.getBeneficiaryBankRoutingMethod()).append(' ');
                    }
                    codes.append(code.getBeneficiaryBankCode());
                }
            }
            return codes.toString();
        }

        public String getBeneficiaryBankName() {
            return beneficiaryBankName;
        }

        @SerializedName("beneficiaryBankName")
        private String beneficiaryBankName;

        @SerializedName("beneficiaryBankAddress")
        private BeneficiaryBankAddress beneficiaryBankAddress;

        @SerializedName("beneficiaryBankDisplayName")
        private String beneficiaryBankDisplayName;

        @SerializedName("npssSupportIndicator")
        private String npssSupportIndicator;


        @SerializedName("beneficiaryBankCodes")
        private List<BeneficiaryBankCodesItem> beneficiaryBankCodes;

        @SerializedName("fastSystemStatus")
        private String fastSystemStatus;

        /**
         * Client-side flags with no JSON name. Of them only enabled and verified are written to a
         * parcel, so selected and flagged reset to false on a parceled copy.
         */
        private boolean selected;


        private boolean verified;


        private boolean enabled;

        private boolean flagged;

        // Skips incomplete codes and the internal / instant Citi routing methods.
        public List<BeneficiaryBankCodesItem> getFilteredBankCodes() {
            // Builds a new list on each call, keeping server order, so callers may reorder or trim
            // it without touching beneficiaryBankCodes; the items themselves are shared.
            List<BeneficiaryBankCodesItem> newBeneficiaryBankCodesItems = new ArrayList<>();
            for (BeneficiaryBankCodesItem beneficiaryBankCodesItem : beneficiaryBankCodes) {
                // The method check is a case-sensitive equals, so a lowercase "internal" would
                // pass through.
                if (beneficiaryBankCodesItem.getBeneficiaryBankRoutingMethod() != null && beneficiaryBankCodesItem.getBeneficiaryBankCode() != null && !beneficiaryBankCodesItem.getBeneficiaryBankRoutingMethod().equals("INTERNAL") && !beneficiaryBankCodesItem.getBeneficiaryBankRoutingMethod().equals("INSTANT_CITI")) {
                    newBeneficiaryBankCodesItems.add(beneficiaryBankCodesItem);
                }
            }
            return newBeneficiaryBankCodesItems;
        }

        public String getFastSystemStatus() {
            return fastSystemStatus;
        }

        /**
         * Joins the filtered codes with " | "; with isCurrentBankCodeSelected, each code is
         * followed by its method in parentheses and three spaces. Example: filtered codes (A, 111)
         * and (B, 222) give "111 | 222" when false, and "111 (A)    | 222 (B)   " when true, with
         * the trailing spaces kept.
         */
        public String formatBankCodes(boolean isCurrentBankCodeSelected) {
            StringBuilder bankCodeStringBuilder = new StringBuilder();

            for (BeneficiaryBankCodesItem beneficiaryBankCodesItem : getFilteredBankCodes()) {
                // The separator depends on whether the builder already holds text, so it is placed
                // between codes and never at the start.
                if (!TextUtils.isEmpty(bankCodeStringBuilder.toString())) {
                    bankCodeStringBuilder.append(" | ");
                    bankCodeStringBuilder.append(beneficiaryBankCodesItem.getBeneficiaryBankCode());

                } else {
                    bankCodeStringBuilder.append(beneficiaryBankCodesItem.getBeneficiaryBankCode());
                }
                if (isCurrentBankCodeSelected)
                {
                    bankCodeStringBuilder.append(" (");
                    bankCodeStringBuilder.append(beneficiaryBankCodesItem.getBeneficiaryBankRoutingMethod());
                    bankCodeStringBuilder.append(")   ");
                }
            }
            return bankCodeStringBuilder.toString();
        }

        /**
         * Scans all codes, not the filtered list, and returns the value of the first one whose
         * routing method equals PaymentConstants.DefaultStrings.PRIMARY_CODE_TYPE. Entries lacking
         * a method or value are passed over, and with no match the result is an empty string,
         * never null.
         */
        public String getPrimaryBankCode() {

            for (BeneficiaryBankCodesItem beneficiaryBankCodesItem : beneficiaryBankCodes) {
                if (beneficiaryBankCodesItem.getBeneficiaryBankRoutingMethod() != null && beneficiaryBankCodesItem.getBeneficiaryBankCode() != null) {
                    if (beneficiaryBankCodesItem.getBeneficiaryBankRoutingMethod().equals(PaymentConstants.DefaultStrings.PRIMARY_CODE_TYPE)) {
                        return beneficiaryBankCodesItem.getBeneficiaryBankCode();
                    }
                }
            }
            return "";
        }

        public List<BeneficiaryBankCodesItem> getAllBankCodes() {
            List<BeneficiaryBankCodesItem> newBeneficiaryBankCodesItems = new ArrayList<>();
            // A copy holding every code, including ones the filter drops, so changes to the
            // returned list leave beneficiaryBankCodes as it is.
            newBeneficiaryBankCodesItems.addAll(beneficiaryBankCodes);
            return newBeneficiaryBankCodesItems;
        }

        /**
         * Counts after filtering. Codes (INTERNAL, 001) and (X, 002) give one filtered code, so
         * this is false while hasMultipleAllCodes is true.
         */
        public boolean hasMultipleFilteredCodes() {
            return getFilteredBankCodes().size() > 1;
        }

        public boolean hasMultipleAllCodes() {
            return getAllBankCodes().size() > 1;
        }

        /** Set from the chosen row: the own (internal) bank offers all its codes. */
        private boolean p2pSelection;

        /** Set from the chosen row: a citi-global bank offers all its codes. */
        private boolean crbSelection;

        /**
         * Defaults to false, which makes getP2pBankCodes and hasMultipleP2pCodes use the filtered
         * codes until a caller sets it.
         */
        public void setP2pSelection(boolean p2pSelection) {
            this.p2pSelection = p2pSelection;
        }

        /**
         * Read only by hasMultipleCrbCodes; while false, the count comes from the filtered codes.
         */
        public void setCrbSelection(boolean crbSelection) {
            this.crbSelection = crbSelection;
        }

        /** The codes offered in the P2P flow: every code of the own bank, else the filtered codes. */
        public List<BeneficiaryBankCodesItem> getP2pBankCodes() {
            return p2pSelection ? getAllBankCodes() : getFilteredBankCodes();
        }

        /**
         * True when the list chosen by p2pSelection has at least two entries.
         */
        public boolean hasMultipleP2pCodes() {
            return getP2pBankCodes().size() > 1;
        }

        /**
         * The same switch as the P2P pair but driven by crbSelection; with it set, two codes where
         * one is INTERNAL still count as multiple.
         */
        public boolean hasMultipleCrbCodes() {
            return crbSelection ? hasMultipleAllCodes() : hasMultipleFilteredCodes();
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isVerified() {
            return verified;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isFlagged() {
            return flagged;
        }

        public void setBeneficiaryBankDisplayName(String beneficiaryBankDisplayName) {
            this.beneficiaryBankDisplayName = beneficiaryBankDisplayName;
        }

        public void setBeneficiaryBankName(String beneficiaryBankName) {
            this.beneficiaryBankName = beneficiaryBankName;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes eight fields in this order, mirrored by the Parcel constructor below, so any
            // field added here must be read at the same position there. Fields not listed, such as
            // globalRoutingCode, routingBankCodes, incomplete, bankIdentificationCode, bankBranch,
            // selected, flagged and the two selection switches, are not carried.
            dest.writeString(beneficiaryBankName);
            dest.writeString(bankBranchName);
            dest.writeString(beneficiaryBankDisplayName);
            dest.writeTypedList(beneficiaryBankCodes);
            dest.writeParcelable(beneficiaryBankAddress, flags);
            // Booleans travel as single bytes, 1 for true and 0 for false, and are read back by
            // comparing with 1.
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeByte((byte) (verified ? 1 : 0));
            dest.writeString(fastSystemStatus);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected BeneficiaryBankDetailsItem(Parcel in) {
            beneficiaryBankName = in.readString();
            bankBranchName = in.readString();
            beneficiaryBankDisplayName = in.readString();
            beneficiaryBankCodes = in.createTypedArrayList(BeneficiaryBankCodesItem.CREATOR);
            // The class loader lets the framework find BeneficiaryBankAddress's CREATOR; an
            // address written as null reads back as null.
            beneficiaryBankAddress = in.readParcelable(BeneficiaryBankAddress.class.getClassLoader());
            enabled = in.readByte() == 1;
            verified = in.readByte() == 1;
            fastSystemStatus = in.readString();

        }

        /**
         * Used by createTypedArrayList in the outer reply's Parcel constructor to rebuild each
         * bank item.
         */
        public static final Creator<BeneficiaryBankDetailsItem> CREATOR = new Creator<BeneficiaryBankDetailsItem>() {
            @Override
            public BeneficiaryBankDetailsItem createFromParcel(Parcel in) {
                return new BeneficiaryBankDetailsItem(in);
            }

            @Override
            public BeneficiaryBankDetailsItem[] newArray(int size) {
                return new BeneficiaryBankDetailsItem[size];
            }
        };
    }

    /**
     * One routing method and code pair; the constructor and the parcel both take the method first,
     * then the code.
     */
    public static class BeneficiaryBankCodesItem implements Parcelable {

        @SerializedName("beneficiaryBankCode")
        private String beneficiaryBankCode;

        public BeneficiaryBankCodesItem(String beneficiaryBankRoutingMethod, String beneficiaryBankCode) {
            this.beneficiaryBankRoutingMethod = beneficiaryBankRoutingMethod;
            this.beneficiaryBankCode = beneficiaryBankCode;
        }

        public String getBeneficiaryBankCode() {
            return beneficiaryBankCode;
        }

        public String getBeneficiaryBankRoutingMethod() {
            return beneficiaryBankRoutingMethod;
        }

        @SerializedName("beneficiaryBankRoutingMethod")
        private String beneficiaryBankRoutingMethod;

        protected BeneficiaryBankCodesItem(Parcel in) {
            beneficiaryBankRoutingMethod = in.readString();
            beneficiaryBankCode = in.readString();

        }

        /**
         * Passed to createTypedArrayList by the bank item's Parcel constructor.
         */
        public static final Creator<BeneficiaryBankCodesItem> CREATOR = new Creator<BeneficiaryBankCodesItem>() {
            @Override
            public BeneficiaryBankCodesItem createFromParcel(Parcel in) {
                return new BeneficiaryBankCodesItem(in);
            }

            @Override
            public BeneficiaryBankCodesItem[] newArray(int size) {
                return new BeneficiaryBankCodesItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(beneficiaryBankRoutingMethod);
            dest.writeString(beneficiaryBankCode);
        }
    }

    /**
     * A bank address of up to four lines, a country code and a city.
     */
    public static class BeneficiaryBankAddress implements Parcelable {

        /**
         * Not parceled and not set by the constructor, so only JSON gives it a value.
         */
        @SerializedName("city")
        @Expose
        private String city;

        public String getCity() {
            return city;
        }


        /**
         * Leaves addressLine3, addressLine4 and city null.
         */
        public BeneficiaryBankAddress(String addressLine1, String addressLine2, String countryCode) {
            this.addressLine1 = addressLine1;
            this.addressLine2 = addressLine2;
            this.countryCode = countryCode;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getAddressLine3() {
            return addressLine3;
        }

        public String getAddressLine4() {
            return addressLine4;
        }

        @SerializedName("addressLine1")
        private String addressLine1;
        @SerializedName("addressLine2")
        private String addressLine2;
        @SerializedName("addressLine3")
        private String addressLine3;
        @SerializedName("addressLine4")
        private String addressLine4;

        /**
         * Reads the four lines and then the country code, the same order writeToParcel uses; city
         * is not part of the parcel.
         */
        protected BeneficiaryBankAddress(Parcel in) {
            addressLine1 = in.readString();
            addressLine2 = in.readString();
            addressLine3 = in.readString();
            addressLine4 = in.readString();
            countryCode = in.readString();
        }

        public static final Creator<BeneficiaryBankAddress> CREATOR = new Creator<BeneficiaryBankAddress>() {
            @Override
            public BeneficiaryBankAddress createFromParcel(Parcel in) {
                return new BeneficiaryBankAddress(in);
            }

            @Override
            public BeneficiaryBankAddress[] newArray(int size) {
                return new BeneficiaryBankAddress[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCountryCode() {
            return countryCode;
        }

        @SerializedName("countryCode")
        private String countryCode;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addressLine1);
            dest.writeString(addressLine2);
            dest.writeString(addressLine3);
            dest.writeString(addressLine4);
            dest.writeString(countryCode);
        }
    }

    /** Branch of a beneficiary bank: its code, name and country. */
    public static class BankBranch {
        /**
         * Filled only from JSON: the class has no constructor taking values, no setters, and is
         * not Parcelable.
         */
        @SerializedName("branchCode")
        private String branchCode;

        @SerializedName("branchName")
        private String branchName;

        @SerializedName("countryCode")
        private String countryCode;

        public String getBranchCode() {
            return branchCode;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
