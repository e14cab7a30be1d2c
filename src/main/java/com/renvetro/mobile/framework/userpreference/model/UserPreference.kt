/*
 * A stored preference record whose userPref and userInfo hold JSON text; id defaults to 1.
 */
package com.renvetro.mobile.framework.userpreference.model

data class UserPreference(var id: Int = 1,
                          var userPref: String,
                          var userInfo: String)
