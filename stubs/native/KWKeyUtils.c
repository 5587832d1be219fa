/*
 * Stand-in for the app's native request-signing library libKWKeyUtils.so, which is absent: the
 * real key and algorithm are unknown. This is NOT the real key. It lets the signing code of
 * com.quarinex.ss.util.encryption.KWKeyUtils run: getNetworkKey(bytes, gray) answers a
 * 16-digit hex FNV-1a 64 digest of the sorted "k=v&...&signtimestamp=t" bytes, salted with a
 * stand-in text (and "gray" for the gray environment), so equal requests sign equally.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>
#include <string.h>

static const char *STAND_IN_SALT = "kwkeyutils-stand-in-not-the-real-key";

static uint64_t fnv1a(uint64_t hash, const unsigned char *data, size_t length) {
    for (size_t i = 0; i < length; i++) {
        hash ^= data[i];
        hash *= 1099511628211ULL;
    }
    return hash;
}

JNIEXPORT jstring JNICALL
Java_com_quarinex_ss_util_encryption_KWKeyUtils_getNetworkKey(JNIEnv *env, jclass clazz,
                                                               jbyteArray bytes, jboolean gray) {
    uint64_t hash = 14695981039346656037ULL;
    hash = fnv1a(hash, (const unsigned char *) STAND_IN_SALT, strlen(STAND_IN_SALT));
    if (gray) {
        hash = fnv1a(hash, (const unsigned char *) "gray", 4);
    }
    if (bytes != NULL) {
        jsize length = (*env)->GetArrayLength(env, bytes);
        jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
        if (data != NULL) {
            hash = fnv1a(hash, (const unsigned char *) data, (size_t) length);
            (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
        }
    }
    char out[17];
    snprintf(out, sizeof(out), "%016llx", (unsigned long long) hash);
    return (*env)->NewStringUTF(env, out);
}
