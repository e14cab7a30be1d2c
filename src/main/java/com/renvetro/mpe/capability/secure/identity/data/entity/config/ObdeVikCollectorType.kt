/*
 * Lists collector kinds as a local enum, and toCollectorType converts each entry to the SDK
 * CollectorType constant of the same name.
 */
package com.renvetro.mpe.capability.secure.identity.data.entity.config

import com.ts.mobile.sdk.CollectorType

enum class ObdeVikCollectorType {
    Accounts,
    DeviceDetails,
    Contacts,
    Owner,
    Software,
    Location,
    LocationCountry,
    Bluetooth,
    ExternalSDKDetails,
    HWAuthenticators,
    Capabilities,
    LargeData,
    LocalEnrollments,
    DeviceFingerprint,
    AppPermissions;

    /**
     * The mapping uses an explicit branch for each entry, not ordinals or name lookup, so
     * reordering or renaming entries here cannot change the results. The when has no else, so each
     * new entry needs its own branch.
     */
    fun toCollectorType(): CollectorType {
        return when (this) {
            Accounts -> CollectorType.Accounts
            DeviceDetails -> CollectorType.DeviceDetails
            Contacts -> CollectorType.Contacts
            Owner -> CollectorType.Owner
            Software -> CollectorType.Software
            Location -> CollectorType.Location
            LocationCountry -> CollectorType.LocationCountry
            Bluetooth -> CollectorType.Bluetooth
            ExternalSDKDetails -> CollectorType.ExternalSDKDetails
            HWAuthenticators -> CollectorType.HWAuthenticators
            Capabilities -> CollectorType.Capabilities
            LargeData -> CollectorType.LargeData
            LocalEnrollments -> CollectorType.LocalEnrollments
            DeviceFingerprint -> CollectorType.DeviceFingerprint
            AppPermissions -> CollectorType.AppPermissions
        }
    }
}
