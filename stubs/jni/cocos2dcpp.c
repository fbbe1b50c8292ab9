/* Stand-in for the game's native library (libcocos2dcpp): each of Game's native methods logs its
 * name and argument through android.util.Log under the tag cocos2dcpp. There is no game behind it. */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, const char *arg) {
    char text[512];
    snprintf(text, sizeof text, "%s(%s)", name, arg);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

static void logInt(JNIEnv *env, const char *name, jint value) {
    char arg[16];
    snprintf(arg, sizeof arg, "%d", (int) value);
    logCall(env, name, arg);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyShowOurBigAd(JNIEnv *env, jclass cls, jint style) {
    logInt(env, "notifyShowOurBigAd", style);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoStatus(JNIEnv *env, jclass cls, jint status) {
    logInt(env, "sendVideoStatus", status);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendOfferwallStatus(JNIEnv *env, jclass cls, jint ok) {
    logInt(env, "sendOfferwallStatus", ok);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyItemBought(JNIEnv *env, jclass cls, jint idx) {
    logInt(env, "notifyItemBought", idx);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyOfferwallCoinsGot(JNIEnv *env, jclass cls, jint amnt) {
    logInt(env, "notifyOfferwallCoinsGot", amnt);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass cls, jstring word) {
    const char *text = (*env)->GetStringUTFChars(env, word, NULL);
    char arg[256];
    snprintf(arg, sizeof arg, "\"%s\"", text);
    (*env)->ReleaseStringUTFChars(env, word, text);
    logCall(env, "sendVideoWatched", arg);
}
