/*
 * Declares an interface that extends a_2 and adds no members of its own.
 */
package push.analytics

import com.moengage.core.internal.a_2

interface MoEngageBridge : a_2
