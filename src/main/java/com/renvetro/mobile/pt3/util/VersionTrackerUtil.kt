/*
 * Keeps the app version, a launch trace, launch timestamps and the device id in DataStore, using
 * two lateinit stores that must be assigned before use. compareAndUpdateVersion reads the stored
 * version synchronously. When it differs from the literal "25.4", it writes that value and appends
 * an entry to the launch trace. Writes run on a shared IO scope, are not awaited, and log their
 * failures. Reads return fallback strings instead of throwing.
 */
package com.renvetro.mobile.pt3.util

import android.os.Build
import app.logging2.Logger2
import com.renvetro.mobile.framework.storage.datastore.CitiDataStore
import com.renvetro.mobile.framework.storage.datastore.SecureCitiDataStore
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Utility used to fetch & update the current app version, the launch trace, launch timestamps
 * and the device id in DataStore.
 */
object VersionTrackerUtil {

    const val DEVICE_ID = "deviceID"
    const val APP_LAUNCH_TIME = "appLaunchTime"
    const val CURRENT_VERSION = "currentVersion"
    const val LAUNCH_TRACE = "launchTrace"
    const val VERSION = "version"
    /**
     * Most methods check isInitialized first and otherwise do nothing or return a fallback string.
     */
    lateinit var citiDataStore: CitiDataStore
    lateinit var secureCitiDataStore: SecureCitiDataStore

    /**
     * Writes launched here are fire-and-forget, so a read made right after an update may still see
     * the old value.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Fetch StartTime Timestamp from CitiDataStore
     */
    suspend fun fetchPreviousValue(): String {
        // This method has no isInitialized check; reading an unassigned lateinit throws, and the
        // catch below turns that into "".
        return try {
            citiDataStore.getValue(APP_LAUNCH_TIME, "").first()
        } catch (e: Exception) {
            Logger2.error("fetchPreviousValue error--" + e.message)
            ""
        }
    }

    fun getCurrentTimeStamp(): String {
        return try {
            // Formats with millisecond precision and a numeric zone offset such as +0530, in the
            // device's default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z")
            val date = Date()
            dateFormat.format(date)
        } catch (e: Exception) {
            Logger2.error("getCurrentTimeStamp error--" + e.message)
            ""
        }
    }

    fun updateVersionData() {
        if (this::citiDataStore.isInitialized) {
            scope.launch {
                try {
                    // Stores the hard-coded version string that compareAndUpdateVersion compares
                    // against.
                    citiDataStore.setValue(CURRENT_VERSION, "25.4")
                } catch (e: Exception) {
                    Logger2.error("updateVersionData error--" + e.message)
                }
            }
        }
    }

    fun getVersionData(): String {
        return try {
            if (this::citiDataStore.isInitialized) {
                // Reads synchronously and returns "" when nothing is stored, which counts as a
                // version mismatch.
                citiDataStore.getSynchronousValue(CURRENT_VERSION, "")
            } else ""
        } catch (e: Exception) {
            Logger2.error("getVersionData error--" + e.message)
            ""
        }
    }

    fun updateVersionTrace() {
        if (this::citiDataStore.isInitialized) {
            scope.launch {
                try {
                    // This is a read-modify-write: each call appends one bracketed entry to the
                    // existing text, and nothing ever trims the trace.
                    var history = citiDataStore.getValue(LAUNCH_TRACE, "").first()
                    history =
                        history + "[Date = ${getCurrentTimeStamp()} | OS_Version = ${Build.VERSION.RELEASE} | App_Version = 25.4 ], "
                    citiDataStore.setValue(LAUNCH_TRACE, history)
                } catch (e: Exception) {
                    Logger2.error("updateVersionTrace error--" + e.message)
                }
            }
        }
    }

    fun getVersionTrace(): String {
        return try {
            if (this::citiDataStore.isInitialized) {
                // An empty result means no trace was recorded, while "ERROR FETCHING TRACE" marks
                // a store that is unassigned or a read that failed.
                citiDataStore.getSynchronousValue(LAUNCH_TRACE, "")
            } else {
                "ERROR FETCHING TRACE"
            }
        } catch (e: Exception) {
            Logger2.error("getVersionTrace error--" + e.message)
            "ERROR FETCHING TRACE"
        }
    }

    fun compareAndUpdateVersion() {
        val currentVersion: String = getVersionData()
        // On first run the stored value is "", so "25.4" is written and one trace entry is added.
        // On later launches the stored value already matches, so nothing happens.
        if (currentVersion != "25.4") {
            updateVersionData()
            updateVersionTrace()
        }
    }

    suspend fun updateAndReturnLaunchTime(): String {
        return try {
            if (this::citiDataStore.isInitialized) {
                val currentLaunch = getCurrentTimeStamp()
                // The previous value is read before the new timestamp is written, so it still
                // holds the earlier launch time; on the first launch it is "".
                val previousLaunch = fetchPreviousValue()
                // The write is not awaited, so the function returns before the new timestamp is
                // persisted.
                scope.launch {
                    try {
                        citiDataStore.setValue(APP_LAUNCH_TIME, currentLaunch)
                    } catch (e: Exception) {
                        Logger2.error("updateAndReturnLaunchTime error--" + e.message)
                    }
                }
                "PreviousLaunch= $previousLaunch , CurrentLaunch=$currentLaunch"
            } else "Error"
        } catch (e: Exception) {
            Logger2.error("updateAndReturnLaunchTime error--" + e.message)
            "Error"
        }
    }

    fun updateDeviceID(deviceId: String) {
        if (this::secureCitiDataStore.isInitialized) {
            scope.launch {
                try {
                    secureCitiDataStore.setValue(DEVICE_ID, deviceId)
                } catch (e: Exception) {
                    Logger2.error("updateDeviceID error--" + e.message)
                }
            }
        }
    }

    suspend fun getDeviceId(): String?{
        return try {
            if(this::secureCitiDataStore.isInitialized){
                // Returns "Device not paired" when no id has been stored through updateDeviceID.
                val value = secureCitiDataStore.getEncryptedValue(DEVICE_ID, "Device not paired", null).first()
                return value
            }else{
                return "ERROR FETCHING ID"
            }
        }catch (e: Exception) {
            Logger2.error("getDeviceId error--" + e.message)
            "ERROR FETCHING ID"
        }
    }


}
