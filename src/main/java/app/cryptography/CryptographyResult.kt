/*
 * Pairs a cryptography outcome state with optional output text, which defaults to null.
 */
package app.cryptography

import com.moengage.core.internal.model.cryptography.CryptographyState

class CryptographyResult(val state: CryptographyState, val text: String? = null)
