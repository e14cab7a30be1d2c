/*
 * Supplies each index's content type; reading the item, it always yields null.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

class ItemsIndexedContentTypeLambda(
    private val items: List<ZennoViaLineItemData>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = items[index]?.let {  null }
}
