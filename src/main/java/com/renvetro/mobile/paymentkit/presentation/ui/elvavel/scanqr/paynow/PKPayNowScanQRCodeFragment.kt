/*
 * Scans a Pay Now QR code from the back camera or from an image the user picks, hands the decoded
 * text to the view model for validation, and reacts to the PayNowState values the view model
 * emits. onViewCreated starts collecting those states. ContentLoaded or ContentError calls
 * startScanning, which registers observers on two LiveData state machines. onFragmentResumed sets
 * cameraFlowState to START, and its observer binds the CameraX preview and analysis use cases. A
 * detection sets STOP and SUCCESS and calls validateQR, and the later states either navigate or
 * show errors whose callbacks set RESTART. LiveData hands its latest value to an observer
 * registered later, so a START set on resume before content loads still starts the camera once
 * startScanning runs.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import app.analytics2.AnalyticsTracker
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import barcode.BarcodeAnalyzer
import barcode.BarcodeListener
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentScanQrCodeBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.AppPermission
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.extensions.handlePermissionsResult
import com.renvetro.mobile.paymentkit.common.extensions.isPermissionGranted
import com.renvetro.mobile.paymentkit.common.extensions.requestPermission
import com.renvetro.mobile.paymentkit.common.extensions.runPermissionCheck
import com.renvetro.mobile.paymentkit.common.extensions.scaleBitmapToScreenWidth
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode
import com.renvetro.mobile.paymentkit.common.extensions.showSettingsDialog
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow.BarcodeStatusColor
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow.CameraFlowState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow.WorkflowState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.logging2.Logger2
import navigation2.DashboardView
import app.payments.navigation.PayNowNavigator
import app.payments.navigation.PayNowNavigatorImpl
import app.payment.state.PayNowState
import analytics2.AnalyticsTrackerImpl
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * The base fragment receives the layout and the view model class, and it supplies the binding and
 * viewModel used throughout this class.
 */
class PKPayNowScanQRCodeFragment :
    PaymentBaseFragment<PKPayNowScanQRCodeViewModel, KitFragmentScanQrCodeBinding>(
        R.layout.kit_fragment_scan_qr_code,
        PKPayNowScanQRCodeViewModel::class.java
    ) {

    /**
     * Injected before first use, and only read through the lazy navigator below.
     */
    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Read only through the lazily built analyticsTracker wrapper below.
     */
    @Inject
    lateinit var quaviTro: AnalyticsTracker

    /**
     * Assigned in onViewCreated, so a barcode callback that arrives before then would throw on
     * this lateinit access.
     */
    private lateinit var vibrator: Vibrator
    /**
     * A new single-thread executor is created on every startCamera call, and stopCamera shuts it
     * down; the isInitialized checks cover paths that run before any camera start.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Follows the camera's reported torch state, so the flash button always asks for the opposite
     * of what the camera last reported.
     */
    private var torchEnabled = false
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Shown and hidden by toggleFullScreenLoader, while fullScreenLoader below is driven by
     * toggleSemiTransparentLoader.
     */
    private var overlayLoader: CitiFullScreenLoader? = null
    private var fullScreenLoader: CitiFullScreenLoader? = null
    /**
     * Rebuilt on every bindUseCases call; the previous listener is disabled first, so only the
     * newest ImageAnalysis is rotated.
     */
    private var orientationListener: OrientationEventListener? = null

    private val navigator: PayNowNavigator by lazy { PayNowNavigatorImpl(navigationController) }

    private val analyticsTracker by lazy {
        AnalyticsTrackerImpl(quaviTro)
    }

    /**
     * Starts as a default model and is replaced by ContentLoaded; the permission dialogs and error
     * screens read their texts from whatever model is current.
     */
    private var uiModel: ScanQRCodeUiModel = ScanQRCodeUiModel()
    /**
     * Drives only the colour of the overlay stroke, through observeWorkflowState.
     */
    private val workflowState = MutableLiveData<WorkflowState>()
    /**
     * Drives camera binding through observeCameraFlowState; once it is BLOCKED,
     * startCameraIfAllowed will not move it to START.
     */
    private val cameraFlowState = MutableLiveData<CameraFlowState>()

    companion object {
        // A null bundle leaves arguments unset; a bundle may carry "qr_scan_content", which skips
        // live scanning.
        @JvmStatic
        fun newInstance(bundle: Bundle?): PKPayNowScanQRCodeFragment {
            val scanQRCodeFragment = PKPayNowScanQRCodeFragment()
            bundle?.let {
                scanQRCodeFragment.arguments = bundle
            }
            return scanQRCodeFragment
        }
    }

    /**
     * Result of the system photo picker, which passes a null uri when the user cancels, and then
     * nothing happens. A chosen image is decoded and scaled to the screen width, the live preview
     * is swapped for the still image, and the image is scanned once. Any exception is reported to
     * the view model and logged rather than thrown.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            try {
                val contentResolver: ContentResolver? = activity?.contentResolver
                val inputStream = contentResolver?.openInputStream(uri)
                // decodeStream returns null for data it cannot decode, and the null check below
                // then skips the display and the scan.
                val bitmap = BitmapFactory.decodeStream(inputStream)

                if (bitmap != null) {
                    val selectedImage = bitmap.scaleBitmapToScreenWidth(activity)
                    binding.scanView.visibility = View.GONE
                    binding.importImageView.visibility = View.VISIBLE
                    binding.importImageView.setImageBitmap(selectedImage)
                    selectedImage?.let { scanSelectedImage(it) }
                }
                bitmap.recycle()
            } catch (e: Exception) {
                viewModel.reportError(
                    "PayNowQRPayment",
                    "PK PayNow Scan QR",
                    "Error while choosing QR image " + e.message,
                )
                Logger2.error("Error while choosing QR image " + e.message)
            }
        }
    }

    /**
     * Result of the ACTION_PICK intent used below Android 13; it proceeds only for RESULT_OK with
     * a non-null data uri, and then does the same decode, display and scan as the photo picker
     * callback.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedImageUri = result.data?.data
            if (selectedImageUri != null) {
                try {
                    val inputStream =
                        activity?.contentResolver?.openInputStream(selectedImageUri)
                    val bitmap = BitmapFactory.decodeStream(inputStream)

                    if (bitmap != null) {
                        val selectedImage = bitmap.scaleBitmapToScreenWidth(activity)
                        binding.scanView.visibility = View.GONE
                        binding.importImageView.visibility = View.VISIBLE
                        binding.importImageView.setImageBitmap(selectedImage)
                        selectedImage?.let { scanSelectedImage(it) }
                    }
                    bitmap.recycle()
                } catch (e: Exception) {
                    viewModel.reportError(
                        "PayNowQRPayment",
                        "PK PayNow Scan QR",
                        "Error while choosing QR image " + e.message,
                    )
                    Logger2.error("Error while choosing QR image " + e.message)
                }
            }
        }
    }

    private fun setupGalleryClick() {
        // The gallery tile goes through the storage permission check before any picker opens.
        binding.outerLayer.clGalleryView.setOnClickListener {
            requestGalleryOrCameraPermission()
        }
    }

    /**
     * From API 31 the default vibrator comes from VibratorManager, and older versions use
     * VIBRATOR_SERVICE directly; either cast throws if the fragment has no activity.
     */
    private fun createVibrator() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (activity?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator!!
        } else {
            activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    /**
     * Both states return to NOT_STARTED. The camera observer ignores NOT_STARTED, so the camera is
     * not touched, while the overlay goes back to its idle colour and the viewfinder is redrawn
     * from the current model.
     */
    private fun resetScanState() {
        workflowState.value = WorkflowState.NOT_STARTED
        cameraFlowState.value = CameraFlowState.NOT_STARTED
        updateUiModel(uiModel)
    }

    /**
     * Pops the navigation stack to its root before the RESTART observer resets the overlay and
     * rebinds the camera.
     */
    private fun restartCamera() {
        navigator.popToRoot()
        cameraFlowState.value = CameraFlowState.RESTART
    }

    private fun buildPreview(): Preview =
        Preview.Builder().build()

    private fun buildCameraSelector(): CameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()

    /**
     * A null model does not navigate.
     */
    private fun showAmountEntry(payNowAmountEntryBundleModel: PayNowAmountEntryBundleModel?) {
        payNowAmountEntryBundleModel?.let { navigator.showAmountEntry(it) }
    }

    private fun showBillerInfo(payNowBillerInfoBundleModel: PayNowBillerInfoBundleModel) {
        navigator.showBillerInfo(payNowBillerInfoBundleModel)
    }

    private fun showReviewConfirm(payNowReviewConfirmBundleModel: PayNowReviewConfirmBundleModel) {
        navigator.showReviewConfirm(payNowReviewConfirmBundleModel)
    }

    /**
     * On Android 13 and later the photo picker is used, which needs no storage permission; older
     * versions send an ACTION_PICK intent with a read grant for the returned uri.
     */
    private fun launchGalleryPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestGalleryPermission()
        } else {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            galleryLauncher.launch(intent)
        }
    }

    /**
     * Both dialogs take their texts from the current uiModel, so a missing sub-model passes nulls
     * through to showSettingsDialog.
     */
    private fun showPermissionSettingsDialog(permission: AppPermission) {
        // These codes must match AppPermission.requestCode. Any other code shows no dialog.
        when (permission.requestCode) {
            // storage permission request code
            53 -> {
                activity?.showSettingsDialog(
                    title = uiModel.galleryPermissionRequestUiModel?.errorTitle,
                    desc = uiModel.galleryPermissionRequestUiModel?.errorMessage,
                    denyContent = uiModel.galleryPermissionRequestUiModel?.cancelButtonText,
                    sureContent = uiModel.galleryPermissionRequestUiModel?.settingsButtonText,
                )
            }

            // camera permission request code
            51 -> {
                activity?.showSettingsDialog(
                    title = uiModel.cameraPermissionRequestUiModel?.errorTitle,
                    desc = uiModel.cameraPermissionRequestUiModel?.errorMessage,
                    denyContent = uiModel.cameraPermissionRequestUiModel?.cancelButtonText,
                    sureContent = uiModel.cameraPermissionRequestUiModel?.settingsButtonText,
                )
            }
        }
    }

    /**
     * Opens the system photo picker limited to images, and the result arrives in
     * permissionLauncher.
     */
    private fun requestGalleryPermission() {
        permissionLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /**
     * A non-empty pre-scanned value skips the camera entirely: BLOCKED keeps it from starting,
     * SUCCESS colours the overlay, and the text is validated with the second argument set to true.
     * A null or empty value leaves both states untouched.
     */
    private fun processArgumentsContent() {
        val scannedQRText = arguments?.getString("qr_scan_content")

        if (!scannedQRText.isNullOrEmpty()) {
            cameraFlowState.value = CameraFlowState.BLOCKED
            workflowState.value = WorkflowState.SUCCESS
            viewModel.validateQR(scannedQRText, true)
        }
    }

    /**
     * The bitmap is decoded directly through toInputImage and scanImage rather than through camera
     * frames; a null input image means no scan and no callback. Results come back through a
     * BarcodeResultListener with no camera provider.
     */
    private fun scanSelectedImage(selectedImage: Bitmap) {
        val analyzer = BarcodeAnalyzer(
            BarcodeResultListener(),
            selectedImage
        )
        val imageAnalysis = buildImageAnalysis()
        if (::cameraExecutor.isInitialized) {
            imageAnalysis.setAnalyzer(cameraExecutor, analyzer)
        }
        analyzer.toInputImage()?.let { analyzer.scanImage(it) }
    }

    /**
     * Receives analyzer results from both camera frames and picked images, and turns them into
     * state changes and validation.
     */
    inner class BarcodeResultListener(
        private val cameraProvider: ProcessCameraProvider? = null,
    ) : BarcodeListener {
        override fun onBarcodeDetected(result: String) {
            // LiveData.setValue must run on the main thread, so the detection handling is moved
            // there from the analyzer's thread.
            activity?.runOnUiThread {
                if (vibrator.hasVibrator()) {
                    // Gives a single 500 ms vibration at default amplitude, and only on devices
                    // that report a vibrator.
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            500,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                }
                // STOP unbinds the camera and shuts down the executor, so no further detections
                // arrive while the first result is being validated.
                cameraFlowState.value = CameraFlowState.STOP
                workflowState.value = WorkflowState.SUCCESS
                viewModel.validateQR(result)
            }
        }

        override fun onScanFailed() {
            // Reports the failure and turns the overlay to the error colour; the camera stays
            // bound.
            viewModel.reportError("PayNowQRPayment", "PK PayNow Scan QR", "QR Scan Failed")
            workflowState.value = WorkflowState.ERROR
        }
    }

    private fun observeWorkflowState() {
        // Each handled state posts its stroke colour, so the change runs from the overlay's
        // message queue; any other state leaves the colour as it is.
        workflowState.observe(viewLifecycleOwner) { state ->
            when (state) {
                WorkflowState.SUCCESS -> {
                    binding.overlay.post {
                        binding.overlay.setStrokeColor(
                            ContextCompat.getColor(
                                binding.overlay.context,
                                BarcodeStatusColor.SUCCESS.color
                            )
                        )
                    }
                }

                WorkflowState.ERROR -> {
                    // Every ERROR emission is also reported to the view model, including the one
                    // set in onScanFailed.
                    viewModel.reportError("PayNowQRPayment", "PK PayNow Scan QR", "Barcode state error")
                    binding.overlay.post {
                        binding.overlay.setStrokeColor(
                            ContextCompat.getColor(
                                binding.overlay.context,
                                BarcodeStatusColor.ERROR.color
                            )
                        )
                    }
                }

                WorkflowState.NOT_STARTED -> {
                    binding.overlay.post {
                        binding.overlay.setStrokeColor(
                            ContextCompat.getColor(
                                binding.overlay.context,
                                BarcodeStatusColor.NOT_STARTED.color
                            )
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The binding variable is updated first, and setViewFinder is posted so it runs after the
     * layout changes that the new model may cause.
     */
    private fun updateUiModel(content: ScanQRCodeUiModel) {
        uiModel = content
        binding.uiModel = uiModel
        binding.overlay.post {
            binding.overlay.setViewFinder()
        }
    }

    private fun observeTorch(camera: Camera?) {
        // A null camera, as when no provider was available in bindUseCases, or a camera with no
        // flash unit leaves the flash button in its default state with no click handler.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            with(binding) {
                outerLayer.flash.visibility = View.VISIBLE
                outerLayer.flash.setOnClickListener {
                    camera.cameraControl.enableTorch(torchEnabled.not())
                }
            }
            // Observing the torch state keeps torchEnabled in step with the hardware, so a torch
            // change made elsewhere does not make the next tap a no-op.
            camera.cameraInfo.torchState.observe(viewLifecycleOwner) {
                if (it != null) {
                    torchEnabled = it == TorchState.ON
                }
            }
        }
    }

    private fun observeCameraFlowState() {
        // START binds the camera, STOP and BLOCKED unbind it, RESTART does both, and any other
        // value leaves the camera alone.
        cameraFlowState.observe(viewLifecycleOwner) { state ->
            when (state) {

                CameraFlowState.START -> {
                    startCamera()
                }

                CameraFlowState.STOP,
                CameraFlowState.BLOCKED -> {
                    stopCamera()
                }

                // Returns from the imported-image view to the live preview, clears the still image
                // and resets the overlay. stopCamera then shuts down the old executor before
                // startCamera creates a new one.
                CameraFlowState.RESTART -> {
                    workflowState.value = WorkflowState.NOT_STARTED
                    binding.scanView.visibility = View.VISIBLE
                    binding.importImageView.visibility = View.GONE
                    binding.importImageView.setImageBitmap(null)
                    stopCamera()
                    startCamera()
                }

                else -> {}
            }
        }
    }

    /**
     * Arguments are processed first. For example, if a START was already set on resume, a
     * pre-scanned value replaces it with BLOCKED before the camera observer is registered, so that
     * observer receives only BLOCKED and the camera stays off. Camera permission is requested
     * last, and the grant comes back through onRequestPermissionsResult.
     */
    private fun startScanning() {
        processArgumentsContent()
        setupGalleryClick()
        registerFragmentResultListener()
        observeWorkflowState()
        observeCameraFlowState()
        requestPermission(AppPermission.CameraPermission)
    }

    private fun registerFragmentResultListener() {
        // The listener is on the activity's fragment manager and tied to this fragment's
        // lifecycle; only a bundle whose "reset_camera_action" is true restarts the camera, and
        // any other result is ignored.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "scan_code_qr_fragment_result",
            this
        ) { _: String, bundle: Bundle ->
            if (bundle.containsKey("reset_camera_action") && bundle.getBoolean(
                    "reset_camera_action"
                )
            ) {
                cameraFlowState.value = CameraFlowState.RESTART
            }
        }
    }

    /**
     * Uses fullScreenLoader with the semi-transparent status; a null loader makes both branches do
     * nothing.
     */
    private fun toggleSemiTransparentLoader(isShow: Boolean) {
        if (isShow) {
            fullScreenLoader?.let {
                it.applyLoaderStatus(
                    FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER
                )
            }
        } else {
            fullScreenLoader?.hideLoading()
        }
    }

    /**
     * Uses overlayLoader with the transparent status; a null loader makes both branches do
     * nothing.
     */
    private fun toggleFullScreenLoader(isShow: Boolean) {
        if (isShow) {
            overlayLoader?.applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        } else {
            overlayLoader?.hideLoading()
        }
    }

    private fun startCamera() {
        // The cast throws if the fragment has no activity, because the let then yields null.
        cameraProviderFuture =
            activity?.let { ProcessCameraProvider.getInstance(it) } as ListenableFuture<ProcessCameraProvider>
        cameraExecutor = Executors.newSingleThreadExecutor()
        // The listener runs on the main executor, because bindUseCases touches views and binds to
        // the fragment lifecycle.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindUseCases()
        }, ContextCompat.getMainExecutor(requireActivity()))
    }

    /**
     * Removes every use case before binding fresh preview and analysis instances to the back
     * camera on this fragment's lifecycle. The orientation listener is swapped so that rotation
     * updates reach the new ImageAnalysis. A null provider binds nothing and passes a null camera
     * to observeTorch.
     */
    private fun bindUseCases() {
        cameraProvider?.unbindAll()
        val preview: Preview = buildPreview()
        val cameraSelector: CameraSelector = buildCameraSelector()
        val imageAnalysis = buildImageAnalysis()
        orientationListener?.disable()
        orientationListener = createOrientationListener(imageAnalysis).also { it.enable() }
        val analyzer = BarcodeAnalyzer(
            BarcodeResultListener(cameraProvider)
        )

        imageAnalysis.setAnalyzer(cameraExecutor, analyzer)
        preview.setSurfaceProvider(binding.scanView.surfaceProvider)
        val camera: Camera? = cameraProvider?.bindToLifecycle(
            this,
            cameraSelector,
            imageAnalysis,
            preview
        )
        observeTorch(camera)
    }

    /**
     * Unbinding every use case stops the preview and the analysis; shutting down the executor lets
     * queued analysis finish but accepts no new tasks, which is why startCamera always creates a
     * new one.
     */
    private fun stopCamera() {
        val imageAnalysis = buildImageAnalysis()
        imageAnalysis.clearAnalyzer()
        cameraProvider?.unbindAll()
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        viewModel.reportError(
            "PayNowQRPayment",
            "PK PayNow Scan QR",
            "stopCamera-> Stop camera when camera state is Stop/Blocked"
        )
    }

    /**
     * Runs on every resume, so returning from settings with the permission now granted starts the
     * camera; a denial here takes no action.
     */
    private fun checkPermissionAndStart() {
        val permissionToRequest = AppPermission.CameraPermission
        if (isPermissionGranted(permissionToRequest)) {
            startCameraIfAllowed()
        } else {
            runPermissionCheck(
                permission = permissionToRequest,
                onGranted = { startCameraIfAllowed() },
                onRationaleNeeded = {},
                onDenied = {})
        }
    }

    /**
     * BLOCKED can only be left through RESTART. For example, resuming after a pre-scanned value
     * was validated finds BLOCKED and leaves the camera off.
     */
    private fun startCameraIfAllowed() {
        if (cameraFlowState.value != CameraFlowState.BLOCKED) {
            cameraFlowState.value = CameraFlowState.START
        }
    }

    /**
     * Below Android 13 the storage read permission is needed first. If it is missing, the picker
     * callback is registered and the permission is requested, and this method returns; a grant
     * then opens the picker through the storage branch of onRequestPermissionsResult. On Android
     * 13 and later the picker opens at once.
     */
    private fun requestGalleryOrCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val permissionToRequest = AppPermission.ExternalStorageReadPermission
            if (isPermissionGranted(permissionToRequest).not()) {
                runPermissionCheck(permissionToRequest,
                    onGranted = { launchGalleryPicker() },
                    onRationaleNeeded = {},
                    onDenied = {}
                )
                requestPermission(permissionToRequest)
                return
            }
        }
        launchGalleryPicker()
    }

    /**
     * KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so detection always
     * works on the newest frame. The target resolution follows the preview view's current size.
     */
    private fun buildImageAnalysis(): ImageAnalysis {
        val backpressureStrategy: Int =
            ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST
        return ImageAnalysis.Builder()
            .setTargetResolution(
                Size(
                    binding.scanView.width,
                    binding.scanView.height
                )
            )
            .setBackpressureStrategy(backpressureStrategy)
            .build()
    }

    private fun createOrientationListener(imageAnalysis: ImageAnalysis) =
        OrientationChangeListener(imageAnalysis, activity)

    /**
     * Every terminal state hides the loaders, and every error path returns to scanning through
     * restartCamera or a RESTART callback.
     */
    private suspend fun handleUiState(state: PayNowState) {
        when (state) {
            is PayNowState.Idle -> {
                toggleSemiTransparentLoader(true)
            }

            is PayNowState.ContentLoaded -> {
                // Content arrived, so the transparent overlay loader is dropped, the model is
                // applied and scanning starts; the semi-transparent loader shown for Idle is not
                // hidden here.
                toggleFullScreenLoader(false)
                updateUiModel(state.content)
                startScanning()
            }

            is PayNowState.ContentError -> {
                // Scanning still starts without content, and then both states are forced back to
                // NOT_STARTED, so the overlay shows its idle colour.
                startScanning()
                resetScanState()
                toggleFullScreenLoader(false)
                toggleSemiTransparentLoader(false)
            }

            is PayNowState.TriggerTrackStateData -> {

            }

            is PayNowState.Error -> {
                toggleSemiTransparentLoader(false)
                toggleFullScreenLoader(false)

                when (val error = state.error) {

                    is ErrorState.FullScreenError -> {
                        val errorData = error.errorData
                        // The header button text is replaced with the model's done label, and
                        // closing the screen restarts the camera.
                        errorData.headerButtonText = uiModel.qrViewUiModel?.done
                        navigator.showError(errorData) { restartCamera() }
                    }

                    is ErrorState.NoNetworkError -> {
                        // Builds its own error texts from the current uiModel and ignores any data
                        // carried by the state.
                        val errorData = ErrorData(
                            title = uiModel.qrErrorUiModel?.unableToProceed,
                            msg = uiModel.qrErrorUiModel?.needCashAccount,
                            headerButtonText = uiModel.qrViewUiModel?.retry
                        )

                        navigator.showError(errorData) { restartCamera() }
                    }

                    is ErrorState.InPageBottomSheetError -> {
                        val errorData = error.errorData
                        // The sheet cannot be dismissed by tapping outside it, so the user has to
                        // pick one of the callbacks, and both of them restart the camera.
                        errorData.isCancelableOutside = false

                        context.showErrorForCode(
                            errorData = errorData,
                            param = object : ErrorCallbacks {
                                override fun onDismiss() {
                                    super.onDismiss()
                                    cameraFlowState.value = CameraFlowState.RESTART
                                }

                                override fun onRetry() {
                                    cameraFlowState.value = CameraFlowState.RESTART
                                }
                            }
                        )
                    }

                    is ErrorState.BottomSheetError -> {
                        context.showErrorForCode(
                            errorData = error.errorData,
                            param = object : ErrorCallbacks {
                                override fun onDismiss() {
                                    super.onDismiss()
                                    cameraFlowState.value = CameraFlowState.RESTART
                                }

                                override fun onRetry() {
                                    cameraFlowState.value = CameraFlowState.RESTART
                                }
                            }
                        )
                    }

                    is ErrorState.GenericUnhandledError -> {
                        context.showErrorForCode(
                            errorData = error.errorData,
                            param = object : ErrorCallbacks {
                                override fun onDismiss() {
                                    super.onDismiss()
                                    cameraFlowState.value = CameraFlowState.RESTART
                                }

                                override fun onRetry() {
                                    cameraFlowState.value = CameraFlowState.RESTART
                                }
                            }
                        )
                    }

                    else -> {}
                }
            }

            is PayNowState.QRParseError -> {
                toggleFullScreenLoader(false)
                toggleSemiTransparentLoader(false)
                // A null errorData shows nothing, and the camera stays as it was, which is STOP
                // after a live detection.
                state.errorData?.let {
                    navigator.showError(errorData = it) { restartCamera() }
                }
            }

            is PayNowState.NavigationToAmountEntry -> {
                // A null amount entry model hides the loaders without navigating.
                showAmountEntry(state.data)
                toggleFullScreenLoader(false)
                toggleSemiTransparentLoader(false)
            }

            is PayNowState.NavigationToBillerInfo -> {
                showBillerInfo(state.data)
                toggleFullScreenLoader(false)
                toggleSemiTransparentLoader(false)
            }

            is PayNowState.NavigationToReviewConfirm -> {
                showReviewConfirm(state.data)
                toggleFullScreenLoader(false)
                toggleSemiTransparentLoader(false)
            }
        }
    }

    private fun bindState(uiState: SharedFlow<PayNowState>) {
        // Collects only while the view is at least STARTED; flowWithLifecycle cancels collection
        // below that state, so a SharedFlow value emitted while stopped reaches this collector
        // only if the flow replays it.
        viewLifecycleOwner.lifecycleScope.launch {
            uiState
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .collect { state ->
                    handleUiState(state)
                }
        }
    }

    /**
     * Maps the device angle in degrees to a Surface rotation for the analysis output. For example,
     * 100 falls in 45..134 and gives ROTATION_270, 180 gives ROTATION_180, and 10, 350 or
     * ORIENTATION_UNKNOWN (-1) fall to ROTATION_0.
     */
    private class OrientationChangeListener(
        private val imageAnalysis: ImageAnalysis,
        activity: FragmentActivity?
    ) : OrientationEventListener(activity as Context) {
        override fun onOrientationChanged(orientation: Int) {
            val rotation: Int = when (orientation) {
                in 45..134 -> {
                    Surface.ROTATION_270
                }

                in 135..224 -> {
                    Surface.ROTATION_180
                }

                in 225..314 -> {
                    Surface.ROTATION_90
                }

                else -> {
                    Surface.ROTATION_0
                }
            }
            imageAnalysis.targetRotation = rotation
        }
    }

    /**
     * Disables the orientation sensor listener and shuts down the executor, in case no STOP ran
     * before the fragment was destroyed.
     */
    override fun onDestroy() {
        orientationListener?.disable()
        orientationListener = null
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        super.onDestroy()
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // A permission granted while the app was away is picked up here without a new request.
        checkPermissionAndStart()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A camera grant starts the camera unless it is BLOCKED, a storage grant opens the picker,
        // and a denial or permanent denial shows the matching settings dialog.
        handlePermissionsResult(
            requestCode = requestCode,
            permissions = arrayOf(*permissions),
            grantResults = grantResults,
            onPermissionGranted = { permission ->
                when (permission.requestCode) {
                    // camera permission request code
                    51 -> startCameraIfAllowed()
                    // storage permission request code
                    53 -> launchGalleryPicker()
                }
            },
            onPermissionDenied = { permission -> showPermissionSettingsDialog(permission) },
            onPermissionDeniedPermanently = { permission -> showPermissionSettingsDialog(permission) }
        )
    }

    /**
     * The loaders and vibrator are set up before bindState, so no state is handled before the
     * views and the vibrator exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlayLoader =
            binding.root.findViewById(R.id.transparent_overlay_loading)
        fullScreenLoader = binding.outerLayer.fullscreenLoader as CitiFullScreenLoader
        vibrator = createVibrator()
        bindState(viewModel.uiEvents)
    }
}
