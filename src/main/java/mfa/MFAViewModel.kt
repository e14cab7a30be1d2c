package mfa

import app.base.NonInstantiableBase
import app.bridge.StorageSession
import com.ralvirio.mobile.domain_common.cgw.domain.navigation.data_provider.OTPDeliveryOption
import com.ralvirio.mobile.domain_common.common.Constants
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The start of the MFA (CGW) flow: start() picks how the one-time passcode is delivered, from the
 * MFA option the session holds, and hands it to the screen, which opens the matching MFA screen.
 */
class MFAViewModel @Inject constructor(private val session: StorageSession) : CommonBaseViewModel() {

    private val navigationSubject = PublishSubject.create<NonInstantiableBase>()
    private val deliveryOptionSubject = PublishSubject.create<OTPDeliveryOption>()

    /** Navigation the flow asks for; only what is emitted after subscribing arrives. */
    fun navigationEvents(): Observable<NonInstantiableBase> = navigationSubject

    /** The delivery option start() picked; only what is emitted after subscribing arrives. */
    fun otpDeliveryOptions(): Observable<OTPDeliveryOption> = deliveryOptionSubject

    fun start() {
        deliveryOptionSubject.onNext(selectedDeliveryOption())
    }

    /**
     * The soft-token (OBNEZA*) options deliver through the mobile token; OTP, OTP_EMAIL or no
     * option at all by SMS.
     */
    private fun selectedDeliveryOption(): OTPDeliveryOption {
        val selected = session.store?.get("SELECTED_MFA_OPTION") as? String
        return if (selected != null && selected.startsWith(Constants.MfaType.OBNEZA.name, ignoreCase = true)) {
            OTPDeliveryOption.SOFT_TOKEN
        } else {
            OTPDeliveryOption.SMS
        }
    }
}
