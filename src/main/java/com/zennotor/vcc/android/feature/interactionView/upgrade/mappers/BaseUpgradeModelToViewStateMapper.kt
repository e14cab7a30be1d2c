/*
 * Copies the current upgrade view state with both interaction types taken from the model, keeping
 * any other fields, after printing the incoming state to standard output.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.mappers

import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeViewState

internal object BaseUpgradeModelToViewStateMapper {

    fun map(currentViewState: UpgradeViewState, model: UpgradeModel): UpgradeViewState {

        println("currentVS: $currentViewState")
        return currentViewState.copy(currentInteractionType = model.currentInteractionType, newInteractionType = model.newInteractionType)
    }
}
