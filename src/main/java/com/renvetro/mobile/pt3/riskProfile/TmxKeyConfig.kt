/*
 * Holds the key strings for risk profiling, with defaults that tmxConfigFor uses for builds other
 * than PAT, PAT3 and release.
 */
package com.renvetro.mobile.pt3.riskProfile

data class TmxKeyConfig(
    val tmxFpServer: String = "TMXfpServer_UAT",
    val tmxCertHash: String = "certHash256_UAT",
    val tmxOrgId: String = "tmxORGid_UAT",
    val tmxProfilingTimeout: String = "profilingTimeout"
)
