/*
 * A presenter with no members of its own; it is injectable through an empty constructor and
 * inherits AccountProfileBase.
 */
package app.inject3

import app.session.AccountProfileBase
import javax.inject.Inject

class InjectedPresenter @Inject constructor() : AccountProfileBase()
