/*
 * Shows the user's own payment QR code and lets them set an amount and an optional expiry date
 * before sharing it. onResume asks the view model for content, and the events that come back drive
 * the screen. A Success event stores the UI text and starts the proxy lookup. A ProxySuccess event
 * switches from the registration prompt to the QR layout and binds its listeners. Each edit to the
 * amount, the include-amount switch or the expiry date rebuilds the PushPaymentData and redraws
 * the bitmap through generateQr. The fragment-level amount, accountId, nickName and expiryDate
 * fields carry the values between these callbacks.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr

import sharing.ContextHolder
import uievent.MyQREvent
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import com.renvetro.mobile.framework.ui.views.CitiAmountWatcher
import com.renvetro.mobile.framework.ui.views.CitiDatePicker
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentMyQrBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.domain.model.response.ProxySummaryResponse
import com.renvetro.mobile.paymentkit.presentation.model.MyQRReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel
import com.ralvirio.mobile.domain_common.common.utils.CMUtils
import com.sylatix.mpqr.pushpayment.model.MAIData
import com.sylatix.mpqr.pushpayment.model.PushPaymentData
import constants.PaymentConstants
import logging.Logger
import app.navigation3.NavigationFlow
import app.payment.qr.QrCodeGenerator
import com.google.zxing.common.BitMatrix
import kotlinx.coroutines.flow.SharedFlow
import navigation2.DashboardView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * viewModel and binding, used everywhere below, come from PaymentBaseFragment, which is given this
 * layout and the view model class.
 */
class PKMyQRFragment :
    PaymentBaseFragment<PKMyQRViewModel, KitFragmentMyQrBinding>(
        layoutId = R.layout.kit_fragment_my_qr,
        viewModelClass = PKMyQRViewModel::class.java,
    ) {

    /**
     * Used only on the share path, by updateShareDetails and shareQrImage.
     */
    @Inject
    lateinit var shareManager: ContextHolder
    /**
     * Used only by the scan-pay button handler set up in bindScanPayButton.
     */
    @Inject
    lateinit var mNavigationController: DashboardView

    private var billerInfo: MyQRReviewConfirmBundleModel? = null
    private val navigationFlow: NavigationFlow by lazy { NavigationFlow(mNavigationController) }
    /**
     * Follows the swPaye switch and is read by generateQr only when a non-zero amount is entered.
     */
    private var includeAmount = true
    /**
     * Rebuilt from scratch on each generateQr call, so no earlier field values carry over.
     */
    lateinit var pushPaymentData: PushPaymentData
    /**
     * Assigned only inside generateQr, from the encoded BitMatrix, and then read to size the
     * thumbnail and the displayed image.
     */
    lateinit var qrBitmap: Bitmap
    private var typeface: Typeface? = null
    private var amount: Double = 0.0
    /**
     * Holds the picked date as "dd MMM yyyy" and is shown in the share caption as "Expires on
     * ...".
     */
    private var expiryDate: String? = null
    lateinit var simpleDateFormat: SimpleDateFormat

    /**
     * nickName, accountId and accountLabel are filled by handleProxySummary and reused by
     * onResume, generateQr and updateShareDetails.
     */
    private var nickName: String? = null
    private var accountId: String? = null
    private var accountLabel: String? = null

    /**
     * Stamped each time a valid amount schedules a regeneration; the debounced runnable only
     * regenerates when the current time is later than this value.
     */
    private var lastInputTimeMillis: Long = 0L
    /**
     * Stays uninitialised until bindPayNowPrompt runs, and the amount watcher's callbacks read it,
     * so the watcher must be attached after that call.
     */
    lateinit var inputFinishCheckedForAmount: Runnable
    /**
     * Created on the thread that constructs the fragment, so posted runnables run on that thread's
     * looper.
     */
    private val handler: Handler = Handler()

    /**
     * Quiet period after the last valid amount edit before the QR is regenerated.
     */
    private val delayMillis = 1000L

    /**
     * Starts empty, so the viewUiModel texts read before the first Success event are null.
     */
    private var uiModel: MyQRUiModel = MyQRUiModel()

    private var maskedValue: String? = "****"

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle? = null): PKMyQRFragment =
            PKMyQRFragment().apply {
                // With a null bundle, arguments stays unset and billerInfo later resolves to null.
                bundle?.let { arguments = it }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            window?.apply {
                // Resize mode makes the layout shrink when the keyboard opens instead of covering
                // the amount field.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Content is fetched again on every visible resume, which leads to a fresh proxy lookup
        // through the event chain.
        if (userVisibleHint) {
            viewModel.fetchContent()
            // Restores the labels that updateShareDetails replaced with share text, and hides the
            // share-only rows again.
            binding.tvCustDetails.text = nickName
            binding.tvCustAcc.text = accountLabel
            hideShareDetails()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 33 and above the typed getParcelable is used; below it the value is cast with
        // as?, so a wrong type yields null instead of throwing.
        billerInfo = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "biller_info_data",
                    MyQRReviewConfirmBundleModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("biller_info_data") as? MyQRReviewConfirmBundleModel
            }
        }
        viewModel.setBundleModel(billerInfo)
        // Collection starts here, before onResume calls fetchContent, so the resulting events
        // reach this collector.
        observeUiState(viewModel.getEvents())
        // Shows the registration layout first; the QR layout replaces it only after a matching
        // proxy summary arrives.
        showRegistrationPrompt()
    }

    private fun observeUiState(flow: SharedFlow<MyQREvent>) {
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenCreated {
            flow.collect { state ->
                when (state) {
                    is MyQREvent.Loading -> {
                        toggleSemiTransparentLoader(true)
                        toggleSemiTransparentLoader(true)
                    }

                    is MyQREvent.ProxyError -> {}
                    is MyQREvent.Error -> {
                        toggleSemiTransparentLoader(false)
                        toggleTransparentLoader(false)
                        bindScanPayButton()
                    }

                    is MyQREvent.Success -> {
                        // The UI text must be stored before the proxy call, because
                        // handleProxySummary copies its labels from uiModel.
                        updateUiModel(state.model)
                        toggleSemiTransparentLoader(false)
                        toggleTransparentLoader(false)
                        viewModel.makeProxyResolutionApiCall()
                    }

                    is MyQREvent.ProxySuccess -> {
                        toggleSemiTransparentLoader(false)
                        toggleTransparentLoader(false)
                        // Summary handling runs before the listeners are bound, so the switch and
                        // share handlers attach to a layout that is already set up.
                        handleProxySummary(myQRResponse = state.summary)
                        bindPayNowListeners()
                    }
                }
            }
        }
    }

    private fun updateUiModel(content: MyQRUiModel) {
        // Setting binding.uiModel refreshes the data-bound views. showRegistrationPrompt then
        // resets the screen to the registration layout until the proxy result arrives.
        uiModel = content
        binding.uiModel = uiModel
        showRegistrationPrompt()
    }

    /**
     * Checks the entered amount against two view-model bounds, showing an error and hiding the
     * allow-payer row when it is out of range. Otherwise it re-enables sharing and the date, then
     * schedules a debounced QR rebuild.
     */
    private val amountWatcher = object : CitiAmountWatcher {
        override fun afterTextChanged(s: Editable) {
            if (amount.toDouble() < viewModel.getMaxAmount()) {
                showAmountError(
                    uiModel.viewUiModel?.amountMin,
                    viewModel.getMaxAmount().toString()
                )
                binding.llAllowPayer.visibility = View.GONE
            } else if (amount.toDouble() > viewModel.getAmountLimit()) {
                showAmountError(
                    uiModel.viewUiModel?.amountMax,
                    viewModel.getAmountLimit().toString()
                )
                binding.llAllowPayer.visibility = View.GONE
            } else {
                binding.tvShareExport.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.blueTextColor
                    )
                )
                binding.tvShareExport.isClickable = true
                binding.tvDate.isEnabled = true
                binding.amountErrorView.visibility = View.GONE
                // Records the time of this edit, then posts the rebuild one second later;
                // onTextChanged removes a pending post when the text changes, so only the last
                // edit of a burst regenerates the QR.
                lastInputTimeMillis = System.currentTimeMillis()
                handler.postDelayed(
                    inputFinishCheckedForAmount,
                    delayMillis
                )
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val isEqual: Boolean =
                TextUtils.equals(
                    s.toString(),
                    binding.etAmount.getAmount()
                )
            // A mismatch between the raw text and getAmount() cancels the pending rebuild before
            // the amount is read again.
            if (isEqual.not()) {
                handler.removeCallbacks(inputFinishCheckedForAmount)
            }
            // amount is refreshed here, before afterTextChanged runs, which is why the range
            // checks there read the field rather than the Editable.
            amount = binding.etAmount.getAmount().toDouble()
            binding.llAllowPayer.visibility = View.VISIBLE
        }
    }

    /**
     * The message joins its parts with spaces, for example a null errorMsg, currency text C and
     * "5000.0" give "null C 5000.0".
     */
    fun showAmountError(errorMsg: String?, amount: String) {
        binding.llAllowPayer.visibility = View.GONE
        binding.tvShareExport.isClickable = false
        binding.tvShareExport.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.grey
            )
        )
        binding.tvDate.isEnabled = false
        binding.amountErrorView.visibility = View.VISIBLE
        binding.amountErrorView.setErrorMsgText(
            errorMsg + " " +
                    binding.etAmount.getCurrencyText() + " " + amount
        )

    }

    fun bindScanPayButton() {
        binding.btnScanPay.setOnClickListener {
            val gmCasRegistrationFlag =
                viewModel.isAvailable()
            // The flag decides between two navigation-controller calls: a status update when
            // available, and a preference set to false otherwise.
            if (gmCasRegistrationFlag)
                mNavigationController.updateStatus(
                    "angular:ODYSSEY_MANAGE_PROXY",
                    true
                )
            else
                mNavigationController.setPreference("gm:CASRegistration", false)
        }
    }

    /**
     * Hides the QR layout and the share link and fills the registration texts from uiModel, which
     * are null before the first Success.
     */
    private fun showRegistrationPrompt() {
        binding.prtlyt.visibility = View.GONE
        binding.tvShareExport.visibility = View.GONE
        binding.rlRegQr.visibility = View.VISIBLE
        binding.tvReg.text = uiModel.viewUiModel?.regSetUpPayNow
        binding.txtRegDesc.text = uiModel.viewUiModel?.setUpPayNowMessage
        binding.btnScanPay.text = uiModel.viewUiModel?.setUpPayNow

    }

    private fun handleProxySummary(myQRResponse: ProxySummaryResponse?) {
        try {
            binding.tvDate.setOnClickListener { showDatePicker() }
            // Each summary entry is checked on its own. A later matching entry overwrites
            // accountId and nickName from an earlier one, and any non-matching entry rebinds the
            // scan-pay button.
            myQRResponse?.let { summary ->
                summary.summaryResponse?.forEach { summaryDetail ->
                    if (summaryDetail.accountProxy?.proxyRegistrationStatus == "ACTIVE"
                        && summaryDetail.accountProxy.registartionReferenceId != null
                        && summaryDetail.accountProxy.proxyAccountIdType
                            .equals("MOBILE")
                    ) {
                        // Only an ACTIVE proxy with a registration reference and MOBILE id type
                        // switches the screen to the QR layout.
                        binding.rlRegQr.visibility = View.GONE
                        binding.prtlyt.visibility = View.VISIBLE
                        binding.llDate.visibility = View.VISIBLE
                        binding.viewReceiveAt.visibility = View.GONE
                        binding.viewDate.visibility = View.VISIBLE
                        binding.txtAmount.text = uiModel.viewUiModel?.txtAmount
                        binding.etAmount.setAmountHintText(uiModel.viewUiModel?.txtAmountHint)
                        binding.txtAllowAmt.text = uiModel.viewUiModel?.txtAllowAmountToEdit
                        binding.txtExpireDate.text = uiModel.viewUiModel?.txtExpiredDate
                        binding.txtExpireDate.hint = uiModel.viewUiModel?.txtExpiredDateHint
                        binding.tvShareExport.text =
                            uiModel.viewUiModel?.shareExportQR
                        // Must run before the watcher is attached at the end of this block,
                        // because the watcher's callbacks use the runnable this call creates.
                        bindPayNowPrompt()
                        accountId = summaryDetail.accountProxy.proxyAccountId
                        nickName = summaryDetail.accountProxy.proxyNickName
                        binding.tvShareExport.setLinksClickable(true)
                        binding.tvDate.text = getString(R.string.txt_optional)
                        binding.llAllowPayer.visibility = View.GONE

                        binding.tvCustDetails.text = nickName
                        // Combines the account nickname and display number, separated by one
                        // space.
                        accountLabel =
                            summaryDetail.accountDetails?.accountNickname + " " + summaryDetail.accountDetails?.displayAccountNumber

                        binding.tvCustAcc.text = accountLabel
                        binding.etAmount.amountEditText.apply {
                            disableAutoResize(true)
                        }
                        binding.etAmount.setCurrencyText(PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY)
                        binding.etAmount.isLongClickable = false
                        // The field is cleared while no watcher is attached yet, so clearing it
                        // neither schedules a rebuild nor shows an error.
                        binding.etAmount.amountEditText.setText("")
                        binding.etAmount.amountEditText.typeface = typeface
                        binding.etAmount.amountEditText.gravity = Gravity.END
                        // Draws an initial QR with no amount before any input is made.
                        generateQr(false)
                        binding.etAmount.amountEditText.setCitiAmountWatcher(amountWatcher)
                        binding.etAmount.amountEditText.imeOptions = EditorInfo.IME_ACTION_DONE

                    } else {
                        bindScanPayButton()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception here is only logged, which can leave the layout partly switched.
            Logger.logE("MYQRResponse", e.message)
        }
    }

    fun bindPayNowPrompt() {
        inputFinishCheckedForAmount = Runnable {
            // Regenerates only for amounts from 1.0 up to the limit inclusive, for example 0.5 is
            // skipped and 1.0 is drawn.
            if (amount.toDouble() >= 1.0) {
                if (amount.toDouble() <= viewModel.getAmountLimit())
                    if (System.currentTimeMillis() > lastInputTimeMillis) {
                        generateQr(false)
                    }
            }
        }
    }

    fun bindPayNowListeners() {
        // Toggling the switch updates includeAmount and redraws at once, without waiting for the
        // debounce delay.
        binding.swPaye.setOnCheckedChangeListener { _, isChecked ->
            includeAmount = isChecked
            generateQr(false)
        }
        binding.tvShareExport.setOnClickListener {
            binding.etAmount.getAmount().toDouble()
            binding.tvDate.text.equals(lastDateText)
            // Only this share click passes true, so the share path runs only from here.
            generateQr(true)
        }
    }

    /**
     * These rows appear only in the shared image and are hidden again after sharing and on resume.
     */
    private fun hideShareDetails() {
        binding.tvShareTransferto.visibility = View.GONE
        binding.tvShareProxyId.visibility = View.GONE
        binding.tvShareDateDetails.visibility = View.GONE
    }

    @SuppressLint("SimpleDateFormat")
    private fun generateQr(share: Boolean) {
        // Does nothing while the fragment is detached from an activity.
        activity?.let {
            var bitMatrix: BitMatrix? = null
            try {
                pushPaymentData = PushPaymentData()
                pushPaymentData.O("01")
                val merchantData = MAIData("26")
                merchantData.p("SG.PAYNOW")
                merchantData.m("01", "0")
                merchantData.m("02", accountId)

                // An expiry is added only when tvDate shows something other than the hint text.
                // The text is parsed with the same "dd MMM yyyy" pattern and default locale that
                // the date picker uses to write it.
                if (binding.tvDate.text.toString() != uiModel.viewUiModel?.txtExpiredDateHint) {
                    simpleDateFormat = SimpleDateFormat("dd MMM yyyy")

                    val date: Date = simpleDateFormat.parse(binding.tvDate.text.toString())
                    // Expire at the last second of the selected day
                    date.time += 24 * 60 * 60 * 1000 - 1000
                    // 86,399,000 ms after midnight is 23:59:59, so the formatted value ends in
                    // 235959.
                    simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    merchantData.m("04", simpleDateFormat.format(date))
                }
                pushPaymentData.K(
                    "26",
                    merchantData
                )
                pushPaymentData.L("0000")
                pushPaymentData.Q("702")
                pushPaymentData.J("SG")
                pushPaymentData.N("NA")
                pushPaymentData.M("Singapore")
                // The amount is added only when it is non-zero, and only then is includeAmount
                // passed in as 1 or 0.
                if (binding.etAmount.getAmount().toDouble() != 0.0) {
                    pushPaymentData.P(binding.etAmount.getAmount().toDouble())
                    merchantData.m("03", if (includeAmount) 1 else 0)
                }
                // The value returned by q() is the data encoded into the QR matrix.
                val data = pushPaymentData.q()
                bitMatrix = QrCodeGenerator.generateQrCode(data)

            } catch (e: Exception) {
                Logger.logE("generateQR", e.message)
                // On any failure the image is cleared and the rest of the block is skipped, so no
                // thumbnail update or share happens.
                binding.ivQRCode.setImageBitmap(null)
                return@let
            }

            bitMatrix?.apply {
                qrBitmap = Bitmap.createBitmap(
                    getWidth(), getHeight(), Bitmap.Config.ARGB_8888
                )
                for (x in 0 until getWidth()) {
                    for (y in 0 until getHeight()) {
                        // Set matrix cells are painted in the fixed color and all others white,
                        // one pixel per cell.
                        if (get(x, y))
                            qrBitmap.setPixel(
                                x,
                                y,
                                Color.parseColor("#7C1A78")
                            )
                        else
                            qrBitmap.setPixel(
                                x,
                                y,
                                Color.WHITE
                            )
                    }
                }
            }

            val paynowThump = BitmapFactory.decodeResource(resources, R.drawable.sg_qr_paynow)

            // The thumbnail is 30% of the matrix width, with its height kept in proportion; a
            // 200-px matrix and a 120x40 drawable give 60x20.
            val neededthumpWidth =
                (0.3f * qrBitmap.getWidth())
            val adjustedNeededthumpWidth = neededthumpWidth / paynowThump.width * paynowThump.height
            val layoutPrms =
                binding.ivQRCodeThump.layoutParams as RelativeLayout.LayoutParams
            layoutPrms.width = neededthumpWidth.toInt()
            layoutPrms.height = adjustedNeededthumpWidth.toInt()
            binding.ivQRCodeThump.setImageResource(R.drawable.sg_qr_paynow)
            binding.ivQRCodeThump.invalidate()

            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The QR is shown as a square half the screen width, for example 540x540 on a
            // 1080-px-wide display, scaled without filtering to keep cell edges sharp.
            binding.ivQRCode.setImageBitmap(
                Bitmap.createScaledBitmap(
                    qrBitmap,
                    displayMetrics.widthPixels / 2,
                    displayMetrics.widthPixels / 2,
                    false
                )
            )
            binding.tvShareExport.setLinksClickable(true)
            binding.tvShareExport.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.blueTextColor
                )
            )
            // Share details are filled in and captured before shareImage is called.
            if (share) {
                updateShareDetails()
                shareQrImage()
            }
        }
    }

    private fun updateShareDetails() {
        // With a positive amount the caption is currency text plus the amount, as in "C25.00 to
        // <nickName>"; otherwise it reads "Payment to <nickName>".
        val custDetails: String =
            if (!TextUtils.isEmpty(binding.etAmount.getAmount()) &&
                binding.etAmount.getAmount().toDouble() > 0.0
            ) binding.etAmount.getCurrencyText() +
                    binding.etAmount.getAmount() + " to " + nickName
            else
                "Payment to $nickName"

        // These texts stay replaced after sharing until onResume writes nickName and accountLabel
        // back.
        binding.tvCustDetails.text = custDetails
        binding.tvCustAcc.text = accountId

        // The expiry row is shown only when a date was picked, matching the condition generateQr
        // uses to add the expiry.
        if (binding.tvDate.text != uiModel.viewUiModel?.txtExpiredDateHint) {
            binding.tvShareDateDetails.visibility = View.VISIBLE
            val expiry = "Expires on $expiryDate"
            binding.tvShareDateDetails.text = expiry
        } else {
            binding.tvShareDateDetails.visibility = View.GONE
        }

        //Share on QR image
        shareManager.shareViewWithGradient(
            binding.sharelyt, -1,
            R.drawable.citi_logo_darkblue, 3,
            resources.getDimension(R.dimen.size15dp).toInt(),
            -2, R.id.sharelyt
        )
        // Runs after shareViewWithGradient returns, so the detail rows are visible only while the
        // layout is handed over.
        hideShareDetails()
    }

    /**
     * Called only after updateShareDetails has prepared the layout.
     */
    private fun shareQrImage() {
        shareManager.shareImage()
    }

    /**
     * Shows or hides the semi transparent loader.
     * @param loader show/hide semi transparent loader
     */
    private fun toggleSemiTransparentLoader(loader: Boolean) {
        when {
            loader -> {
                (binding.transparentOverlayLoading as CitiFullScreenLoader).applyLoaderStatus(
                    FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER
                )
            }

            else -> {
                (binding.transparentOverlayLoading as CitiFullScreenLoader).hideLoading()
            }
        }
    }

    /**
     * Shows or hides the transparent loader.
     *
     * @param loader show/hide transparent loader
     */
    private fun toggleTransparentLoader(loader: Boolean) {
        when {
            loader -> {
                (binding.transparentOverlayLoading as CitiFullScreenLoader).applyLoaderStatus(
                    FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT
                )
            }

            else -> {
                (binding.transparentOverlayLoading as CitiFullScreenLoader).hideLoading()
            }
        }
    }

    /**
     * Only compared, with the result unused, in the share click handler.
     */
    private var lastDateText: String? = null
    fun showDatePicker() {
        // The picker is built with the app-selected locale and the done and cancel texts from
        // uiModel.
        val locale: Locale = CMUtils.getAppSelectedLangLocale(context)
        val datePicker =
            CitiDatePicker(
                context,
                uiModel.viewUiModel?.btn_done,
                uiModel.viewUiModel?.btn_cancel,
                locale
            )
        datePicker.setOnDateSelectedListener { _, _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        }
        // The picker opens on the instant given by getRefreshIntervalMillis() times 1000. Its
        // earliest selectable day is that instant plus getDefaultAmount() whole days, with any
        // fraction dropped by toInt.
        val minDate = Calendar.getInstance()
        minDate.time = Date((viewModel.getRefreshIntervalMillis() * 1000L))
        datePicker.updateDate(minDate.time)

        minDate.add(Calendar.DATE, viewModel.getDefaultAmount().toInt())
        datePicker.setMinDate(minDate.time)

        val maxDate = Calendar.getInstance()
        // The latest selectable day is today plus getMinAmount() whole days.
        maxDate.add(Calendar.DATE, viewModel.getMinAmount().toInt())
        datePicker.setMaxDate(maxDate.time)

        datePicker.datePicker.show()

        // The done action redraws the QR from the text already written into tvDate, then closes
        // the picker.
        datePicker.setRightActionTextOnClickListener {
            generateQr(false)
            datePicker.dismiss()
        }

        datePicker.setOnDateSelectedListener { datePicker2, date, year, month, day ->
            simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            expiryDate = simpleDateFormat.format(date.time)
            binding.tvDate.text = expiryDate
        }

        // Cancel only closes the picker and does not regenerate the QR.
        datePicker.setLeftActionTextOnClickListener {
            datePicker.dismiss()
        }
    }

}
