/*
 * Java proxy over a native struct held by raw address. Its getters and setters pass that address
 * to CPIBCRAPIJNI, and delete frees the struct only when this object owns it.
 */
package com.evrivik.unmanaged.bcr.api;

public class AcceptableDenomination {
    /**
     * This is the native address. It is 0 after delete, and getCPtr also gives 0 for a null
     * object.
     */
    private transient long swigCPtr;
    /**
     * True only while this object must free the struct; it is cleared before the free, so the
     * struct cannot be freed twice.
     */
    protected transient boolean swigCMemOwn;

    protected AcceptableDenomination(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(AcceptableDenomination obj) {
        return obj == null?0L:obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized so that delete and finalize do not race. Later calls find the address 0 and do
     * nothing.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CPIBCRAPIJNI.delete_AcceptableDenomination(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void setCurrencyCode(String value) {
        CPIBCRAPIJNI.AcceptableDenomination_CurrencyCode_set(this.swigCPtr, this, value);
    }

    public String getCurrencyCode() {
        return CPIBCRAPIJNI.AcceptableDenomination_CurrencyCode_get(this.swigCPtr, this);
    }

    public void setValue(int value) {
        CPIBCRAPIJNI.AcceptableDenomination_Value_set(this.swigCPtr, this, value);
    }

    public int getValue() {
        return CPIBCRAPIJNI.AcceptableDenomination_Value_get(this.swigCPtr, this);
    }

    public void setEnabled(boolean value) {
        CPIBCRAPIJNI.AcceptableDenomination_Enabled_set(this.swigCPtr, this, value);
    }

    public boolean getEnabled() {
        return CPIBCRAPIJNI.AcceptableDenomination_Enabled_get(this.swigCPtr, this);
    }

    /**
     * Allocates a fresh native struct and takes ownership of it.
     */
    public AcceptableDenomination() {
        this(CPIBCRAPIJNI.new_AcceptableDenomination(), true);
    }
}
