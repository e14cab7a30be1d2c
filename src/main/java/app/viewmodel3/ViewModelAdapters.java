package app.viewmodel3;

import androidx.lifecycle.ViewModel;

import app.auth2.ContentAuthViewModel;
import app.auth2.ContentViewModel;
import syrotra.viewmodel.SyroTraViewModel;

/**
 * Binds each SyroTra screen's view model as a plain ViewModel (the same instance, no wrapping).
 */
public class ViewModelAdapters {

    ViewModel asViewModel(SyroTraViewModel viewModel) {
        return viewModel;
    }

    ViewModel asViewModel2(ContentAuthViewModel viewModel) {
        return viewModel;
    }

    ViewModel asContentViewModel(ContentViewModel viewModel) {
        return viewModel;
    }
}
