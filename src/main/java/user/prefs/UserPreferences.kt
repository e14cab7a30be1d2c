/*
 * Contract for updating a user preference; id defaults to 1 when omitted.
 */
package user.prefs

interface UserPreferences {
    fun updateUserPreference(userPref: String, id: Int = 1)
}
