package user.prefs

interface UserPreferences {
    /**
     * Calls that omit id always send 1; overriders cannot change this default.
     */
    fun updateUserPref(userPref: String, id: Int = 1)
}
