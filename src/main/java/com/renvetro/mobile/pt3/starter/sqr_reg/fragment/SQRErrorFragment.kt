/*
 * Shows a failure dialog whose texts come from the view model. onCreateView inflates the binding,
 * and onViewCreated then copies its views into fields before initListener runs. initListener fills
 * the texts at once if content has already loaded, otherwise when a later true value arrives. It
 * also wires the done button to the navigation host.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import viewmodel.SqrViewModel
import navigation2.FragmentHost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.renvetro.mobile.pt3.databinding.FragmentSqrErrorBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment

import javax.inject.Inject
import javax.inject.Named

import odyssey.citi.com.loading.CUCiruclarProgressButton

/**
 * Dialog that shows failure texts from the FlashOblavoQR_200 content entry. Its only button pops
 * the back stack.
 */
class SQRErrorFragment : BaseDialogFragment<SqrViewModel>() {

    @Inject
    @field:Named("SQRFragment")
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var navigationController: FragmentHost

    /**
     * Assigned in onCreateView; initView and initListener read it, so neither may run before the
     * view is created.
     */
    lateinit var sqrViewModel: SqrViewModel
    lateinit var binding: FragmentSqrErrorBinding

    private lateinit var tvTitle: TextView
    private lateinit var tvFail: TextView
    private lateinit var tvDesc: TextView
    private lateinit var btnDone: CUCiruclarProgressButton

    /**
     * Fetched through a ViewModelProvider scoped to this fragment. This cache keeps every
     * getViewModel() call in this fragment on one instance.
     */
    override fun getViewModel(): SqrViewModel {
        if (!::sqrViewModel.isInitialized) {
            sqrViewModel = ViewModelProvider(this, viewModelProvider).get(SqrViewModel::class.java)
        }

        return sqrViewModel
    }

    private fun initData() {
        // Each getViewModel() call returns the cached instance, so all four lookups read the same
        // data map entry.
        val data = getViewModel().dataMap.get("FlashOblavoQR_200")
        val title = getViewModel().getValueOrDefault(data, "Hdr_FlashOblavoQR_200_Title")
        val errMsg = getViewModel().getValueOrDefault(data, "Txt_FlashOblavoQR_200_Desc1")
        val instruction = getViewModel().getValueOrDefault(data, "Txt_FlashOblavoQR_200_Desc2")
        val done = getViewModel().getValueOrDefault(data, "Btn_FlashOblavoQR_200_Close")

        tvTitle.text = title
        tvFail.text = errMsg
        tvDesc.text = instruction
        btnDone.text = done
    }

    private fun initListener() {
        // Texts are filled once the content has been loaded
        if (getViewModel().contentLoaded().current() == true) {
            initData()
        } else {
            getViewModel().contentLoaded()
                .observe(viewLifecycleOwner) { isEnabled: Boolean -> if (isEnabled) initData() }
        }

        // The listener is set on the binding's button, which is the same view stored in btnDone by
        // initView.
        binding.btnDone.setOnClickListener {
            navigationController.popBackStack()
        }
    }

    private fun initView() {
        with(binding) {
            this@SQRErrorFragment.tvTitle = this.tvTitle
            this@SQRErrorFragment.tvFail = this.tvFail
            this@SQRErrorFragment.tvDesc = this.tvDesc
            this@SQRErrorFragment.btnDone = this.btnDone
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's view is added to the container by the
        // fragment framework, not here.
        binding = FragmentSqrErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first because initListener may call initData immediately, and initData
        // writes to the fields initView sets.
        initView()
        initListener()
    }

    companion object {
        @JvmStatic
        fun newInstance(): SQRErrorFragment {
            val fragment = SQRErrorFragment()
            return fragment
        }
    }
}
