/*
 * A marker subtype of KycModel; it adds no members.
 */
package com.zennotor.vcc.android.feature.kyc.local

interface KycActionModel : KycModel
