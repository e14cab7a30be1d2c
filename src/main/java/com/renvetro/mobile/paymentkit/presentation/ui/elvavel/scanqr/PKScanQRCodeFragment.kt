/*
 * Runs the QR payment scan screen. A CameraX preview and image analysis feed a barcode analyzer,
 * and a picked gallery image is scanned the same way; each decoded string goes to the view model.
 * Two LiveData machines drive the screen: cameraFlowState starts, stops, blocks or restarts the
 * camera, and workflowState recolours the scan overlay. View-model FpsState values, collected
 * while the view is started, load the UI model, toggle loaders, navigate or show errors, and the
 * shown errors lead back to a camera RESTART when dismissed or acted on. The camera starts only
 * once a START value meets the observer that initializeScreen registers, because LiveData hands a
 * late observer its latest value.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import android.app.Activity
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
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import barcode.BarcodeAnalyzer
import barcode.BarcodeListener
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentScanQrCodeBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorAccessibilityData
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.AppPermission
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.extensions.fullScreenDialog
import com.renvetro.mobile.paymentkit.common.extensions.handlePermissionsResult
import com.renvetro.mobile.paymentkit.common.extensions.isPermissionGranted
import com.renvetro.mobile.paymentkit.common.extensions.openUrl
import com.renvetro.mobile.paymentkit.common.extensions.requestPermission
import com.renvetro.mobile.paymentkit.common.extensions.runPermissionCheck
import com.renvetro.mobile.paymentkit.common.extensions.scaleBitmapToScreenWidth
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode
import com.renvetro.mobile.paymentkit.common.extensions.showSettingsDialog
import com.renvetro.mobile.paymentkit.common.extensions.showErrorOrAlertSheet
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.data.TimerConfig
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow.BarcodeStatusColor
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow.CameraFlowState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow.WorkflowState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger
import navigation2.DashboardView
import app.payments.navigation.FpsNavigator
import app.payments.navigation.FpsNavigatorImpl
import org.json.JSONObject
import app.analytics2.AnalyticsTracker as QuaviTro
import app.payment.state.FpsState
import app.settings.storage.StorePair
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class PKScanQRCodeFragment :
    PaymentBaseFragment<PKScanQRCodeViewModel, KitFragmentScanQrCodeBinding>(
        R.layout.kit_fragment_scan_qr_code,
        PKScanQRCodeViewModel::class.java,
    ) {

    /**
     * Looked up in onViewCreated. Until then it is null, and the show and hide helpers do nothing.
     */
    private var transparentLoader: CitiFullScreenLoader? = null
    /**
     * Taken from the outer layer's fullscreen loader in onViewCreated. It is shown while the view
     * model is Idle.
     */
    private var semiTransparentLoader: CitiFullScreenLoader? = null
    /**
     * Set in onViewCreated, and it must be set before the first barcode detection because
     * ScanResultListener reads it.
     */
    lateinit var vibrator: Vibrator

    @Inject
    lateinit var navigationController: DashboardView

    @Inject
    lateinit var bridgeRegister: StorePair

    @Inject
    lateinit var quaviTro: QuaviTro
    /**
     * Created anew by every startCamera and shut down by stopCamera and onDestroy. Live-frame
     * analysis runs on this single thread.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Mirrors the camera's torch LiveData so the flash button can request the opposite state.
     */
    private var isTorchOn: Boolean = false
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Filled when the provider future completes. It stays null before the first start, so the
     * unbind calls are skipped until then.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * At most one tracker is enabled at a time, because each new camera bind disables the old one
     * first.
     */
    private var orientationTracker: OrientationTracker? = null
    /**
     * Taken from the "isShowJetcoQr" argument and sent with every QR string handed to the view
     * model.
     */
    private var isShowJetcoQr = false


    /**
     * Lazy so that the injected navigationController and bridgeRegister are read on first use,
     * after injection, rather than while the fragment is being constructed.
     */
    private val controllerLazy: Lazy<FpsNavigator> = lazy {
        FpsNavigatorImpl(navigationController, bridgeRegister)
    }
    /**
     * Deferred for the same reason, because quaviTro is injected after construction.
     */
    private val trackingLazy: Lazy<AnalyticsTracker> = lazy {
        AnalyticsTrackerImpl(quaviTro)
    }


    /**
     * Replaced by setUiModel when content loads. Its nested models are nullable, so every text
     * read from them uses ?. and may come out null.
     */
    private var uiModel: ScanQRCodeUiModel = ScanQRCodeUiModel()
    /**
     * Controls only the overlay stroke colour, through the NOT_STARTED, SUCCESS and ERROR values.
     */
    private val workflowState = MutableLiveData<WorkflowState>()
    /**
     * Controls the camera lifecycle through observeCameraFlow. BLOCKED stops startCameraFlow from
     * starting the camera until a RESTART or resetUi replaces it.
     */
    private val cameraFlowState = MutableLiveData<CameraFlowState>()

    /**
     * Registered as a property initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires. It opens the system photo picker, which is
     * used from API 33 on.
     */
    private val permissionLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onGalleryImageUri(uri)
        }

    /**
     * The picker for older versions: it starts an ACTION_PICK intent and hands the result to
     * onGalleryResult.
     */
    private val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onGalleryResult(result)
        }

    /**
     * Show/Hide the loader
     */
    private fun showTransparentLoader(show: Boolean) {
        if (show) transparentLoader?.applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        else transparentLoader?.hideLoading()
    }

    private fun pickImageFromGallery() {
        // Below API 33, reading the picked image needs the external-storage read permission. The
        // photo picker used from API 33 on needs none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val permission = AppPermission.ExternalStorageReadPermission
            if (!isPermissionGranted(permission)) {
                // When the permission is not yet granted, the request is made and the method
                // returns. A later grant opens the picker, either through
                // onGalleryPermissionGranted or through onRequestPermissionsResult with the
                // gallery request code.
                runPermissionCheck(
                    permission = permission,
                    onGranted = { onGalleryPermissionGranted() },
                    onRationaleNeeded = { ignorePermissionRationale(it) },
                    onDenied = { ignorePermissionDismiss(it) }
                )
                requestPermission(permission)
                return
            }
        }
        launchGalleryPicker()
    }

    private fun setupGalleryClick() {
        binding.outerLayer.run {
            clGalleryView.setOnClickListener {
                pickImageFromGallery()
            }
        }
    }

    public override fun onFragmentResumed() {
        super.onFragmentResumed()
        // Checked again on every resume, so returning from system settings with the camera allowed
        // starts the camera flow.
        checkPermissionsOnResume()
    }

    private fun startCamera() {
        // The provider is fetched asynchronously. The listener runs on the main executor, so
        // startCameraUseCases can touch views and bind to the lifecycle on the main thread.
        cameraProviderFuture =
            activity?.run { ProcessCameraProvider.getInstance(this) } as ListenableFuture<ProcessCameraProvider>
        // A fresh executor is needed on each start, because stopCamera shuts the previous one down
        // and a shut-down executor accepts no new tasks.
        cameraExecutor = Executors.newSingleThreadExecutor()
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            startCameraUseCases()
        }, ContextCompat.getMainExecutor(requireActivity()))
    }

    private fun restartScanner() {
        // Unwinds navigation to the root of the flow before asking the observer to restart the
        // camera.
        controllerLazy.value.popToRoot()
        cameraFlowState.value = CameraFlowState.RESTART
    }

    private fun stopCamera() {
        viewModel.logEvent("qrpayment", "PK Scan QR", "stopCamera-> Stop camera when camera state is Stop/Blocked")
        createImageAnalysis().clearAnalyzer()
        // Unbinding releases the camera and its use cases. It is skipped while no provider has
        // been obtained.
        cameraProvider?.unbindAll()
        // cameraExecutor is lateinit and set only by startCamera, so this check avoids reading it
        // before the first start.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    // Selects the back camera
    private fun buildCameraSelector() =
        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()


    private fun startCameraFlow() {
        val currentCameraState = cameraFlowState.value
        // BLOCKED is left alone, because a QR string passed in the arguments is being processed
        // and the camera must stay off.
        if (currentCameraState != CameraFlowState.BLOCKED) cameraFlowState.value = CameraFlowState.START
    }

    private fun createOrientationTracker(imageAnalysis: ImageAnalysis) =
        OrientationTracker(imageAnalysis, activity)

    private fun buildPreviewUseCase() = Preview.Builder().build()

    private fun getAnalytics(): AnalyticsTracker = trackingLazy.value

    /**
     * Builds a new use case on each call, sized to the preview view. KEEP_ONLY_LATEST drops frames
     * that arrive while the analyzer is busy, so scanning always works on the newest frame.
     */
    private fun createImageAnalysis(): ImageAnalysis =
        ImageAnalysis.Builder()
            .setTargetResolution(Size(binding.scanView.width, binding.scanView.height))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

    private fun resetUi() {
        // Both states return to NOT_STARTED, which also clears a BLOCKED set by readQrStringArgs.
        // The current UI model is then applied again.
        workflowState.value = WorkflowState.NOT_STARTED
        cameraFlowState.value = CameraFlowState.NOT_STARTED
        setUiModel(uiModel)
    }

    /**
     * Receives barcode outcomes from both the live camera analyzer and the gallery-image decode.
     */
    inner class ScanResultListener(private val cameraProvider: ProcessCameraProvider? = null) : BarcodeListener {
        override fun onBarcodeDetected(result: String) {
            // Moves to the UI thread because LiveData.value may only be set on the main thread,
            // while the analyzer reports from its executor.
            activity?.runOnUiThread {
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                }
                // After a 500 ms vibration, the camera is stopped so no further frames are
                // decoded. The overlay is then marked SUCCESS, and the text and the Jetco flag go
                // to the view model.
                cameraFlowState.value = CameraFlowState.STOP
                workflowState.value = WorkflowState.SUCCESS
                viewModel.processQrCode(result, isJetcoSuccess = isShowJetcoQr)
            }
        }

        /**
         * The camera keeps running; only the overlay switches to ERROR and the failure is logged.
         */
        override fun onScanFailed() {
            viewModel.logEvent("qrpayment", "PK Scan QR", "QR Scan Failed")
            workflowState.value = WorkflowState.ERROR
        }
    }


    private fun launchGalleryPicker() {
        // API 33 and up use the photo picker. Older versions use ACTION_PICK limited to images,
        // with read access granted on the returned URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchPhotoPicker()
        } else {
            val galleryIntent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            galleryLauncher.launch(galleryIntent)
        }
    }

    private fun handleFpsAmountEntry(data: FPSAmountEntryBundleModel) {
        controllerLazy.value.showAmountEntry(data)
    }

    private fun handleFpsReviewConfirm(data: FPSReviewConfirmBundleModel) {
        controllerLazy.value.showReviewConfirm(data)
    }

    private fun onGalleryResult(result: ActivityResult) {
        // Cancelled picks and results without a URI are ignored, and the screen stays as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                try {
                    val stream = activity?.contentResolver?.openInputStream(uri)
                    // Decodes the whole image at full size before scaling. A null bitmap means the
                    // data could not be decoded, and nothing changes on screen.
                    val bitmap = BitmapFactory.decodeStream(stream)
                    if (bitmap != null) {
                        // When scaling returns null, the imported-image view is cleared and
                        // nothing is decoded.
                        val scaledBitmap = bitmap.scaleBitmapToScreenWidth(activity)
                        // The live preview is hidden and the picked image shown in its place,
                        // until a RESTART swaps them back.
                        binding.scanView.visibility = View.GONE
                        binding.importImageView.visibility = View.VISIBLE
                        binding.importImageView.setImageBitmap(scaledBitmap)
                        if (scaledBitmap != null) {
                            decodeSelectedImage(scaledBitmap)
                        }
                    }
                    bitmap.recycle()
                } catch (e: Exception) {
                    viewModel.logEvent("qrpayment", "PK Scan QR", "Error while choosing QR image " + e.message)
                    Logger.error("Error while choosing QR image " + e.message)
                }
            }
        }
    }

    private fun launchPhotoPicker() {
        permissionLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    private fun showPermissionSettings(permission: AppPermission) {
        // 51: camera, 53: gallery
        when (permission.requestCode) {
            // Title, message and button texts come from the camera-permission section of the
            // loaded UI model. Request codes other than these two show nothing.
            51 -> activity?.let {
                it.showSettingsDialog(
                    uiModel.cameraPermissionRequestUiModel?.errorTitle,
                    uiModel.cameraPermissionRequestUiModel?.errorMessage,
                    uiModel.cameraPermissionRequestUiModel?.cancelButtonText,
                    uiModel.cameraPermissionRequestUiModel?.settingsButtonText,
                )
            }

            53 -> activity?.let {
                it.showSettingsDialog(
                    uiModel.galleryPermissionRequestUiModel?.errorTitle,
                    uiModel.galleryPermissionRequestUiModel?.errorMessage,
                    uiModel.galleryPermissionRequestUiModel?.cancelButtonText,
                    uiModel.galleryPermissionRequestUiModel?.settingsButtonText
                )
            }
        }
    }

    /**
     * Receives the photo picker's result, where null means the user closed it without choosing. It
     * then follows the same steps as onGalleryResult.
     */
    private fun onGalleryImageUri(uri: Uri?) {
        if (uri != null) {
            try {
                val stream = activity?.contentResolver?.openInputStream(uri)
                val bitmap = BitmapFactory.decodeStream(stream)
                if (bitmap != null) {
                    val scaledBitmap = bitmap.scaleBitmapToScreenWidth(activity)
                    binding.scanView.visibility = View.GONE
                    binding.importImageView.visibility = View.VISIBLE
                    binding.importImageView.setImageBitmap(scaledBitmap)
                    if (scaledBitmap != null) {
                        decodeSelectedImage(scaledBitmap)
                    }
                }
                bitmap.recycle()
            } catch (e: Exception) {
                viewModel.logEvent("qrpayment", "PK Scan QR", "Error while choosing QR image " + e.message)
                Logger.error("Error while choosing QR image " + e.message)
            }
        }
    }

    private fun readJetcoFlag() {
        arguments?.let {
            // Bundle.getBoolean returns false when the key is absent, so a fragment created
            // without the flag treats it as false.
            isShowJetcoQr = it.getBoolean("isShowJetcoQr")
        }
    }

    private fun readQrStringArgs() {
        arguments?.let {
            val qrString = it.getString("qrString")
            isShowJetcoQr = it.getBoolean("isShowJetcoQr")
            // A non-empty "qrString" skips scanning: the camera is blocked and the string goes
            // straight to the view model, marked as a restarted scan. A null or empty value leaves
            // both states untouched.
            if (qrString.isNullOrEmpty().not()) {
                cameraFlowState.value = CameraFlowState.BLOCKED
                workflowState.value = WorkflowState.SUCCESS

                viewModel.processQrCode(qrCodeData = qrString.toString(), isRestarted = true, isJetcoSuccess = isShowJetcoQr)
            }
        }
    }

    private fun decodeSelectedImage(selectedImage: Bitmap) {
        // The analyzer wraps the chosen bitmap and reports through a new ScanResultListener. A
        // found code therefore follows the same vibrate, stop and processQrCode path as a camera
        // frame.
        val imageAnalyzer = BarcodeAnalyzer(ScanResultListener(), selectedImage)
        if (::cameraExecutor.isInitialized) {
            createImageAnalysis().setAnalyzer(cameraExecutor, imageAnalyzer)
        }
        val image = imageAnalyzer.toInputImage()
        // When the bitmap cannot be turned into an input image, nothing is scanned.
        if (image != null) { imageAnalyzer.scanImage(image) }

    }

    private fun observeWorkflowState() {
        workflowState.observe(viewLifecycleOwner) {
            when (it) {
                // Colour changes are posted to the overlay so they run on its UI queue after the
                // current work. Any other state keeps the current colour.
                WorkflowState.NOT_STARTED -> binding.overlay.post {
                    binding.overlay.setStrokeColor(
                        ContextCompat.getColor(binding.overlay.context, BarcodeStatusColor.NOT_STARTED.color)
                    )
                }

                WorkflowState.SUCCESS -> binding.overlay.post {
                    binding.overlay.setStrokeColor(
                        ContextCompat.getColor(binding.overlay.context, BarcodeStatusColor.SUCCESS.color)
                    )
                }

                WorkflowState.ERROR -> binding.overlay.post {
                    binding.overlay.setStrokeColor(
                        ContextCompat.getColor(binding.overlay.context, BarcodeStatusColor.ERROR.color)
                    )
                }

                else -> {}
            }
        }
    }

    private fun bindCamera(camera: Camera?) {
        camera?.run {
            // The flash button appears only when the bound camera has a flash unit.
            if (cameraInfo.hasFlashUnit()) {
                binding.outerLayer.flash.visibility = View.VISIBLE
                // Toggles based on isTorchOn, which the torch-state observer below keeps in line
                // with the camera's actual torch.
                binding.outerLayer.flash.setOnClickListener { cameraControl.enableTorch(!isTorchOn) }
                cameraInfo.torchState.observe(viewLifecycleOwner) { it ->
                    it?.let {
                        isTorchOn = (it == TorchState.ON)
                    }
                }
            }
        }
    }

    private fun observeCameraFlow() {
        cameraFlowState.observe(viewLifecycleOwner) {
            when (it) {
                // START binds the camera, while STOP and BLOCKED both release it.
                CameraFlowState.START ->  startCamera()
                CameraFlowState.STOP ->  stopCamera()
                CameraFlowState.BLOCKED -> {
                    stopCamera()
                }

                CameraFlowState.RESTART -> {
                    // A restart resets the overlay, brings back the live preview and clears any
                    // imported image. It then stops and starts the camera, giving a fresh executor
                    // and a fresh binding.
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

    private fun updateAccessibility() {
        // Descriptions are set only while accessibility services are on.
        if (mAccessibilityManager.isEnabled()) {
            binding.run {
                outerLayer.flash.contentDescription = this@PKScanQRCodeFragment.uiModel.accessibilityUiModel?.flashText
                AccessibilityManager.addAccessInfoRoleDesc(outerLayer.txtGallery, this@PKScanQRCodeFragment.uiModel.accessibilityUiModel?.button)
            }
        }
    }

    private fun setUiModel(content: ScanQRCodeUiModel) {
        // Stored before binding so that later callbacks reading uiModel see the new texts, while
        // the data binding refreshes the views.
        uiModel = content
        binding.uiModel = uiModel
        updateAccessibility()
        // The viewfinder is set in a posted task so that it runs after the overlay's pending work.
        binding.overlay.post {
            binding.overlay.setViewFinder()
        }

    }
    companion object ScanQRFragmentFactory {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = PKScanQRCodeFragment().apply {
            // A null bundle leaves arguments unset, which reads as no QR string and a false Jetco
            // flag.
            bundle?.let { arguments = bundle }
        }
    }

    private fun initializeScreen() {
        // Runs again on every ContentLoaded or ContentError state. Arguments are read first, so a
        // passed-in QR string has already blocked the camera when the observers attach. Camera
        // permission is requested last.
        readQrStringArgs()
        setupGalleryClick()
        registerResultListener()
        observeWorkflowState()
        observeCameraFlow()
        requestPermission(AppPermission.CameraPermission)
    }

    private fun startCameraUseCases() {
        // Clears earlier bindings so that a rebind does not stack use cases on the provider.
        cameraProvider?.unbindAll()
        val cameraSelector = buildCameraSelector()
        val preview = buildPreviewUseCase()
        val imageAnalysis = createImageAnalysis()
        // The previous tracker is disabled before a new one is tied to the new analysis use case,
        // so an old listener stops rotating a discarded use case.
        orientationTracker?.disable()
        orientationTracker = createOrientationTracker(imageAnalysis).also { it.enable() }

        // Create the barcode scanner
        val imageAnalyzer = BarcodeAnalyzer(ScanResultListener(cameraProvider))
        // Live frames are analyzed on cameraExecutor, and results arrive through
        // ScanResultListener.
        imageAnalysis.setAnalyzer(cameraExecutor, imageAnalyzer)
        preview.setSurfaceProvider(binding.scanView.surfaceProvider)
        // Binding to the fragment's lifecycle lets CameraX open and close the camera with it. The
        // result is null when there is no provider, and bindCamera then does nothing.
        val camera = cameraProvider?.bindToLifecycle(
            this,
            cameraSelector, imageAnalysis, preview
        )
        bindCamera(camera)
    }

    private fun registerResultListener() {
        // Listens on the activity's fragment manager under this key. Only a true
        // "reset_camera_action" restarts the camera; a false or missing flag does nothing.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "scan_code_qr_fragment_result",
            this
        ) { _, result ->
            if (result.containsKey("reset_camera_action")) {
                if (result.getBoolean("reset_camera_action")) {
                    cameraFlowState.value = CameraFlowState.RESTART
                }
            }
        }
    }

    private fun bindUiState(uiState: Flow<FpsState>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and resumes when it returns
            // to that state, so no UI update lands on a stopped view.
            uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleUiState(it)
            }
        }
    }

    private fun checkPermissionsOnResume() {
        val cameraPermission = AppPermission.CameraPermission

        // If the permission is already granted, the camera flow starts. Otherwise the check's
        // callbacks decide: a grant starts it, the rationale case only logs, and a denial does
        // nothing here.
        if (isPermissionGranted(cameraPermission)) {
            startCameraFlow()
        } else {
            runPermissionCheck(
                permission = cameraPermission,
                onGranted = { startCameraFlow() },
                onRationaleNeeded = { onCameraPermissionDenied(cameraPermission) },
                onDenied = { ignorePermissionDismiss(cameraPermission) }
            )
        }
    }

    private fun onCameraPermissionDenied(permission: AppPermission) {
        viewModel.logEvent("qrpayment", "PK Scan QR", "Camera permission denied")
    }

    private fun onGalleryPermissionGranted() {
        launchGalleryPicker()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every grant goes to onGalleryPermissionResult, which picks the action by request code. A
        // denial shows the settings dialog; a permanent denial logs and then shows it too.
        handlePermissionsResult(
            requestCode = requestCode,
            permissions = arrayOf(*permissions),
            grantResults = grantResults,
            onPermissionGranted = { permission -> onGalleryPermissionResult(permission) },
            onPermissionDenied = { permission -> onGalleryPermissionDenied(permission) },
            onPermissionDeniedPermanently = { permission -> onCameraPermissionDeniedResult(permission) }
        )
    }

    private fun onGalleryPermissionResult(permission: AppPermission) {
        // 51: camera, 53: gallery
        when (permission.requestCode) {
            // A camera grant starts the camera flow, a gallery grant opens the picker, and other
            // codes do nothing.
            51 -> startCameraFlow()
            53 -> {
                launchGalleryPicker()
            }

            else -> {}
        }
    }

    private fun onCameraPermissionDeniedResult(permission: AppPermission) {
        viewModel.logEvent("qrpayment", "PK Scan QR", "Camera permission denied")
        showPermissionSettings(permission)
    }

    private fun onGalleryPermissionDenied(permission: AppPermission) {
        showPermissionSettings(permission)
    }

    private fun ignorePermissionRationale(permission: AppPermission) {
        // rationale not required
    }

    private fun ignorePermissionDismiss(permission: AppPermission) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loader views are looked up before state collection starts, so the first emitted states
        // can already use them.
        transparentLoader =
            binding.root.findViewById(R.id.transparent_overlay_loading)
        semiTransparentLoader = binding.outerLayer.fullscreenLoader as CitiFullScreenLoader
        bindUiState(viewModel.state)
        // The flag is read here and again in readQrStringArgs. Here it reaches the view model
        // before any content loads.
        readJetcoFlag()
        viewModel.updateJetcoQrFlag(isShowJetcoQr)
        // API 31 and up reach the default vibrator through VibratorManager; older versions use the
        // legacy vibrator service.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                activity?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Handle the ui states
     */
    private suspend fun handleUiState(state: FpsState) {
        when (state) {
            is FpsState.ContentError -> {
                // On a content error the screen is still wired up, then reset to NOT_STARTED, and
                // both loaders are hidden.
                initializeScreen()
                resetUi()
                showTransparentLoader(false)
                showSemiTransparentLoader(false)
            }

            FpsState.Idle -> {
                // The semi-transparent loader is hidden again by the ContentError, navigation,
                // Error and QRParseError branches, but not by ContentLoaded.
                showSemiTransparentLoader(true)
            }

            is FpsState.TriggerTrackStateData -> {
                // The tag model is built only when an amount is present; otherwise the state is
                // tracked with null data.
                getAnalytics().trackState(
                    "scan_pay_fps_qr_scan_success",
                    state.amount?.let { viewModel.buildTagManagerModel(state.productType, it.toDouble()) }
                )
            }

            is FpsState.ContentLoaded -> {
                showTransparentLoader(false)
                setUiModel(state.content)
                initializeScreen()
            }

            is FpsState.NavigationToAngularScreen -> {

                // The payload is serialized with Gson and parsed back into a JSONObject for the
                // navigator.
                controllerLazy.value.sendQrData(JSONObject(Gson().toJson(state.data)))
            }

            is FpsState.NavigationToAmountEntry -> {
                handleFpsAmountEntry(state.data)
                showTransparentLoader(false)
                showSemiTransparentLoader(false)
            }

            is FpsState.NavigationToReviewConfirm -> {
                handleFpsReviewConfirm(state.data)
                showTransparentLoader(false)
                showSemiTransparentLoader(false)
            }

            is FpsState.Error -> {
                showSemiTransparentLoader(false)
                showTransparentLoader(false)
                // Each error kind below appears in a different container, and dismissing it or
                // acting on it leads back to a camera RESTART.
                when (state.error) {
                    is ErrorState.BottomSheetError -> {
                        // Both the dismiss callback and the trailing action restart the camera.
                        context.showErrorForCode(
                            state.error.errorData,
                            uiModel.accessibilityUiModel?.error,
                            object : ErrorCallbacks {
                                override fun onDismiss() {
                                    super.onDismiss()
                                    cameraFlowState.value = CameraFlowState.RESTART
                                }
                            },                            {
                                cameraFlowState.value = CameraFlowState.RESTART
                            }
                        )
                    }

                    is ErrorState.FullScreenError -> {
                        // The view model's scan state is reset first. The error's header button
                        // text and accessibility text are then filled from the loaded UI model
                        // before the full-screen error is shown.
                        viewModel.resetScanState()
                        state.error.errorData.run {
                            headerButtonText = uiModel.qrViewUiModel?.done
                            errorAccessibilityData?.rightActionButtonDesc =
                                uiModel.accessibilityUiModel?.button

                        }
                        controllerLazy.value.showError(errorData = state.error.errorData) {
                            restartScanner()
                        }
                    }

                    is ErrorState.InPageBottomSheetError -> {
                        // Tapping outside cannot close this sheet; only its own dismiss or action
                        // restarts the camera.
                        state.error.errorData.isCancelableOutside = false
                        context.showErrorForCode(state.error.errorData, uiModel.accessibilityUiModel?.error, object : ErrorCallbacks {
                            override fun onDismiss() {
                                super.onDismiss()
                                cameraFlowState.value = CameraFlowState.RESTART
                            }
                        }) {
                            cameraFlowState.value = CameraFlowState.RESTART
                        }
                    }

                    is ErrorState.NoNetworkError -> {
                        // The error content is built here from UI-model texts, rather than
                        // arriving with the state.
                        controllerLazy.value.showError(
                            errorData = ErrorData(
                                title = uiModel.qrErrorUiModel?.unableToProceed,
                                msg = uiModel.qrErrorUiModel?.needCashAccount,
                                headerButtonText = uiModel.qrViewUiModel?.retry,
                                errorAccessibilityData = ErrorAccessibilityData(
                                    rightActionButtonDesc = uiModel.accessibilityUiModel?.button
                                )
                            )
                        ) {
                            restartScanner()
                        }
                    }

                    is ErrorState.GenericUnhandledError -> {
                        context.showErrorForCode(state.error.errorData, uiModel.accessibilityUiModel?.error, object : ErrorCallbacks {
                            override fun onDismiss() {
                                super.onDismiss()
                                cameraFlowState.value = CameraFlowState.RESTART
                            }
                        }) {
                            cameraFlowState.value = CameraFlowState.RESTART
                        }
                    }

                    else -> {

                    }
                }
            }

            is FpsState.QRParseError -> {
                showTransparentLoader(false)
                showSemiTransparentLoader(false)
                // The message is logged when present. The error screen appears only when errorData
                // is non-null; otherwise the branch just hides the loaders.
                state.errorData?.msg?.let { viewModel.logEvent("qrpayment", "PK Scan QR", it) }
               state.errorData?.errorAccessibilityData?.rightActionButtonDesc = uiModel.accessibilityUiModel?.button
                if (state.errorData != null) {
                    controllerLazy.value.showError(state.errorData) { restartScanner() }
                }
            }

            is FpsState.StartTimer -> {
               // Ticks every 1000 ms until the given milliseconds run out, in a scope tied to the
               // fragment lifecycle.
               PKCountDownFlowTimer.CountDownFlows.startCountDown(lifecycle.coroutineScope, state.millisSecondsUntilFinished, 1000L)

            }

            is FpsState.OpenSuspiciousAlert -> {
                showSuspiciousAlert(state.validatedQRData)
            }
        }
    }

    /**
     * Show/Hide the semiTransparent loader
     */
    private fun showSemiTransparentLoader(show: Boolean) {
        if (show) semiTransparentLoader?.applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER)
        else semiTransparentLoader?.hideLoading()
    }

    /**
     * Show suspicious QR Alert
     */
    fun showSuspiciousAlert(validatedQRData: ValidatedQRData) {
        // Tracked even when qrViewUiModel is null, in which case no dialog is shown.
        getAnalytics().trackState("suspicious_alert_on_load", null)
        uiModel.qrViewUiModel?.let {
            // The countdown of the alert: on when the rule enables the suspicious-payee timer, for
            // the rule's duration.
            val countDownTimer = TimerConfig(
                isSupported = viewModel.isScanPayEnabled(),
                secondLbl = it.second,
                secondsLbl = it.seconds,
                timerDuration = viewModel.getLimit()
            )
            // The secondary action cancels the payment, reports it to the view model only when
            // that reporting is enabled, and returns to the flow start. The primary action
            // continues with the source-account eligibility check, and the link opens the scameter
            // alert.
            fullScreenDialog(
                context = requireContext(),
                title = it.dialogTitle,
                description = viewModel.buildDialogDescription(uiModel.qrViewUiModel, validatedQRData.proxyAccountID),
                subDescription = it.dialogSubDescription,
                linkMessage = "",
                boldMessage = it.dialogBoldMessage,
                primaryText = it.dialogYes,
                secondaryText = it.dialogNo,
                timerConfig = countDownTimer,
                lifecycleOwner = viewLifecycleOwner,
                secondaryAction = {
                    getAnalytics().trackAction("suspicious_alert_cancel")
                    if (viewModel.isCancelReportEnabled()) {
                        viewModel.cancelSuspiciousTransaction(validatedQRData)
                    }
                    controllerLazy.value.popToFlowStart()
                },
                primaryAction = {
                    getAnalytics().trackAction("suspicious_alert_proceed")
                    viewModel.getSourceAccountEligibilityList(validatedQRData)
                },
                linkAction = {
                    getAnalytics().trackAction("suspicious_alert_scameter_click")
                    showScameterAlert()
                }
            ).show()
        }
    }

    /**
     * Show scameter Alert
     */
    fun showScameterAlert() {
        // Proceeding opens the suspicious-URL link, while cancelling is only tracked.
        getAnalytics().trackState("scameter_alert_on_load", null)
        context?.showErrorOrAlertSheet(
            viewModel.buildHighRiskErrorData(uiModel.qrViewUiModel),
            uiModel.accessibilityUiModel?.warning,
            isAlert = true,
            primaryAction = {
                getAnalytics().trackAction("scameter_alert_proceed")
                openSuspiciousUrl()
            },
            secondaryAction = {
                getAnalytics().trackAction("scameter_alert_cancel")
            }
        )
    }

    /**
     * Open the suspicious url
     */
    fun openSuspiciousUrl() {
        // Nothing opens when the URL is null or empty.
        uiModel.qrViewUiModel?.suspiciousUrl?.let {
            if (it.isNotEmpty()) context?.openUrl(it)
        }
    }

    override fun onDestroy() {
        // The orientation listener is turned off and released. The executor is shut down only if a
        // camera start ever created it.
        orientationTracker?.disable()
        orientationTracker = null
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        super.onDestroy()
    }
}
