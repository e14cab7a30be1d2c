/*
 * Callbacks a presenter receives for the Mobywatel authentication step's outcomes.
 */
package com.zennotor.vcc.android.feature.kyc

internal interface IdHubPresenter {

    fun onMobywatelError(error: String)

    fun onMobywatelNotInstalled()

    fun onAuthenticationCompleted(json: String)
}
