/*
 * Sealed set of action lifecycle states, each holding a nullable context map; the private
 * constructor keeps subclasses to the five nested ones.
 */
package app.identity.action

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError

public sealed class ActionState private constructor() {
  public data class ActionEnd(
    private val context: Map<String, Any?>?,
    private val error: ObdeVikError?,
  ) : ActionState()

  public data class ActionStarting(
    private val context: Map<String, Any?>?,
  ) : ActionState()

  public data class Cancelled(
    private val context: Map<String, Any?>?,
  ) : ActionState()

  /**
   * Unlike ActionEnd, this state exposes its error publicly, so callers can read it.
   */
  public data class Ended(
    private val context: Map<String, Any?>?,
    public val error: ObdeVikError?,
  ) : ActionState()

  public data class Starting(
    private val context: Map<String, Any?>?,
  ) : ActionState()
}
