package com.renvetro.mobile.framework.common.utils

import android.net.Uri

/**
 * Returns true only if the path contains "psd2" and a redirect_uri parameter is present. A null
 * path gives false.
 */
fun Uri.isPsd2(): Boolean{
    if (this.path?.contains("psd2") == true){
        if (this.queryParameterNames.contains("redirect_uri")){
           return true
        }
    }
    return false
}
