/*
 * Shows an error screen whose button label, header and description come from the
 * "OblavoEnroll_900" entry of the content view model's data map. The texts are filled each time
 * the view model's preloginLoaded value emits, observed on the view's lifecycle. Both the extra
 * description paragraph and the Done action depend on whether the identity service reports an
 * Oblavo flow without authentication.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.content.AuthContentViewModel
import app.identity.IdentityServiceApi
import com.renvetro.mobile.pt3.databinding.FragmentOblavoErrorBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment
import javax.inject.Inject
import javax.inject.Named

class OblavoErrorFragment : BaseFragment<AuthContentViewModel>() {


	@Inject
	@Named("Home")
	lateinit var viewModelFactory: ViewModelProvider.Factory
	@Inject lateinit var identityService: IdentityServiceApi
	/**
	 * The view model is resolved lazily, so viewModelFactory must be injected before
	 * contentViewModel is first read in onViewCreated.
	 */
	private val contentViewModel by viewModels<AuthContentViewModel> {
		viewModelFactory
	}
	lateinit var binding: FragmentOblavoErrorBinding
	/**
	 * Must be assigned before Done is tapped outside an unauthenticated Oblavo flow, or reading
	 * it throws UninitializedPropertyAccessException.
	 */
	lateinit var onCloseBlock : () -> Unit
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentOblavoErrorBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(contentViewModel) {
			// The emitted value is ignored: any emission, true, false or null, re-reads every
			// text.
			preloginLoaded.observe(viewLifecycleOwner, Observer<Boolean>(::onOblavoStatusChanged))
		}
		binding.btnDone.setOnClickListener(::onDoneClicked)
	}
	private fun onOblavoStatusChanged(b: Boolean?) {
		initData()
	}
	private fun initData(){
		val language = "OblavoEnroll_900"
		val valueMap = contentViewModel.dataMap[language]
		binding.btnDone.text = contentViewModel.getValueOrDefault(valueMap, "Btn_OblavoFVError_Close")
		binding.tvFail.text = contentViewModel.getValueOrDefault(valueMap, "Hdr_OblavoFVError")
		// Paragraphs are joined by a blank line, so descriptions "A" and "B" give "A\n\nB".
		var desc = contentViewModel.getValueOrDefault(valueMap, "Txt_OblavoFVError_Desc1") +
				"\n\n" + contentViewModel.getValueOrDefault(valueMap, "Txt_OblavoFVError_Desc2")
		// This is the same condition that onDoneClicked checks to choose navigation over popping
		// the back stack.
		if (identityService.isOblavoFlow() && !identityService.isAuthenticated) {
			desc += "\n\n" + contentViewModel.getValueOrDefault(valueMap, "Txt_OblavoFVError_Desc3")
		}
		binding.tvDesc.text = desc
	}

	override fun getViewModel(): AuthContentViewModel {
		return contentViewModel
	}
	
	companion object
	
	private fun onDoneClicked(view: View) {
		if(identityService.isOblavoFlow() && !identityService.isAuthenticated) {
			// This path never calls onCloseBlock, so it may stay unassigned here.
			baseActivity?.navigateTo("")
		} else {
			// If baseActivity is null, the pop is skipped but onCloseBlock still runs.
			baseActivity?.navigationController?.popBackStack()
			this.onCloseBlock()

		}
	}
}
