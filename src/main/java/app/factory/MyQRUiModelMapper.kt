package app.factory

import app.p2p.payee.MyQR300
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRViewUiModel
import javax.inject.Inject

class MyQRUiModelMapper @Inject constructor() {

    /**
     * A null pageContent still yields a model, with every text argument null.
     */
    fun toUiModel(pageContent: MyQR300?): MyQRUiModel {
        // The argument order must match MyQRViewUiModel.create. getSetUpPayNow and getSetUpFPS
        // each fill two positions.
        return MyQRUiModel(
            viewUiModel = MyQRViewUiModel.create(
                pageContent?.getSetUpFPSMessage(),
                pageContent?.getSetUpPayNow(),
                pageContent?.getSetUpFPS(),
                pageContent?.getReceivingAccount(),
                pageContent?.getSetUpPayNowMessage(),
                pageContent?.getAmount(),
                pageContent?.getAmountValueHint(),
                pageContent?.getExpiryDate(),
                pageContent?.getExpiryDateValueHint(),
                pageContent?.getAllowPayerToEdit(),
                pageContent?.getSetUpPayNow(),
                pageContent?.getSetUpFPS(),
                pageContent?.getShareExportQR(),
                pageContent?.getCancel(),
                pageContent?.getDone(),
                pageContent?.getErrDesc17(),
                pageContent?.getErrDesc18()
            )
        )
    }
}
