/*
 * Produces a list key for an index by passing the index and its item to the supplied key function.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

class ItemsIndexedKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<ZennoViaLineItemData>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
