// Stand-in for ML Kit (com.google.mlkit:common; no registry here serves ML Kit): the SDK's
// application context holder, handed to the model file helper.
package com.google.mlkit.common.sdkinternal;

public class MlKitContext {
}
