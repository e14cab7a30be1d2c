package com.renvetro.mobile.framework.network.utils;

/*
 * Modes that tell how MFA is added to requests.
 */
public enum NetworkConstant$MfaMode {

    /*
     * Payload mfa needs to be added from the UI side
     * Add the below header while calling service
     * mfaMode: NONE
     *
     * */


    NONE,


/*
 * Payload mfa needs to be added from the UI side
 * Header mfa being added from the UI
 *  @Header("mfaMode") String mfaMode
 *  Add the below header while calling service
 * mfaMode: GM
 *
 * */


    GM,

/*
 * Header mfa being added from within the network layer, along with HRT in interceptor
 *  Add the below header while calling service
 *  @Header("mfaMode") String mfaMode
 *  mfaMode: PROXY
 *
 * */


    PROXY,

    /*
     * Header mfa being added from within the network layer, along with HRT in interceptor
     * Add the below header while calling service
     * mfaMode: PROXY_NGA
     *
     * */


    PROXY_NGA,

    /*
     * proxy (migrate open api based call)
     * Header mfa being added from within the network layer
     * Add the below header while calling service
     * mfaMode: PROXY_OPEN_API
     *
     * */

    PROXY_OPEN_API,


    /*
     * Add the below header while calling service
     * mfaMode: NGA
     *
     * */

    NGA

}
