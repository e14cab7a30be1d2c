/*
 * Holds a session inactivity duration and a set of source identifiers, both fixed once
 * constructed.
 */
package app.config2

class SessionConfig {
    val sessionInActiveDuration: Long

    val sourceIdentifiers: Set<String>

    constructor(sessionInActiveDuration: Long, sourceIdentifiers: Set<String>) {
        this.sessionInActiveDuration = sessionInActiveDuration
        this.sourceIdentifiers = sourceIdentifiers
    }
}
