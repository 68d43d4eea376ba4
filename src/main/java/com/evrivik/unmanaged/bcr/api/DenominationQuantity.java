/*
 * Wraps a native record pairing a Denomination with an int quantity; CashTotals exposes a pointer
 * to these as its accepted-items field. Accessors pass the stored native address to CPIBCRAPIJNI.
 */
package com.evrivik.unmanaged.bcr.api;

public class DenominationQuantity {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DenominationQuantity(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DenominationQuantity obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call, or finalize after an explicit delete, finds the address already zeroed and
   * returns without a native call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_DenominationQuantity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDenomination(Denomination value) {
    // Passes both the Denomination's address, 0 when null, and the object itself so it stays
    // reachable while the native call runs.
    CPIBCRAPIJNI.DenominationQuantity_Denomination_set(swigCPtr, this, Denomination.getCPtr(value), value);
  }

  public Denomination getDenomination() {
    // The nested Denomination comes back non-owning, so deleting it frees nothing; a zero address
    // gives null.
    long cPtr = CPIBCRAPIJNI.DenominationQuantity_Denomination_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Denomination(cPtr, false);
  }

  public void setQuantity(int value) {
    CPIBCRAPIJNI.DenominationQuantity_Quantity_set(swigCPtr, this, value);
  }

  public int getQuantity() {
    return CPIBCRAPIJNI.DenominationQuantity_Quantity_get(swigCPtr, this);
  }

  public DenominationQuantity() {
    this(CPIBCRAPIJNI.new_DenominationQuantity(), true);
  }

}
