/*
 * STAND-IN for the native library cpi.bcr-api-jni and the bill/coin recycler behind it.
 *
 * Neither the maker's library nor the device can be had here, so this file implements the
 * natives of com.evrivik.unmanaged.bcr.api.CPIBCRAPIJNI that the project calls, over a simulated
 * device as ../shared/stand-in.md describes. It is written from the Java callers in this repo.
 * The port name is the path of a text file: while a deposit or a fill runs, each call on the
 * device first reads the lines appended to it, one event at the note inlet each ("EUR 1000" for a
 * note, "JAM" for a note jam).
 */
#include <jni.h>
#include <stdbool.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_evrivik_unmanaged_bcr_api_CPIBCRAPIJNI_##name
#define PTR(type, p) ((type *)(intptr_t)(p))
#define API "com/evrivik/unmanaged/bcr/api/"

/* Result codes of the stand-in's own. */
enum
{
    RESULT_OK = 0,
    RESULT_NOT_OPENED = -1,
    RESULT_INVALID_STATE = -2,
    RESULT_PORT_ERROR = -3
};

/* The values of com.evrivik.unmanaged.bcr.api.DeviceState. */
enum { DS_Closed, DS_Disconnected, DS_Initializing, DS_Busy, DS_Error, DS_Disabled, DS_Idle };

/* The kinds of callback, in the order of the upcalls looked up in swig_module_init. */
enum { CB_STATUS, CB_ACCEPTED, CB_DISPENSED, CB_KINDS };

typedef struct Device
{
    char *port;
    int state;
} Device;

typedef struct Callback
{
    Device *device;
    int kind;
    jobject target;
} Callback;

static jclass jni_class;
static jmethodID upcalls[CB_KINDS];
static jmethodID string_buffer_append;

/* The registry: the id of a callback is its index here plus one; a free slot has no target. */
static Callback *callbacks;
static int callback_count;

FN(void, swig_1module_1init)(JNIEnv *env, jclass cls)
{
    static const char *names[CB_KINDS][2] = {
        {"SwigDirector_StatusChangedCallback_call", "(L" API "StatusChangedCallback;JI)V"},
        {"SwigDirector_ItemsAcceptedCallback_call", "(L" API "ItemsAcceptedCallback;JJ)V"},
        {"SwigDirector_ItemsDispensedCallback_call", "(L" API "ItemsDispensedCallback;JJ)V"}};
    jni_class = (*env)->NewGlobalRef(env, cls);
    for (int i = 0; i < CB_KINDS; i++)
        upcalls[i] = (*env)->GetStaticMethodID(env, cls, names[i][0], names[i][1]);
    jclass buffer = (*env)->FindClass(env, "java/lang/StringBuffer");
    string_buffer_append = (*env)->GetMethodID(env, buffer, "append", "(Ljava/lang/String;)Ljava/lang/StringBuffer;");
}

/* Appends text to a Java StringBuffer. */
static void append(JNIEnv *env, jobject buffer, const char *text)
{
    jstring value = (*env)->NewStringUTF(env, text);
    (*env)->DeleteLocalRef(env, (*env)->CallObjectMethod(env, buffer, string_buffer_append, value));
    (*env)->DeleteLocalRef(env, value);
}

/* Writes an int[] out parameter at index 0. */
static void put_int(JNIEnv *env, jintArray dest, jint value)
{
    (*env)->SetIntArrayRegion(env, dest, 0, 1, &value);
}

/* Calls each callback of one kind registered on the device, until one throws. */
static void fire(JNIEnv *env, Device *device, int kind, jlong argument)
{
    for (int i = 0; i < callback_count && !(*env)->ExceptionCheck(env); i++)
    {
        Callback *callback = &callbacks[i];
        if (callback->target && callback->device == device && callback->kind == kind)
        {
            if (kind == CB_STATUS)
                (*env)->CallStaticVoidMethod(env, jni_class, upcalls[kind], callback->target, (jlong)(intptr_t)device, (jint)argument);
            else
                (*env)->CallStaticVoidMethod(env, jni_class, upcalls[kind], callback->target, (jlong)(intptr_t)device, argument);
        }
    }
}

/* Moves the device to a state; a change calls the status callbacks with it. */
static void set_state(JNIEnv *env, Device *device, int state)
{
    if (device->state == state)
        return;
    device->state = state;
    fire(env, device, CB_STATUS, state);
}

static int register_callback(JNIEnv *env, jlong handle, int kind, jobject target)
{
    int slot = 0;
    while (slot < callback_count && callbacks[slot].target)
        slot++;
    if (slot == callback_count)
        callbacks = realloc(callbacks, ++callback_count * sizeof *callbacks);
    callbacks[slot] = (Callback){PTR(Device, handle), kind, (*env)->NewGlobalRef(env, target)};
    return slot + 1;
}

FN(void, FreeCallback)(JNIEnv *env, jclass cls, jint id)
{
    if (id < 1 || id > callback_count || !callbacks[id - 1].target)
        return;
    (*env)->DeleteGlobalRef(env, callbacks[id - 1].target);
    callbacks[id - 1].target = NULL;
}

/*
 * The native side of the three director classes. The registry keeps the Java object, so the
 * native object is a placeholder that only has to be allocated and freed.
 */
#define DIRECTOR(Name, kind)                                                                              \
    FN(jlong, new_1##Name)(JNIEnv *env, jclass cls) { return (jlong)(intptr_t)calloc(1, 1); }              \
    FN(void, delete_1##Name)(JNIEnv *env, jclass cls, jlong p) { free(PTR(void, p)); }                      \
    FN(void, Name##_1director_1connect)(JNIEnv *env, jclass cls, jobject self, jlong p, jboolean own,     \
                                        jboolean weak) {}                                                 \
    FN(jint, bcr_1set_1##kind##_1callback)(JNIEnv *env, jclass cls, jlong handle, jlong p, jobject target) \
    {                                                                                                     \
        return register_callback(env, handle, CB_##Name, target);                                         \
    }
#define CB_StatusChangedCallback CB_STATUS
#define CB_ItemsAcceptedCallback CB_ACCEPTED
#define CB_ItemsDispensedCallback CB_DISPENSED
DIRECTOR(StatusChangedCallback, status_1changed)
DIRECTOR(ItemsAcceptedCallback, items_1accepted)
DIRECTOR(ItemsDispensedCallback, items_1dispensed)

FN(jlong, CreateDevice)(JNIEnv *env, jclass cls, jstring port, jshort port_size, jlong logging, jint level)
{
    const char *name = (*env)->GetStringUTFChars(env, port, NULL);
    Device *device = NULL;
    if (*name)
    {
        device = calloc(1, sizeof *device);
        device->port = strdup(name);
        device->state = DS_Closed;
    }
    (*env)->ReleaseStringUTFChars(env, port, name);
    return (jlong)(intptr_t)device;
}

FN(jint, Open)(JNIEnv *env, jclass cls, jlong handle)
{
    Device *device = PTR(Device, handle);
    FILE *file = fopen(device->port, "r");
    if (!file)
        return RESULT_PORT_ERROR;
    fclose(file);
    if (device->state == DS_Closed)
        set_state(env, device, DS_Idle);
    return RESULT_OK;
}

FN(jint, Close)(JNIEnv *env, jclass cls, jlong handle)
{
    Device *device = PTR(Device, handle);
    if (device->state == DS_Closed)
        return RESULT_NOT_OPENED;
    set_state(env, device, DS_Closed);
    return RESULT_OK;
}

FN(jint, Reset)(JNIEnv *env, jclass cls, jlong handle)
{
    Device *device = PTR(Device, handle);
    if (device->state == DS_Closed)
        return RESULT_NOT_OPENED;
    set_state(env, device, DS_Initializing);
    set_state(env, device, DS_Idle);
    return RESULT_OK;
}

FN(jint, GetDeviceState)(JNIEnv *env, jclass cls, jlong handle, jintArray dest)
{
    put_int(env, dest, PTR(Device, handle)->state);
    return RESULT_OK;
}

FN(jint, GetDeviceName)(JNIEnv *env, jclass cls, jlong handle, jobject dest)
{
    append(env, dest, "BCR stand-in");
    return RESULT_OK;
}

FN(jint, GetSerialNumber)(JNIEnv *env, jclass cls, jlong handle, jobject dest)
{
    if (PTR(Device, handle)->state == DS_Closed)
        return RESULT_NOT_OPENED;
    append(env, dest, "SIM-0001");
    return RESULT_OK;
}
