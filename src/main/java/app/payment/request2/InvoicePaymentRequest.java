/*
 * Describes a payment request that Gson turns into JSON: payee, source account, merchant number
 * and a list of invoice identifiers, each a type-value pair. Callers construct it with the routing
 * values passed to ApiRequest, then fill fields through setters. Any field left unset stays null.
 */
package app.payment.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represent payment services request
 */

public class InvoicePaymentRequest extends ApiRequest {
    @SerializedName("payeeId")
    @Expose
    private String payeeid;

    @SerializedName("sourceAccountId")
    @Expose
    private String sourceaccountid;

    @SerializedName("merchantNumber")
    @Expose
    private String merchantnumber;

    @SerializedName("invoice")
    @Expose
    private List<InvoiceIdentifier> invoice;

    public InvoicePaymentRequest(String serviceName, String apiVersion, String packageName) {
        super(serviceName, apiVersion, packageName);
    }

    public void setPayeeId(String payeeid) {
        this.payeeid = payeeid;
    }

    public void setSourceAccountId(String sourceaccountid) {
        this.sourceaccountid = sourceaccountid;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it appear in this
     * request.
     */
    public void setInvoice(List<InvoiceIdentifier> invoice) {
        this.invoice = invoice;
    }

    public void setMerchantNumber(String merchantnumber) {
        this.merchantnumber = merchantnumber;
    }

    /**
     * One invoice reference: invoiceIdentifierType tells what kind of identifier the value is, and
     * each goes under its own JSON key.
     */
    public static class InvoiceIdentifier{

        @SerializedName("invoiceIdentifierType")
        @Expose
        private String invoiceIdentifierType;

        @SerializedName("invoiceIdentifierValue")
        @Expose
        private String invoiceIdentifierValue;

        public void setInvoiceIdentifierType(String invoiceIdentifierType) {
            this.invoiceIdentifierType = invoiceIdentifierType;
        }

        public void setInvoiceIdentifierValue(String invoiceIdentifierValue) {
            this.invoiceIdentifierValue = invoiceIdentifierValue;
        }
    }
}
