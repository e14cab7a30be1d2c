package app.analytics4

import java.util.HashMap

/**
 * Pre-built analytics event parameter sets for the Hong Kong wallet-activation flow.
 */
object AnalyticsEventParams {

    /**
     * These values are the field names sent with each event. Changing one changes which field the
     * reporting side receives.
     */
    private const val PAGE_NAME_KEY = "pageName"
    private const val PRODUCT_NAME_KEY = "original_product_name"
    private const val FLOW_NAME_KEY = "flow_name"
    private const val FLOW_STEP_NUM_KEY = "flow_step_num"
    private const val APPLICATION_STEP_KEY = "application_step"
    private const val CTA_NAME_KEY = "cta_name"
    private const val CTA_TYPE_KEY = "cta_type"
    private const val BIOMETRIC_TYPE_KEY = "DYNAMIC_BIOMETRIC_TYPE"
    private const val ERROR_TYPE_KEY = "error_type"
    private const val ERROR_MESSAGE_KEY = "error_message"
    private const val CUST_ERROR_KEY = "cust_error"

    /**
     * Every pageName begins with this code, giving the prefix "HKMobileApp".
     */
    private const val COUNTRY_CODE = "HK"

    /**
     * Returns parameters for the "Auth Initiated" event.
     *
     * @param isPrelogin true if this is a pre-login flow.
     * @param isFrm value reported as the original product name.
     */
    fun authInitiatedParams(isPrelogin: Boolean, isFrm: String): HashMap<String, String> {
        // Each call returns a new mutable map, so a caller can add keys without affecting later
        // events.
        val params = HashMap<String, String>()
        // isPrelogin true gives the flow name "Wallet Activation Pre Login", and false gives
        // "Wallet Activation Post Login".
        val loginPhase = if (isPrelogin) "Pre Login" else "Post Login"

        params[PAGE_NAME_KEY] = "${COUNTRY_CODE}MobileApp|Odyssey|Wallet Activation|Auth Initiated"
        params[PRODUCT_NAME_KEY] = isFrm
        params[FLOW_NAME_KEY] = "Wallet Activation $loginPhase"
        params[FLOW_STEP_NUM_KEY] = "Auth Initiated"
        // Always reported as the fixed string "biometric", whatever authentication was actually
        // used.
        params[BIOMETRIC_TYPE_KEY] = "biometric"

        return params
    }

    /**
     * Returns parameters for the "Error Scenarios" event.
     *
     * @param isPrelogin true if this is a pre-login flow.
     * @param isFrm value reported as the original product name.
     * @param errorMsg error message to report.
     */
    fun errorScenarioParams(
        isPrelogin: Boolean,
        isFrm: String,
        errorMsg: String
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        val loginPhase = if (isPrelogin) "Pre Login" else "Post Login"

        params[PAGE_NAME_KEY] = "${COUNTRY_CODE}MobileApp|Odyssey|Wallet Activation|Error Scenarios"
        params[PRODUCT_NAME_KEY] = isFrm
        params[FLOW_NAME_KEY] = "Wallet Activation $loginPhase"
        params[FLOW_STEP_NUM_KEY] = "Error Scenarios"
        // Error type and customer error are fixed strings, so only errorMsg varies between error
        // events.
        params[ERROR_TYPE_KEY] = "TECHERR"
        params[ERROR_MESSAGE_KEY] = errorMsg
        params[CUST_ERROR_KEY] = "WALLET FAILURE"

        return params
    }

    /**
     * Returns parameters for the "Verification Drawer" event.
     *
     * @param isPrelogin true if this is a pre-login flow.
     * @param isFrm value reported as the original product name.
     */
    fun verificationDrawerParams(
        isPrelogin: Boolean,
        isFrm: String
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        val loginPhase = if (isPrelogin) "Pre Login" else "Post Login"

        // Unlike the auth, error and completion events, this pageName has no step suffix. The step
        // is carried only in flow_step_num.
        params[PAGE_NAME_KEY] = "${COUNTRY_CODE}MobileApp|Odyssey|Wallet Activation"
        params[PRODUCT_NAME_KEY] = isFrm
        params[FLOW_NAME_KEY] = "Wallet Activation $loginPhase"
        params[FLOW_STEP_NUM_KEY] = "Verification Drawer"
        // The application_step value "start" here pairs with "complete" in
        // verificationCompletedParams.
        params[APPLICATION_STEP_KEY] = "start"

        return params
    }

    /**
     * Returns parameters for the "Verification-Initiated" event.
     *
     * @param isPrelogin true if this is a pre-login flow.
     * @param isFrm value reported as the original product name.
     */
    fun verificationInitiatedParams(
        isPrelogin: Boolean,
        isFrm: String
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        val loginPhase = if (isPrelogin) "Pre Login" else "Post Login"

        params[PAGE_NAME_KEY] = "${COUNTRY_CODE}MobileApp|Odyssey|Wallet Activation"
        params[PRODUCT_NAME_KEY] = isFrm
        params[FLOW_NAME_KEY] = "Wallet Activation $loginPhase"
        params[FLOW_STEP_NUM_KEY] = "Verification-Initiated"
        // Records a Proceed button as the call to action for this step.
        params[CTA_NAME_KEY] = "Proceed"
        params[CTA_TYPE_KEY] = "Button"

        return params
    }

    /**
     * Returns parameters for the "Verification Completed" event.
     *
     * @param isPrelogin true if this is a pre-login flow.
     * @param isFrm value reported as the original product name.
     */
    fun verificationCompletedParams(
        isPrelogin: Boolean,
        isFrm: String
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        val loginPhase = if (isPrelogin) "Pre Login" else "Post Login"

        params[PAGE_NAME_KEY] = "${COUNTRY_CODE}MobileApp|Odyssey|Wallet Activation|Verification Completed"
        params[PRODUCT_NAME_KEY] = isFrm
        params[FLOW_NAME_KEY] = "Wallet Activation $loginPhase"
        params[FLOW_STEP_NUM_KEY] = "Verification Completed"
        params[APPLICATION_STEP_KEY] = "complete"

        return params
    }
}
