/*
 * One shared OLPModel instance that holds no data or state.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

internal object OLPIdleModel: OLPModel
