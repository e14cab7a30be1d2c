/*
 * Runs a pre-login QR scanning screen that reads a code from the live camera or from an image
 * picked from the gallery, then passes the decoded text to the view model. View-model events
 * arrive as a flow collected in bindState, and the UI-model event binds texts and calls
 * initializeFragment, which registers the two LiveData observers and requests camera permission.
 * Camera work is driven only through cameraFlowState: START fetches the provider and binds preview
 * plus analysis, STOP and BLOCKED unbind, and RESTART resets the overlay and imported image before
 * starting again. Every decoded code goes through ScanResultListener into handleQrResult, and most
 * error dialogs set RESTART when dismissed so scanning resumes.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr

import androidx.activity.result.PickVisualMediaRequest as VisualMediaRequest
import analytics.perf.TransmitErrorUtils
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
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsTracker
import app.auth.prelogin.PreLoginScanQRState
import app.device2.PreferenceUtils
import app.login3.LoginNavigationControllerImpl
import app.logging2.Logger2
import app.settings.storage.StorePair
import barcode.BarcodeAnalyzer
import barcode.BarcodeListener
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorAccessibilityData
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
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.LayoutFragmentPreloginScanQrCodeBinding
import com.renvetro.mobile.pt3.odyssey4.qr_auth.ui.EvleRixFragment
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.scanningWorkflow.BarcodeStatusColor
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.scanningWorkflow.CameraFlowState
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.scanningWorkflow.WorkflowState
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.google.common.util.concurrent.ListenableFuture
import navigation2.FragmentHost
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import presenter.PreLoginScanQRPresenter
import presenter.PreLoginScanQRPresenterImpl
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia as PickVisualMediaContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PreLoginScanQRCodeFragment :
    PaymentBaseFragment<PreLoginScanQRCodeViewModel, LayoutFragmentPreloginScanQrCodeBinding>(
        R.layout.layout_fragment_prelogin_scan_qr_code,
        PreLoginScanQRCodeViewModel::class.java

    ) {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): PreLoginScanQRCodeFragment {
            val fragment = PreLoginScanQRCodeFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    @Inject
    lateinit var mBridgeRegister: StorePair

    @Inject
    lateinit var navigationController: FragmentHost

    @Inject
    lateinit var quaviTro: AnalyticsTracker

    @Inject
    lateinit var mSecureStorageManager: SecureStorageManager

    @Inject
    lateinit var sessionManager: LoginNavigationControllerImpl

    @Inject
    lateinit var appFlowPerfLogger: AppFlowPerfLogger

    /**
     * Assigned in onViewCreated; onBarcodeDetected reads it, so a detection before the view exists
     * would hit an uninitialised lateinit.
     */
    lateinit var vibrator: Vibrator

    private var loader: CitiFullScreenLoader? = null
    private var fullscreenLoader: CitiFullScreenLoader? = null
    /**
     * Replaced with a fresh single-thread executor on every requestCameraProvider call, because
     * stopCamera shuts the previous one down and a shut-down executor cannot run the analyzer
     * again.
     */
    private var cameraExecutor: ExecutorService? = null
    /**
     * Mirrors the camera torch state through the observer in setupFlashToggle; the flash button
     * asks for the opposite of this value.
     */
    private var flashEnabled = false
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Kept so the previous listener can be disabled when the camera is rebound and when the
     * fragment is destroyed; otherwise an old listener would keep rotating an analysis that is no
     * longer bound.
     */
    private var orientationListener: OrientationListener? = null

    /**
     * Built lazily so the injected navigationController and mBridgeRegister are read only on first
     * use of presenter, after injection has filled them.
     */
    private val presenterLazy= lazy {
        PreLoginScanQRPresenterImpl(navigationController, mBridgeRegister)
    }
    private val presenter: PreLoginScanQRPresenter get() = presenterLazy.value

    private val analyticsLazy = lazy { AnalyticsTrackerImpl(quaviTro) }

    /**
     * Starts empty and is replaced by bindUiModel; until then every dialog text read through its
     * nullable sub-models comes out null.
     */
    private var uiModel = PreLoginScanQRCodeUiModel()

    /**
     * Drives only the overlay stroke colour through applyWorkflowState.
     */
    private val workflowState = MutableLiveData<WorkflowState>()
    /**
     * Values set before observeCameraFlowState runs are kept by LiveData and delivered as soon as
     * the observer is registered, so a START from onFragmentResumed is not lost if the UI model
     * arrives later.
     */
    private val cameraFlowState = MutableLiveData<CameraFlowState>()

    /**
     * Result of the system photo picker used from API 33 on; a null uri means the user cancelled
     * and nothing changes.
     */
    private val pickVisualMediaLauncher = registerForActivityResult(PickVisualMediaContract()) { uri: Uri? ->
        if (uri != null) {
            try {
                // The picked image is decoded, scaled to screen width, shown in place of the
                // camera preview and then scanned; any exception while reading or decoding is only
                // logged and leaves the screen as it was.
                val inputStream = activity?.contentResolver?.openInputStream(uri)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                if (bitmap != null) {
                    val scaledBitmap = bitmap.scaleBitmapToScreenWidth(activity)
                    binding.scanView.visibility = View.GONE
                    binding.importImageView.visibility = View.VISIBLE
                    binding.importImageView.setImageBitmap(scaledBitmap)
                    scaledBitmap?.let { scanQrFromBitmap(it) }
                }
                bitmap.recycle()
            } catch (e: Exception) {
                Logger2.error("Error while choosing QR image " + e.message)
            }
        }
    }

    /**
     * Result of the ACTION_PICK intent used below API 33; any result code other than RESULT_OK, or
     * a result with no data uri, is ignored.
     */
    private val imagePickerLauncher = registerForActivityResult(StartForResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedImageUri = result.data?.data ?: return@registerForActivityResult

            try {
                val inputStream = activity?.contentResolver?.openInputStream(selectedImageUri)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                if (bitmap != null) {
                    val scaledBitmap = bitmap.scaleBitmapToScreenWidth(activity)
                    binding.scanView.visibility = View.GONE
                    binding.importImageView.visibility = View.VISIBLE
                    binding.importImageView.setImageBitmap(scaledBitmap)
                    scaledBitmap?.let { scanQrFromBitmap(it) }
                }
                bitmap.recycle()
            } catch (e: Exception) {
                Logger2.error("Error while choosing QR image " + e.message)
            }
        }
    }

    /* ----------------------------- Override & Lifecycle ----------------------------- */

    override fun onDestroy() {
        // Stops orientation sensor callbacks and the analysis thread when the fragment goes away.
        orientationListener?.disable()
        orientationListener = null
        cameraExecutor?.shutdown()
        super.onDestroy()
    }

    /**
     * Runs on every resume, so scanning restarts after returning from settings or another screen
     * unless the state is BLOCKED.
     */
    override fun onFragmentResumed() {
        super.onFragmentResumed()

        //Initiated camera scan
        checkCameraPermissionAndStart()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The first callback runs on a granted permission and resumes the action that asked for
        // it; the other two callbacks both lead to the settings dialog in showPermissionRationale.
        handlePermissionsResult(
            requestCode,
            permissions as Array<String>,
            grantResults,
            { appPermission ->
                when (appPermission.requestCode) {
                    // camera permission
                    51 -> {
                        // Goes through requestCameraStart so a BLOCKED state from an incoming QR
                        // argument still keeps the camera off.
                        requestCameraStart()
                    }
                    // external storage read permission
                    53 -> {
                        launchGalleryPicker()
                    }
                }
            },
            { appPermission ->
                showPermissionRationale(appPermission)
            },
            { appPermission ->
                showPermissionRationale(appPermission)
            }

        )
    }

    /**
     * Finds both loaders, starts collecting view-model events and picks the vibrator used for scan
     * feedback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loader = binding.root.findViewById(R.id.full_screen_loader)
        fullscreenLoader = binding.outerLayer.fullscreenLoader as CitiFullScreenLoader

        // Collection begins here, but the observers and permission request wait for the
        // QrContentState event handled in handleUiState.
        bindState(viewModel.getEvents())

        // From API 31 the default vibrator comes from VibratorManager; older versions use the
        // vibrator system service directly.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = activity?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /* ----------------------------- Observers ----------------------------- */

    private fun observeWorkflowState() {
        // Each call registers a new observer tied to the view lifecycle, so it is removed when the
        // view is destroyed.
        workflowState.observe(viewLifecycleOwner, Observer { state ->
            applyWorkflowState(state)
        })
    }
    /**
     * Maps each workflow state to a BarcodeStatusColor and applies it to the overlay stroke; null
     * and any other state change nothing.
     */
    private fun applyWorkflowState(state: WorkflowState?) {
        when (state) {
            WorkflowState.NOT_STARTED -> {
                // The colour change is posted to the overlay so it runs on the main thread after
                // the work already queued for that view.
                binding?.let { currentBinding ->
                    currentBinding.overlay.post {
                        currentBinding.overlay.setStrokeColor(
                            ContextCompat.getColor(
                                currentBinding.overlay.context,
                                BarcodeStatusColor.NOT_STARTED.getColor()
                            )
                        )
                    }
                }
            }

            WorkflowState.SUCCESS -> {
                binding?.let { currentBinding ->
                    currentBinding.overlay.post {
                        currentBinding.overlay.setStrokeColor(
                            ContextCompat.getColor(
                                currentBinding.overlay.context,
                                BarcodeStatusColor.SUCCESS.getColor()
                            )
                        )
                    }
                }
            }

            WorkflowState.ERROR -> {
                binding?.let { currentBinding ->
                    currentBinding.overlay.post {
                        currentBinding.overlay.setStrokeColor(
                            ContextCompat.getColor(
                                currentBinding.overlay.context,
                                BarcodeStatusColor.ERROR.getColor()
                            )
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    private fun observeCameraFlowState() {
        cameraFlowState.observe(viewLifecycleOwner, Observer { state ->
            applyCameraFlowState(state)
        })
    }

    /**
     * START begins the asynchronous provider lookup; STOP and BLOCKED both unbind; NOT_STARTED and
     * null fall into the else branch and do nothing.
     */
    private fun applyCameraFlowState(state: CameraFlowState?) {
        when (state) {
            CameraFlowState.START -> {
                requestCameraProvider()
            }

            CameraFlowState.STOP, CameraFlowState.BLOCKED -> {
                stopCamera()
            }

            // Resets the overlay colour, brings back the live preview in place of any imported
            // image, and clears that image before rebinding the camera.
            CameraFlowState.RESTART -> {
                workflowState.setValue(WorkflowState.NOT_STARTED)
                binding.scanView.visibility = View.VISIBLE
                binding.importImageView.visibility = View.GONE
                binding.importImageView.setImageBitmap(null)
                // stopCamera must come first: it shuts down the current executor, and
                // requestCameraProvider then creates a new one for the fresh analysis.
                stopCamera()
                requestCameraProvider()
            }

            else -> Unit
        }
    }

    /* ----------------------------- Camera ----------------------------- */

    private fun setupFlashToggle(camera: Camera?) {
        // The flash button appears only when the bound camera reports a flash unit; otherwise it
        // keeps its layout visibility.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            binding.outerLayer.flash.setVisibility(View.VISIBLE)
            binding.outerLayer.flash.setOnClickListener {
                camera.cameraControl.enableTorch(!flashEnabled)
            }

            // CameraX torch state 1 is on, so flashEnabled becomes true only for that value and
            // the next tap turns the torch off.
            camera.cameraInfo.torchState.observe(viewLifecycleOwner, Observer { value ->
                value?.let { flashEnabled = it == 1 }
            })
        }
    }

    /**
     * Sets spoken descriptions for the flash and gallery controls only when accessibility is
     * enabled, using texts from the current UI model.
     */
    private fun setupAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.outerLayer.flash.contentDescription = uiModel.accessibilityUiModel?.flashText
            AccessibilityManager.addAccessInfoRoleDesc(binding.outerLayer.txtGallery, uiModel.accessibilityUiModel?.button)
        }
    }

    /**
     * Called from both the QrContentState and ErrorState events, after the UI model is known, so
     * dialogs and accessibility texts have content.
     */
    private fun initializeFragment() {
        // Runs before the observers are registered, so a BLOCKED value from an incoming QR
        // argument is the first camera state they see.
        handleIncomingQrArgument()
        setupGalleryClick()
        observeWorkflowState()
        observeCameraFlowState()

        // The answer arrives in onRequestPermissionsResult, whose camera branch sets START.
        requestPermission(AppPermission.CameraPermission)
    }

    /**
     * Stores the model for later dialogs, pushes it into the data-binding layout and refreshes
     * accessibility texts.
     */
    private fun bindUiModel(content: PreLoginScanQRCodeUiModel) {
        uiModel = content
        binding.setUiModel(uiModel)
        setupAccessibility()
        // The view finder is set in a posted task so it runs after the work already queued on the
        // main thread for the overlay.
        binding.overlay.post {
            binding.overlay.setViewFinder()
        }
    }

    /**
     * Only the loader found in onViewCreated is shown or hidden here; a missing loader makes both
     * calls do nothing.
     */
    private fun setLoaderVisible(isShow: Boolean) {
        if (isShow) {
            loader?.applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        } else {
            loader?.hideLoading()
        }
    }
    private fun createPreview(): Preview {
        return Preview.Builder()
            .build()
    }

    /**
     * Asks for frames near the preview view's current size; STRATEGY_KEEP_ONLY_LATEST drops queued
     * frames while the analyzer is busy, so scanning always works on the newest frame.
     */
    private fun createImageAnalysis(): ImageAnalysis {
        return ImageAnalysis.Builder()
            .setTargetResolution(Size(binding.scanView.width, binding.scanView.height))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }

    /**
     * Keeps the analysis target rotation in line with how the device is held, so frames reach the
     * barcode analyzer in the right orientation.
     */
    class OrientationListener(
        private val imageAnalysis: ImageAnalysis,
        context: Context
    ) : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            // Degrees from the sensor map to the opposite surface rotation; for example 100 falls
            // in 45 until 135 and gives ROTATION_270, 200 gives ROTATION_180, while 330 and the
            // unknown value -1 both give ROTATION_0.
            val rotation = when (orientation) {
                in 45 until 135 -> Surface.ROTATION_270
                in 135 until 225 -> Surface.ROTATION_180
                in 225 until 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            imageAnalysis.setTargetRotation(rotation)
        }
    }

    private fun createOrientationListener(imageAnalysis: ImageAnalysis): OrientationListener {
        // Fails with a cast exception if the fragment has no activity when called.
        return OrientationListener(imageAnalysis, activity as Context)
    }

    /**
     * Binds a fresh preview and image analysis to the fragment's lifecycle and wires the analyzer,
     * orientation listener and flash button to them.
     */
    private fun startCamera() {
        // Releases use cases from any earlier start before new ones are bound to the same
        // provider.
        cameraProvider?.unbindAll()

        val preview = createPreview()
        val cameraSelector = buildCameraSelector()

        val imageAnalysis = createImageAnalysis()
        // The old listener is disabled before it is replaced, so it stops updating an analysis
        // that is no longer bound.
        orientationListener?.disable()
        orientationListener = createOrientationListener(imageAnalysis).also { it.enable() }

        // The listener receives the current provider; every result from this analyzer ends in
        // onBarcodeDetected or onScanFailed.
        val barcodeAnalyzer = BarcodeAnalyzer(ScanResultListener(cameraProvider))
        // With no executor the analysis is bound but never analysed, so only the preview runs.
        cameraExecutor?.let { imageAnalysis.setAnalyzer(it, barcodeAnalyzer) }

        preview.setSurfaceProvider(binding.scanView.surfaceProvider)


        // Binding to the fragment instead of the view lifecycle keeps the camera tied to the
        // fragment's own start and stop events.
        val camera = cameraProvider?.bindToLifecycle(this, cameraSelector, imageAnalysis, preview)
        setupFlashToggle(camera)
    }

    /**
     * Asks CameraX for the process-wide provider asynchronously; startCamera runs once it is
     * ready.
     */
    private fun requestCameraProvider() {
        cameraProviderFuture = activity?.let { ProcessCameraProvider.getInstance(it) } as ListenableFuture<ProcessCameraProvider>
        cameraExecutor = Executors.newSingleThreadExecutor()

        // The listener runs on the main executor because startCamera reads views and binds the
        // camera from the main thread.
        cameraProviderFuture?.addListener(
            { onCameraProviderReady() },
            ContextCompat.getMainExecutor(requireActivity())
        )
    }

    private fun onCameraProviderReady() {
        // get() does not block here since the listener runs only after the future has completed.
        cameraProviderFuture?.let { cameraProvider = it.get() }
        startCamera()
    }
    /**
     * With permission already granted the camera start is requested at once; otherwise
     * runPermissionCheck gets a grant callback that does the same, while its other two callbacks
     * do nothing.
     */
    private fun checkCameraPermissionAndStart() {
        val permission = AppPermission.CameraPermission
        if (isPermissionGranted(permission)) {
            requestCameraStart()
        } else {
            runPermissionCheck(permission, {
                requestCameraStart()
            }, {

            }, {

            })
        }
    }
    /**
     * Removes the analyzer, unbinds all use cases, stops the analysis thread and logs a transmit
     * error line tagged for the pre-login QR payment flow.
     */
    private fun stopCamera() {
        createImageAnalysis().clearAnalyzer()
        cameraProvider?.unbindAll()
        cameraExecutor?.shutdown()
        TransmitErrorUtils.logTransmitError(
            appFlowPerfLogger,
            "PreLogin",
            "QRScanPayment",
            TransmitErrorUtils.buildLogLine("PreLogin","PreloginScanQRCode -> Stop camera when camera state is Stop/Blocked")
        )
    }

    /**
     * BLOCKED acts as a latch: once set, resumes and permission grants cannot start the camera
     * until resetState or RESTART replaces it.
     */
    private fun requestCameraStart() {
        if (cameraFlowState.value != CameraFlowState.BLOCKED) {
            cameraFlowState.setValue(CameraFlowState.START)
        }
    }
    /* ----------------------------- Gallery / QR Image ----------------------------- */

    private fun setupGalleryClick() {
        // Every tap goes through the permission check before any picker opens.
        binding.outerLayer.clGalleryView.setOnClickListener {
            launchGalleryWithPermission()
        }
    }

    private fun launchImagePicker() {
        pickVisualMediaLauncher.launch(
            VisualMediaRequest.Builder()
                .setMediaType(PickVisualMediaContract.ImageOnly)
                .build()
        )
    }

    /**
     * From API 33 the system photo picker is used; older versions fall back to an ACTION_PICK
     * intent for images, whose result arrives in imagePickerLauncher.
     */
    private fun launchGalleryPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchImagePicker()
        } else {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            imagePickerLauncher.launch(intent)
        }
    }

    /**
     * Only versions below API 33 need the external storage read permission; newer ones open the
     * photo picker directly.
     */
    private fun launchGalleryWithPermission() {
        val needsPermission =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

        if (needsPermission) {
            val permission = AppPermission.ExternalStorageReadPermission

            // When the permission is missing the picker is not opened here; the grant arrives
            // through onRequestPermissionsResult, whose storage branch calls launchGalleryPicker.
            if (!isPermissionGranted(permission)) {
                runPermissionCheck(permission, {
                    launchGalleryPicker()
                }, {

                }, {

                })

                requestPermission(permission)
                return
            }
        }
        launchGalleryPicker()
    }
    /**
     * A non-empty "qrString" argument blocks the camera and shows the success colour, so this
     * screen does not scan live in that case.
     */
    private fun handleIncomingQrArgument() {
        val qrArgument = arguments?.getString("qrString")

        if (!qrArgument.isNullOrEmpty()) {
            cameraFlowState.setValue(CameraFlowState.BLOCKED)
            workflowState.setValue(WorkflowState.SUCCESS)
        }
    }
    /**
     * Scans a still image with a listener that has no camera provider; results reach the same
     * onBarcodeDetected and onScanFailed used for live frames.
     */
    private fun scanQrFromBitmap(selectedImage: Bitmap) {
        val scanResult = ScanResultListener()

        val analyzer = BarcodeAnalyzer(scanResult, selectedImage)
        cameraExecutor?.let {
            createImageAnalysis()
                .setAnalyzer(it, analyzer)
        }
        // The analyzer converts the bitmap itself, and scanning happens only when that conversion
        // yields an image.
        val inputImage = analyzer.toInputImage()

        inputImage?.let {
            analyzer.scanImage(it)
        }
    }

    /**
     * Prefers a back-facing lens, falls back to a front-facing one, and throws
     * IllegalArgumentException when the provider reports neither, which propagates out of
     * startCamera.
     */
    private fun buildCameraSelector(): CameraSelector {
        val builder = CameraSelector.Builder()

        when {
            // back-facing lens
            cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true ->
                builder.requireLensFacing(1)

            // front-facing lens
            cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true ->
                builder.requireLensFacing(0)

            else ->
                throw IllegalArgumentException()
        }

        return builder.build()
    }
    /* ----------------------------- PermissionType Error Dialog function ----------------------------- */

    private fun showPermissionRationale(appPermission: AppPermission) {
        // Shows a settings dialog whose texts come from the camera or gallery part of the UI
        // model; any other request code shows nothing.
        when (appPermission.requestCode) {
            // camera permission
            51 -> {
                activity?.let { activity ->
                    activity.showSettingsDialog(
                        uiModel.cameraPermissionRequestUiModel?.errorTitle,
                        uiModel.cameraPermissionRequestUiModel?.errorMessage,
                        uiModel.cameraPermissionRequestUiModel?.cancelButtonText,
                        uiModel.cameraPermissionRequestUiModel?.settingsButtonText
                    )
                }
            }

            // external storage read permission
            53 -> {
                activity?.let { activity ->
                    activity.showSettingsDialog(
                        uiModel.galleryPermissionRequestUiModel?.errorTitle,
                        uiModel.galleryPermissionRequestUiModel?.errorMessage,
                        uiModel.galleryPermissionRequestUiModel?.cancelButtonText,
                        uiModel.galleryPermissionRequestUiModel?.settingsButtonText
                    )
                }
            }
        }
    }

    /* ----------------------------- Scan Result Logic ----------------------------- */

    private inner class ScanResultListener(private val cameraProvider: ProcessCameraProvider?= null): BarcodeListener {
        /**
         * Runs the reaction on the UI thread because LiveData setValue must be called on the main
         * thread and the dialogs touch views.
         */
        override fun onBarcodeDetected(qrScanPay: String) {
            activity?.runOnUiThread {
                if (vibrator.hasVibrator()) {
                    // A single 500 ms pulse at default amplitude confirms the detection on devices
                    // that have a vibrator.
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                }

                // Stopping the camera before handling the result prevents further detections while
                // the code is processed or an error dialog is shown.
                cameraFlowState.setValue(CameraFlowState.STOP)
                workflowState.setValue(WorkflowState.SUCCESS)
                handleQrResult(qrScanPay)
            }
        }

        override fun onScanFailed() {
            // Turns the overlay to the error colour without stopping the camera.
            workflowState.setValue(WorkflowState.ERROR)
        }
    }

    /**
     * Routes the decoded text: with a non-null code and card-only enabled, a payable code for an
     * eligible user goes to processAuthQr, a supported code goes to processPaymentScanQr with the
     * enrollment flag, and anything else shows an error that restarts the camera on dismissal.
     */
    fun handleQrResult(qrScanPay: String?) {
        if (qrScanPay != null && viewModel.isCardOnlyEnabled()) {
            if (viewModel.isPayCardEligible() && viewModel.isQrPayable(qrScanPay)) {
                viewModel.processAuthQr(qrScanPay)
            } else if (viewModel.isQrSupported(qrScanPay)) {
                viewModel.processPaymentScanQr(qrScanPay, isUserEnrolled())
            } else {
                val errorData = ErrorData(
                    title = uiModel.qrErrorUiModel?.unableToProceed,
                    msg = uiModel.qrErrorUiModel?.qrNotValid,
                    positiveButton = uiModel.qrErrorUiModel?.close,
                    displayType = "oneButtonAlert",
                    errorAccessibilityData = ErrorAccessibilityData(rightActionButtonDesc = uiModel.accessibilityUiModel?.button)
                )
                TransmitErrorUtils.logTransmitError(appFlowPerfLogger, "PreLogin", "QRScanPayment", TransmitErrorUtils.buildLogLine("PreLogin",errorData.msg))
                // Both the dismiss callback and the action lambda restart the camera, so either
                // way of closing the dialog resumes scanning.
                context.showErrorForCode(errorData, uiModel.accessibilityUiModel?.error, object : ErrorCallbacks {
                    override fun onDismiss() {
                        cameraFlowState.setValue(CameraFlowState.RESTART)
                    }
                }) {
                    cameraFlowState.setValue(CameraFlowState.RESTART)
                }
            }
        } else {
            // Reached for a null code or when card-only is disabled; this dialog's callbacks are
            // empty, so the camera stays stopped after it closes.
            val errorData = ErrorData(
                title = uiModel.qrErrorUiModel?.unableToProceed,
                msg = uiModel.qrErrorUiModel?.invalidQR,
                displayType = "oneButtonAlert",

                errorAccessibilityData = ErrorAccessibilityData(rightActionButtonDesc = uiModel.accessibilityUiModel?.button) )
            TransmitErrorUtils.logTransmitError(appFlowPerfLogger, "PreLogin", "QRScanPayment", TransmitErrorUtils.buildLogLine("PreLogin",errorData.msg))
            context.showErrorForCode(errorData, uiModel.accessibilityUiModel?.error, object : ErrorCallbacks {
                override fun onDismiss() {
                }
            }) {

            }
        }
    }

    /**
     * Short-circuits: the view model's identity check runs only when isObnezaEnrolled returns
     * false; requireActivity throws if the fragment is detached.
     */
    private fun isUserEnrolled(): Boolean {
        val context = requireActivity()
        return isObnezaEnrolled(context) || viewModel.isIdentityValid()
    }

    /**
     * Reads "uniqueId" from secure storage; a non-null value means enrolled and is also written to
     * shared preferences as "true". Only a positive result is written.
     */
    fun isObnezaEnrolled(context: Context): Boolean {
        return try {
            val isObnezaEnrolled = mSecureStorageManager.getString("uniqueId") != null
            if (isObnezaEnrolled) {
                context.getSharedPreferences("citi_store", Context.MODE_PRIVATE)
                    .edit()
                    .putString("isObnezaEnrolled", "true")
                    .apply()
            }
            isObnezaEnrolled
        } catch (e: Exception) {
            // If secure storage throws, the last stored flag decides, compared case-insensitively
            // and defaulting to "false" when absent.
            PreferenceUtils.getString(
                context.getSharedPreferences("citi_store", Context.MODE_PRIVATE),
                "isObnezaEnrolled",
                "false"
            ).equals("true", ignoreCase = true)
        }
    }
    /* ----------------------------- QR Authorization Handling ----------------------------- */


    private suspend fun handleUiState(state: PreLoginScanQRState) {
        when (state) {

            is PreLoginScanQRState.TextContent -> {
                // The camera restarts only when EvleRixFragment invokes this callback.
                val fragment = EvleRixFragment.create(state.content) {
                    cameraFlowState.setValue(CameraFlowState.RESTART)
                }
                navigationController.attachFragment(fragment)
            }

            is PreLoginScanQRState.DataContent -> {
                setLoaderVisible(false)
                // Hides the loader and passes the payload to the presenter, which is created on
                // first use here.
                presenter.handleData(state.content)
            }

            is PreLoginScanQRState.QrContentState -> {
                // This event is what makes the screen usable: texts are bound first, then
                // observers and the permission request start in initializeFragment.
                setLoaderVisible(false)
                bindUiModel(state.content)
                initializeFragment()

            }

            is PreLoginScanQRState.ErrorState -> {
                // Observers are registered before resetState so the NOT_STARTED values it sets
                // reach them.
                initializeFragment()
                resetState()
                setLoaderVisible(false)
            }

            is PreLoginScanQRState.ErrorResult -> {
                setLoaderVisible(false)
                val errorData = state.error
                // Each error variant shows a dialog whose dismissal or action restarts the camera;
                // any other variant is ignored and the camera stays stopped.
                when (errorData) {
                    is ErrorState.BottomSheetError -> context.showErrorForCode(errorData.errorData, uiModel.accessibilityUiModel?.error, object : ErrorCallbacks{
                        override fun onDismiss() {
                            super.onDismiss()
                            cameraFlowState.setValue(CameraFlowState.RESTART)
                        }
                    }){
                        cameraFlowState.setValue(CameraFlowState.RESTART)
                    }
                    is ErrorState.InPageBottomSheetError -> {
                        // Tapping outside cannot close this sheet, so only its explicit dismissal
                        // or action restarts scanning.
                        errorData.errorData.isCancelableOutside = false
                        context.showErrorForCode(errorData.errorData, uiModel.accessibilityUiModel?.error, object : ErrorCallbacks{
                            override fun onDismiss() {
                                super.onDismiss()
                                cameraFlowState.setValue(CameraFlowState.RESTART)
                            }
                        }){
                            cameraFlowState.setValue(CameraFlowState.RESTART)
                        }
                    }
                    is ErrorState.NoNetworkError -> {
                        // Replaces the incoming error with a local dialog built from UI-model
                        // texts, including a retry header button.
                        val errorData = ErrorData(
                            title = uiModel.qrErrorUiModel?.unableToProceed,
                            msg = uiModel.qrErrorUiModel?.needCashAccount,
                            displayType = "oneButtonAlert",
                            headerButtonText = uiModel.qrViewUiModel?.retry,
                            errorAccessibilityData = ErrorAccessibilityData(rightActionButtonDesc = uiModel.accessibilityUiModel?.button)
                        )
                        context.showErrorForCode(errorData, uiModel.accessibilityUiModel?.error, object : ErrorCallbacks{
                            override fun onDismiss() {
                                super.onDismiss()
                                cameraFlowState.setValue(CameraFlowState.RESTART)
                            }
                        }){
                            cameraFlowState.setValue(CameraFlowState.RESTART)
                        }
                    }

                    is ErrorState.GenericUnhandledError -> context.showErrorForCode(errorData.errorData, uiModel.accessibilityUiModel?.error, object : ErrorCallbacks{
                        override fun onDismiss() {
                            super.onDismiss()
                            cameraFlowState.setValue(CameraFlowState.RESTART)
                        }
                    }){
                        cameraFlowState.setValue(CameraFlowState.RESTART)
                    }

                    else -> Unit
                }
            }
        }
    }


    /**
     * Collects events only while the view is at least STARTED, pausing below that and resuming on
     * return; the coroutine is cancelled with the view lifecycle.
     */
    private fun bindState(uiState: Flow<PreLoginScanQRState>) {
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    handleUiState(state)
                }
        }
    }

    /**
     * NOT_STARTED for the camera does nothing in applyCameraFlowState but clears any BLOCKED
     * value, so a later requestCameraStart can start the camera again.
     */
    private fun resetState() {
        workflowState.setValue(WorkflowState.NOT_STARTED)
        cameraFlowState.setValue(CameraFlowState.NOT_STARTED)
        // Rebinding the current model re-applies accessibility texts and the view finder.
        bindUiModel(uiModel)
    }
}
