/*
 * Shows a list of ROP choices and reports the one the user taps. onViewCreated reads a
 * ROPSelectionBundleModel from the arguments, hands it to the view model and starts collecting its
 * shared state; the content fetch itself is started from setStatusBarColorWhenEnter. Each
 * ContentLoaded state is stored in uiModel, bound to the layout and used to rebuild the list,
 * whose rows come from buildRopItems with the previously selected value. A tap passes that row's
 * DisplayValues to the handler set through setListener, then navigates back, as the header's right
 * text does.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.ropselection

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.g_2
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentRopSelectionBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel
import app.display.DisplayValuesHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.payment.mapper.buildRopItems
import navigation.NavHostAdapter
import navigation.NavigationActions
import navigation2.DashboardView
import payment.ropselection.ROPSelectionState

class PKROPSelectionFragment : PaymentBaseFragment<PKROPSelectionViewModel, KitFragmentRopSelectionBinding>(
    R.layout.kit_fragment_rop_selection,
    PKROPSelectionViewModel::class.java
) {
    /**
     * Stays null until setListener is called; a tap before that still navigates back but reports
     * nothing.
     */
    private var listener: DisplayValuesHandler? = null

    @Inject
    lateinit var navigationController: DashboardView

    private var bundleModel: ROPSelectionBundleModel? = null

    /**
     * Built on first use, so navigationController must already be injected before any back
     * navigation.
     */
    private val bridge: NavigationActions by lazy { NavHostAdapter(navigationController) }
    /**
     * Starts empty and is replaced by each loaded content; the list reads its ROP values from
     * whichever model is current.
     */
    private var uiModel = ROPSelectionUiModel()

    companion object {
        fun create(): PKROPSelectionFragment {
            return PKROPSelectionFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            // The typed getParcelable overload exists from API 33 on
            bundleModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("rop_selection_data", ROPSelectionBundleModel::class.java)
            } else {
                bundle.getParcelable<Parcelable>("rop_selection_data") as? ROPSelectionBundleModel
            }
        }

        // Runs after the arguments are read, so the view model receives null when the key is
        // absent or holds another Parcelable type.
        viewModel.setBundleModel(bundleModel)
        bindState(viewModel.sharedEvents)
        bindHeaderActions()
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.fetchContent()
        }
    }

    fun setListener(listener: DisplayValuesHandler) {
        this.listener = listener
    }

    private fun bindState(ropSelectionUiState: SharedFlow<ROPSelectionState>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED. Because the flow is shared, states emitted while
            // paused are not replayed here unless the flow itself keeps them.
            ropSelectionUiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                when (state) {
                    is ROPSelectionState.ContentLoaded -> renderUiModel(state.content)
                    is ROPSelectionState.ContentError -> Unit
                    is ROPSelectionState.Loading -> Unit
                }
            }
        }
    }

    /**
     * Only ContentLoaded reaches this; error and loading states leave the screen unchanged.
     */
    private fun renderUiModel(content: ROPSelectionUiModel) {
        uiModel = content
        binding.uiModel = uiModel
        // The cancel label from the loaded content becomes the header's right action, whose click
        // was wired in bindHeaderActions.
        binding.header.setHeaderRightActionText(uiModel.viewUiModel?.cancel)
        initRecyclerView()
    }

    private fun bindHeaderActions() {
        binding.header.setRightTextOnClickListener {
            bridge.navigateBack()
        }
    }

    /**
     * Each call launches a fresh collector, and each STARTED entry creates a new adapter in place
     * of the old one.
     */
    private fun initRecyclerView() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    val citiObjectData = viewModel.getRopValues(uiModel)
                    setupLayoutManager(binding.recyclerView)
                    // Without a context no adapter is built and the list is cleared to null.
                    binding.recyclerView.adapter = context?.let {
                        val selectedROPValue = bundleModel?.selectedROPValue
                        // Both the previously selected value and the loaded values are needed; if
                        // either is missing, the adapter gets null data.
                        val recyclerViewData = if (selectedROPValue != null && citiObjectData != null) {
                            buildRopItems(selectedROPValue, citiObjectData)
                        } else {
                            null
                        }
                        CitiRecyclerAdaptor(
                            context,
                            recyclerViewData,
                            CitiRecyclerViewClickListener { holder, _, itemPosition, _ ->
                                // Mark the chosen row, report its value and leave the screen
                                holder.showTickeIcon()
                                // The tapped position indexes straight into citiObjectData, so
                                // rows must keep the same order as the values returned by
                                // getRopValues.
                                listener?.handle(citiObjectData?.get(itemPosition) as DisplayValues)
                                bridge.navigateBack()
                            }
                        )
                    }
                }
            }
        }
    }

    private fun setupLayoutManager(itemsList: RecyclerView) {
        (itemsList.itemAnimator as? g_2)?.S(false)
        val mLayoutManager = LinearLayoutManager(context)
        // Fixed size lets the list skip re-measuring itself when its item contents change.
        itemsList.setHasFixedSize(true)
        itemsList.layoutManager = mLayoutManager
    }
}
