/*
 * Two fixed variants that mark a category as an alert or as default.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class CATEGORYTYPE {
    object CategoryAlert : CATEGORYTYPE()
    object CategoryDefault : CATEGORYTYPE()
}
