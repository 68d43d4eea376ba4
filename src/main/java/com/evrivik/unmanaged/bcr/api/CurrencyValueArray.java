/*
 * Wraps a native array of CurrencyValue elements: the int constructor allocates an owned array,
 * getitem and setitem read and write single elements by index, and cast and frompointer convert
 * between the array and a plain CurrencyValue pointer, such as the one
 * CashTotals.setCurrencyValues takes.
 */
package com.evrivik.unmanaged.bcr.api;

public class CurrencyValueArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CurrencyValueArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CurrencyValueArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_CurrencyValueArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CurrencyValueArray(int nelements) {
    this(CPIBCRAPIJNI.new_CurrencyValueArray(nelements), true);
  }

  public CurrencyValue getitem(int index) {
    // The returned wrapper is marked as owner, so its delete or finalize frees the address it was
    // handed; the index must lie within the allocated count, since nothing here checks it.
    return new CurrencyValue(CPIBCRAPIJNI.CurrencyValueArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, CurrencyValue value) {
    CPIBCRAPIJNI.CurrencyValueArray_setitem(swigCPtr, this, index, CurrencyValue.getCPtr(value), value);
  }

  public CurrencyValue cast() {
    // The result is non-owning, so the array itself keeps the memory; a zero address yields null.
    long cPtr = CPIBCRAPIJNI.CurrencyValueArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new CurrencyValue(cPtr, false);
  }

  public static CurrencyValueArray frompointer(CurrencyValue t) {
    // Wraps an existing element pointer as a non-owning array, so deleting the result frees
    // nothing; a null argument is sent as address 0.
    long cPtr = CPIBCRAPIJNI.CurrencyValueArray_frompointer(CurrencyValue.getCPtr(t), t);
    return (cPtr == 0) ? null : new CurrencyValueArray(cPtr, false);
  }

}
