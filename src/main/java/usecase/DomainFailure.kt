/*
 * A closed set of failures, where ErrorMessage carries one message that toString wraps in indexed
 * strings.
 */
package usecase

import kdkj.strings.StringIndexer

sealed class DomainFailure {
    data class ErrorMessage(val message: String) : DomainFailure() {
        override fun toString(): String =
            StringIndexer._getString("5680") + message + StringIndexer._getString("5681")
    }
}
