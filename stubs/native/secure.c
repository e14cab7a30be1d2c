/*
 * Stand-in for the app's absent native library "secure" (libsecure.so), which
 * com.renvetro.common.security.SecurityNativeBridge loads with System.loadLibrary("secure").
 * The joint is the library itself: the Java side stays as written and reaches these two JNI
 * functions, so nothing switches paths when the real library is missing.
 *
 * What the stand-in answers:
 *  - sensitiveData(): the Base64 text of the protected data blob. This build ships no protected
 *    data, so it answers "" (an empty blob; SecureDataStore then finds no values).
 *  - decode(filePath): the bytes of the file at filePath, returned as they are (no protected
 *    files ship with this build, so there is nothing to decrypt); null when it cannot be read.
 *
 * Build for the host JVM (Robolectric runs the app there):
 *   gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *       -o target/native/libsecure.so stubs/native/secure.c
 * and run with -Djava.library.path=target/native.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_renvetro_common_security_SecurityNativeBridge_sensitiveData(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jbyteArray JNICALL
Java_com_renvetro_common_security_SecurityNativeBridge_decode(JNIEnv *env, jobject self, jstring filePath) {
    (void) self;
    if (filePath == NULL) {
        return NULL;
    }
    const char *path = (*env)->GetStringUTFChars(env, filePath, NULL);
    if (path == NULL) {
        return NULL;
    }
    FILE *file = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    if (file == NULL) {
        return NULL;
    }
    if (fseek(file, 0, SEEK_END) != 0) {
        fclose(file);
        return NULL;
    }
    long size = ftell(file);
    if (size < 0 || fseek(file, 0, SEEK_SET) != 0) {
        fclose(file);
        return NULL;
    }
    jbyte *buffer = (jbyte *) malloc(size > 0 ? (size_t) size : 1);
    if (buffer == NULL) {
        fclose(file);
        return NULL;
    }
    size_t read = fread(buffer, 1, (size_t) size, file);
    fclose(file);
    jbyteArray result = (*env)->NewByteArray(env, (jsize) read);
    if (result != NULL) {
        (*env)->SetByteArrayRegion(env, result, 0, (jsize) read, buffer);
    }
    free(buffer);
    return result;
}
