package mfa

import app.navigation4.MFANavigator
import app.navigation4.MFANavigatorImpl
import app.viewmodel.ViewModelFactory
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseEventViewModel

/** What the MFA flow's security device screen (CGWTelmeNoFragment) is injected with. */
class TelmeNoModule {

    fun provideViewModelFactory(): ViewModelFactory<CGWBaseEventViewModel> = ViewModelFactory(MfaViewModel())

    fun provideNavigator(navigator: MFANavigatorImpl): MFANavigator = navigator
}
