package policy

/**
 * What a secure-authentication session needs of the policy action that started it: the action's
 * type (PolicyActionAdapter wraps the SDK's PolicyAction as one).
 */
interface PolicyActionSource {
    fun getActionType(): String
}
