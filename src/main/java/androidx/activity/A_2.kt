package androidx.activity

/**
 * The renamed [FullyDrawnReporterOwner].
 */
public interface A_2 : FullyDrawnReporterOwner
