package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SourceAccountDTO(
    @Expose
    @SerializedName("sourceAccountId")
    val sourceAccountId:String?,

    @Expose
    @SerializedName("displaySourceAccountNumber")
    val displaySourceAccountNumber:String?,

    @Expose
    @SerializedName("sourceAccountCurrencyCode")
    val sourceAccountCurrencyCode:String?,

    @Expose
    @SerializedName("accountGroup")
    val accountGroup:String?,

    @Expose
    @SerializedName("availableBalance")
    val availableBalance:Double?,

    @Expose
    @SerializedName("availableCredit")
    val availableCredit:Double?,

    @Expose
    @SerializedName("currentBalance")
    val currentBalance:Double?,

    @Expose
    @SerializedName("localCurrencyCode")
    val localCurrencyCode:String?,

    @Expose
    @SerializedName("productName")
    val productName:String?,

    @Expose
    @SerializedName("subAccountGroup")
    val subAccountGroup:String?,

    @Expose
    @SerializedName("defaultAccountTransactionType")
    val defaultAccountTransactionType:String?,

    @Expose
    @SerializedName("defaultSourceAccountFlag")
    val defaultSourceAccountFlag:Boolean?
){
    /**
     * For accountGroup "CREDIT_CARD" with availableCredit 500.0 and availableBalance 0.0, the
     * domain balance is 500.0. For a group such as "16" it is 0.0, and a null amount stays null.
     */
    fun toDomain() = SourceAccount(
        sourceAccountId = sourceAccountId,
        displaySourceAccountNumber = displaySourceAccountNumber,
        availableBalance = if(isLoanOrCreditAccount(accountGroup)) availableCredit else availableBalance,
        sourceAccountCurrencyCode = sourceAccountCurrencyCode,
        productName = productName,
        accountGroup = accountGroup,
        subAccountGroup = subAccountGroup,
        defaultAccountTransactionType = defaultAccountTransactionType,
        isDefaultSourceAccountFlag = defaultSourceAccountFlag,
    )

    fun isLoanOrCreditAccount(accountgroup:String?):Boolean{
       // A null group returns false before any comparison is made. Matching uses exact,
       // case-sensitive string equality, so "credit_card" does not match.
       return  if(accountgroup==null) false  else (accountgroup == LOAN_STRING ||
                accountgroup == READY_CREDIT_STRING ||
                accountgroup == CREDIT ||
                accountgroup==SPENDER ||
                accountgroup == LOAN_1 ||
                accountgroup==SPENDER_3 ||
                accountgroup==NEW_SPENDER_3 ||
                accountgroup== READY_CREDIT_4 ||
                accountgroup== READY_CREDIT ||
                accountgroup==NEW_SPENDER_2 ||
                accountgroup==SPENDER_4)

    }

}

/**
 * These group codes are top-level and internal, so code anywhere in the module can read them. The
 * numeric codes are compared as text, so a group sent as "03" would not match "3".
 */
internal const val CREDIT = "CREDIT_CARD"
internal const val LOAN_STRING = "LOANS"
internal const val READY_CREDIT_STRING = "READY_CREDIT"
internal const val LOAN_1 = "3"

internal const val SPENDER = "CREDIT_CARDS"
internal const val SPENDER_3 = "3"
internal const val SPENDER_4 = "4"
internal const val NEW_SPENDER_2 = "21"
internal const val NEW_SPENDER_3 = "15"
internal const val READY_CREDIT = "18"
internal const val READY_CREDIT_4 = "17"
