/*
 * Gson model for a loan account detail response: the top-level object wraps one nested loanAccount
 * object, whose fields Gson fills by matching the JSON keys named in each SerializedName. Amounts,
 * rates and the remaining term are doubles, while dates, codes and frequency values are held as
 * raw strings. Only the installment amount has a getter, so the other loan fields are filled by
 * parsing but can't be read through this class.
 */
package com.renvetro.mobile.payment.pay.payloans.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanAccountDetailResponse  extends AccountDetails2 {
    @SerializedName("loanAccount")
    @Expose
    private LoanAccount loanAccount;

    /**
     * @return
     * The loan account
     */
    public LoanAccount getLoanAccount() {
        // Returns null when the JSON has no loanAccount key, because Gson leaves a missing field
        // at its default.
        return loanAccount;
    }


    /**
     * Declared static so Gson can build it without an enclosing LoanAccountDetailResponse
     * instance.
     */
    public  static  class  LoanAccount{

    @SerializedName("displayAccountNumber")
    @Expose private String displayAccountNumber;
    @SerializedName("productCode")
    @Expose private String productCode;
    @SerializedName("currencyCode")
    @Expose private String currencyCode;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("outstandingBalance")
    @Expose private double outstandingBalance;
    @SerializedName("installmentAmount")
    @Expose
    private double installmentAmount;
    @Expose
    @SerializedName("lastPaymentDate")
    private String lastPaymentDate;
    @Expose
    @SerializedName("nextPaymentDate")
    private String nextPaymentDate;
    @Expose
    @SerializedName("maturityDate")
    private String maturityDate;
    @Expose
    @SerializedName("openingDate")
    private String openingDate;
    @Expose
    @SerializedName("interestRate")
    private double interestRate;
    @Expose
    @SerializedName("lastPaymentAmount")
    private double lastPaymentAmount;
    @Expose
    @SerializedName("interestAmount")
    private double interestAmount;
    /**
     * Held as a double, so a fractional JSON value such as 11.5 is kept as it is rather than
     * rejected.
     */
    @Expose
    @SerializedName("remainingTermNumber")
    private double remainingTermNumber;
    @Expose
    @SerializedName("originalPrincipalAmount")
    private double originalPrincipalAmount;
    @Expose
    @SerializedName("currentPrincipalAmount")
    private double currentPrincipalAmount;
    @Expose
    @SerializedName("nextPaymentAmount")
    private double nextPaymentAmount;
    @Expose
    @SerializedName("effectiveInterestRate")
    private double effectiveInterestRate;
    @Expose
    @SerializedName("interestType")
    private String interestType;
    @Expose
    @SerializedName("interestAccumulationPeriod")
    private String interestAccumulationPeriod;
    @Expose
    @SerializedName("paymentFrequency")
    private String paymentFrequency;


    /**
     * Returns 0.0 when installmentAmount is absent from the JSON, which a caller can't tell apart
     * from a real zero installment.
     */
    public double getInstallmentAmount() {
            return installmentAmount;
        }
}
}
