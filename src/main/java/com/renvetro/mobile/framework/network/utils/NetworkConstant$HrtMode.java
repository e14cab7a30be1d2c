package com.renvetro.mobile.framework.network.utils;

/*
 * Modes that tell how the human risk token is added to requests.
 */
public enum NetworkConstant$HrtMode {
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
