/*
 * A session status made of a code and a description, compared by value.
 */
package session2

data class SessionStatus(val code: String, val description: String)
