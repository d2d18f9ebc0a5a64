/*
 * Stand-in for the Cocos2d-x engine's native library "cocos2dx": the two functions through which
 * the game receives answers from Java. Each prints on standard error what the game received and
 * hands the same line to Cocos2dxActivity.received.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void received(JNIEnv *env, const char *line) {
	fprintf(stderr, "cocos2dx: %s\n", line);
	fflush(stderr);
	jclass cls = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxActivity");
	jmethodID mid = (*env)->GetStaticMethodID(env, cls, "received", "(Ljava/lang/String;)V");
	jstring text = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticVoidMethod(env, cls, mid, text);
}

static const char *chars(JNIEnv *env, jstring s) {
	return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

static void release(JNIEnv *env, jstring s, const char *c) {
	if (s != NULL)
		(*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_quarovo_koococos2dx_KooCocos2dx_payCB(JNIEnv *env, jclass cls,
		jstring id, jboolean isSuccess, jstring info) {
	const char *i = chars(env, id), *m = chars(env, info);
	size_t n = strlen(i) + strlen(m) + 32;
	char *line = malloc(n);
	snprintf(line, n, "payCB %s %s %s", i, isSuccess ? "true" : "false", m);
	received(env, line);
	free(line);
	release(env, id, i);
	release(env, info, m);
}

JNIEXPORT void JNICALL Java_com_quarovo_koococos2dx_KooCocos2dx_ResponseChannel(JNIEnv *env,
		jclass cls, jstring callBack, jstring obj) {
	const char *c = chars(env, callBack), *o = chars(env, obj);
	size_t n = strlen(c) + strlen(o) + 32;
	char *line = malloc(n);
	snprintf(line, n, "ResponseChannel %s %s", c, o);
	received(env, line);
	free(line);
	release(env, callBack, c);
	release(env, obj, o);
}
