package com.renvetro.mobile.framework.network.utils;

/** The modes and functions the network layer reads from request headers. */
public final class NetworkConstant {

    private NetworkConstant() {
    }

    /*
     * Modes that tell how the human risk token is added to requests.
     */
    public enum HrtMode {
        /*
         * Payload hrt needs to be added from the UI side
         * Add the below header while calling service
         *  hrtMode: NONE
         *
         * */

                NONE,

                /*
                 * Header hrt being added from the UI
                 *  Add the below header while calling service
                 * hrtMode: GM
                 *
                 * */


                GM,


                /*
                 * Header hrt being added from within the network layer using the hrt file
                 * Add the below header while calling service
                 * hrtMode: PROXY
                 *
                 * */

                PROXY

    }

    /**
     * NONE is listed first, so its ordinal is 0, and HRT's is 2.
     */
    public enum InterdictionMode {

        NONE,
        MFA,
        HRT
    }

    /*
     * The MFA functions (GENERATE, VALIDATE) used for the MFA header and payload.
     */
    public enum MfaFunction {
        /**
         * Renaming a constant changes what name() and valueOf() use.
         */
        GENERATE,
        VALIDATE
    }

    /*
     * Modes that tell how MFA is added to requests.
     */
    public enum MfaMode {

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
}
