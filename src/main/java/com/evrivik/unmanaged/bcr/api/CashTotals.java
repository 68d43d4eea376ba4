/*
 * Wraps a native cash-totals record: the Java object holds only its native address, and each
 * accessor passes that address to a static CPIBCRAPIJNI call. The record pairs a
 * DenominationQuantity pointer and a CurrencyValue pointer with count fields that are set through
 * their own separate calls.
 */
package com.evrivik.unmanaged.bcr.api;

public class CashTotals {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CashTotals(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CashTotals obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed afterwards, so a second
   * call, such as finalize after an explicit delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_CashTotals(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAcceptedItemsArray(DenominationQuantity value) {
    // getCPtr maps a null value to address 0, and the Java object is passed along with its address
    // so it stays reachable during the native call.
    CPIBCRAPIJNI.CashTotals_AcceptedItemsArray_set(swigCPtr, this, DenominationQuantity.getCPtr(value), value);
  }

  public DenominationQuantity getAcceptedItemsArray() {
    // The wrapper is built non-owning, so deleting it frees nothing; a zero address yields null.
    long cPtr = CPIBCRAPIJNI.CashTotals_AcceptedItemsArray_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DenominationQuantity(cPtr, false);
  }

  public void setNumberOfAcceptedItems(int value) {
    CPIBCRAPIJNI.CashTotals_NumberOfAcceptedItems_set(swigCPtr, this, value);
  }

  public int getNumberOfAcceptedItems() {
    return CPIBCRAPIJNI.CashTotals_NumberOfAcceptedItems_get(swigCPtr, this);
  }

  public void setCurrencyValues(CurrencyValue value) {
    CPIBCRAPIJNI.CashTotals_CurrencyValues_set(swigCPtr, this, CurrencyValue.getCPtr(value), value);
  }

  public CurrencyValue getCurrencyValues() {
    long cPtr = CPIBCRAPIJNI.CashTotals_CurrencyValues_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CurrencyValue(cPtr, false);
  }

  public void setNumberOfCurrencyValues(int value) {
    CPIBCRAPIJNI.CashTotals_NumberOfCurrencyValues_set(swigCPtr, this, value);
  }

  public int getNumberOfCurrencyValues() {
    return CPIBCRAPIJNI.CashTotals_NumberOfCurrencyValues_get(swigCPtr, this);
  }

  public CashTotals() {
    this(CPIBCRAPIJNI.new_CashTotals(), true);
  }

}
