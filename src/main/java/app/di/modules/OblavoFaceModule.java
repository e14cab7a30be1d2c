package app.di.modules;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import ui.prelogin.PreOblavoViewModel;

import javax.inject.Named;

public class OblavoFaceModule {

    /**
     * Wraps the passed-in view model instance. The "OblavoFace" qualifier must match the
     * injection point.
     */
    @Named("OblavoFace")
    ViewModelProvider.Factory provideOblavoFace(PreOblavoViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    /**
     * Returns a new PreOblavoViewModel on each call.
     */
    PreOblavoViewModel provideOblavoData(ContentApi contentApi, StorageSession storageSession) {
        return new PreOblavoViewModel(contentApi, storageSession);
    }

}
