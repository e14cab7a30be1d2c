package com.zennotor.vcc.shared.interaction

/**
 * A problem found by the technical verification before an interaction starts.
 */
enum class TechnicalProblem {
    MOBILE_DATA_CONNECTION,
    NO_TCP_CONNECTION,
    SLOW_NETWORK
}
