package repository

import kotlinx.coroutines.flow.Flow
import usecase.DomainFailure
import usecase.Result2

/** The source of the pre-login Drupal content, parsed into the model class asked for. */
interface PreLoginViewModelFactory {

    fun <T : Any> getDrupalContent(modelClass: Class<T>): Flow<Result2<DomainFailure, T>>
}
