/*
 * Base fragment that inflates a data-binding layout and gets its view model from an injected
 * factory. Injection runs before super.onCreate, so the lateinit factory is set before any later
 * getViewModel call. The binding exists only between onCreateView and onDestroyView.
 */
package com.renvetro.mobile.paymentkit.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import injection.FragmentInjector
import app.session.AccountProfileBase
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment
import javax.inject.Inject
import viewmodel.ViewModelFactory

abstract class PaymentBaseFragment<VM : AccountProfileBase, VB : ViewDataBinding>(
        private val layoutId: Int,
        private val viewModelClass: Class<VM>
) : CommonBaseFragment<VM>() {

    @Inject
    lateinit var baseViewModelFactory: ViewModelFactory

    private var _binding: VB? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException.
     */
    val binding: VB get() = _binding!!

    /**
     * The provider is scoped to this fragment, so repeated calls return the same instance for the
     * fragment's lifetime.
     */
    override fun getViewModel(): VM = ViewModelProvider(this, baseViewModelFactory)[viewModelClass]

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Using the view lifecycle stops LiveData bindings from updating a destroyed view.
        _binding?.lifecycleOwner = viewLifecycleOwner
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops the binding's view references once the view is gone.
        _binding = null
    }
}
