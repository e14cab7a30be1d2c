/*
 * Response to a confirmed payment, filled by Gson from the server's JSON and read through getters.
 * It reuses PaymentPreConfirmationResponse.CreditDetails for the credit side and nests
 * InvoiceDetails, SourceAccount and ExchangeDetails for the rest. It is also Parcelable, so it can
 * travel in an Android Bundle or Intent. The Parcel path carries just five strings, written by
 * writeToParcel and read back in the same order by the protected constructor that CREATOR calls.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentConfirmationResponse extends ApiResponse implements Parcelable{
	@Expose
	@SerializedName("code")
	private String code;
	@Expose
	@SerializedName("referenceNumber")
	private String referenceNumber;
	@Expose
	@SerializedName("transactionReferenceId")
	private String transactionReferenceId;
	@Expose
	@SerializedName("externalTransactionReferenceId")
	private String externalTransactionReferenceId;
	@Expose
	@SerializedName("payeeEnrollmentStatus")
	private String payeeEnrollmentStatus;
	@Expose
	@SerializedName("status")
	private String status;
	@Expose
	@SerializedName("merchantInvoiceDetails")
	private List<InvoiceDetails> merchantInvoiceDetails;
	/**
	 * The type is owned by PaymentPreConfirmationResponse, so both responses read creditDetails
	 * with the same key mapping.
	 */
	@Expose
	@SerializedName("creditDetails")
	private PaymentPreConfirmationResponse.CreditDetails creditDetails;
	@Expose
	@SerializedName("requestId")
	private String requestId;
	/**
	 * The JSON key starts with a capital S, and Gson fills this field only from that exact casing.
	 */
	@Expose
	@SerializedName("SourceAccount")
	private SourceAccount sourceAccount;
	@Expose
	@SerializedName("type")
	private String type;
	@Expose
	@SerializedName("transactionStatus")
	private String transactionStatus;
	@Expose
	@SerializedName("transactionTime")
	private String transactionTime;
	@Expose
	@SerializedName("accountName")
	private String accountName;


	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel. newArray only
	 * allocates an empty array of the given size.
	 */
	public static final Creator<PaymentConfirmationResponse> CREATOR = new Creator<PaymentConfirmationResponse>() {
		@Override
		public PaymentConfirmationResponse createFromParcel(Parcel in) {
			return new PaymentConfirmationResponse(in);
		}

		@Override
		public PaymentConfirmationResponse[] newArray(int size) {
			return new PaymentConfirmationResponse[size];
		}
	};

	/**
	 * Reads the five strings in the order writeToParcel wrote them, and swapping any two reads
	 * would put values into the wrong fields. Fields not read here, such as code, sourceAccount
	 * and exchangeDetails, are null in the rebuilt copy.
	 */
	protected PaymentConfirmationResponse(Parcel in) {
		transactionReferenceId = in.readString();
		payeeEnrollmentStatus = in.readString();
		status = in.readString();
		referenceNumber = in.readString();
		transactionTime = in.readString();
	}

	/**
	 * Declared after the Parcel constructor but still filled by Gson. It is not written to the
	 * Parcel.
	 */
	@Expose
	@SerializedName("exchangeDetails")
	private ExchangeDetails exchangeDetails;

	public ExchangeDetails getExchangeDetails() {
		return exchangeDetails;
	}

	/** The rate a cross-currency payment was confirmed at and the amount it converted to. */
	public static class ExchangeDetails {
		@Expose
		@SerializedName("exchangeRate")
		private double exchangeRate;
		@Expose
		@SerializedName("convertedAmount")
		private double convertedAmount;

		public double getExchangeRate() {
			return exchangeRate;
		}

		public double getConvertedAmount() {
			return convertedAmount;
		}
	}

	public String getCode() {
		return code;
	}

	public PaymentPreConfirmationResponse.CreditDetails getCreditDetails() {
		return creditDetails;
	}

	public String getExternalTransactionReferenceId() {
		return externalTransactionReferenceId;
	}

	public List<InvoiceDetails> getMerchantInvoiceDetails() {
		return merchantInvoiceDetails;
	}

	/**
	 * Zero tells Android the parcelled data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public String getRequestId() {
		return requestId;
	}

	public SourceAccount getSourceAccount() {
		return sourceAccount;
	}

	public String getPayeeEnrollmentStatus() {
		return payeeEnrollmentStatus;
	}

	public String getStatus() {
		return status;
	}
	public String getTransactionReferenceId() {
return transactionReferenceId;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getTransactionStatus() { return transactionStatus; }

	public String getTransactionTime() {
		return transactionTime;
	}

	/**
	 * The write order must match the reads in the Parcel constructor: transactionReferenceId,
	 * payeeEnrollmentStatus, status, referenceNumber, transactionTime. A field added on one side
	 * must be added at the same position on the other.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(transactionReferenceId);
		dest.writeString(payeeEnrollmentStatus);
		dest.writeString(status);
		dest.writeString(referenceNumber);
		dest.writeString(transactionTime);
	}

	/**
	 * Read side of an invoice identifier pair, using the same two keys that
	 * BillPaymentRequest.InvoiceDetails writes.
	 */
	public static class InvoiceDetails{
        @Expose
		@SerializedName("invoiceIdentifierType")
        private String invoiceIdentifierType;
        @Expose
		@SerializedName("invoiceIdentifierValue")
        private String invoiceIdentifierValue;

		public String getInvoiceIdentifierType() {
			return invoiceIdentifierType;
		}

		public String getInvoiceIdentifierValue() {
			return invoiceIdentifierValue;
		}
	}


	/**
	 * Parcelable on its own, but the outer writeToParcel does not write it, so it crosses a Parcel
	 * only when parcelled separately.
	 */
	public static class SourceAccount implements Parcelable {

		@Expose
		@SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;

		@Expose
		@SerializedName("sourceCurrencyCode")
        private String sourceCurrencyCode;
		@Expose
		@SerializedName("sourceAccountAvailableBalance")
        private String sourceAccountAvailableBalance;

		public static final Creator<SourceAccount> CREATOR = new Creator<SourceAccount>() {
			@Override
			public SourceAccount createFromParcel(Parcel in) {
				return new SourceAccount(in);
			}

			@Override
			public SourceAccount[] newArray(int size) {
				return new SourceAccount[size];
			}
		};

		/**
		 * Reads the three strings in the order writeToParcel writes them below.
		 */
		protected SourceAccount(Parcel in) {
			displaySourceAccountNumber = in.readString();
			sourceCurrencyCode = in.readString();
			sourceAccountAvailableBalance = in.readString();
		}


		public String getSourceAccountAvailableBalance() {
			return sourceAccountAvailableBalance;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The order here must stay displaySourceAccountNumber, sourceCurrencyCode,
		 * sourceAccountAvailableBalance to match the constructor.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(displaySourceAccountNumber);
			dest.writeString(sourceCurrencyCode);
			dest.writeString(sourceAccountAvailableBalance);
		}
	}


}
