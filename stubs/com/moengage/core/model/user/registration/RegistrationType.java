// Stand-in for the MoEngage SDK's RegistrationType (no registry serves the SDK).
package com.moengage.core.model.user.registration;

public enum RegistrationType {
    REGISTER,
    UNREGISTER
}
