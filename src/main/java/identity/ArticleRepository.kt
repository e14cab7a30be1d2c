/*
 * Lists the pre-login servicing actions a screen delegates. applyBadgeServicingEvent and
 * configureButton take a configuration and return one, so callers must use the returned value;
 * configureButton may return null.
 */
package identity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.pt3.odyssey.model.OdysseyCvvBottomSheetModel
import com.ralvirio.mobile.domain_common.common.utils.ButtonConfigData
import common.LiveEvent

/**
 * Pre-login servicing actions (card activation, CVV sheet, badges, quick actions); implemented by
 * app.syleren.OdysseyCvvPresenter.
 */
interface ArticleRepository {
    fun onCardSelected(cardType: Int)
    fun setCvvBottomSheetModel(odysseyCvvBsModel: OdysseyCvvBottomSheetModel?)
    fun getCvvBundle(): Bundle
    fun applyBadgeServicingEvent(badgedIconData: CCBadgeViewData, servicingEventType: LiveEvent<String>): CCBadgeViewData
    fun configureButton(buttonConfigData: ButtonConfigData, accountType: String, buttonLabel: String): ButtonConfigData?
    fun trackScreenView()
    fun onCancel()
    fun handleNextStep(isPostPonePermissionEnabled: Boolean, servicingEventType: LiveEvent<String>)
    /**
     * The activity may be null.
     */
    fun handleReportLostCard(activity: FragmentActivity?)
}
