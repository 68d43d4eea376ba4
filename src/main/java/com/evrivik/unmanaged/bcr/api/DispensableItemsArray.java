/*
 * Wraps a native array of DispensableItem elements: the int constructor allocates an owned array,
 * getitem and setitem handle one element at a given index, and cast and frompointer move between
 * the array and a plain DispensableItem pointer. Only wrappers from the int constructor or getitem
 * free memory on delete.
 */
package com.evrivik.unmanaged.bcr.api;

public class DispensableItemsArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DispensableItemsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DispensableItemsArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_DispensableItemsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DispensableItemsArray(int nelements) {
    this(CPIBCRAPIJNI.new_DispensableItemsArray(nelements), true);
  }

  public DispensableItem getitem(int index) {
    // The element wrapper is created as owner, so its delete or finalize frees the address it
    // receives; the index is not range-checked here.
    return new DispensableItem(CPIBCRAPIJNI.DispensableItemsArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, DispensableItem value) {
    // The element's Java object is passed with its address, 0 when null, so it stays reachable for
    // the native call.
    CPIBCRAPIJNI.DispensableItemsArray_setitem(swigCPtr, this, index, DispensableItem.getCPtr(value), value);
  }

  public DispensableItem cast() {
    long cPtr = CPIBCRAPIJNI.DispensableItemsArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new DispensableItem(cPtr, false);
  }

  public static DispensableItemsArray frompointer(DispensableItem t) {
    // The resulting array view is non-owning, so deleting it frees nothing; a zero result yields
    // null.
    long cPtr = CPIBCRAPIJNI.DispensableItemsArray_frompointer(DispensableItem.getCPtr(t), t);
    return (cPtr == 0) ? null : new DispensableItemsArray(cPtr, false);
  }

}
