// Stand-in for the Transmit SDK's CollectorType (no registry serves the SDK): the kinds of device data
// the SDK may collect, one per ObdeVikCollectorType.
package com.ts.mobile.sdk;

public enum CollectorType {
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
    AppPermissions
}
