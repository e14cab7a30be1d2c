/*
 * Derives the key of each lazy item by applying key to its index and item.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

class GridItemKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
