// Stand-in for the eKYC liveness SDK's camera view model (sdk.CameraProviderViewModel; the vendor's liveness SDK is not
// served by the registries here). Called members only: hands the capture screen CameraX's process camera provider once
// it is ready.
package sdk;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class CameraProviderViewModel extends AndroidViewModel {

    private MutableLiveData<ProcessCameraProvider> cameraProvider;

    public CameraProviderViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ProcessCameraProvider> getCameraProvider() {
        if (cameraProvider == null) {
            cameraProvider = new MutableLiveData<>();
            final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(getApplication());
            future.addListener(() -> {
                try {
                    cameraProvider.setValue(future.get());
                } catch (ExecutionException | InterruptedException e) {
                    // No provider: nothing is bound.
                }
            }, ContextCompat.getMainExecutor(getApplication()));
        }
        return cameraProvider;
    }
}
