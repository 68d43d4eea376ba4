/*
 * Carries items-dispensed notifications from native code to Java: constructing an instance
 * allocates the native callback object and connects this Java object to it, so native invocations
 * reach an overriding call method in a subclass. The Java flag and the native side's view of who
 * owns the object are changed together through swigReleaseOwnership and swigTakeOwnership.
 */
package com.evrivik.unmanaged.bcr.api;

public class ItemsDispensedCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ItemsDispensedCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ItemsDispensedCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CPIBCRAPIJNI.delete_ItemsDispensedCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership before delete means only the address is dropped and no native free
    // happens.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Hands ownership to native code; later delete or finalize calls will not free the object.
    CPIBCRAPIJNI.ItemsDispensedCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CPIBCRAPIJNI.ItemsDispensedCallback_change_ownership(this, swigCPtr, true);
  }

  // Subclasses go through the explicit native entry point so the call is not routed back into Java.
  public void call(SWIGTYPE_p_void handle, CashTotals totals) {
    if (getClass() == ItemsDispensedCallback.class) CPIBCRAPIJNI.ItemsDispensedCallback_call(swigCPtr, this, SWIGTYPE_p_void.getCPtr(handle), CashTotals.getCPtr(totals), totals); else CPIBCRAPIJNI.ItemsDispensedCallback_callSwigExplicitItemsDispensedCallback(swigCPtr, this, SWIGTYPE_p_void.getCPtr(handle), CashTotals.getCPtr(totals), totals);
  }

  public ItemsDispensedCallback() {
    this(CPIBCRAPIJNI.new_ItemsDispensedCallback(), true);
    // Runs after this(...) so swigCPtr already holds the new native object's address.
    CPIBCRAPIJNI.ItemsDispensedCallback_director_connect(this, swigCPtr, true, true);
  }

}
