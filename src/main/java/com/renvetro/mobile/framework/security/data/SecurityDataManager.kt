/*
 * Process-wide lookup that forwards every getData call to a replaceable provider; until
 * setDelegate is called, DefaultSecurityDataProvider answers all keys.
 */
package com.renvetro.mobile.framework.security.data

object SecurityDataManager {

    private var delegate: CFSecurityDataProvider = DefaultSecurityDataProvider()

    @JvmStatic
    fun getData(key: String): String {
        return delegate.getData(key)
    }

    @JvmStatic
    fun setDelegate(delegate: CFSecurityDataProvider) {
        SecurityDataManager.delegate = delegate
    }


}
