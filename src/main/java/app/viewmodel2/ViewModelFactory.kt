package app.viewmodel2

import kotlinx.coroutines.flow.Flow
import usecase.DomainFailure
import usecase.Result2

/**
 * Creates a model of the given class, delivered as a flow of results.
 */
interface ViewModelFactory {
    /**
     * Failure is delivered as a DomainFailure result inside the flow.
     */
    fun <T : Any> create(modelClass: Class<T>): Flow<Result2<DomainFailure, T>>
}
