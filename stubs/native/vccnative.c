/* Stand-in for LiveBank's absent native media libraries "vccnative" and "videostreamer-jni"
 * (com.zennotor.vcc.android.helpers.NativeLibsLoader loads both before a session starts).
 * No native method of theirs is implemented: no media is encoded here. */
