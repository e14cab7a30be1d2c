/*
 * A single stateless OLPModel object, shared by every reference to it.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

object OLPExitModel : OLPModel
