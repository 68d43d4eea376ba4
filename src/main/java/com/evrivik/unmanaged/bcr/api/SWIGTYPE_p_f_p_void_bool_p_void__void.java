/*
 * Opaque holder for a native function pointer; it tracks no ownership, so nothing is freed, and a
 * null reference is passed on as address 0.
 */
package com.evrivik.unmanaged.bcr.api;

public class SWIGTYPE_p_f_p_void_bool_p_void__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_void_bool_p_void__void(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_bool_p_void__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_bool_p_void__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
