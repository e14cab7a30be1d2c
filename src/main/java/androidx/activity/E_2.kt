/*
 * Stores the given FullyDrawnReporterOwner as this View's report_drawn tag.
 */
package androidx.activity

import android.view.View

@JvmName("set")
public fun View.set(fullyDrawnReporterOwner: FullyDrawnReporterOwner) {
    setTag(R.id.report_drawn, fullyDrawnReporterOwner)
}
