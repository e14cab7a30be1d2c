/*
 * Builds an item key by passing the index and its item to key.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

class GridColumnKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
