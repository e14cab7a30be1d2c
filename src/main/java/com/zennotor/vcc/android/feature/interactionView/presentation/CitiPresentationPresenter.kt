/*
 * Splits incoming models by kind. Action models go to the inherited action handling and leave the
 * view state as it was, while any other model is reduced into a new state by
 * CitiPresentationModelToViewStateMapper.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.LivebankPresentationPresenter

import javax.inject.Inject

class CitiPresentationPresenter @Inject constructor(interactor: PresentationInteractor) :
        LivebankPresentationPresenter(interactor) {

    /**
     * Redeclared so that the overriding property exposes the injected interactor.
     */
    override val interactor: PresentationInteractor = interactor

    override fun processModel(model: PresentationModel): PresentationViewState {
        return when (model) {
            is PresentationActionModel -> {
                super.processAction(model)
                viewState
            }
            else -> CitiPresentationModelToViewStateMapper.map(viewState, model)
        }
    }
}
