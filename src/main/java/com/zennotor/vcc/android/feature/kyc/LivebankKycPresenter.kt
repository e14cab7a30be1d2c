/*
 * Runs the KYC screen by turning models from the interactor into view states and by routing user
 * actions back to the interactor or into local state edits. View attach and detach start and stop
 * the interactor. processModel maps each incoming model to a state and shows or hides hints as a
 * side effect. onNewViewStateReceived watches each state change, tells the interactor when a
 * fullscreen view appears or disappears and picks the camera, then hands over to the base class.
 * Local edits go through withState, which acts only when the current state has the expected type.
 */
package com.zennotor.vcc.android.feature.kyc

import com.zennotor.util.extensions.copyWithReplace
import com.zennotor.vcc.android.feature.kyc.local.KycActionModel
import com.zennotor.vcc.android.feature.kyc.local.KycAgreementItem
import com.zennotor.vcc.android.feature.kyc.local.KycEmptyHintActionModel
import com.zennotor.vcc.android.feature.kyc.local.KycHintActionModel
import com.zennotor.vcc.android.feature.kyc.local.KycHologramModel
import com.zennotor.vcc.android.feature.kyc.local.KycIdleModel
import com.zennotor.vcc.android.feature.kyc.local.KycModel
import com.zennotor.vcc.android.feature.kyc.local.KycTakePhotoModel
import com.zennotor.vcc.android.feature.kyc.local.KycViewState
import com.zennotor.vcc.android.feature.kyc.local.KycViewState.KycAgreementsState
import com.zennotor.vcc.android.feature.kyc.local.KycViewState.KycCameraState
import com.zennotor.vcc.android.feature.kyc.local.KycViewState.KycTakenPhotoState
import com.zennotor.vcc.android.feature.kyc.mapping.KycModelToStateMapper
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType
import timber.log.Timber
import javax.inject.Inject

internal class LivebankKycPresenter @Inject constructor(
  override val interactor: KycInteractor,
  private val modelToStateMapper: KycModelToStateMapper
) : KycPresenter() {

  override fun getInitialModel(): KycModel = KycIdleModel

  override fun onAttached(view: KycView) {
    interactor.start()
  }

  override fun onDetached(view: KycView) {
    interactor.stop()
  }

  /**
   * Only changes in hasFullscreenView count. Going from false to true reports the view visible and
   * picks a camera: an IdHub state leaves the camera alone, a camera state with frontCamera uses
   * the front camera, and every other state uses the back one. Going from true to false switches
   * back to the front camera before reporting the view hidden. A hint is hidden only when the
   * state moves from one shown with a hint to one without.
   */
  override fun onNewViewStateReceived(currentViewState: KycViewState, incomingViewState: KycViewState): KycViewState {
    Timber.d("onNewViewStateReceived: current: $currentViewState, incoming: $incomingViewState")
    if (currentViewState.hasFullscreenView.not() && incomingViewState.hasFullscreenView) {
      interactor.onKycViewVisible()

      when {
        incomingViewState is KycViewState.KycIdHubState -> {
          Timber.d("IdHub view is being shown")
        }
        incomingViewState is KycViewState.KycCameraState && incomingViewState.frontCamera -> {
          interactor.setFrontCamera()
        }
        else -> {
          interactor.setBackCamera()
        }
      }
    }
    if (currentViewState.hasFullscreenView && incomingViewState.hasFullscreenView.not()) {
      interactor.setFrontCamera()
      interactor.onKycViewHidden()
    }
    if (currentViewState.isShownWithHint() && incomingViewState.isShownWithHint().not()) {
      view?.hideHint()
    }
    return super.onNewViewStateReceived(currentViewState, incomingViewState)
  }

  /**
   * Action models only show or hide a hint and keep the current viewState. Every other model is
   * mapped to a new state.
   */
  override fun processModel(model: KycModel): KycViewState =
    when (model) {
      is KycActionModel -> {
        when (model) {
          is KycEmptyHintActionModel -> {
            view?.hideHint()
          }
          is KycHintActionModel -> {
            view?.showHint(model.message, Int.MAX_VALUE)
          }
        }
        viewState
      }
      is KycHologramModel -> {
        // If the accessibility service is enabled, the hint stays up for Int.MAX_VALUE. Otherwise
        // it uses HINT_HOLOGRAM_MODEL__TIME, which is 10.
        view?.showHint(model.title,
          if (view?.isAccessibilityServiceEnabled() == true) Int.MAX_VALUE
          else HINT_HOLOGRAM_MODEL__TIME)
        modelToStateMapper.mapToViewState(model)
      }
      is KycTakePhotoModel -> {
        view?.showHint(model.hintTitle.orEmpty(),
          if (view?.isAccessibilityServiceEnabled() == true) Int.MAX_VALUE
          else model.hintTimeout)
        modelToStateMapper.mapToViewState(model)
      }
      else -> {
        modelToStateMapper.mapToViewState(model)
      }
    }

  override fun agreementsAccepted() =
    withState<KycAgreementsState> { state -> interactor.sendAcceptedAgreements(state.agreements) }

  override fun agreementsDenied() = interactor.cancelCurrentStep()

  /**
   * The item is found by its index field, and the !! throws if no item has that index. The accept
   * button is worked out again from the new list. For example, with two required items and only
   * one checked, it stays disabled.
   */
  override fun agreementsItemChecked(position: Int, userChecked: Boolean) = withState<KycAgreementsState> { state ->
    val agreements: List<KycAgreementItem> = state.agreements.copyWithReplace(position,
      state.agreements.find { it.index == position }!!.copy(isChecked = userChecked))

    render(state.copy(acceptButtonEnabled = agreements.areRequiredAgreementsChecked(), agreements = agreements))
  }

  override fun onConfirmDataAccepted() = interactor.sendDataConfirmed(true)

  override fun onConfirmDataDenied() = interactor.sendDataConfirmed(false)

  override fun onCloseCameraClicked() = interactor.cancelCurrentStep()

  override fun onSwitchCamerasClicked() = withState<KycCameraState> { state ->
    render(state.copy(frontCamera = state.frontCamera.not()))
  }

  override fun onChangeFlashClicked() = withState<KycCameraState> { state ->
    render(state.copy(withFlash = state.withFlash.not()))
  }

  /**
   * Loading is set here and cleared again by onPhotoTakenFailure. A successful photo goes to the
   * interactor instead.
   */
  override fun onTakePhotoClicked() = withState<KycCameraState> { state ->
    render(state.copy(isLoading = true))
  }

  override fun onPhotoTakenSuccessfully(bytes: ByteArray) = interactor.onPhotoTaken(bytes)

  override fun onPhotoTakenFailure(type: TakePictureFailureType) =
    withState<KycCameraState> { state ->
      render(state.copy(isLoading = false))
    }

  override fun onPhotoTakenRetake() = interactor.onTakenPhotoRetake()

  override fun onPhotoTakenClose() = interactor.cancelCurrentStep()

  /**
   * The state is marked as uploading before the image goes to the interactor, so the view shows
   * progress while the upload runs.
   */
  override fun onPhotoTakenAccepted() = withState<KycTakenPhotoState> { state ->
    render(state.copy(isUploading = true))
    interactor.onTakenPhotoAccepted(state.takenImage)
  }

  override fun onCompleteDialogAccepted() = interactor.completeProcess()

  override fun onHologramCloseClicked() = interactor.cancelCurrentStep()

  /**
   * A restored camera is reported the same way as the view becoming visible.
   */
  override fun onCameraRestored() = interactor.onKycViewVisible()

  override fun onCameraPreviewStopped() = interactor.onCameraPreviewStopped()

  override fun onAuthenticationCompleted(json: String) {
    Timber.d("Mobywatel authentication completed")
    // The true flag marks success. onMobywatelError sends the error text with false.
    interactor.completeMobywatelAuth(json, true)
  }

  /**
   * It only logs, and the interactor is not told.
   */
  override fun onMobywatelNotInstalled() = Timber.w("Mobywatel app couldn't be opened")

  override fun onMobywatelError(error: String) {
    Timber.d("Mobywatel error occured: $error")
    interactor.completeMobywatelAuth(error, false)
  }

  /**
   * Checks if all required agreements are checked.
   * This function will return true only if all agreements marked as required are checked.
   *
   * @return true if all required agreements are checked, false if not.
   */
  private fun List<KycAgreementItem>.areRequiredAgreementsChecked(): Boolean =
    filter { it.isRequired }.all { it.isChecked }

  /**
   * If the current state is of another type, the lambda is skipped without any error, so actions
   * that arrive in the wrong state are ignored.
   */
  private inline fun <reified T : KycViewState> withState(lambda: (T) -> Unit) {
    (viewState as? T)?.let(lambda)
  }

  companion object {
    private const val HINT_HOLOGRAM_MODEL__TIME = 10
  }
}
