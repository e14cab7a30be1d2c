/*
 * Turns page content from the injected content helper into the ROP selection UI model, then
 * resolves the display values of its rule entries. loadRuleAndContent emits exactly one item: the
 * mapped model carrying the bundle's ROP list, or null when no content JSON is returned.
 * fillRopValues then changes that list's entries in place, using the model's content JSON.
 */
package com.renvetro.mobile.paymentkit.domain.ropselection

import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.extensions.optContentOrDefault
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionViewUiModel
import app.providers.RopSelectionMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Named

class ROPSelectionUseCase @Inject constructor(
		@Named("PayNow_610")  private val contentHelper: ContentHelper,
		private val uiMapper: RopSelectionMapper
) {

	private fun createUiModel(pageContent: JSONObject,  bundleModel: ROPSelectionBundleModel?): ROPSelectionUiModel {
		val uiViewModel = uiMapper.toUiModel(pageContent)
		uiViewModel.ruleUiModel = ROPSelectionRuleUiModel(bundleModel?.ropList)
		return uiViewModel
	}

	fun loadRuleAndContent(bundleModel: ROPSelectionBundleModel?): Flow<ROPSelectionUiModel?> = flow {
		contentHelper.getContentJson()?.run {
			emit(createUiModel(this, bundleModel))
		} ?: run {
			emit(null)
		}
	}

	// Resolves each ROP value against the page content; unresolvable entries become null.
	fun fillRopValues(viewUiModel: ROPSelectionViewUiModel?, ruleUiModel: ROPSelectionRuleUiModel?): List<DisplayValues?>?{
		val list = ruleUiModel?.ropList

		if(!list.isNullOrEmpty()) {
			list.forEach {
				it?.apply {
					// An entry's value becomes null if the content JSON, its own value or its
					// label is null; otherwise it comes from optContentOrDefault, with the old
					// value as key and the label as default.
					value =
						viewUiModel?.contentJson?.let { it1 ->
							this.value?.let { it2 ->
								this.label?.let {
									optContentOrDefault(it1, it2, this.label)
								}
							}
						}
				}
			}
		}
		// Returns the same list instance with its entries changed in place; a null or empty list
		// comes back untouched.
		return list
	}

}
