/*
 * The status returned when no saved ban blocks a new interaction.
 */
package com.zennotor.vcc.android.components.interaction.customerban.model

object CustomerAllowed : CustomerBanStatus()
