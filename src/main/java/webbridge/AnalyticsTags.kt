/*
 * Builds analytics tag maps for the Face ID consent screen, its error state and the Verify Now
 * button. Each call returns a new HashMap, so callers may add or change entries without affecting
 * later calls.
 */
package webbridge

import java.util.HashMap

object AnalyticsTags {

    /**
     * Keys are private, so only the builders below set them.
     */
    private const val pageNameKey = "pageName"
    private const val flowNameKey = "flow_name"
    private const val flowStepKey = "flow_step_num"

    private const val ctaNameKey = "cta_name"
    private const val ctaTypeKey = "cta_type"
    private const val ctaPositionKey = "cta_position"
    private const val ctaClicksKey = "cta_clicks"

    /**
     * Put with a space before each pageName value; for example, the consent page name begins "HK
     * MobileApp|".
     */
    private const val regionPrefix = "HK"


    fun consentTags(): HashMap<String, String> {
        val consentTags = hashMapOf<String, String>()
        consentTags[pageNameKey] = "$regionPrefix MobileApp|Odyssey|Setup Your App|Face ID"
        consentTags[flowNameKey] = "Setup Your App|Face ID"
        consentTags[flowStepKey] = "Consent - Mandatory"
        return consentTags
    }

    /**
     * Shares the flow name with consentTags, but marks the error in both the page name and the
     * step.
     */
    fun faceIdErrorTags(): HashMap<String, String> {
        val consentTags = hashMapOf<String, String>()
        consentTags[pageNameKey] = "$regionPrefix MobileApp|Odyssey|Setup Your App|Face ID|Error"
        consentTags[flowNameKey] = "Setup Your App|Face ID"
        consentTags[flowStepKey] = "Face ID | Error"
        return consentTags
    }

    /**
     * Click tags carry the page name and the four cta keys, but no flow name or step.
     */
    fun verifyNowTags(): HashMap<String, String> {
        val verifyNowTags = hashMapOf<String, String>()
        verifyNowTags[pageNameKey] = "$regionPrefix MobileApp|Odyssey|Setup Your App|Face ID"
        verifyNowTags[ctaNameKey] = "Verify Now"
        verifyNowTags[ctaTypeKey] = "Button"
        verifyNowTags[ctaPositionKey] = "Footer"
        verifyNowTags[ctaClicksKey] = "Click"
        return verifyNowTags
    }
}
