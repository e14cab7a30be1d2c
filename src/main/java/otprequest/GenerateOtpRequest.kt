package otprequest

/**
 * Body of the OtpApi call that asks for a one-time code to be sent; no caller fills it yet.
 */
class GenerateOtpRequest
