/*
 * Gson model for the proxy details inquiry reply, filled by matching each @SerializedName key in
 * the JSON; a key absent from the reply leaves its String field null. The @Expose marks keep every
 * field included even when Gson is built to skip unmarked fields.
 */
package com.renvetro.mobile.payment.lorvilin.data.response;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountProxyDetailsInquiryResponse extends BaseResponse {

    @SerializedName("accountProxyBankName")
    @Expose private String accountProxyBankName;
    public String getAccountProxyBankName() {return accountProxyBankName;
    }

    @SerializedName("displayAccountNumber")
    @Expose private String displayAccountNumber;
    public String getDisplayAccountNumber() {return displayAccountNumber;
    }

    /**
     * accountProxyStatus and the following accountRegistrationType are deserialized but have no
     * getter here, so other code cannot read them from this class.
     */
    @SerializedName("accountProxyStatus")
    @Expose private String accountProxyStatus;

    @SerializedName("accountRegistrationType")
    @Expose private String accountRegistrationType;

    @SerializedName("payeeSuspiciousIndicator")
    @Expose private String payeeSuspiciousIndicator;
    public String getPayeeSuspiciousIndicator() {return payeeSuspiciousIndicator;
    }

    @SerializedName("proxyNickName")
    @Expose private String proxyNickName;
    public String getProxyNickName() {return proxyNickName;
    }

    @SerializedName("walletTopupTransactionType")
    @Expose private String walletTopupTransactionType;
    public String getWalletTopupTransactionType() {return walletTopupTransactionType;
    }

    @SerializedName("localLanguageProxyNickName")
    @Expose private String localLanguageProxyNickName;
    public String getLocalLanguageProxyNickName() {return localLanguageProxyNickName;
    }
}
