package otprequest

/**
 * Body of the OtpApi call that checks a one-time code; no caller fills it yet.
 */
class ValidateOtpRequest
