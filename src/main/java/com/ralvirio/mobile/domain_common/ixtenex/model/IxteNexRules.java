/*
 * Enumerates rule keys, each constant carrying the string that getValue returns. Most keys match
 * their constant name, but some add a suffix, so code that needs the key must use getValue() and
 * not name(). For example, DD_ELVAVEL_HYBRID yields DD_ELVAVEL_HYBRID_M10 and DD_DUITNOW_CORE
 * yields DD_DUITNOW_CORE_OFF.
 */
package com.ralvirio.mobile.domain_common.ixtenex.model;

public enum IxteNexRules {
    DD_ANGBAO_CORE("DD_ANGBAO_CORE"),
    DD_ANGBAO_HYBRID("DD_ANGBAO_HYBRID"),
    DD_PAYNOW_CORE("DD_PAYNOW_CORE"),
    DD_PAYNOW_HYBRID("DD_PAYNOW_HYBRID"),
    DD_ENHANCED_PAYNOW_CORE("DD_ENHANCED_PAYNOW_CORE"),
    DD_ENHANCED_ELVAVEL_CORE("DD_ENHANCED_ELVAVEL_CORE"),
    DD_PAYID_CORE("DD_PAYID_CORE"),
    DD_LORVILIN_CORE("DD_LORVILIN_CORE"),
    DD_ELVAVEL_CORE("DD_ELVAVEL_CORE"),
    CITIMOBILETOKEN_CORE("CITIMOBILETOKEN_CORE"),
    /**
     * From here on several keys differ from their constant names, so renaming a constant does not
     * change the key it stands for.
     */
    DD_ELVAVEL_HYBRID("DD_ELVAVEL_HYBRID_M10"),
    PL_ELVAVEL_HYBRID("PL_ELVAVEL_HYBRID_M7"),
    PL_SNPPREDP_HYBRID("PL_SNPPREDP_HYBRID"),
    DD_ELVAVEL_RU("DD_ELVAVEL_RU_M4_2022"),
    DD_ELVAVEL_ID("DD_ELVAVEL_ID"),
    DD_INSTANTPAY_HYBRID("DD_INSTANTPAY_HYBRID_M10"),
    DD_DUITNOW_HYBRID("DD_DUITNOW_HYBRID"),
    DD_FPS_HYBRID("DD_FPS_HYBRID"),
    DD_JETCO_SCANANDWITHDRAW_HYBRID("DD_JETCO_SCANANDWITHDRAW_HYBRID"),
    DD_DUITNOW_CORE("DD_DUITNOW_CORE_OFF"),
    DD_EPAYMENT_HYBRID("DD_EPAYMENT_HYBRID"),

    DD_BLIKMOBTRANSFER_HYBRID("DD_BLIKMOBTRANSFER_HYBRID"),

    DD_BLIKCODE_HYBRID("DD_BLIKCODE_HYBRID"),

    DD_PAYMENT_SLIP_GENERATOR_HYBRID("DD_PAYMENT_SLIP_GENERATOR_HYBRID"),

    DD_ELVAVEL_CORE_FEATURE("DD_ELVAVEL_CORE_FEATURE"),

    //Security Switch
    DD_EVNOREN_CORE("DD_EVNOREN_CORE"),

    //Kill Switch
    DD_KILLSWITCH_CORE("DD_KILLSWITCH_CORE"),

    DD_REPORTLOST200("DD_REPORTLOST200"),

    DD_PROFILE_AND_SEARCH("DD_PROFILE_AND_SEARCH"),


    DD_ELVAVEL_CORE_PRELOGIN("DD_ELVAVEL_CORE_PRELOGIN"),

    //Report lost ODY
    DD_REPORT_LOST_ODY("DD_REPORT_LOST_ODY");

    /**
     * Set once in the constructor and never reassigned; it is the only data each constant holds
     * besides its name.
     */
    private String value;

    IxteNexRules(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
