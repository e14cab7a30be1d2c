/*
 * Immutable holder for the launch-event sink. It can only be built through Builder, which rejects
 * a null sink both when it is set and when build runs without one.
 */
package app.elvolor

class ElvoLorConfig private constructor(
    val transport: LaunchEventSink
) {

    class Builder {

        private var transport: LaunchEventSink? = null

        fun setTransport(transport: LaunchEventSink?): Builder {
            require(transport != null) { "transport must not be null" }
            this.transport = transport
            return this
        }

        fun build(): ElvoLorConfig {
            return ElvoLorConfig(requireNotNull(transport) { "transport must be provided" })
        }
    }

    companion object
}
