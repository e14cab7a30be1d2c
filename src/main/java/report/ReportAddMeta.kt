package report

/**
 * Metadata of a report batch: whether it goes to the test server.
 */
data class ReportAddMeta(val shouldSendRequestToTestServer: Boolean)
