/*
 * Holds nullable string fields that default to null; isPreLoginInvest instead defaults to the text
 * "true".
 */
package fund.prelogin.ui

data class FundList(
    val page: String? = null,
    val deeplink: String? = null,
    val returnType: String? = null,
    val feature: String? = null,
    val entranceParam: String? = null,
    val isPreLoginInvest: String = "true",
)
