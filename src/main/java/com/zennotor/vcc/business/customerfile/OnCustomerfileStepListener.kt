package com.zennotor.vcc.business.customerfile

/**
 * Follows the steps of sending a customer file: selection, upload progress, errors and the end.
 */
interface OnCustomerfileStepListener {
    fun onCustomerfileAntivirusCancelUploading()

    fun onCustomerfileAskPermission()

    fun onCustomerfileCancelUploading()

    fun onCustomerfileDeny()

    fun onCustomerfileExtensionError()

    fun onCustomerfileFileToSendSelected()

    fun onCustomerfileFinishUploading()

    fun onCustomerfileHoldEvent(isOnHold: Boolean)

    fun onCustomerfileOrientationChanged(screenOrientation: Int)

    fun onCustomerfileSizeError(size: Int)

    fun onCustomerfileUploadStarting()

    fun onCustomerfileUploadingProgress(progress: Int)
}
