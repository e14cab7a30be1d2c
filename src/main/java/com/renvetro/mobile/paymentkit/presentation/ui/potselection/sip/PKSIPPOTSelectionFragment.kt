/*
 * Shows a list of pot values to pick from and sends the chosen one back to a caller. onViewCreated
 * first reads a POTSelectionBundleModel from the arguments, then collects the view model's
 * results. Each ContentLoaded state replaces uiModel, binds it and rebuilds the list. Tapping a
 * row shows its tick, passes that row's DisplayValues to the registered callback and navigates
 * back. The header's right action only navigates back.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip

import android.os.Build
import android.os.Parcelable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.payment.callback.DisplayValuesCallback
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentPotSelectionBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.payment.mapper.buildPotItems
import app.navigation.NavControllerAdapter
import app.navigation.NavigationHandler
import navigation2.DashboardView
import app.pot.state.POTSelectionState

class PKSIPPOTSelectionFragment :
    PaymentBaseFragment<PKSIPPOTSelectionViewModel, KitFragmentPotSelectionBinding>(
        R.layout.kit_fragment_pot_selection, PKSIPPOTSelectionViewModel::class.java
    ) {

    /**
     * Stays null until setOnPotSelectedListener is called; a tap with no listener still navigates
     * back but delivers nothing.
     */
    private var listener: DisplayValuesCallback? = null

    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Lazy, so the injected navigationController is read only on the first navigateBack, after
     * injection has set it.
     */
    private val router: NavigationHandler by lazy { NavControllerAdapter(navigationController) }
    /**
     * Stays null if the arguments are missing, lack the key, or hold a different Parcelable type;
     * the list then gets no data.
     */
    private var bundleModel: POTSelectionBundleModel? = null

    /**
     * Holds an empty default until the first ContentLoaded replaces it.
     */
    private var uiModel: POTSelectionUiModel = POTSelectionUiModel()

    fun setOnPotSelectedListener(listener: DisplayValuesCallback) {
        this.listener = listener
    }

    private fun renderUiModel(content: POTSelectionUiModel) {
        uiModel = content
        binding.uiModel = uiModel
        binding.headerPotSelection.setHeaderRightActionText(uiModel.potSelectionViewUiModel?.cancel)
        initRecyclerView()
    }

    /**
     * launchWhenStarted pauses collection while the lifecycle is below STARTED; ContentError and
     * Loading leave the screen unchanged.
     */
    private fun bindState(potSelectionUiState: SharedFlow<POTSelectionState>) {
        lifecycle.coroutineScope.launchWhenStarted {
            potSelectionUiState.collect { state ->
                when (state) {
                    is POTSelectionState.ContentLoaded -> renderUiModel(state.content)
                    is POTSelectionState.ContentError -> {}
                    is POTSelectionState.Loading -> {}
                }
            }
        }
    }

    private fun bindHeaderActions() {
        binding.headerPotSelection.setRightTextOnClickListener {
            router.navigateBack()
        }
    }

    private fun initRecyclerView() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null when the ui model has no rule model, so recyclerData below also ends up
                    // null.
                    val listPOTSelection = uiModel.potSelectionRuleUiModel?.let {
                        viewModel.updatePotList(bundleModel?.potValue, it)
                    }
                    configureRecyclerView(binding.recyclerviewPotSelection)
                    binding.recyclerviewPotSelection.setAdapter(
                        context?.let { ctx ->
                            val recyclerData = listPOTSelection?.let {
                                // Rows are built only when both the list and potValue are
                                // non-null; otherwise the adapter receives null data.
                                if (bundleModel?.potValue != null) {
                                    context?.let {
                                        buildPotItems(
                                            it,
                                            bundleModel?.potValue!!,
                                            listPOTSelection,
                                            uiModel.potSelectionAccessibilityViewUiModel
                                        )
                                    }
                                } else null
                            }
                            CitiRecyclerAdaptor(
                                ctx, recyclerData,
                                CitiRecyclerViewClickListener { viewHolder, _, position, _ ->
                                    viewHolder.showTickeIcon()
                                    // The tapped position indexes listPOTSelection directly, and
                                    // that element is cast to DisplayValues before it reaches the
                                    // callback.
                                    listener?.accept(
                                        listPOTSelection?.get(position) as DisplayValues
                                    )
                                    // Closes the screen after delivery, the same way the header's
                                    // cancel action does.
                                    router.navigateBack()
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    private fun configureRecyclerView(recyclerView: RecyclerView) {
        // With change animations off, a rebound row such as one showing its tick updates in place
        // without a cross-fade.
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        val manager = LinearLayoutManager(context)
        // Tells the RecyclerView that adapter changes do not resize the view itself, which avoids
        // a relayout of the list's bounds.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = manager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // On API 33 and above the typed overload is used; older versions read an untyped
            // Parcelable and the safe cast turns a wrong type into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundleModel =
                    it.getParcelable(
                        "pot_selection_data",
                        POTSelectionBundleModel::class.java
                    )
            } else {
                @Suppress("DEPRECATION")
                bundleModel = it.getParcelable<Parcelable>("pot_selection_data") as? POTSelectionBundleModel
            }
        }

        // Called after bundleModel is set, so states that render the list can already see
        // potValue.
        bindState(viewModel.results)
        bindHeaderActions()
    }

    companion object {
        /**
         * Creates the fragment without arguments, so bundleModel stays null unless the caller sets
         * arguments that hold "pot_selection_data".
         */
        fun newInstance() = PKSIPPOTSelectionFragment()
    }
}
