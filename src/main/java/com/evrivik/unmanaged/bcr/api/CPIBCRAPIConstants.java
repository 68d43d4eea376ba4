/*
 * Publishes the native library's limits and DEVICE_RESULT_* status codes as int fields, each read
 * from a CPIBCRAPIJNI getter when the interface is first initialized. CPIBCRAPI implements this
 * interface, so the names are in scope inside it.
 */
package com.evrivik.unmanaged.bcr.api;

public interface CPIBCRAPIConstants {
    /**
     * These fields are initialized by method calls, so they are not compile-time constants: they
     * cannot serve as switch case labels, and Java callers do not inline their values.
     */
    public final static int MAX_ACCEPTABLE_ITEMS = CPIBCRAPIJNI.MAX_ACCEPTABLE_ITEMS_get();
    public final static int CASH_STORE_NAME_MAX_LENGTH = CPIBCRAPIJNI.CASH_STORE_NAME_MAX_LENGTH_get();
    /**
     * Compare the int results of CPIBCRAPI methods against these fields by value; the actual
     * numbers are supplied only by the native getters.
     */
    public final static int DEVICE_RESULT_MORE_DATA = CPIBCRAPIJNI.DEVICE_RESULT_MORE_DATA_get();
    public final static int DEVICE_RESULT_NO_ERROR = CPIBCRAPIJNI.DEVICE_RESULT_NO_ERROR_get();
    public final static int DEVICE_RESULT_INVALID_DEVICE_HANDLE = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_DEVICE_HANDLE_get();
    public final static int DEVICE_RESULT_NOT_OPENED = CPIBCRAPIJNI.DEVICE_RESULT_NOT_OPENED_get();
    public final static int DEVICE_RESULT_INVALID_DEVICE_STATE = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_DEVICE_STATE_get();
    public final static int DEVICE_RESULT_NOT_SUPPORTED = CPIBCRAPIJNI.DEVICE_RESULT_NOT_SUPPORTED_get();
    public final static int DEVICE_RESULT_DEVICE_ERROR = CPIBCRAPIJNI.DEVICE_RESULT_DEVICE_ERROR_get();
    public final static int DEVICE_RESULT_CASHSTORE_NOTFOUND = CPIBCRAPIJNI.DEVICE_RESULT_CASHSTORE_NOTFOUND_get();
    public final static int DEVICE_RESULT_INVALID_POINTER = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_POINTER_get();
    public final static int DEVICE_RESULT_INVALID_CURRENCYCODE = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_CURRENCYCODE_get();
    public final static int DEVICE_RESULT_INVALID_CURRENCYVALUE = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_CURRENCYVALUE_get();
    public final static int DEVICE_RESULT_INVALID_DESTINATION = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_DESTINATION_get();
    public final static int DEVICE_RESULT_INVALID_CASHSTORENAME = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_CASHSTORENAME_get();
    public final static int DEVICE_RESULT_INVALID_INDEX = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_INDEX_get();
    public final static int DEVICE_RESULT_INVALID_PARAMETERVALUE = CPIBCRAPIJNI.DEVICE_RESULT_INVALID_PARAMETERVALUE_get();

}
