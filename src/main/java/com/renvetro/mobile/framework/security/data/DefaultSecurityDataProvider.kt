/*
 * Fallback provider that returns an empty string for every key.
 */
package com.renvetro.mobile.framework.security.data

class DefaultSecurityDataProvider : CFSecurityDataProvider {

    override fun getData(key: String): String {
        return ""
    }

}
