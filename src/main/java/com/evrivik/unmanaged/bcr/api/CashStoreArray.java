/*
 * Wraps a native array of CashStore structs by address. The public constructor allocates and owns
 * the array, and getitem and setitem reach elements by index. cast and frompointer convert to and
 * from a single CashStore address without taking ownership.
 */
package com.evrivik.unmanaged.bcr.api;

public class CashStoreArray {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected CashStoreArray(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CashStoreArray obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CPIBCRAPIJNI.delete_CashStoreArray(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public CashStoreArray(int nelements) {
		this(CPIBCRAPIJNI.new_CashStoreArray(nelements), true);
	}

	/**
	 * The element wrapper is created as owning, so its delete or finalizer calls delete_CashStore
	 * on the address that getitem returned.
	 */
	public CashStore getitem(int index) {
		return new CashStore(CPIBCRAPIJNI.CashStoreArray_getitem(swigCPtr, this, index), true);
	}

	public void setitem(int index, CashStore value) {
		CPIBCRAPIJNI.CashStoreArray_setitem(swigCPtr, this, index, CashStore.getCPtr(value), value);
	}

	public CashStore cast() {
		long cPtr = CPIBCRAPIJNI.CashStoreArray_cast(swigCPtr, this);
		return (cPtr == 0) ? null : new CashStore(cPtr, false);
	}

	public static CashStoreArray frompointer(CashStore t) {
		long cPtr = CPIBCRAPIJNI.CashStoreArray_frompointer(CashStore.getCPtr(t), t);
		return (cPtr == 0) ? null : new CashStoreArray(cPtr, false);
	}

}
