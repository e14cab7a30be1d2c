/*
 * Function from an index over items; an out-of-range index throws, and every other call returns
 * null.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import kotlin.jvm.internal.Lambda

class StaggeredGridItemsIndexedLambda( val items: List<Any>): Lambda<Any?>(1), Function1<Int, Any?> {
   override fun invoke(p1: Int): Any? {
      items[p1]
      return null
   }
}
