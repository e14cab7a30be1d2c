/*
 * Logs the closing reason, opens the summary screen, then finishes the main activity; the reason
 * is only logged and not passed to the summary.
 */
package com.zennotor.vcc.android.activities

import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal suspend fun CoroutineScope.closeLivebankWithSummaryAction(closingReasonInfo: ClosingReasonInfo, activity: LiveBankMainActivity) {
    Timber.d("closeLivebankWithSummary: $closingReasonInfo")
    activity.startSummaryActivity()
    activity.finish()
}
