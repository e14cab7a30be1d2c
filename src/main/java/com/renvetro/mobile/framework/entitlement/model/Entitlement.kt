/*
 * Holds entitlement JSON text; jsonObject, declared in the body, starts empty and is ignored by
 * equals and copy.
 */
package com.renvetro.mobile.framework.entitlement.model

import com.google.gson.JsonObject

data class Entitlement(
    var id: Int = 1,
    var jsonString: String
) {
    var jsonObject = JsonObject()
}
