/*
 * Wraps a native dispensable-item record holding a Denomination, a number of items and a capacity.
 * Each accessor forwards the stored address to CPIBCRAPIJNI, and an instance from the public
 * constructor owns and later frees its native memory.
 */
package com.evrivik.unmanaged.bcr.api;

public class DispensableItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DispensableItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DispensableItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native free and zeroing swigCPtr afterwards keeps repeated or
   * concurrent calls from freeing twice, since the method is synchronized.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_DispensableItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDenomination(Denomination value) {
    // A null Denomination is sent as address 0.
    CPIBCRAPIJNI.DispensableItem_Denomination_set(swigCPtr, this, Denomination.getCPtr(value), value);
  }

  public Denomination getDenomination() {
    // Returns a non-owning view of the nested Denomination, or null for a zero address; deleting
    // that view frees nothing.
    long cPtr = CPIBCRAPIJNI.DispensableItem_Denomination_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Denomination(cPtr, false);
  }

  public void setNumberOfItems(int value) {
    CPIBCRAPIJNI.DispensableItem_NumberOfItems_set(swigCPtr, this, value);
  }

  public int getNumberOfItems() {
    return CPIBCRAPIJNI.DispensableItem_NumberOfItems_get(swigCPtr, this);
  }

  public void setCapacity(int value) {
    CPIBCRAPIJNI.DispensableItem_Capacity_set(swigCPtr, this, value);
  }

  public int getCapacity() {
    return CPIBCRAPIJNI.DispensableItem_Capacity_get(swigCPtr, this);
  }

  public DispensableItem() {
    this(CPIBCRAPIJNI.new_DispensableItem(), true);
  }

}
