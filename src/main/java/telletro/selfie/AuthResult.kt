package telletro.selfie

/**
 * Outcome of a selfie capture handed back by the web layer: a success with the captured data, an
 * error reported by the capture, or a response that could not be parsed.
 */
sealed interface AuthResult
