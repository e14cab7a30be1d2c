/*
 * Exposes a PolicyAction's action type through the PolicyActionSource interface.
 */
package policy

import com.ts.mobile.sdk.PolicyAction

class PolicyActionAdapter(private val action: PolicyAction) : PolicyActionSource {
    override fun getActionType(): String = action.getActionType()
}
