// Stand-in for ML Kit's MlKitException (com.google.mlkit:common; no registry here serves ML Kit): the error a frame
// analysis may raise. Nothing here raises it, as no ML Kit detector runs.
package com.google.mlkit.common;

public class MlKitException extends Exception {
}
