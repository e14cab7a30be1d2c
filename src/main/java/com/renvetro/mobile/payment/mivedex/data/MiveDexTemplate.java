/*
 * Holds the display settings and text of a shareable payment template, filled from JSON by Gson
 * through the SerializedName keys and passed between Android components as a Parcelable. Most
 * fields come from the server. isMultiTransfer, isRecurring, templateType, transactionReference
 * and isLightTheme have no key and are set through setters. Setters such as setAmountToDisplay or
 * setSenderName overwrite values that also have a key, so the caller's data replaces the parsed
 * value. writeToParcel and the Parcel constructor are two halves of one format: they must list the
 * same fields, in the same order, with the same types.
 */
package com.renvetro.mobile.payment.mivedex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MiveDexTemplate implements Parcelable {

	@SerializedName("isImageUploadable")
	private boolean isImageUploadable;

	@SerializedName("isShowLogo")
	private boolean isShowLogo;

	@SerializedName("isAmountTextEditable")
	private boolean isAmountTextEditable;

	@SerializedName("isGreetTextEditable")
	private boolean isGreetTextEditable;

	@SerializedName("isFromTextEditable")
	private boolean isFromTextEditable;

	@SerializedName("isToTextEditable")
	private boolean isToTextEditable;

	@SerializedName("toTextCharLimit")
	private int toTextCharLimit;

	@SerializedName("fromTextCharLimit")
	private int fromTextCharLimit;

	@SerializedName("greetTextCharLimit")
	private int greetTextCharLimit;

	@SerializedName("amountTextCharLimit")
	private int amountTextCharLimit;

	/**
	 * The JSON key is "defaultGreetText", not "greetText", so the server's default greeting lands
	 * here and getGreetText returns it.
	 */
	@SerializedName("defaultGreetText")
	private String greetText;

	@SerializedName("amountText")
	private String amountText;

	@SerializedName("greetTextPosition")
	private String greetTextPosition;

	@SerializedName("templateVisualFullPathURL")
	private String templateVisualFullPathURL;

	@SerializedName("templateSliderFullPathURL")
	private String templateSliderFullPathURL;

	@SerializedName("circleImageFullPathURL")
	private String circleImageFullPathURL;

	@SerializedName("templateVisualURL")
	private String templateVisualURL;

	@SerializedName("templateSliderURL")
	private String templateSliderURL;

	@SerializedName("circleImageURL")
	private String circleImageURL;

	@SerializedName("fromText")
	private String fromText;

	@SerializedName("toText")
	private String toText;

	@SerializedName("senderName")
	private String senderName;

	@SerializedName("receiverName")
	private String receiverName;

	@SerializedName("key")
	private String key;

	@SerializedName("amountToDisplay")
	private String amountToDisplay;

	/**
	 * Stays null when the key is absent from the JSON; Parcel writes a null list as a marker, and
	 * createStringArrayList turns it back into null.
	 */
	@SerializedName("allowedCustomerSegments")
	private List<String> allowedCustomerSegments;

	@SerializedName("amountTextWithFutureDate")
	private String amountTextWithFutureDate;

	@SerializedName("amountTextWithSIUntilCancel")
	private String amountTextWithSIUntilCancel;

	/**
	 * The JSON key says "EndDate" while the field and its getter say "UntilDate"; renaming either
	 * side alone changes which value is parsed.
	 */
	@SerializedName("amountTextWithSIAndEndDate")
	private String amountTextWithSIAndUntilDate;

	@SerializedName("untilDateText")
	private String untilDateText;

	@SerializedName("frequencyText")
	private String frequencyText;

	@SerializedName("transferDateText")
	private String transferDateText;

	@SerializedName("paymentScheduleType")
	private String paymentScheduleType;

	@SerializedName("isFontColourEditable")
	private boolean isFontColourEditable;

	/**
	 * Has no JSON key; it reaches a parcel only after setMultiTransfer has been called.
	 */
	private boolean isMultiTransfer;

	@SerializedName("extendedGreetTextCharLimit")
	private int extendedGreetTextCharLimit;

	private boolean isRecurring;

	/** Set by the payment summary when it opens the share screen; carried through the parcel. */
	private String templateType;

	private String transactionReference;

	private boolean isLightTheme;

	/**
	 * Gson builds instances through this no-argument constructor; until JSON or setters fill them,
	 * booleans are false, limits are 0 and strings are null.
	 */
	public MiveDexTemplate() {

	}

	public boolean isMultiTransfer() {
		return isMultiTransfer;
	}

	public boolean isGreetTextEditable() {
		return isGreetTextEditable;
	}

	public boolean isImageUploadable() {
		return isImageUploadable;
	}

	public boolean isShowLogo() {
		return isShowLogo;
	}

	/**
	 * Replaces any amountToDisplay parsed from the JSON, because both use the same field.
	 */
	public void setAmountToDisplay(String amountToDisplay) {
		this.amountToDisplay = amountToDisplay;
	}

	public void setCircleImageFullPathURL(String circleImageFullPathURL) {
		this.circleImageFullPathURL = circleImageFullPathURL;
	}

	public void setFrequencyText(String frequencyText) {
		this.frequencyText = frequencyText;
	}

	public void setMultiTransfer(boolean multiTransfer) {
		isMultiTransfer = multiTransfer;
	}

	public void setFromText(String fromText) {
		this.fromText = fromText;
	}

	public void setRecurring(boolean recurring) {
		isRecurring = recurring;
	}

	public void setPaymentScheduleType(String paymentScheduleType) {
		this.paymentScheduleType = paymentScheduleType;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setTemplateSliderFullPathURL(String templateSliderFullPathURL) {
		this.templateSliderFullPathURL = templateSliderFullPathURL;
	}

	public void setTemplateVisualFullPathURL(String templateVisualFullPathURL) {
		this.templateVisualFullPathURL = templateVisualFullPathURL;
	}

	public void setToText(String toText) {
		this.toText = toText;
	}

	public void setTransferDateText(String transferDateText) {
		this.transferDateText = transferDateText;
	}

	public void setUntilDateText(String untilDateText) {
		this.untilDateText = untilDateText;
	}

	public List<String> getAllowedCustomerSegments() {
		return allowedCustomerSegments;
	}

	public String getAmountText() {
		return amountText;
	}

	public int getAmountTextCharLimit() {
		return amountTextCharLimit;
	}

	public String getAmountTextWithFutureDate() {
		return amountTextWithFutureDate;
	}

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives, strings and a string list, and no
        // file descriptors.
        return 0;
    }

	public String getAmountTextWithSIAndUntilDate() {
		return amountTextWithSIAndUntilDate;
	}

	public String getAmountTextWithSIUntilCancel() {
		return amountTextWithSIUntilCancel;
	}

	public String getAmountToDisplay() {
		return amountToDisplay;
	}

	public String getCircleImageFullPathURL() {
		return circleImageFullPathURL;
	}

	public String getCircleImageURL() {
		return circleImageURL;
	}

	public int getExtendedGreetTextCharLimit() {
		return extendedGreetTextCharLimit;
	}

	public String getFrequencyText() {
		return frequencyText;
	}

	public String getGreetText() {
		return greetText;
	}

	public int getGreetTextCharLimit() {
		return greetTextCharLimit;
	}

	public String getGreetTextPosition() {
		return greetTextPosition;
	}

	public String getKey() {
		return key;
	}

	public String getPaymentScheduleType() {
		return paymentScheduleType;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getTemplateSliderURL() {
		return templateSliderURL;
	}

	public String getTemplateVisualFullPathURL() {
		return templateVisualFullPathURL;
	}

	public String getTemplateVisualURL() {
		return templateVisualURL;
	}

	public String getTransferDateText() {
		return transferDateText;
	}

	public String getUntilDateText() {
		return untilDateText;
	}

	/**
	 * Each boolean takes one byte and each limit an int, in a fixed order that the Parcel
	 * constructor reads back field by field. If a new int were written after toTextCharLimit but
	 * read at the end, the reader would put it into fromTextCharLimit and every later field would
	 * shift. New fields belong at the end of both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (this.isImageUploadable ? 1 : 0));
		dest.writeByte((byte) (this.isShowLogo ? 1 : 0));
		dest.writeByte(this.isGreetTextEditable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isAmountTextEditable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isFromTextEditable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isToTextEditable ? (byte) 1 : (byte) 0);
		dest.writeInt(this.toTextCharLimit);
		dest.writeInt(this.fromTextCharLimit);
		dest.writeInt(this.greetTextCharLimit);
		dest.writeInt(this.amountTextCharLimit);
		dest.writeString(this.greetText);
		dest.writeString(this.amountText);
		dest.writeString(this.greetTextPosition);
		dest.writeString(this.templateVisualFullPathURL);
		dest.writeString(this.templateSliderFullPathURL);
		dest.writeString(this.circleImageFullPathURL);
		dest.writeString(this.templateVisualURL);
		dest.writeString(this.templateSliderURL);
		dest.writeString(this.circleImageURL);
		dest.writeString(this.toText);
		dest.writeString(this.fromText);
		dest.writeString(this.senderName);
		dest.writeString(this.receiverName);
		dest.writeString(this.key);
		dest.writeString(this.amountToDisplay);
		dest.writeString(this.amountTextWithFutureDate);
		dest.writeString(this.amountTextWithSIUntilCancel);
		dest.writeString(this.amountTextWithSIAndUntilDate);
		// The list sits in the middle of the string run, so the reader must call
		// createStringArrayList at exactly this point, between amountTextWithSIAndUntilDate and
		// untilDateText.
		dest.writeStringList(this.allowedCustomerSegments);
		dest.writeString(this.untilDateText);
		dest.writeString(this.frequencyText);
		dest.writeString(this.transferDateText);
		dest.writeString(this.paymentScheduleType);
		// These fields follow the earlier block and stay in this exact order in both methods: font
		// flag, multi-transfer flag, extended limit, recurring flag, two strings, theme flag.
		dest.writeByte(this.isFontColourEditable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isMultiTransfer ? (byte) 1 : (byte) 0);
		dest.writeInt(this.extendedGreetTextCharLimit);
		dest.writeByte(this.isRecurring ? (byte) 1 : (byte) 0);
		dest.writeString(this.templateType);
		dest.writeString(this.transactionReference);
		dest.writeByte(this.isLightTheme ? (byte) 1 : (byte) 0);
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public void setTransactionReference(String transactionReference) {
		this.transactionReference = transactionReference;
	}

	public void setLightTheme(boolean lightTheme) {
		this.isLightTheme = lightTheme;
	}

	public boolean isAmountTextEditable() {
		return isAmountTextEditable;
	}

	public boolean isRecurring() {
		return isRecurring;
	}

	public boolean isFontColourEditable() {
		return isFontColourEditable;
	}

	// Reads in the same order as writeToParcel writes
	protected MiveDexTemplate(Parcel in) {
		// Any non-zero byte reads as true, so the 1 or 0 written by writeToParcel decodes back
		// exactly.
		this.isImageUploadable = in.readByte() != 0;
		this.isShowLogo = in.readByte() != 0;
		this.isGreetTextEditable = in.readByte() != 0;
		this.isAmountTextEditable = in.readByte() != 0;
		this.isFromTextEditable = in.readByte() != 0;
		this.isToTextEditable = in.readByte() != 0;
		this.toTextCharLimit = in.readInt();
		this.fromTextCharLimit = in.readInt();
		this.greetTextCharLimit = in.readInt();
		this.amountTextCharLimit = in.readInt();
		this.greetText = in.readString();
		this.amountText = in.readString();
		this.greetTextPosition = in.readString();
		this.templateVisualFullPathURL = in.readString();
		this.templateSliderFullPathURL = in.readString();
		this.circleImageFullPathURL = in.readString();
		this.templateVisualURL = in.readString();
		this.templateSliderURL = in.readString();
		this.circleImageURL = in.readString();
		this.toText = in.readString();
		this.fromText = in.readString();
		this.senderName = in.readString();
		this.receiverName = in.readString();
		this.key = in.readString();
		this.amountToDisplay = in.readString();
		this.amountTextWithFutureDate = in.readString();
		this.amountTextWithSIUntilCancel = in.readString();
		this.amountTextWithSIAndUntilDate = in.readString();
		this.allowedCustomerSegments = in.createStringArrayList();
		this.untilDateText = in.readString();
		this.frequencyText = in.readString();
		this.transferDateText = in.readString();
		this.paymentScheduleType = in.readString();
		this.isFontColourEditable = in.readByte() != 0;
		this.isMultiTransfer = in.readByte() != 0;
		this.extendedGreetTextCharLimit = in.readInt();
		this.isRecurring = in.readByte() != 0;
		this.templateType = in.readString();
		this.transactionReference = in.readString();
		this.isLightTheme = in.readByte() != 0;
	}

	/**
	 * Android finds this public static field by its name, CREATOR, when it unparcels the object;
	 * createFromParcel hands the Parcel to the protected constructor.
	 */
	public static final Creator<MiveDexTemplate> CREATOR = new Creator<MiveDexTemplate>() {
		public MiveDexTemplate createFromParcel(final Parcel source) {
			return new MiveDexTemplate(source);
		}

		public MiveDexTemplate[] newArray(final int size) {
			// The array comes back filled with nulls; Android fills in the elements.
			return new MiveDexTemplate[size];
		}
	};
}
