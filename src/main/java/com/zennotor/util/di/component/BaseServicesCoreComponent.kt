/*
 * Component interface exposing call-reason and chat repositories as provision methods for
 * dependent code.
 */
package com.zennotor.util.di.component

import com.zennotor.vcc.android.repository.CallReasonRepository
import com.zennotor.vcc.android.repository.ChatRepository

interface BaseServicesCoreComponent {
    fun callReasonRepository(): CallReasonRepository
    fun chatRepository(): ChatRepository
}
