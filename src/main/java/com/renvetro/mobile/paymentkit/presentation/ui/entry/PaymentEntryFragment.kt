/*
 * Starts payment navigation from an entry screen: once the view exists, it reads a
 * PaymentEntryModel stored under the "data" argument key and passes it to a PaymentNavigator that
 * wraps the injected DashboardView. newInstance only sets the arguments, so nothing happens until
 * onViewCreated runs. If arguments are absent or the parcel is not a PaymentEntryModel, no
 * navigation call is made.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.entry

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.PaymentFragmentEntryBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.presentation.model.PaymentEntryModel
import javax.inject.Inject
import app.inject3.InjectedPresenter
import navigation2.DashboardView
import payment.navigation2.PaymentNavigator
import payment.navigation2.PaymentNavigatorImpl

class PaymentEntryFragment :
    PaymentBaseFragment<InjectedPresenter, PaymentFragmentEntryBinding>
        (AppResources.layout.payment_fragment_entry, InjectedPresenter::class.java) {


    @Inject
    lateinit var mNavigationController: DashboardView

    /**
     * Lazy so the navigator is built on first use in loadEntryModel, after mNavigationController
     * has been injected.
     */
    private val helper: PaymentNavigator by lazy { PaymentNavigatorImpl(mNavigationController) }


    private var entryModel: PaymentEntryModel? = null

    companion object {
        @JvmStatic
        fun newInstance(arg: Bundle?) = PaymentEntryFragment().apply {
            arg?.let { arguments = it }
        }
    }

    private fun loadEntryModel() {
        arguments?.let {
            // API 33 and later use the typed getParcelable, while older versions use the untyped
            // call with a safe cast, which yields null on a type mismatch.
            entryModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("data", PaymentEntryModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("data") as? PaymentEntryModel
            }
            entryModel?.let { entryModel ->
                helper.navigate(entryModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadEntryModel()
    }

}
