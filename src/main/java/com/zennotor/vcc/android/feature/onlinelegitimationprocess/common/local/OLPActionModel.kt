/*
 * A marker subtype of OLPModel; it adds no members.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

interface OLPActionModel : OLPModel
