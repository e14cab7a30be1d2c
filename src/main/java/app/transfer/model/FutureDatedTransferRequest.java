/*
 * Request payload for a future-dated or standing-instruction transfer. Callers fill each field
 * through its setter, and Gson serializes the @Expose fields under the names given in
 * @SerializedName. There are no getters, so values leave the object only through serialization,
 * and no setter validates or converts its input.
 */
package app.transfer.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FutureDatedTransferRequest extends ApiRequest {

    @Expose
    @SerializedName("destinationAccountId")
    private String destinationAccountId;

    @Expose
    @SerializedName("futureDatedTransaction")
    private FutureDatedTransaction futureDatedTransaction;

    /**
     * The fee travels as a String while transactionAmount is numeric, so whatever text the caller
     * sets is sent as given.
     */
    @Expose
    @SerializedName("feeAmount")
    private String feeAmount;

    @Expose
    @SerializedName("draweeId")
    private String draweeId;

    @Expose
    @SerializedName("standingInstruction")
    private StandingInstruction standingInstruction;

    /**
     * A primitive double, so an amount that was never set goes out as 0.0. Unset String and object
     * fields stay null, and Gson's default settings leave them out of the JSON.
     */
    @Expose
    @SerializedName("transactionAmount")
    private double transactionAmount;

    @Expose
    @SerializedName("chargeBearer")
    private String chargeBearer;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;


    /**
     * The Java name differs from the wire name: setPurposeOfTransfer fills the JSON key
     * transferPurpose.
     */
    @Expose
    @SerializedName("transferPurpose")
    private String purposeOfTransfer;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;

    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    /**
     * The three strings go straight to the ApiRequest constructor; nothing in this class reads
     * them.
     */
    public FutureDatedTransferRequest(String s, String s1, String s2) {
        super(s, s1, s2);
    }

    public void setDestinationAccountId(String destinationAccountId) {
        this.destinationAccountId = destinationAccountId;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setDraweeId(String draweeId) {
        this.draweeId = draweeId;
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setPurposeOfTransfer(String purposeOfTransfer) {
        this.purposeOfTransfer = purposeOfTransfer;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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
