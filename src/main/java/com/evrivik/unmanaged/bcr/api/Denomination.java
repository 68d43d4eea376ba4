/*
 * Wraps a native denomination, a currency code string plus an int value, with each accessor
 * forwarding the stored address to CPIBCRAPIJNI.
 */
package com.evrivik.unmanaged.bcr.api;

public class Denomination {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Denomination(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Denomination obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is checked and cleared first, so only an owning wrapper calls the native
   * free, and only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_Denomination(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCurrencyCode(String value) {
    CPIBCRAPIJNI.Denomination_CurrencyCode_set(swigCPtr, this, value);
  }

  public String getCurrencyCode() {
    return CPIBCRAPIJNI.Denomination_CurrencyCode_get(swigCPtr, this);
  }

  public void setValue(int value) {
    CPIBCRAPIJNI.Denomination_Value_set(swigCPtr, this, value);
  }

  public int getValue() {
    return CPIBCRAPIJNI.Denomination_Value_get(swigCPtr, this);
  }

  public Denomination() {
    this(CPIBCRAPIJNI.new_Denomination(), true);
  }

}
