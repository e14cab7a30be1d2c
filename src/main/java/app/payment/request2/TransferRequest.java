/*
 * Holds the body of a transfer or payment request that Gson serialises. It carries source account,
 * payee, schedule type, amount, remarks and currency indicator, plus optional future-dated,
 * standing-instruction and merchant invoice parts. The routing values go to ApiRequest through the
 * constructor, and the other fields are filled through setters where one exists. Unset object
 * fields stay null, and primitives keep 0.0 or false.
 */
package app.payment.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represent payment services request
 */

public class TransferRequest extends ApiRequest {
    @SerializedName("sourceAccountId")
    @Expose
    private String sourceAccountId;

    @SerializedName("payeeId")
    @Expose
    private String payeeId;

    /**
     * A free string; this class does not check it against futureDatedTransaction or
     * standingInstruction.
     */
    @SerializedName("paymentScheduleType")
    @Expose
    private String paymentScheduleType;

    @SerializedName("futureDatedTransaction")
    @Expose
    private FutureDatedTransaction futureDatedTransaction;

    @SerializedName("standingInstruction")
    @Expose
    private StandingInstruction standingInstruction;

    /**
     * A primitive double, so 0.0 is sent when setTransactionAmount is never called.
     */
    @SerializedName("transactionAmount")
    @Expose
    private double transactionAmount;

    @SerializedName("remarks")
    @Expose
    private String remarks;

    @SerializedName("merchantInvoiceDetails")
    @Expose
    private List<BillPaymentRequest2.InvoiceDetail> merchantInvoiceDetails;

    @SerializedName("billTypeCode")
    private String billTypeCode;

    @SerializedName("transferCurrencyIndicator")
    @Expose
    private String transferCurrencyIndicator;

    /**
     * Primitive boolean: false unless assigned, and this class has no setter for it.
     */
    @SerializedName("anticipatoryPaymentFlag")
    @Expose
    private boolean anticipatoryPaymentFlag;

    public TransferRequest(String serviceName, String apiVersion, String packageName) {
        super(serviceName, apiVersion, packageName);
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    /**
     * The list is kept by reference, so later edits by the caller change what this request holds.
     */
    public void setMerchantInvoiceDetails(List<BillPaymentRequest2.InvoiceDetail> merchantInvoiceDetails) {
        this.merchantInvoiceDetails = merchantInvoiceDetails;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }
}
