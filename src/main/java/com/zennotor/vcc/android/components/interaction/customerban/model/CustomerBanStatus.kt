/*
 * Sealed base for ban check results, such as CustomerAllowed and CustomerBanned.
 */
package com.zennotor.vcc.android.components.interaction.customerban.model

sealed class CustomerBanStatus
