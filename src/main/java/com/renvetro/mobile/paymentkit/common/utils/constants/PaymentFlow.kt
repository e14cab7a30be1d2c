/*
 * Enumerates payment flows, and each one carries a public moduleKey and a private quaviTroFlowKey.
 * The moduleKey property getter is renamed to moduleKeyValue for the JVM, because its default name
 * would clash with the explicit getModuleKey function.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

/**
 * Ad-hoc variants share their base flow's quaviTroFlowKey but have distinct module keys.
 */
enum class PaymentFlow(@get:JvmName("moduleKeyValue") val moduleKey: String, private val quaviTroFlowKey: String) {
    /**
     * OWN_ACCOUNTS, FPS, PAY_NOW, PAY_BILL and PAY_CARDS use the same string for both keys; every
     * other constant has two different keys.
     */
    OWN_ACCOUNTS(moduleKey = "tboa", quaviTroFlowKey = "tboa"),
    INTERNAL_DOMESTIC(moduleKey = "payInternalDomestic", quaviTroFlowKey = "Internal Domestic"),
    INTERNAL_DOMESTIC_ADHOC(moduleKey = "payAdhocInternalDomestic", quaviTroFlowKey = "Internal Domestic"),
    EXTERNAL_DOMESTIC(moduleKey = "payExternalDomestic", quaviTroFlowKey = "External Domestic"),
    EXTERNAL_DOMESTIC_ADHOC(moduleKey = "payAdhocExternalDomestic", quaviTroFlowKey = "External Domestic"),
    CITI_GLOBAL(moduleKey = "payCitiGlobal", quaviTroFlowKey = "Citi Global Transfer"),
    CITI_GLOBAL_ADHOC(moduleKey = "payAdhocCitiGlobal", quaviTroFlowKey = "Citi Global Transfer"),
    /**
     * SWIFT's moduleKey is payCrossBorder, so a module key can't be derived from the constant
     * name.
     */
    SWIFT(moduleKey = "payCrossBorder", quaviTroFlowKey = "Swift International Transfer"),
    SWIFT_ADHOC(moduleKey = "payAdhocCrossBorder", quaviTroFlowKey = "Swift International Transfer"),
    FPS(moduleKey = "fps", quaviTroFlowKey = "fps"),
    /**
     * Here the two keys differ, and quaviTroFlowKey contains an ampersand and not just letters.
     */
    SCAN_AND_PAY(moduleKey = "elvaVel", quaviTroFlowKey = "Scan&Pay"),
    PAY_NOW(moduleKey = "payNow", quaviTroFlowKey = "payNow"),
    PAY_BILL(moduleKey = "payBill", quaviTroFlowKey = "payBill"),
    PAY_CARDS(moduleKey = "dradeLin", quaviTroFlowKey = "dradeLin");

    /**
     * moduleKey is unique per constant, so it identifies a flow; quaviTroFlowKey repeats
     * across ad-hoc pairs.
     */
    fun getModuleKey(): String {
        // Returns the same value as the moduleKeyValue getter, since both read the constructor
        // property.
        return moduleKey
    }

}
