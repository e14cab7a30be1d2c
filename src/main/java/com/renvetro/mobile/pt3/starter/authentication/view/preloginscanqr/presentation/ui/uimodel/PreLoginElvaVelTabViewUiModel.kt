package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Defined View of Ui Model of ElvaVel prelogin UI
 */
@Keep
data class PreLoginElvaVelTabViewUiModel(
    val pageTitle: String?,
    val scanQR: String?,
    val myQR: String?,
    val lblDesc: String?,
    val lblDefine: String?,
    val lblClose: String?,
    val lblElvaVel: String?,
    val lblScanFromAlbum: String?

) {

    /**
     * Each label goes through orMissingContent rather than being stored as given.
     * PreLoginElvaVelTabUiModel calls create() with no arguments as its default. The
     * constructor call is positional, so adding or reordering fields must keep both parameter
     * lists aligned.
     */
    companion object {
        /**
         * Create Scan And Pay View Model
         */
        fun create(
            pageTitle: String? = null,
            scanQR: String? = null,
            myQR: String? = null,
            lblDesc: String? = null,
            lblDefine: String? = null,
            lblClose: String? = null,
            lblElvaVel: String? = null,
            lblScanFromAlbum: String? = null

        ) = PreLoginElvaVelTabViewUiModel(
            pageTitle.orMissingContent(),
            scanQR.orMissingContent(),
            myQR.orMissingContent(),
            lblDesc.orMissingContent(),
            lblDefine.orMissingContent(),
            lblClose.orMissingContent(),
            lblElvaVel.orMissingContent(),
            lblScanFromAlbum.orMissingContent()
        )
    }
}
