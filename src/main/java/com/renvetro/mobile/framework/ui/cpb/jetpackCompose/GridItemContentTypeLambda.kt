/*
 * Returns null for every valid index; an out-of-range index throws.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

class GridItemContentTypeLambda(private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int) = items[index]?.let { null }
}
