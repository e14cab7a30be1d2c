/*
 * Carries the settings for one risk-profiling setup; only certHash may be null.
 */
package com.renvetro.mobile.pt3.riskProfile

data class RiskProfileConfig(
    val orgId: String,
    val fpServer: String,
    val disableOption: Long,
    val isRegisterForLocationServices: Boolean,
    val profileTimeoutInMillSeconds: Int,
    val certHash: String?,
)
