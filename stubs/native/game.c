/* Stand-in for the game's native library (libgame): only the two native methods the Java side
   declares. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_melleno_YMCSDK_initializeSDK(JNIEnv *env, jclass cls, jstring path)
{
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    /* stderr: surefire keeps the forked JVM's stdout for itself. */
    fprintf(stderr, "YMCSDK files: %s\n", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
}

/* The player chose to quit: the game ends, as it does when it quits, by finishing its activity. */
JNIEXPORT void JNICALL Java_com_talronex_ymc_slotssecret_googleplay_JavaJniLibs_userReportCallBack(JNIEnv *env, jclass cls)
{
    jfieldID field = (*env)->GetStaticFieldID(env, cls, "activity", "Landroid/app/Activity;");
    jobject activity = (*env)->GetStaticObjectField(env, cls, field);
    jclass activityClass = (*env)->GetObjectClass(env, activity);
    (*env)->CallVoidMethod(env, activity, (*env)->GetMethodID(env, activityClass, "finish", "()V"));
}
