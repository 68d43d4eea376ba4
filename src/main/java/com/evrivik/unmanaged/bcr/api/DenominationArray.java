/*
 * Wraps a native array of Denomination elements: the int constructor allocates an owned array,
 * getitem and setitem work on one element by index, cast exposes the array as a single
 * Denomination pointer, and frompointer views such a pointer as an array.
 */
package com.evrivik.unmanaged.bcr.api;

public class DenominationArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DenominationArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DenominationArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_DenominationArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DenominationArray(int nelements) {
    this(CPIBCRAPIJNI.new_DenominationArray(nelements), true);
  }

  public Denomination getitem(int index) {
    // The returned Denomination owns the address it receives, so its delete or finalize frees it;
    // the index is passed on unchecked and must fall within the allocated size.
    return new Denomination(CPIBCRAPIJNI.DenominationArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, Denomination value) {
    CPIBCRAPIJNI.DenominationArray_setitem(swigCPtr, this, index, Denomination.getCPtr(value), value);
  }

  public Denomination cast() {
    long cPtr = CPIBCRAPIJNI.DenominationArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new Denomination(cPtr, false);
  }

  public static DenominationArray frompointer(Denomination t) {
    // Builds a non-owning array view, so deleting it leaves the underlying memory alone; null
    // becomes address 0 and a zero result yields null.
    long cPtr = CPIBCRAPIJNI.DenominationArray_frompointer(Denomination.getCPtr(t), t);
    return (cPtr == 0) ? null : new DenominationArray(cPtr, false);
  }

}
