package app.di.modules;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import ui.prelogin.PreOblavoViewModel;

import javax.inject.Named;

public class FaceVerificationModule {

    /**
     * Carries the same "OblavoFace" qualifier and return type as
     * OblavoFaceModule.provideOblavoFace.
     */
    @Named("OblavoFace")
    ViewModelProvider.Factory provideFaceVerification(PreOblavoViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    /**
     * Returns a new PreOblavoViewModel on each call.
     */
    PreOblavoViewModel provideFaceData(ContentApi contentApi, StorageSession storageSession) {
        return new PreOblavoViewModel(contentApi, storageSession);
    }

}
