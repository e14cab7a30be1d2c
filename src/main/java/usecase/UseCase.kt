/*
 * Turns parameters into a flow of results, each either a DomainFailure or a Type.
 */
package usecase

import kotlinx.coroutines.flow.Flow

interface UseCase<in Params, out Type> {

    operator fun invoke(params: Params): Flow<Result2<DomainFailure, Type>>
}
