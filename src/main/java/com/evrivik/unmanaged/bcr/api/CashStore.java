/*
 * Wraps one native cash store struct by holding its address and an ownership flag. Each accessor
 * forwards to the matching CPIBCRAPIJNI get or set call, and delete or the finalizer frees the
 * struct only when this wrapper owns it.
 */
package com.evrivik.unmanaged.bcr.api;

public class CashStore {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected CashStore(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Maps null to address 0, which is how CashStoreArray's setitem and frompointer pass a missing
	 * struct to native code.
	 */
	protected static long getCPtr(CashStore obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * The first call frees an owned struct and zeroes the address, and later calls see 0 and do
	 * nothing; once deleted, accessors pass address 0 to native code.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CPIBCRAPIJNI.delete_CashStore(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setName(String value) {
		CPIBCRAPIJNI.CashStore_Name_set(swigCPtr, this, value);
	}

	public String getName() {
		return CPIBCRAPIJNI.CashStore_Name_get(swigCPtr, this);
	}

	public void setDescription(String value) {
		CPIBCRAPIJNI.CashStore_Description_set(swigCPtr, this, value);
	}

	public String getDescription() {
		return CPIBCRAPIJNI.CashStore_Description_get(swigCPtr, this);
	}

	public void setCapacity(int value) {
		CPIBCRAPIJNI.CashStore_Capacity_set(swigCPtr, this, value);
	}

	public int getCapacity() {
		return CPIBCRAPIJNI.CashStore_Capacity_get(swigCPtr, this);
	}

	public void setCanSetContents(boolean value) {
		CPIBCRAPIJNI.CashStore_CanSetContents_set(swigCPtr, this, value);
	}

	public boolean getCanSetContents() {
		return CPIBCRAPIJNI.CashStore_CanSetContents_get(swigCPtr, this);
	}

	public void setOrderedContentCapability(boolean value) {
		CPIBCRAPIJNI.CashStore_OrderedContentCapability_set(swigCPtr, this, value);
	}

	public boolean getOrderedContentCapability() {
		return CPIBCRAPIJNI.CashStore_OrderedContentCapability_get(swigCPtr, this);
	}

	public CashStore() {
		this(CPIBCRAPIJNI.new_CashStore(), true);
	}

}
