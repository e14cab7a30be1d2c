/*
 * Loads the two native libraries, each in its own Completable subscribed on the io scheduler, so
 * both can load at once; the merged Completable completes after both finish and errors if either
 * loadLibrary throws.
 */
package com.zennotor.vcc.android.helpers

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object NativeLibsLoader {

    private fun loadLibraryAsynch(libName: String): Completable {
        return Completable.fromAction { System.loadLibrary(libName) }
            .doOnComplete { Timber.d("loaded lib: $libName") }
            .subscribeOn(Schedulers.io())
    }

    fun loadLibs(): Completable {
        return loadLibraryAsynch("vccnative")
            .mergeWith(loadLibraryAsynch("videostreamer-jni"))
    }
}
