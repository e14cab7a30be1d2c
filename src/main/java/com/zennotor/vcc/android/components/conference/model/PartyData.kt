/*
 * Holds one conference party's optional public id and display name together with its role.
 */
package com.zennotor.vcc.android.components.conference.model

import com.zennotor.vcc.android.rest.PartyRole

data class PartyData(val partyPublicId: String?,
					 val displayName: String?,
					 val role: PartyRole)
