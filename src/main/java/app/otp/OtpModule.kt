package app.otp

import app.navigation4.MFANavigator
import app.navigation4.MFANavigatorImpl
import app.viewmodel.ViewModelFactory
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseEventViewModel

/** What the OTP screen of the MFA flow (CGWOtpFragment) is injected with. */
class OtpModule {

    fun provideViewModelFactory(): ViewModelFactory<CGWBaseEventViewModel> = ViewModelFactory(OtpViewModel())

    fun provideNavigator(navigator: MFANavigatorImpl): MFANavigator = navigator
}
