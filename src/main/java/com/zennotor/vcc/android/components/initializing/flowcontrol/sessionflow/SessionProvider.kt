/*
 * Defines the contract for an object that holds the current session mode and flow and answers
 * questions about authentication, tokens and the no-waiting summary. SessionMode is a sealed
 * hierarchy of singleton objects, so a when over it can be exhaustive, and == and is give the same
 * result on each leaf. CC groups the three continuous-chat variants.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow
import com.zennotor.vcc.android.rest.ChatHistoryEntryStartupMode
import com.zennotor.vcc.android.rest.RMEngagementModelDTO

interface SessionProvider {

    var sessionMode: SessionMode
    var currentSessionFlow: SessionFlow

    fun getRMEngagementModelDTO(): RMEngagementModelDTO
    fun getStartupMode(): ChatHistoryEntryStartupMode
    fun canInitializeFromDeeplink(): Boolean
    /**
     * Callers that leave out the argument skip the foreground visibility check.
     */
    fun canRunSummaryForNoWaiting(withForegroundAppCheck: Boolean = false): Boolean
    fun hasExternalTokenExpired(): Boolean
    fun initialize(function: (SessionMode) -> SessionFlow)
    fun isCC(): Boolean
    fun isChat(): Boolean
    fun isChatWithCc(): Boolean
    fun isChatWithNWC(): Boolean
    fun isNWC(): Boolean
    fun isUserAuthenticated(): Boolean

    sealed class SessionMode {
        /**
         * A fixed label per mode, used when logging the chosen mode.
         */
        abstract val name: String

        /**
         * The value before any mode has been determined; the lookup table in
         * LivebankSessionProvider never produces it.
         */
        object Uninitialized : SessionMode() {
            override val name: String = "Uninitialized"
        }

        /**
         * The table result for combinations that have no assigned mode, for example any audio or
         * video interaction started from a deeplink.
         */
        object ModeUnset : SessionMode() {
            override val name: String = "ModeUnset"
        }

        object NonCc : SessionMode() {
            override val name: String = "NonCc"
        }

        object NoWaiting : SessionMode() {
            override val name: String = "NoWaiting"
        }

        sealed class CC : SessionMode() {
            /**
             * True for ChatWithCc and CcFromDeeplink, and false for AvWithCc.
             */
            fun isOnlyChat() = this == ChatWithCc || this == CcFromDeeplink

            object ChatWithCc : CC() {
                override val name: String = "ChatWithCc"
            }

            object CcFromDeeplink : CC() {
                override val name: String = "CcFromDeeplink"
            }

            object AvWithCc : CC() {
                override val name: String = "AvWithCc"
            }
        }
    }
}
