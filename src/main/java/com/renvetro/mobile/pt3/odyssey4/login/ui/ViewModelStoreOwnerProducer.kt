/*
 * Wraps an owner-producing lambda; each invocation calls it and returns its result.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
