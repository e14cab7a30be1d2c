/*
 * Maps optional MyQR page content into a MyQRUiModel whose single view model is built from the
 * content's labels, hints and error texts.
 */
package app.factory

import app.p2p.payee.MyQR300
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRViewUiModel
import javax.inject.Inject

class MyQRUiModelMapper @Inject constructor() {

    fun toUiModel(pageContent: MyQR300?): MyQRUiModel {
        // The arguments to create are positional, seventeen in all, so their order must match the
        // factory's parameters, and a null pageContent passes null for every one.
        return MyQRUiModel(
            viewUiModel = MyQRViewUiModel.create(
                pageContent?.setUpFPSMessage,
                pageContent?.setUpPayNow,
                pageContent?.setUpFPS,
                pageContent?.receivingAccount,
                pageContent?.setUpPayNowMessage,
                pageContent?.amount,
                pageContent?.amountValueHint,
                pageContent?.expiryDate,
                pageContent?.expiryDateValueHint,
                pageContent?.allowPayerToEdit,
                pageContent?.setUpPayNow,
                pageContent?.setUpFPS,
                pageContent?.shareExportQR,
                pageContent?.cancel,
                pageContent?.done,
                pageContent?.errDesc17,
                pageContent?.errDesc18
            )
        )
    }
}
