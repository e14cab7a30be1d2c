package com.zennotor.vcc.android.service

import android.content.Intent
import com.zennotor.vcc.android.activities.transfer.CitiTransferActivity

/**
 * Initialization service whose notification leads back to the transfer screen.
 */
class CitiTransferService : VccInitializationService() {
    /**
     * Tapping the initialization notification opens CitiTransferActivity instead of the default
     * initializing activity.
     */
    override fun getBackToApplicationIntent(): Intent {
        return Intent(this, CitiTransferActivity::class.java)
    }
}
