/*
 * Wraps a native status-change callback held by pointer, with a flag saying whether the Java side
 * owns that native memory. The no-argument constructor creates the native object and connects it
 * to this Java instance so native code can call back into Java. The ownership methods switch that
 * flag on both sides, and delete frees the native object only while owned.
 */
package com.evrivik.unmanaged.bcr.api;

public class StatusChangedCallback {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected StatusChangedCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(StatusChangedCallback obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the pointer on the first call, so later calls and finalization do nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_StatusChangedCallback(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    CPIBCRAPIJNI.StatusChangedCallback_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CPIBCRAPIJNI.StatusChangedCallback_change_ownership(this, nativePtr, true);
  }

  public void call(SWIGTYPE_p_void handle, DeviceState newState) {
    // The exact class calls the native virtual method; a subclass uses the explicit base-class
    // entry point so it does not loop back into its own override.
    if (getClass() == StatusChangedCallback.class) CPIBCRAPIJNI.StatusChangedCallback_call(nativePtr, this, SWIGTYPE_p_void.getCPtr(handle), newState.swigValue() ); else CPIBCRAPIJNI.StatusChangedCallback_callSwigExplicitStatusChangedCallback(nativePtr, this, SWIGTYPE_p_void.getCPtr(handle), newState.swigValue() );
  }

  public StatusChangedCallback() {
    this(CPIBCRAPIJNI.new_StatusChangedCallback(), true);
    // Runs after this() has set nativePtr, which it passes.
    CPIBCRAPIJNI.StatusChangedCallback_director_connect(this, nativePtr, true, true);
  }

}
