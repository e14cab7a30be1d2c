/*
 * Pre-login screen that passes the view model's QR bundle to a bridge built from the injected
 * navigation host and store pair. The bridge is created lazily on the first showMyQr call, so
 * injection must finish before that call.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.myqr

import app.authentication.myqr.PreLoginMyQrViewModel
import app.login3.LoginNavigationControllerImpl
import app.settings.storage.StorePair
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentPreLoginMyQrBinding
import kotlin.jvm.JvmStatic
import javax.inject.Inject
import navigation2.FragmentHost
import bridge.PreLoginMyQrBridge
import bridge.PreLoginMyQrBridgeImpl

/**
 * My QR screen implementation pre-login
 */
class PreLoginMyQRFragment : PaymentBaseFragment<PreLoginMyQrViewModel, FragmentPreLoginMyQrBinding>(
    R.layout.fragment_pre_login_my_qr,
    PreLoginMyQrViewModel::class.java
) {
    @Inject
    lateinit var mNavigationController: FragmentHost

    @Inject
    lateinit var qrHelper: LoginNavigationControllerImpl

    @Inject
    lateinit var mBridgeRegister: StorePair

    /**
     * Lazy creation reads the lateinit fields at first use, so calling showMyQr before injection
     * throws UninitializedPropertyAccessException.
     */
    private val bridge by lazy { createBridge(this) }


    companion object {
        @JvmStatic
        fun newInstance() = PreLoginMyQRFragment()
    }

    private fun createBridge(fragment: PreLoginMyQRFragment): PreLoginMyQrBridge {
        return PreLoginMyQrBridgeImpl(fragment.mNavigationController, fragment.mBridgeRegister)
    }

    /**
     * Show my Qr code page
     */
    fun showMyQr() {
        // The first call builds the bridge, and later calls reuse that same instance with a
        // freshly read bundle.
        bridge.show(viewModel.getQrBundle())
    }


}
