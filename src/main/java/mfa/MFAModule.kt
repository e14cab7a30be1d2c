package mfa

import app.navigation4.MFANavigator
import app.navigation4.MFANavigatorImpl
import app.viewmodel.ViewModelFactory

/** What the MFA start screen (MFAFragment) is injected with. */
class MFAModule {

    fun provideViewModelFactory(viewModel: MFAViewModel): ViewModelFactory<MFAViewModel> =
        ViewModelFactory(viewModel)

    fun provideNavigator(navigator: MFANavigatorImpl): MFANavigator = navigator
}
