package app.navigation4

import app.base.NonInstantiableBase
import com.ralvirio.mobile.domain_common.R

/**
 * Subtypes are sealed to this file. Each object holds the action IDs starting from one fragment.
 */
sealed class NavigationAction2 : NonInstantiableBase() {
  /** From the MFA start to the screen of the one-time passcode (whichever way it is delivered). */
  object OTPMFAOption : NavigationAction2() {
    val toOtpFragment = ResId(R.id.action_MFAFragment_to_CGWOtpFragment)
  }

  /** Stays on the current screen. */
  object None : NavigationAction2()

  //region MFA FLOW NAVIGATION ->
  object MfaNavigation : NavigationAction2() {
    /**
     * MFA is the only source here with actions to all four fragments.
     */
    val toOtpFragment = ResId(R.id.action_MFAFragment_to_CGWOtpFragment)
    val toTelmeNoFragment = ResId(R.id.action_MFAFragment_to_CGWTelmeNoFragment)
    val toMobileTokenFragment = ResId(R.id.action_MFAFragment_to_CGWMobileTokenFragment)
    val toMobileTokenAnotherDeviceFragment = ResId(R.id.action_MFAFragment_to_CGWMobileTokenAnotherDeviceFragment)
  }
  //endregion ->

  //region OTP FRAGMENT NAVIGATION model ->
  object OtpNavigation : NavigationAction2() {
    val toMobileTokenFragment =ResId(R.id.action_CGWOtp_to_CGWMobileTokenFragment)
    val toMobileTokenAnotherDeviceFragment =ResId(R.id.action_CGWOtp_to_CGWMobileTokenAnotherDeviceFragment)
    val toTelmeNoFragment = ResId(R.id.action_CGWOtp_to_CGWTelmeNoFragment)
  }
  //endregion ->

  //region MOBILE NAVIGATION model ->
  object MobileTokenNavigation : NavigationAction2() {
    val toTelmeNoFragment =  ResId(R.id.action_CGWMobileToken_to_CGWTelmeNoFragment)
    val toOtpFragment = ResId(R.id.action_CGWMobileToken_to_CGWOtpFragment)
  }
  //endregion ->

  //region SECURITY DEVICE FRAGEMENT NAVIGATION model ->
  object TelmeNoNavigation : NavigationAction2(){
    val toMobileTokenFragment = ResId(R.id.action_CGWTelmeNo_to_CGWMobileTokenFragment)
    val toMobileTokenAnotherDeviceFragment =
      ResId(R.id.action_CGWTelmeNo_to_CGWMobileTokenAnotherDeviceFragment)
    val toOtpFragment = ResId(R.id.action_CGWTelmeNo_to_CGWOtpFragment)
  }
  //endregion ->

  //region mobile token another device
  object MobileTokenAnotherDeviceNavigation : NavigationAction2(){
    val toTelmeNoFragment = ResId(R.id.action_CGWMobileTokenAnotherDevice_to_CGWTelmeNoFragment)
    val toOtpFragment = ResId(R.id.action_CGWMobileTokenAnotherDevice_to_CGWOtpFragment)
  }
  //endregion
}
