package app.authentication.token

/**
 * A token handed to a TokenCallback once it is received.
 */
class AuthToken
