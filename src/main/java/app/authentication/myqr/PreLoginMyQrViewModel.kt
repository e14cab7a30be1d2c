/*
 * getQrBundle hands each call straight to the injected provider's buildQrBundle and returns that
 * Bundle unchanged; nothing here caches or alters it.
 */
package app.authentication.myqr

import android.os.Bundle
import app.session.AccountProfileBase
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase.PreLoginScanQRCodeBundleProvider
import javax.inject.Inject

class PreLoginMyQrViewModel
    @Inject
    constructor(
        private val preLoginMyQRUseCase: PreLoginScanQRCodeBundleProvider,
    ) : AccountProfileBase() {
        fun getQrBundle(): Bundle = preLoginMyQRUseCase.buildQrBundle()
    }
