// Stand-in for the MoEngage SDK's RegistrationResult (no registry serves the SDK).
package com.moengage.core.model.user.registration;

public enum RegistrationResult {
    SUCCESS,
    FAILURE
}
