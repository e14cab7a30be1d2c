/*
 * Contract for returning a string value for a given key.
 */
package com.renvetro.mobile.framework.security.data

interface CFSecurityDataProvider {

    fun getData(key: String): String
}
