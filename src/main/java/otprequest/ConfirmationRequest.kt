package otprequest

/**
 * Body of the OtpApi call that confirms the step an MFA check guarded; no caller fills it yet.
 */
class ConfirmationRequest
