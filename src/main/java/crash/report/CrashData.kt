/*
 * Plain value record for one crash: id, trace text, time and crash identifier.
 */
package crash.report

data class CrashData(
    val id: Int,
    val trace: String,
    val time: Long,
    val crashId: String
)
