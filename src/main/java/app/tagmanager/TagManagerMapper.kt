/*
 * Turns ErrorData into a TagManagerModel by passing it to the injected builder's buildErrorModel,
 * adding no logic of its own.
 */
package app.tagmanager

import app.session.AccountProfileBase
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import javax.inject.Inject

class TagManagerMapper @Inject constructor(private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {

    fun toTagManagerModel(errorData: ErrorData): TagManagerModel {
        return tagManagerUseCase.buildErrorModel(errorData)
    }
}
