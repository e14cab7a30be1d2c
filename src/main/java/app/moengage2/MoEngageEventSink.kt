/*
 * Declares an empty interface that only extends a_2 and adds no members.
 */
package app.moengage2

import com.moengage.core.internal.a_2

interface MoEngageEventSink : a_2 {
}
