/*
 * Adapts a KeyValueStore2 to the CFSecurityDataProvider interface, so every getData lookup goes to
 * the wrapped store under the same key.
 */
package app.security2

import com.renvetro.mobile.framework.security.data.CFSecurityDataProvider
import data.store2.KeyValueStore2

class DelegatingSecurityDataProvider(
    private val delegate: KeyValueStore2
) : CFSecurityDataProvider {

    /**
     * Returns the wrapped store's value unchanged.
     */
    override fun getData(key: String): String = delegate.getData(key)
}
