/*
 * Shows a full-screen, non-cancelable dialog about unlocking the account, filled with text from
 * content loaded by AuthContentViewModel, and offers two choices in a list. onCreateView inflates
 * the binding and sets up the dialog window. onViewCreated then binds the view fields before it
 * registers listeners. The texts and the list are built only once preloginLoaded reports true.
 * Tapping the first option asks the host activity to show a message, tapping the second posts an
 * event through the parent RegResetFragment's view model, and any tap closes the dialog.
 */
package com.renvetro.mobile.pt3.odyssey4.registration.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentNgaResetUnlockBinding
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import app.auth.content.AuthContentViewModel
import javax.inject.Inject
import javax.inject.Named
import app.login3.LoginNavigationControllerImpl
import odyssey.citi.com.loading.CUCiruclarProgressButton
import app.session3.LoginSessionService

class ResetUnlockFragment : BaseDialogFragment<AuthContentViewModel>() {
    /**
     * Factory qualified as "Home" that the contentViewModel delegate reads lazily, so it must be
     * injected before contentViewModel is first used.
     */
    @Inject
    @field:Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var helper: LoginNavigationControllerImpl

    @Inject
    lateinit var loginManager: LoginSessionService

    /**
     * Assigned in onCreateView and read by initViews, so no view field is usable before
     * onCreateView has run.
     */
    lateinit var binding: FragmentNgaResetUnlockBinding

    lateinit var headerView: CitiHeaderView
    lateinit var tvHeader: TextView
    lateinit var tvDesc: TextView
    private lateinit var userIdLayout: LinearLayout
    private lateinit var tvUserIdSubtitle: TextView
    private lateinit var tvUserId: TextView
    private lateinit var tvSelect: TextView
    private lateinit var rvItems: RecyclerView
    lateinit var btnContinue: CUCiruclarProgressButton

    /**
     * Created on first access, which happens in initListener, after injection has set
     * viewModelFactory.
     */
    private val contentViewModel by viewModels<AuthContentViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentNgaResetUnlockBinding.inflate(inflater, container, false)

        // When a dialog exists, its window gets a transparent background, no padding and
        // full-screen size. A dim amount of 0 together with FLAG_DIM_BEHIND leaves the content
        // behind the dialog undimmed.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                setDimAmount(0f)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        // Back presses and outside taps do not close the dialog, so the only ways out are the
        // listeners and list taps set up below.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because initListener uses the lateinit headerView and
        // btnContinue fields and would throw if they were not yet assigned.
        initViews()
        initListener()
    }

    private fun initViews() {
        headerView = binding.header
        tvHeader = binding.tvHeader
        tvDesc = binding.tvDesc
        userIdLayout = binding.userIdLayout
        tvUserIdSubtitle = binding.tvUserIdSubtitle
        tvUserId = binding.tvUserId
        tvSelect = binding.tvSelect
        rvItems = binding.rvItems
        btnContinue = binding.btnDone
    }

    override fun getViewModel() = contentViewModel

    private fun initListener() {
        // Observed with the view's lifecycle owner, and initData runs on every true value. A false
        // value leaves the screen as it is.
        contentViewModel.preloginLoaded.observe(viewLifecycleOwner) { isPreloadLoaded ->
            if (isPreloadLoaded){
                initData()
            }
        }
        // The close icon and the continue button make the same navigateTo call.
        headerView.setRightIconOnClickListener {
            baseActivity?.navigateTo("")
        }
        btnContinue.setOnClickListener {
            baseActivity?.navigateTo("")
        }
    }

    private fun initData() {
        // Every text below is looked up by key in this one module through getValueOrDefault.
        val autoUnlockModule = contentViewModel.contentMap["AutoUnlock_100"]
        tvHeader.text = contentViewModel.getValueOrDefault(
            autoUnlockModule,
            "Txt_AutoUnlock_100_Title"
        )
        tvDesc.text = contentViewModel.getValueOrDefault(
            autoUnlockModule, "Txt_AutoUnlock_100_Desc"
        )
        tvUserIdSubtitle.text = contentViewModel.getValueOrDefault(
            autoUnlockModule, "Txt_AutoUnlock_100_UserID"
        )
        tvSelect.text = contentViewModel.getValueOrDefault(
            autoUnlockModule, "Txt_AutoUnlock_100_Options_Title"
        )
        btnContinue.text = contentViewModel.getValueOrDefault(
            autoUnlockModule, "Btn_AutoUnlock_100_Continue"
        )
        // The only value on this screen that comes from the session service rather than from
        // content.
        tvUserId.text = loginManager.pairedUserId
        // options
        val titleBacToSignIn = contentViewModel.getValueOrDefault(
            autoUnlockModule, "Txt_AutoUnlock_100_Option_Subtitle1"
        )
        val subtitleBacToSignIn = contentViewModel.getValueOrDefault(
            autoUnlockModule, "Txt_AutoUnlock_100_Option_Desc1"
        )
        val titleBacToCallCenter = contentViewModel.getValueOrDefault(
            autoUnlockModule, "Txt_AutoUnlock_100_Option_Subtitle2"
        )
        val subtitleBacToCallCenter = contentViewModel.getValueOrDefault(
            autoUnlockModule, "Txt_AutoUnlock_100_Option_Desc2"
        )
        // Both rows pass the same layout arguments and differ only in their texts and icon.
        val items: ArrayList<CitiRecyclerItem> = arrayListOf()
        items.add(
            CitiRecyclerDataItem(
                null,
                70,
                titleBacToSignIn,
                subtitleBacToSignIn,
                R.drawable.ic_back_arrow,
                true,
                R.color.cbb_background_hover,
                16,
                0
            )
        )
        items.add(
            CitiRecyclerDataItem(
                null,
                70,
                titleBacToCallCenter,
                subtitleBacToCallCenter,
                R.drawable.n_call_blue,
                true,
                R.color.cbb_background_hover,
                16,
                0
            )
        )
        rvItems.isNestedScrollingEnabled = false
        // The click handler identifies the tapped row by its headline text, so the two option
        // titles must differ. If they were equal, the sign-in branch would always match first.
        // Rows with no headline or with the default headline do nothing but still close the
        // dialog.
        val adapter = CitiRecyclerAdaptor(requireContext(), items, { _, _, _, item ->
            when {
                item?.getHeadline() == null || item.getHeadline() == Constants.DefaultValues.DEFAULT_HEADLINE -> {
                    // ignore
                }

                item.getHeadline() == titleBacToSignIn -> {
                    baseActivity?.showMessage("SHOW_LOGIN_BOTTOM_SHEET", "")
                }

                item.getHeadline() == titleBacToCallCenter -> {
                    // The call-center event is posted only when this dialog is hosted inside a
                    // RegResetFragment. Under any other host, the tap just closes the dialog.
                    if(parentFragment is RegResetFragment) {
                        (parentFragment as RegResetFragment).let {
                            it.getViewModel().getMessageData().postEvent("NGA_RESET_CALL_REGEX")
                        }
                    }
                }
            }
            // Runs after every branch, including the ignored case, so each tap on a row closes the
            // dialog.
            dismiss()
        })
        rvItems.addItemDecoration(
            DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        )
        rvItems.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun newInstance() = ResetUnlockFragment()
    }
}
