package request

/** The control flow id of a concurrent login that the user chose to continue. */
class ConcurrentLoginConfirmationRequest(val controlFlowId: String) {
    companion object {
        @JvmStatic
        fun createConcurrentLoginConfirmationRequest(controlFlowId: String) =
            ConcurrentLoginConfirmationRequest(controlFlowId)
    }
}
