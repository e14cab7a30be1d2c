package event

import com.ralvirio.mobile.domain_common.cgw.domain.navigation.data_provider.OTPDeliveryOption

/** Hands the MFA flow the passcode the customer entered, with how it was delivered. */
data class SubmitOtpEvent(val deliveryOption: OTPDeliveryOption, val otp: String)
