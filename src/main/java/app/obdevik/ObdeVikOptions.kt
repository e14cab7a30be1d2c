package app.obdevik

import com.renvetro.mpe.capability.secure.identity.data.entity.config.ObdeVikCollectorType
import kdkj.strings.StringIndexer

/**
 * Data holder for configuring initialization of the secure identity SDK.
 *
 * @property obdeVikConnectionConfig Connection settings for the SDK.
 * @property enableCollectors Collectors of the SDK to enable.
 * @property enableLogs Whether additional SDK logs are enabled.
 */
class ObdeVikOptions(
    val obdeVikConnectionConfig: ObdeVikConnectionConfig,
    val enableCollectors: List<ObdeVikCollectorType>,
    var enableLogs: Boolean,
) {
    override fun toString(): String = StringIndexer._getString("5483") +
        obdeVikConnectionConfig +
        StringIndexer._getString("5484") +
        enableCollectors +
        StringIndexer._getString("5485") +
        enableLogs +
        StringIndexer._getString("5486")

    /**
     * Value equality over all three properties. Because enableLogs is mutable, equality and the
     * hash can change after construction, so don't change it while the instance is a hash key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ObdeVikOptions) {
            return false
        }

        return obdeVikConnectionConfig == other.obdeVikConnectionConfig &&
            enableCollectors == other.enableCollectors &&
            enableLogs == other.enableLogs
    }

    override fun hashCode(): Int {
        var result = obdeVikConnectionConfig.hashCode()

        // List hashing and equality depend on order, so the same collectors in a different order
        // compare unequal.
        result = 31 * result + enableCollectors.hashCode()
        result = 31 * result + if (enableLogs) 1 else 0

        return result
    }
}
