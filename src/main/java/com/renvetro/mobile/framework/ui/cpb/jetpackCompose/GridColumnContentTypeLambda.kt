/*
 * Checks the index against items, then reports a null content type.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

class GridColumnContentTypeLambda(private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
