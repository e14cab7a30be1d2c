/*
 * Request payload for an immediate transfer, shaped like the future-dated request but without a
 * fee amount, future-dated transaction or standing instruction. Callers fill fields through
 * setters, and Gson writes the @Expose fields under their @SerializedName keys. No getters exist,
 * and no setter checks its value.
 */
package app.transfer.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends ApiRequest {

    @Expose
    @SerializedName("destinationAccountId")
    private String destinationAccountId;

    @Expose
    @SerializedName("draweeId")
    private String draweeId;

    /**
     * A primitive double, so an amount left unset is sent as 0.0. Unset String fields remain null,
     * and default Gson output omits them.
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
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;

    @Expose
    @SerializedName("purposeOfTransfer")
    private String purposeOfTransfer;

    @Expose
    @SerializedName("transferPurpose")
    private String transferPurpose;

    /**
     * The three strings reach the ApiRequest constructor unchanged.
     */
    public TransferRequest(String s, String s1, String s2) {
        super(s, s1, s2);
    }

    /**
     * Each setter overwrites its field with the argument exactly as given, null included.
     */
    public void setDestinationAccountId(String destinationAccountId) {
        this.destinationAccountId = destinationAccountId;
    }

    public void setDraweeId(String draweeId) {
        this.draweeId = draweeId;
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
