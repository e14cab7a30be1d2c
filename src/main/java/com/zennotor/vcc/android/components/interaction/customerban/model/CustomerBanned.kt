package com.zennotor.vcc.android.components.interaction.customerban.model

/**
 * The status returned for any ban check result other than Completed.
 */
object CustomerBanned : CustomerBanStatus()
