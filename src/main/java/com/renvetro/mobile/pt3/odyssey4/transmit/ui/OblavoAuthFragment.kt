/*
 * Holds an ErrorDataModel passed in through newInstance and shows only a transparent layout, with
 * no view model of its own.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.identity.verify.ErrorDataModel
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentViewModel
import com.renvetro.mobile.pt3.databinding.FragmentTransparentBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment
import kotlin.jvm.JvmStatic

class OblavoAuthFragment: BaseFragment<ContentViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(errorDataModel: ErrorDataModel): OblavoAuthFragment {

            return OblavoAuthFragment().apply {
                this.errorDataModel = errorDataModel
            }
        }
    }

    /**
     * Set only by newInstance, so an instance created any other way throws on the first read of
     * this property.
     */
    lateinit var errorDataModel: ErrorDataModel

    override fun getViewModel(): ContentViewModel? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false, so the container supplies only layout parameters and
        // the returned root is attached by the fragment machinery.
        val viewBinding =
                FragmentTransparentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }
}
