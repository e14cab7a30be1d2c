package otprequest

/**
 * Body of the OtpApi call that asks which MFA options (SMS, token, …) the user has; no caller fills it yet.
 */
class RetrieveMfaOptionsRequest
