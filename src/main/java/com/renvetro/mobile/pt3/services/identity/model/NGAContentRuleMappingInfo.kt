/*
 * Holds one content rule's value, key, regex and type, which may all be null, plus a mutable
 * integer state that starts at 0.
 */
package com.renvetro.mobile.pt3.services.identity.model

/**
 * currentState is a var in the primary constructor, so changing it changes equals and hashCode.
 */
data class NGAContentRuleMappingInfo(
    val contentValue: String? = null,
    val fuipKey: String? = null,
    val fuipRegex: String? = null,
    val ruleType: String? = null,
    var currentState: Int = 0
)

/** The registration screens name this class NgaContentRuleMappingInfo. */
typealias NgaContentRuleMappingInfo = NGAContentRuleMappingInfo
