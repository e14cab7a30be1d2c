/*
 * Logs a warning that chat surveys are unsupported and opens the summary screen instead, without
 * finishing the main activity.
 */
package com.zennotor.vcc.android.activities

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal suspend fun CoroutineScope.openChatSurveyAction(activity: LiveBankMainActivity) {
    Timber.w("openChatSurvey: opening chat survey window not supported in this project, opening summary activity")
    activity.startSummaryActivity()
}
