package com.renvetro.common.security

class SecurityNativeBridge {
    external fun decode(filePath: String): ByteArray

    external fun sensitiveData(): String

    companion object {
        // Loads the native library that backs the external methods.
        init {
            // Runs once on class initialization. A missing library throws UnsatisfiedLinkError.
            System.loadLibrary("secure")
        }
    }
}
