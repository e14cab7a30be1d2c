/*
 * Draws one row of an indexed list from the captured items and row settings. It first builds a
 * dirty mask from the item scope and index, then either draws a ZennoViaItemRow or calls
 * composer.H(). Only the row at index 0 gets the timer settings and the real close-click callback;
 * the other rows get the timer off and a null prefix and suffix.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.lazy.a_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.i_2

class ItemsIndexedItemLambda(
    private val items: List<ZennoViaLineItemData>,
    private val showTimer: Boolean,
    private val timerInSeconds: Int,
    private val timerContentPrefix: String,
    private val timerContentSuffix: String,
    private val closeIcon: Int,
    private val closeIconContentDesc: String,
    private val closeIconClickAnnounce: String,
    private val closeIconClick: (Boolean) -> Unit,
) : Function4<a_2, Int, g_2, Int, Unit> {
    override operator fun invoke(
        itemScope: a_2,
        index: Int,
        composer: g_2,
        changed: Int,
    ) {
        var dirty = changed
        // Bits masked by 14 describe the scope; when the caller left them zero, they become 4 or
        // 2, depending on composer.P(itemScope).
        if (changed and 14 == 0) {
            dirty = changed or if (composer.P(itemScope)) 4 else 2
        }
        // Bits masked by 112 describe the index, set to 32 or 16 from composer.c(index). For
        // example, changed 0 with both calls false gives dirty 18, and 18 and 731 is 18, not 146,
        // so the body runs.
        if (changed and 112 == 0) {
            dirty = dirty or if (composer.c(index)) 32 else 16
        }
        // Skips the item when neither the scope nor the index changed.
        if ((dirty and 731) != 146 || !composer.h()) {
            // i_2.U here and i_2.T below sit under the same i_2.I() check, so they run as a pair.
            if (i_2.I()) {
                i_2.U(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
            }
            val item = items[index]
            // Each composer.x is closed by a later composer.O in nested order: this one at the
            // end, and each branch's own group before that branch ends.
            composer.x(1698464390)
                if (index == 0) {
                    composer.x(1698461475)
                    ZennoViaItemRow(
                        item,
                        true,
                        showTimer,
                        timerInSeconds,
                        timerContentPrefix,
                        timerContentSuffix,
                        closeIcon,
                        closeIconContentDesc,
                        closeIconClickAnnounce,
                        closeIconClick,
                        composer,
                        48,
                        0,
                    )
                    composer.O()
                } else {
                    composer.x(1699200515)
                    val timerInSeconds2 = timerInSeconds
                    val closeIcon2 = closeIcon
                    val closeIconContentDesc2 = closeIconContentDesc
                    val closeIconClickAnnounce2 = closeIconClickAnnounce
                    composer.x(-776454598)
                    // The value from composer.y() is compared by identity with g_2.a.a(); on a
                    // match, NoOpBooleanCallback replaces it and is passed to composer.p. So rows
                    // after the first never receive closeIconClick.
                    var closeIconClick2 = composer.y()
                    if (closeIconClick2 === g_2.a.a()) {
                        closeIconClick2 = NoOpBooleanCallback
                        composer.p(closeIconClick2)
                    }
                    closeIconClick2 = closeIconClick2 as Function1<Boolean, Unit>
                    composer.O()
                    ZennoViaItemRow(
                        item,
                        false,
                        false,
                        timerInSeconds2,
                        null,
                        null,
                        closeIcon2,
                        closeIconContentDesc2,
                        closeIconClickAnnounce2,
                        closeIconClick2,
                        composer,
                        805306800,
                        48,
                    )
                    composer.O()
                }
            composer.O()
            if (i_2.I()) {
                i_2.T()
            }
        } else {
            composer.H()
        }
    }
}
