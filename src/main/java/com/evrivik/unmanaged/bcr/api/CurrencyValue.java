/*
 * Wraps a native currency value made of a currency code string and an int value, read and written
 * through CPIBCRAPIJNI using the stored native address.
 */
package com.evrivik.unmanaged.bcr.api;

public class CurrencyValue {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CurrencyValue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CurrencyValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when this wrapper owns it, as instances from the public constructor
   * do; non-owning wrappers just drop their address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_CurrencyValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCurrencyCode(String value) {
    CPIBCRAPIJNI.CurrencyValue_CurrencyCode_set(swigCPtr, this, value);
  }

  public String getCurrencyCode() {
    return CPIBCRAPIJNI.CurrencyValue_CurrencyCode_get(swigCPtr, this);
  }

  public void setValue(int value) {
    CPIBCRAPIJNI.CurrencyValue_Value_set(swigCPtr, this, value);
  }

  public int getValue() {
    return CPIBCRAPIJNI.CurrencyValue_Value_get(swigCPtr, this);
  }

  public CurrencyValue() {
    this(CPIBCRAPIJNI.new_CurrencyValue(), true);
  }

}
