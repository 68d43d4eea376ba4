/*
 * STAND-IN for the native library cpi.bcr-api-jni and the bill/coin recycler behind it.
 *
 * Neither the maker's library nor the device can be had here, so this file implements the
 * natives of com.evrivik.unmanaged.bcr.api.CPIBCRAPIJNI that the project calls, over a simulated
 * device as the README's section on the stand-in describes. It is written from the Java callers in
 * this repo.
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
    RESULT_PORT_ERROR = -3,
    RESULT_UNKNOWN_DENOMINATION = -4,
    RESULT_INVALID_INDEX = -5,
    RESULT_UNKNOWN_STORE = -6,
    RESULT_INVALID_DESTINATION = -7,
    RESULT_NOT_AVAILABLE = -8,
    RESULT_INVALID_VALUE = -9,
    RESULT_UNKNOWN_CURRENCY = -10,
    RESULT_NOT_SUPPORTED = -11,
    RESULT_NOT_ASSIGNED = -12
};

/* The values of com.evrivik.unmanaged.bcr.api.DeviceState. */
enum { DS_Closed, DS_Disconnected, DS_Initializing, DS_Busy, DS_Error, DS_Disabled, DS_Idle };

/* The values of com.evrivik.unmanaged.bcr.api.CashStoreState. */
enum { CSS_Unknown, CSS_Empty, CSS_Low, CSS_Ok, CSS_High, CSS_Full, CSS_Error };
static const char *store_states[] = {"Unknown", "Empty", "Low", "Ok", "High", "Full", "Error"};

/* The kinds of callback, in the order of the upcalls looked up in swig_module_init. */
enum { CB_STATUS, CB_ACCEPTED, CB_DISPENSED, CB_KINDS };

/* What runs at the note inlet. */
enum { MODE_NONE, MODE_DEPOSIT, MODE_FILL };

/* The structs that the Java proxies of com.evrivik.unmanaged.bcr.api point at. */
typedef struct { char CurrencyCode[4]; int Value; } Denomination;
typedef struct { char CurrencyCode[4]; int Value; } CurrencyValue;
typedef struct { Denomination Denomination; int Quantity; } DenominationQuantity;
typedef struct { char CurrencyCode[4]; int Value; bool Enabled; } AcceptableDenomination;
typedef struct { Denomination Denomination; int NumberOfItems; int Capacity; } DispensableItem;
typedef struct
{
    char Name[16];
    char Description[64];
    int Capacity;
    bool CanSetContents;
    bool OrderedContentCapability;
} CashStore;
typedef struct
{
    DenominationQuantity *AcceptedItemsArray;
    int NumberOfAcceptedItems;
    CurrencyValue *CurrencyValues;
    int NumberOfCurrencyValues;
} CashTotals;

/* A list of notes, in the order they came. */
typedef struct { Denomination *items; int count, size; } Notes;

#define DENOMINATIONS 10
#define STORES 5
#define RECYCLERS 4
#define CASHBOX 4

/* Ascending by value within each currency, which DispenseAmount relies on. */
static const Denomination known[DENOMINATIONS] = {
    {"EUR", 500}, {"EUR", 1000}, {"EUR", 2000}, {"EUR", 5000}, {"EUR", 10000}, {"EUR", 20000},
    {"GBP", 500}, {"GBP", 1000}, {"GBP", 2000}, {"GBP", 5000}};

/* A cash store; the cashbox takes any denomination and has a value of 0 here. */
typedef struct
{
    const char *name, *description;
    Denomination denomination;
    int capacity, low, high;
    bool can_set;
    Notes notes;
} Store;

static const Store layout[STORES] = {
    {"RC1", "Recycler of EUR 500", {"EUR", 500}, 50, 5, 45, true},
    {"RC2", "Recycler of EUR 1000", {"EUR", 1000}, 50, 5, 45, true},
    {"RC3", "Recycler of EUR 2000", {"EUR", 2000}, 50, 5, 45, true},
    {"RC4", "Recycler of GBP 1000", {"GBP", 1000}, 50, 5, 45, true},
    {"CB", "Cashbox", {"", 0}, 300, 0, 280, false}};

typedef struct Device
{
    char *port;
    long offset;
    int state, mode, jams;
    bool reading;
    bool enabled[DENOMINATIONS];
    Store stores[STORES];
    Notes escrow, filled;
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

/*
 * Calls each callback of one kind registered on the device, until one throws. An items callback
 * gets a fresh copy of totals, which Java owns and frees.
 */
static void fire(JNIEnv *env, Device *device, int kind, int state, const CashTotals *totals)
{
    for (int i = 0; i < callback_count && !(*env)->ExceptionCheck(env); i++)
    {
        Callback *callback = &callbacks[i];
        if (!callback->target || callback->device != device || callback->kind != kind)
            continue;
        if (kind == CB_STATUS)
        {
            (*env)->CallStaticVoidMethod(env, jni_class, upcalls[kind], callback->target, (jlong)(intptr_t)device, (jint)state);
            continue;
        }
        CashTotals *copy = malloc(sizeof *copy);
        *copy = *totals;
        (*env)->CallStaticVoidMethod(env, jni_class, upcalls[kind], callback->target, (jlong)(intptr_t)device, (jlong)(intptr_t)copy);
    }
}

/* Moves the device to a state; a change calls the status callbacks with it. */
static void set_state(JNIEnv *env, Device *device, int state)
{
    if (device->state == state)
        return;
    device->state = state;
    fire(env, device, CB_STATUS, state, NULL);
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
#define DIRECTOR(Name, setter, kind)                                                                    \
    FN(jlong, new_1##Name)(JNIEnv *env, jclass cls) { return (jlong)(intptr_t)calloc(1, 1); }           \
    FN(void, delete_1##Name)(JNIEnv *env, jclass cls, jlong p) { free(PTR(void, p)); }                  \
    FN(void, Name##_1director_1connect)(JNIEnv *env, jclass cls, jobject self, jlong p, jboolean own,   \
                                        jboolean weak) {}                                               \
    FN(jint, bcr_1set_1##setter##_1callback)(JNIEnv *env, jclass cls, jlong handle, jlong p, jobject target) \
    {                                                                                                   \
        return register_callback(env, handle, kind, target);                                            \
    }
DIRECTOR(StatusChangedCallback, status_1changed, CB_STATUS)
DIRECTOR(ItemsAcceptedCallback, items_1accepted, CB_ACCEPTED)
DIRECTOR(ItemsDispensedCallback, items_1dispensed, CB_DISPENSED)

static int find_denomination(const char *code, int value)
{
    for (int i = 0; i < DENOMINATIONS; i++)
        if (known[i].Value == value && !strcmp(known[i].CurrencyCode, code))
            return i;
    return -1;
}

static bool same(const Denomination *a, const Denomination *b)
{
    return a->Value == b->Value && !strcmp(a->CurrencyCode, b->CurrencyCode);
}

static void push(Notes *notes, Denomination note)
{
    if (notes->count == notes->size)
        notes->items = realloc(notes->items, (notes->size = notes->size * 2 + 16) * sizeof *notes->items);
    notes->items[notes->count++] = note;
}

static int count_of(const Notes *notes, const Denomination *denomination)
{
    int count = 0;
    for (int i = 0; i < notes->count; i++)
        count += same(&notes->items[i], denomination);
    return count;
}

/*
 * Groups notes by denomination, in the order of the known denominations, and totals them by
 * currency. Both arrays take DENOMINATIONS entries.
 */
static void summarize(const Notes *notes, DenominationQuantity *items, int *item_count, CurrencyValue *totals, int *total_count)
{
    *item_count = *total_count = 0;
    for (int d = 0; d < DENOMINATIONS; d++)
    {
        int quantity = count_of(notes, &known[d]);
        if (!quantity)
            continue;
        items[(*item_count)++] = (DenominationQuantity){known[d], quantity};
        int t = 0;
        while (t < *total_count && strcmp(totals[t].CurrencyCode, known[d].CurrencyCode))
            t++;
        if (t == *total_count)
            totals[(*total_count)++] = (CurrencyValue){"", 0};
        strcpy(totals[t].CurrencyCode, known[d].CurrencyCode);
        totals[t].Value += quantity * known[d].Value;
    }
}

/* How many of count entries fit a caller's buffer of max entries. */
static int fitting(int count, int max)
{
    return count < max ? count : max < 0 ? 0 : max;
}

/* Writes the summary of notes into the caller's buffers, as far as they reach, and the counts. */
static void put_summary(JNIEnv *env, const Notes *notes, jlong items_dest, jint max_items, jintArray item_count,
                        jlong totals_dest, jint max_totals, jintArray total_count)
{
    DenominationQuantity items[DENOMINATIONS];
    CurrencyValue totals[DENOMINATIONS];
    int items_found, totals_found;
    summarize(notes, items, &items_found, totals, &totals_found);
    items_found = fitting(items_found, max_items);
    totals_found = fitting(totals_found, max_totals);
    memcpy(PTR(DenominationQuantity, items_dest), items, items_found * sizeof *items);
    memcpy(PTR(CurrencyValue, totals_dest), totals, totals_found * sizeof *totals);
    put_int(env, item_count, items_found);
    put_int(env, total_count, totals_found);
}

/* Calls the items callbacks of one kind with the summary of notes. */
static void report(JNIEnv *env, Device *device, int kind, const Notes *notes)
{
    DenominationQuantity items[DENOMINATIONS];
    CurrencyValue totals[DENOMINATIONS];
    CashTotals summary = {items, 0, totals, 0};
    summarize(notes, items, &summary.NumberOfAcceptedItems, totals, &summary.NumberOfCurrencyValues);
    fire(env, device, kind, 0, &summary);
}

static int store_state(const Store *store)
{
    int count = store->notes.count;
    return count == 0 ? CSS_Empty
        : count >= store->capacity ? CSS_Full
        : count <= store->low ? CSS_Low
        : count >= store->high ? CSS_High
        : CSS_Ok;
}

/* The recycler of the note's denomination while it has room, else the cashbox. */
static Store *store_for(Device *device, const Denomination *note)
{
    for (int i = 0; i < RECYCLERS; i++)
    {
        Store *store = &device->stores[i];
        if (same(&store->denomination, note) && store->notes.count < store->capacity)
            return store;
    }
    return &device->stores[CASHBOX];
}

/* One line from the port file: a note, which is accepted when known and enabled, or a jam. */
static void inlet_event(JNIEnv *env, Device *device, const char *line)
{
    Denomination note = {"", 0};
    char code[8];
    int fields = sscanf(line, "%7s %d", code, &note.Value);
    if (fields >= 1 && !strcmp(code, "JAM"))
    {
        device->jams++;
        set_state(env, device, DS_Error);
        return;
    }
    int index = fields == 2 ? find_denomination(code, note.Value) : -1;
    if (index < 0 || !device->enabled[index])
        return;
    note = known[index];
    if (device->mode == MODE_DEPOSIT)
        push(&device->escrow, note);
    else
    {
        push(&device->filled, note);
        push(&store_for(device, &note)->notes, note);
    }
    Notes accepted = {&note, 1, 1};
    report(env, device, CB_ACCEPTED, &accepted);
}

/*
 * The device of a handle. While a deposit or a fill runs, the lines appended to the port file
 * since the last read are read first; a line still being written waits for its newline.
 */
static Device *use(JNIEnv *env, jlong handle)
{
    Device *device = PTR(Device, handle);
    if (device->mode == MODE_NONE || device->state != DS_Busy || device->reading)
        return device;
    FILE *file = fopen(device->port, "r");
    if (!file)
        return device;
    device->reading = true;
    char line[128];
    fseek(file, device->offset, SEEK_SET);
    while (device->state == DS_Busy && !(*env)->ExceptionCheck(env) && fgets(line, sizeof line, file) && strchr(line, '\n'))
    {
        device->offset = ftell(file);
        inlet_event(env, device, line);
    }
    device->reading = false;
    fclose(file);
    return device;
}

#define OPENED(device)                                                                                  \
    if ((device)->state == DS_Closed)                                                                   \
        return RESULT_NOT_OPENED

/* Ends a running deposit or fill: the escrow is handed back, the errors stay. */
static void end_inlet(Device *device)
{
    device->mode = MODE_NONE;
    device->escrow.count = 0;
    device->filled.count = 0;
}

FN(jlong, CreateDevice)(JNIEnv *env, jclass cls, jstring port, jshort port_size, jlong logging, jint level)
{
    const char *name = (*env)->GetStringUTFChars(env, port, NULL);
    Device *device = NULL;
    if (*name)
    {
        device = calloc(1, sizeof *device);
        device->port = strdup(name);
        device->state = DS_Closed;
        memcpy(device->stores, layout, sizeof layout);
        for (int i = 0; i < DENOMINATIONS; i++)
            device->enabled[i] = known[i].Value != 20000 || strcmp(known[i].CurrencyCode, "EUR");
    }
    (*env)->ReleaseStringUTFChars(env, port, name);
    return (jlong)(intptr_t)device;
}

FN(jint, Open)(JNIEnv *env, jclass cls, jlong handle)
{
    Device *device = use(env, handle);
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
    Device *device = use(env, handle);
    OPENED(device);
    end_inlet(device);
    set_state(env, device, DS_Closed);
    return RESULT_OK;
}

FN(jint, Reset)(JNIEnv *env, jclass cls, jlong handle)
{
    Device *device = use(env, handle);
    OPENED(device);
    end_inlet(device);
    device->jams = 0;
    set_state(env, device, DS_Initializing);
    set_state(env, device, DS_Idle);
    return RESULT_OK;
}

FN(jint, GetDeviceState)(JNIEnv *env, jclass cls, jlong handle, jintArray dest)
{
    put_int(env, dest, use(env, handle)->state);
    return RESULT_OK;
}

FN(jint, GetDeviceName)(JNIEnv *env, jclass cls, jlong handle, jobject dest)
{
    use(env, handle);
    append(env, dest, "BCR stand-in");
    return RESULT_OK;
}

FN(jint, GetSerialNumber)(JNIEnv *env, jclass cls, jlong handle, jobject dest)
{
    OPENED(use(env, handle));
    append(env, dest, "SIM-0001");
    return RESULT_OK;
}

/* The proxies of the structs and arrays: each getitem returns a copy that Java owns. */
#define NEW(T)                                                                                          \
    FN(jlong, new_1##T)(JNIEnv *env, jclass cls) { return (jlong)(intptr_t)calloc(1, sizeof(T)); }
#define DELETE(name)                                                                                    \
    FN(void, delete_1##name)(JNIEnv *env, jclass cls, jlong p) { free(PTR(void, p)); }
#define SAME_POINTER(name)                                                                              \
    FN(jlong, name)(JNIEnv *env, jclass cls, jlong p, jobject proxy) { return p; }
#define GET(ret, T, F, value)                                                                           \
    FN(ret, T##_1##F##_1get)(JNIEnv *env, jclass cls, jlong p, jobject proxy) { T *s = PTR(T, p); return value; }
#define SET(type, T, F, statement)                                                                      \
    FN(void, T##_1##F##_1set)(JNIEnv *env, jclass cls, jlong p, jobject proxy, type v) { T *s = PTR(T, p); statement; }
#define ARRAY(T, Array)                                                                                 \
    FN(jlong, new_1##Array)(JNIEnv *env, jclass cls, jint n)                                            \
    {                                                                                                   \
        return (jlong)(intptr_t)calloc(n > 0 ? n : 1, sizeof(T));                                       \
    }                                                                                                   \
    FN(jlong, Array##_1getitem)(JNIEnv *env, jclass cls, jlong p, jobject proxy, jint i)                \
    {                                                                                                   \
        T *copy = malloc(sizeof(T));                                                                    \
        *copy = PTR(T, p)[i];                                                                           \
        return (jlong)(intptr_t)copy;                                                                   \
    }
#define ARRAY_SET(T, Array)                                                                             \
    FN(void, Array##_1setitem)(JNIEnv *env, jclass cls, jlong p, jobject proxy, jint i, jlong v, jobject value) \
    {                                                                                                   \
        PTR(T, p)[i] = *PTR(T, v);                                                                      \
    }                                                                                                   \
    FN(void, delete_1##Array)(JNIEnv *env, jclass cls, jlong p, jobject proxy) { free(PTR(void, p)); }
#define CODE_FIELD(T)                                                                                   \
    GET(jstring, T, CurrencyCode, (*env)->NewStringUTF(env, s->CurrencyCode))                           \
    SET(jstring, T, CurrencyCode, set_code(env, s->CurrencyCode, v))                                    \
    GET(jint, T, Value, s->Value)                                                                       \
    SET(jint, T, Value, s->Value = v)

static void set_code(JNIEnv *env, char *dest, jstring value)
{
    const char *code = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    snprintf(dest, 4, "%s", code ? code : "");
    if (code)
        (*env)->ReleaseStringUTFChars(env, value, code);
}

NEW(Denomination)
DELETE(Denomination)
CODE_FIELD(Denomination)
NEW(CurrencyValue)
DELETE(CurrencyValue)
CODE_FIELD(CurrencyValue)
NEW(AcceptableDenomination)
DELETE(AcceptableDenomination)
CODE_FIELD(AcceptableDenomination)
GET(jboolean, AcceptableDenomination, Enabled, s->Enabled)
SET(jboolean, AcceptableDenomination, Enabled, s->Enabled = v)
NEW(DenominationQuantity)
DELETE(DenominationQuantity)
GET(jlong, DenominationQuantity, Denomination, (jlong)(intptr_t)&s->Denomination)
GET(jint, DenominationQuantity, Quantity, s->Quantity)
SET(jint, DenominationQuantity, Quantity, s->Quantity = v)
DELETE(CashTotals)
GET(jlong, CashTotals, AcceptedItemsArray, (jlong)(intptr_t)s->AcceptedItemsArray)
GET(jint, CashTotals, NumberOfAcceptedItems, s->NumberOfAcceptedItems)
GET(jlong, CashTotals, CurrencyValues, (jlong)(intptr_t)s->CurrencyValues)
GET(jint, CashTotals, NumberOfCurrencyValues, s->NumberOfCurrencyValues)
ARRAY(DenominationQuantity, DenominationQuantityArray)
ARRAY_SET(DenominationQuantity, DenominationQuantityArray)
ARRAY(AcceptableDenomination, AcceptableDenominationArray)
ARRAY_SET(AcceptableDenomination, AcceptableDenominationArray)
ARRAY(CurrencyValue, CurrencyValueArray)
DELETE(CurrencyValueArray)
SAME_POINTER(CurrencyValueArray_1cast)
SAME_POINTER(CurrencyValueArray_1frompointer)

FN(void, DenominationQuantity_1Denomination_1set)(JNIEnv *env, jclass cls, jlong p, jobject proxy, jlong v, jobject value)
{
    PTR(DenominationQuantity, p)->Denomination = *PTR(Denomination, v);
}

/* Deposit and fill. */
static jint start_inlet(JNIEnv *env, jlong handle, int mode)
{
    Device *device = use(env, handle);
    OPENED(device);
    if (device->state != DS_Idle)
        return RESULT_INVALID_STATE;
    end_inlet(device);
    device->mode = mode;
    set_state(env, device, DS_Busy);
    return RESULT_OK;
}

FN(jint, StartDeposit)(JNIEnv *env, jclass cls, jlong handle)
{
    return start_inlet(env, handle, MODE_DEPOSIT);
}

FN(jint, StartFill)(JNIEnv *env, jclass cls, jlong handle)
{
    return start_inlet(env, handle, MODE_FILL);
}

/*
 * Ends the deposit or fill of mode: returns the notes of the escrow (or of the fill) and, for a
 * deposit that keeps them, puts each into the recycler of its denomination while it has room,
 * else into the cashbox.
 */
static jint finish_inlet(JNIEnv *env, jlong handle, int mode, bool keep, jlong items, jint max_items,
                         jintArray item_count, jlong totals, jint max_totals, jintArray total_count)
{
    Device *device = use(env, handle);
    OPENED(device);
    if (device->mode != mode || device->state != DS_Busy)
        return RESULT_INVALID_STATE;
    Notes *notes = mode == MODE_DEPOSIT ? &device->escrow : &device->filled;
    put_summary(env, notes, items, max_items, item_count, totals, max_totals, total_count);
    for (int i = 0; keep && i < notes->count; i++)
        push(&store_for(device, &notes->items[i])->notes, notes->items[i]);
    end_inlet(device);
    set_state(env, device, DS_Idle);
    return RESULT_OK;
}

#define FINISH(name, mode, keep)                                                                        \
    FN(jint, name)(JNIEnv *env, jclass cls, jlong handle, jlong items, jobject items_proxy, jint max_items, \
                   jintArray item_count, jlong totals, jobject totals_proxy, jint max_totals,           \
                   jintArray total_count)                                                               \
    {                                                                                                   \
        return finish_inlet(env, handle, mode, keep, items, max_items, item_count, totals, max_totals, total_count); \
    }
FINISH(EndDeposit, MODE_DEPOSIT, true)
FINISH(EndDepositReturnEscrow, MODE_DEPOSIT, false)
FINISH(EndFill, MODE_FILL, false)

FN(jint, GetAcceptedItems)(JNIEnv *env, jclass cls, jlong handle, jlong items, jobject items_proxy, jint max_items,
                           jintArray item_count, jlong totals, jobject totals_proxy, jint max_totals, jintArray total_count)
{
    Device *device = use(env, handle);
    OPENED(device);
    put_summary(env, &device->escrow, items, max_items, item_count, totals, max_totals, total_count);
    return RESULT_OK;
}

FN(jint, GetEscrowSize)(JNIEnv *env, jclass cls, jlong handle, jintArray dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    put_int(env, dest, device->escrow.count);
    return RESULT_OK;
}

/* Acceptance. */
FN(jint, GetAcceptableDenominations)(JNIEnv *env, jclass cls, jlong handle, jlong dest, jobject proxy, jint size, jintArray count)
{
    Device *device = use(env, handle);
    OPENED(device);
    int written = 0;
    for (; written < DENOMINATIONS && written < size; written++)
    {
        AcceptableDenomination *item = &PTR(AcceptableDenomination, dest)[written];
        strcpy(item->CurrencyCode, known[written].CurrencyCode);
        item->Value = known[written].Value;
        item->Enabled = device->enabled[written];
    }
    put_int(env, count, written);
    return RESULT_OK;
}

FN(jint, UpdateDenominationAcceptance)(JNIEnv *env, jclass cls, jlong handle, jlong denomination, jobject proxy, jboolean accept)
{
    Device *device = use(env, handle);
    OPENED(device);
    int index = find_denomination(PTR(Denomination, denomination)->CurrencyCode, PTR(Denomination, denomination)->Value);
    if (index < 0)
        return RESULT_UNKNOWN_DENOMINATION;
    device->enabled[index] = accept;
    return RESULT_OK;
}

/* Every denomination of the list must be known; then each flag is set. */
FN(jint, UpdateMultipleDenominationAcceptance)(JNIEnv *env, jclass cls, jlong handle, jlong items, jobject proxy, jint count)
{
    Device *device = use(env, handle);
    OPENED(device);
    AcceptableDenomination *list = PTR(AcceptableDenomination, items);
    for (int i = 0; i < count; i++)
        if (find_denomination(list[i].CurrencyCode, list[i].Value) < 0)
            return RESULT_UNKNOWN_DENOMINATION;
    for (int i = 0; i < count; i++)
        device->enabled[find_denomination(list[i].CurrencyCode, list[i].Value)] = list[i].Enabled;
    return RESULT_OK;
}

/* Messages: an error for each jam since the last Reset, a warning for each store Low, High or Full. */
static const Store *warning(const Device *device, int index)
{
    for (int i = 0; i < STORES; i++)
    {
        int state = store_state(&device->stores[i]);
        if ((state == CSS_Low || state == CSS_High || state == CSS_Full) && index-- == 0)
            return &device->stores[i];
    }
    return NULL;
}

static int warning_count(const Device *device)
{
    int count = 0;
    while (warning(device, count))
        count++;
    return count;
}

FN(jint, GetHasWarning)(JNIEnv *env, jclass cls, jlong handle, jbooleanArray dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    jboolean value = warning_count(device) > 0;
    (*env)->SetBooleanArrayRegion(env, dest, 0, 1, &value);
    return RESULT_OK;
}

FN(jint, GetNumberOfErrorMessages)(JNIEnv *env, jclass cls, jlong handle, jintArray dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    put_int(env, dest, device->jams);
    return RESULT_OK;
}

FN(jint, GetErrorMessage)(JNIEnv *env, jclass cls, jlong handle, jint index, jintArray id, jobject dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    if (index < 0 || index >= device->jams)
        return RESULT_INVALID_INDEX;
    put_int(env, id, index + 1);
    append(env, dest, "Note jam at the inlet");
    return RESULT_OK;
}

FN(jint, GetNumberOfWarningMessages)(JNIEnv *env, jclass cls, jlong handle, jintArray dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    put_int(env, dest, warning_count(device));
    return RESULT_OK;
}

/* The id tells the store and its state: 10 times the store's number, plus the state. */
FN(jint, GetWarningMessage)(JNIEnv *env, jclass cls, jlong handle, jint index, jintArray id, jobject dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    const Store *store = index < 0 ? NULL : warning(device, index);
    if (!store)
        return RESULT_INVALID_INDEX;
    char text[64];
    snprintf(text, sizeof text, "%s is %s", store->name, store_states[store_state(store)]);
    put_int(env, id, 10 * (int)(store - device->stores + 1) + store_state(store));
    append(env, dest, text);
    return RESULT_OK;
}

/* Cash stores. */
DELETE(DispensableItem)
GET(jlong, DispensableItem, Denomination, (jlong)(intptr_t)&s->Denomination)
GET(jint, DispensableItem, NumberOfItems, s->NumberOfItems)
GET(jint, DispensableItem, Capacity, s->Capacity)
ARRAY(DispensableItem, DispensableItemsArray)
DELETE(DispensableItemsArray)
SAME_POINTER(DispensableItemsArray_1cast)
DELETE(CashStore)
GET(jstring, CashStore, Name, (*env)->NewStringUTF(env, s->Name))
GET(jstring, CashStore, Description, (*env)->NewStringUTF(env, s->Description))
GET(jint, CashStore, Capacity, s->Capacity)
GET(jboolean, CashStore, CanSetContents, s->CanSetContents)
ARRAY(CashStore, CashStoreArray)
DELETE(CashStoreArray)
SAME_POINTER(CashStoreArray_1cast)
ARRAY(Denomination, DenominationArray)
DELETE(DenominationArray)
SAME_POINTER(DenominationArray_1cast)

static const char *destinations[] = {"CB", "OUTLET"};

static bool is_recycler(const Store *store)
{
    return store->denomination.Value != 0;
}

/* The index of a destination in destinations, or -1. */
static int destination(JNIEnv *env, jstring name)
{
    const char *text = (*env)->GetStringUTFChars(env, name, NULL);
    int found = !strcmp(text, destinations[0]) ? 0 : !strcmp(text, destinations[1]) ? 1 : -1;
    (*env)->ReleaseStringUTFChars(env, name, text);
    return found;
}

/* The open device of a handle and its store of that name, or the result that says why not. */
static jint find_store(JNIEnv *env, jlong handle, jstring name, Device **device, Store **store)
{
    *device = use(env, handle);
    OPENED(*device);
    const char *text = (*env)->GetStringUTFChars(env, name, NULL);
    *store = NULL;
    for (int i = 0; i < STORES; i++)
        if (!strcmp((*device)->stores[i].name, text))
            *store = &(*device)->stores[i];
    (*env)->ReleaseStringUTFChars(env, name, text);
    return *store ? RESULT_OK : RESULT_UNKNOWN_STORE;
}

#define STORE_CALL(name, ...)                                                                           \
    Device *device;                                                                                     \
    Store *store;                                                                                       \
    jint result = find_store(env, handle, name, &device, &store);                                       \
    if (result != RESULT_OK)                                                                            \
        return result

/* Takes up to quantity notes of a denomination (any, for NULL) from the end of a list into moved. */
static void remove_notes(Notes *notes, const Denomination *denomination, int quantity, Notes *moved)
{
    for (int i = notes->count - 1; i >= 0 && quantity > 0; i--)
    {
        if (denomination && !same(&notes->items[i], denomination))
            continue;
        push(moved, notes->items[i]);
        memmove(&notes->items[i], &notes->items[i + 1], (notes->count - i - 1) * sizeof *notes->items);
        notes->count--;
        quantity--;
    }
}

/* Puts moved notes into the cashbox in the order they went in, or lets them leave the device. */
static void move_to(Device *device, int destination, Notes *moved)
{
    for (int i = moved->count - 1; i >= 0 && destination == 0; i--)
        push(&device->stores[CASHBOX].notes, moved->items[i]);
    free(moved->items);
}

static void purge(Device *device, Store *store, int destination)
{
    Notes moved = {0};
    remove_notes(&store->notes, NULL, store->notes.count, &moved);
    move_to(device, destination, &moved);
}

FN(jint, GetCashStores)(JNIEnv *env, jclass cls, jlong handle, jlong dest, jobject proxy, jint max, jintArray count)
{
    Device *device = use(env, handle);
    OPENED(device);
    int written = 0;
    for (; written < STORES && written < max; written++)
    {
        const Store *store = &device->stores[written];
        CashStore *item = &PTR(CashStore, dest)[written];
        snprintf(item->Name, sizeof item->Name, "%s", store->name);
        snprintf(item->Description, sizeof item->Description, "%s", store->description);
        item->Capacity = store->capacity;
        item->CanSetContents = store->can_set;
        item->OrderedContentCapability = is_recycler(store);
    }
    put_int(env, count, written);
    return RESULT_OK;
}

FN(jint, GetCashStoreContents)(JNIEnv *env, jclass cls, jlong handle, jstring name, jlong dest, jobject proxy, jint max, jintArray count)
{
    STORE_CALL(name);
    DenominationQuantity items[DENOMINATIONS];
    CurrencyValue totals[DENOMINATIONS];
    int items_found, totals_found;
    summarize(&store->notes, items, &items_found, totals, &totals_found);
    items_found = fitting(items_found, max);
    memcpy(PTR(DenominationQuantity, dest), items, items_found * sizeof *items);
    put_int(env, count, items_found);
    return RESULT_OK;
}

FN(jint, GetCashStoreState)(JNIEnv *env, jclass cls, jlong handle, jstring name, jintArray state)
{
    STORE_CALL(name);
    put_int(env, state, store_state(store));
    return RESULT_OK;
}

FN(jint, GetCashStoreDestiniationsCount)(JNIEnv *env, jclass cls, jlong handle, jstring name, jintArray count)
{
    STORE_CALL(name);
    put_int(env, count, is_recycler(store) ? 2 : 0);
    return RESULT_OK;
}

FN(jint, GetCashStoreDestiniations)(JNIEnv *env, jclass cls, jlong handle, jstring name, jint index, jobject dest)
{
    STORE_CALL(name);
    if (!is_recycler(store) || index < 0 || index > 1)
        return RESULT_INVALID_INDEX;
    append(env, dest, destinations[index]);
    return RESULT_OK;
}

/* A threshold takes 0 to the store's capacity. */
#define THRESHOLD(Name, field)                                                                          \
    FN(jint, GetCashStore##Name##Threashold)(JNIEnv *env, jclass cls, jlong handle, jstring name, jintArray value) \
    {                                                                                                   \
        STORE_CALL(name);                                                                               \
        put_int(env, value, store->field);                                                              \
        return RESULT_OK;                                                                               \
    }                                                                                                   \
    FN(jint, SetCashStore##Name##Threashold)(JNIEnv *env, jclass cls, jlong handle, jstring name, jint value) \
    {                                                                                                   \
        STORE_CALL(name);                                                                               \
        if (value < 0 || value > store->capacity)                                                       \
            return RESULT_INVALID_VALUE;                                                                \
        store->field = value;                                                                           \
        return RESULT_OK;                                                                               \
    }
THRESHOLD(Low, low)
THRESHOLD(High, high)

FN(jint, GetCashStoreOrderedContent)(JNIEnv *env, jclass cls, jlong handle, jstring name, jlong dest, jobject proxy, jint max, jintArray count)
{
    STORE_CALL(name);
    int written = fitting(store->notes.count, max);
    memcpy(PTR(Denomination, dest), store->notes.items, written * sizeof(Denomination));
    put_int(env, count, written);
    return RESULT_OK;
}

/* A recycler's denomination; every acceptable denomination for the cashbox. */
FN(jint, GetCashStoreAssingment)(JNIEnv *env, jclass cls, jlong handle, jstring name, jlong dest, jobject proxy, jint max, jintArray count)
{
    STORE_CALL(name);
    const Denomination *assigned = is_recycler(store) ? &store->denomination : known;
    int written = fitting(is_recycler(store) ? 1 : DENOMINATIONS, max);
    memcpy(PTR(Denomination, dest), assigned, written * sizeof(Denomination));
    put_int(env, count, written);
    return RESULT_OK;
}

FN(jint, PurgeCashStore)(JNIEnv *env, jclass cls, jlong handle, jstring name, jstring dest)
{
    STORE_CALL(name);
    int target = destination(env, dest);
    if (!is_recycler(store) || target < 0)
        return RESULT_INVALID_DESTINATION;
    purge(device, store, target);
    return RESULT_OK;
}

/* Each listed quantity must be held by the store; then all of them move. */
FN(jint, CashStoreMoveItems)(JNIEnv *env, jclass cls, jlong handle, jstring name, jlong items, jobject proxy, jint count, jstring dest)
{
    STORE_CALL(name);
    int target = destination(env, dest);
    if (!is_recycler(store) || target < 0)
        return RESULT_INVALID_DESTINATION;
    DenominationQuantity *list = PTR(DenominationQuantity, items);
    for (int i = 0; i < count; i++)
    {
        int needed = 0;
        for (int j = 0; j < count; j++)
            needed += same(&list[j].Denomination, &list[i].Denomination) ? list[j].Quantity : 0;
        if (list[i].Quantity < 0)
            return RESULT_INVALID_VALUE;
        if (needed > count_of(&store->notes, &list[i].Denomination))
            return RESULT_NOT_AVAILABLE;
    }
    Notes moved = {0};
    for (int i = 0; i < count; i++)
        remove_notes(&store->notes, &list[i].Denomination, list[i].Quantity, &moved);
    move_to(device, target, &moved);
    return RESULT_OK;
}

/* Replaces the contents of a store whose contents can be set, with its own denomination only. */
FN(jint, CashStoreSetContents)(JNIEnv *env, jclass cls, jlong handle, jstring name, jlong items, jobject proxy, jint count)
{
    STORE_CALL(name);
    if (!store->can_set)
        return RESULT_NOT_SUPPORTED;
    DenominationQuantity *list = PTR(DenominationQuantity, items);
    int total = 0;
    for (int i = 0; i < count; i++)
    {
        if (!same(&list[i].Denomination, &store->denomination))
            return RESULT_NOT_ASSIGNED;
        if (list[i].Quantity < 0)
            return RESULT_INVALID_VALUE;
        total += list[i].Quantity;
    }
    if (total > store->capacity)
        return RESULT_INVALID_VALUE;
    store->notes.count = 0;
    for (int i = 0; i < count; i++)
        for (int k = 0; k < list[i].Quantity; k++)
            push(&store->notes, list[i].Denomination);
    return RESULT_OK;
}

FN(jint, EmptyTo)(JNIEnv *env, jclass cls, jlong handle, jstring dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    int target = destination(env, dest);
    if (target < 0)
        return RESULT_INVALID_DESTINATION;
    for (int i = 0; i < RECYCLERS; i++)
        purge(device, &device->stores[i], target);
    return RESULT_OK;
}

/* Dispensing, from the recyclers only. */
FN(jint, GetDispensableItems)(JNIEnv *env, jclass cls, jlong handle, jlong dest, jobject proxy, jint max, jintArray count)
{
    Device *device = use(env, handle);
    OPENED(device);
    int written = 0;
    for (; written < RECYCLERS && written < max; written++)
    {
        const Store *store = &device->stores[written];
        PTR(DispensableItem, dest)[written] = (DispensableItem){store->denomination, store->notes.count, store->capacity};
    }
    put_int(env, count, written);
    return RESULT_OK;
}

/*
 * How many notes each recycler gives for an amount, largest denominations first; possible tells
 * whether that pays it exactly.
 */
static jint plan_amount(const Device *device, const CurrencyValue *amount, int take[RECYCLERS], bool *possible)
{
    int rest = amount->Value;
    bool currency = false;
    memset(take, 0, RECYCLERS * sizeof *take);
    for (int d = DENOMINATIONS - 1; d >= 0; d--)
    {
        if (strcmp(known[d].CurrencyCode, amount->CurrencyCode))
            continue;
        currency = true;
        for (int i = 0; i < RECYCLERS && rest > 0; i++)
        {
            const Store *store = &device->stores[i];
            if (!same(&store->denomination, &known[d]))
                continue;
            take[i] = rest / known[d].Value < store->notes.count ? rest / known[d].Value : store->notes.count;
            rest -= take[i] * known[d].Value;
        }
    }
    if (!currency)
        return RESULT_UNKNOWN_CURRENCY;
    if (amount->Value <= 0)
        return RESULT_INVALID_VALUE;
    *possible = rest == 0;
    return RESULT_OK;
}

/* How many notes each recycler gives for the listed quantities; possible tells whether it holds them. */
static jint plan_items(const Device *device, const DenominationQuantity *items, int count, int take[RECYCLERS], bool *possible)
{
    memset(take, 0, RECYCLERS * sizeof *take);
    *possible = true;
    for (int i = 0; i < count; i++)
    {
        if (items[i].Quantity < 0)
            return RESULT_INVALID_VALUE;
        int r = 0;
        while (r < RECYCLERS && !same(&device->stores[r].denomination, &items[i].Denomination))
            r++;
        if (r < RECYCLERS)
            take[r] += items[i].Quantity;
        else if (items[i].Quantity > 0)
            *possible = false;
    }
    for (int r = 0; r < RECYCLERS; r++)
        *possible = *possible && take[r] <= device->stores[r].notes.count;
    return RESULT_OK;
}

static jint answer(JNIEnv *env, jint result, bool possible, jbooleanArray dest)
{
    jboolean value = possible;
    if (result == RESULT_OK)
        (*env)->SetBooleanArrayRegion(env, dest, 0, 1, &value);
    return result;
}

FN(jint, CanDispenseAmount)(JNIEnv *env, jclass cls, jlong handle, jlong amount, jobject proxy, jbooleanArray dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    int take[RECYCLERS];
    bool possible = false;
    jint result = plan_amount(device, PTR(CurrencyValue, amount), take, &possible);
    return answer(env, result, possible, dest);
}

FN(jint, CanDispenseDenominations)(JNIEnv *env, jclass cls, jlong handle, jlong items, jobject proxy, jint count, jbooleanArray dest)
{
    Device *device = use(env, handle);
    OPENED(device);
    int take[RECYCLERS];
    bool possible = false;
    jint result = plan_items(device, PTR(DenominationQuantity, items), count, take, &possible);
    return answer(env, result, possible, dest);
}

/* Dispenses a plan when the device is Idle: returns what left and reports it to the callbacks. */
static jint dispense(JNIEnv *env, Device *device, jint result, bool possible, const int take[RECYCLERS], jlong items,
                     jint max_items, jintArray item_count, jlong totals, jint max_totals, jintArray total_count)
{
    if (result != RESULT_OK)
        return result;
    if (!possible)
        return RESULT_NOT_AVAILABLE;
    Notes out = {0};
    for (int r = 0; r < RECYCLERS; r++)
        remove_notes(&device->stores[r].notes, NULL, take[r], &out);
    put_summary(env, &out, items, max_items, item_count, totals, max_totals, total_count);
    report(env, device, CB_DISPENSED, &out);
    free(out.items);
    return RESULT_OK;
}

#define IDLE(device)                                                                                    \
    OPENED(device);                                                                                     \
    if ((device)->state != DS_Idle)                                                                     \
        return RESULT_INVALID_STATE

FN(jint, DispenseAmount)(JNIEnv *env, jclass cls, jlong handle, jlong amount, jobject amount_proxy, jlong items,
                         jobject items_proxy, jint max_items, jintArray item_count, jlong totals, jobject totals_proxy,
                         jint max_totals, jintArray total_count)
{
    Device *device = use(env, handle);
    IDLE(device);
    int take[RECYCLERS];
    bool possible = false;
    jint result = plan_amount(device, PTR(CurrencyValue, amount), take, &possible);
    return dispense(env, device, result, possible, take, items, max_items, item_count, totals, max_totals, total_count);
}

FN(jint, DispenseDenominations)(JNIEnv *env, jclass cls, jlong handle, jlong request, jobject request_proxy, jint count,
                                jlong items, jobject items_proxy, jint max_items, jintArray item_count, jlong totals,
                                jobject totals_proxy, jint max_totals, jintArray total_count)
{
    Device *device = use(env, handle);
    IDLE(device);
    int take[RECYCLERS];
    bool possible = false;
    jint result = plan_items(device, PTR(DenominationQuantity, request), count, take, &possible);
    return dispense(env, device, result, possible, take, items, max_items, item_count, totals, max_totals, total_count);
}
