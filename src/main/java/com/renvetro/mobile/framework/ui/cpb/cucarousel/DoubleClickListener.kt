/*
 * Sorts clicks into single and double by timing. A click soon after a single click counts as
 * double and resets, so clicks at 0, 3000 and 4000 ms fire single, double, then single.
 */
package com.renvetro.mobile.framework.ui.cpb.cucarousel

import android.view.View

abstract class DoubleClickListener : View.OnClickListener {
	private var lastClickTime: Long = 0
	private var tap = false

	override fun onClick(v: View?) {
		val clickTime = System.currentTimeMillis()
		if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA && tap) {
			onDoubleClick(v)
			tap = false
		} else {
			onSingleClick(v)
			tap = true
		}
		lastClickTime = clickTime
	}

	abstract fun onSingleClick(v: View?)
	abstract fun onDoubleClick(v: View?)

	companion object {

		// Clicks up to ten seconds apart can still pair.
		private const val DOUBLE_CLICK_TIME_DELTA: Long = 10000//milliseconds
	}
}
