package option

import authenticator.SelectionDescription

/** One authenticator offered for selection, as the app's UI handler receives it. */
data class SecureAuthOption(val authenticator: SelectionDescription)
