/*
 * Supplies an injectable AuthContentViewModel that is built on the content API alone.
 */
package app.auth2

import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import javax.inject.Inject

class ContentViewModel @Inject
constructor(contentManager: ContentApi) : AuthContentViewModel(contentManager)
