/* Stands in for the native video player library vsplayer: no decoding, each start delivers one
   320x240 frame in a colour taken from the stream name; recordings are small marker files. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define MAX_PLAYERS 64
#define FRAME_W 320
#define FRAME_H 240
#define DURATION 60.0f

struct player {
    jweak owner;     /* BasePlay object holding this slot (index + 1 in mNativePlayer) */
    int playing;     /* 1 while playing or paused */
    int paused;
    float time;      /* position in seconds, set by VideoSeek */
    jint color;      /* ARGB of the frames */
    FILE *rec;       /* open recording */
};

static struct player players[MAX_PLAYERS];

/* calls a void Java method on obj; display(IIFFI) exists only in BaseMediaPlayer */
static void call(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
    va_list args;
    jmethodID mid = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), name, sig);
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, obj, mid, args);
    va_end(args);
}

static void release(JNIEnv *env, struct player *p)
{
    if (p->rec)
        fclose(p->rec);
    (*env)->DeleteWeakGlobalRef(env, p->owner);
    memset(p, 0, sizeof(*p));
}

/* slot of obj; with create, a free slot (unused or its owner collected) is taken on first use */
static struct player *slot(JNIEnv *env, jobject obj, int create)
{
    jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), "mNativePlayer", "I");
    jint idx = (*env)->GetIntField(env, obj, fid);
    int i;
    if (idx > 0 && idx <= MAX_PLAYERS && players[idx - 1].owner
            && (*env)->IsSameObject(env, players[idx - 1].owner, obj))
        return &players[idx - 1];
    if (!create)
        return NULL;
    for (i = 0; i < MAX_PLAYERS; i++) {
        struct player *p = &players[i];
        if (p->owner && !(*env)->IsSameObject(env, p->owner, NULL))
            continue;
        release(env, p);
        p->owner = (*env)->NewWeakGlobalRef(env, obj);
        (*env)->SetIntField(env, obj, fid, i + 1);
        return p;
    }
    return NULL;
}

/* one frame: display(width, height, position, duration, seconds played) */
static void frame(JNIEnv *env, jobject obj, struct player *p)
{
    call(env, obj, "display", "(IIFFI)V", FRAME_W, FRAME_H, p->time, DURATION, (jint) p->time);
}

static void status(JNIEnv *env, jobject obj, jint s)
{
    call(env, obj, "notify_status", "(III)V", s, 0, 0);
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_PlayerInit(JNIEnv *env, jobject obj)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_PlayerDestroy(JNIEnv *env, jobject obj)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_VideoStart(JNIEnv *env, jobject obj, jobject info)
{
    struct player *p = slot(env, obj, 1);
    jstring name = NULL;
    if (p == NULL) {
        status(env, obj, 1); /* PLAYER_ERR_INIT: table full */
        return 1;
    }
    if (info != NULL)
        name = (*env)->GetObjectField(env, info, (*env)->GetFieldID(env,
                (*env)->GetObjectClass(env, info), "filename", "Ljava/lang/String;"));
    if (name == NULL || (*env)->GetStringLength(env, name) == 0) {
        p->playing = 0;
        status(env, obj, 2); /* PLAYER_ERR_FILE_OPEN */
        return 2;
    }
    /* opaque colour from the low 24 bits of filename.hashCode() */
    p->color = 0xFF000000 | ((*env)->CallIntMethod(env, name, (*env)->GetMethodID(env,
            (*env)->GetObjectClass(env, name), "hashCode", "()I")) & 0xFFFFFF);
    p->playing = 1;
    p->paused = 0;
    status(env, obj, 0);
    frame(env, obj, p);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_VideoPlay(JNIEnv *env, jobject obj)
{
    struct player *p = slot(env, obj, 0);
    if (p != NULL && p->playing && p->paused) {
        p->paused = 0;
        frame(env, obj, p);
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_VideoPause(JNIEnv *env, jobject obj)
{
    struct player *p = slot(env, obj, 0);
    if (p != NULL && p->playing)
        p->paused = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_VideoStop(JNIEnv *env, jobject obj)
{
    struct player *p = slot(env, obj, 0);
    if (p != NULL)
        release(env, p);
    call(env, obj, "notify_close", "()V"); /* zeroes mNativePlayer */
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_VideoSeek(JNIEnv *env, jobject obj, jfloat time)
{
    struct player *p = slot(env, obj, 1);
    if (p != NULL)
        p->time = time;
    return 0;
}

JNIEXPORT void JNICALL Java_com_ixvelor_vsplayer_BasePlay_drawFrame(JNIEnv *env, jobject obj, jobject bitmap)
{
    struct player *p = slot(env, obj, 0);
    call(env, bitmap, "eraseColor", "(I)V", p != NULL ? p->color : (jint) 0xFF000000);
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_VideoSaveStart(JNIEnv *env, jobject obj, jstring path)
{
    struct player *p = slot(env, obj, 1);
    const char *file;
    if (p != NULL && p->rec != NULL) {
        status(env, obj, 12); /* PLAYER_ERR_SAVING */
        return 12;
    }
    file = (*env)->GetStringUTFChars(env, path, NULL);
    if (p != NULL)
        p->rec = fopen(file, "wb");
    (*env)->ReleaseStringUTFChars(env, path, file);
    if (p == NULL || p->rec == NULL) {
        status(env, obj, 11); /* PLAYER_ERR_SAVE */
        return 11;
    }
    fputs("vsplayer recording\n", p->rec);
    fflush(p->rec);
    status(env, obj, 14); /* PLAYER_ERR_SAVE_NOERROR */
    return 14;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_VideoSaveStop(JNIEnv *env, jobject obj)
{
    struct player *p = slot(env, obj, 0);
    if (p != NULL && p->rec != NULL) {
        fclose(p->rec);
        p->rec = NULL;
    }
    status(env, obj, 13); /* PLAYER_ERR_STOPSAVE_NOERROR */
    return 13;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_GetVideoStatus(JNIEnv *env, jobject obj)
{
    struct player *p = slot(env, obj, 0);
    return p != NULL && p->playing;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_vsplayer_BasePlay_audioSwitch(JNIEnv *env, jobject obj, jboolean on)
{
    return 0;
}
