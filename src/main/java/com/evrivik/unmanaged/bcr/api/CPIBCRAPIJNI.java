/*
 * Declares every native entry point that the wrapper classes in this package call. These cover
 * constructors, destructors and field accessors for native structs and arrays, callback wiring,
 * result-code values read from native code, and device operations, most of which take a long as
 * their first argument. A native struct travels as a long address, usually paired with the Java
 * wrapper that holds it. Values that native code must write back go through int[] or boolean[]
 * arrays or a StringBuffer. The three static SwigDirector methods convert the other way: they turn
 * raw native values into Java objects and then invoke the Java override. A static initializer runs
 * module setup as soon as the class is initialized.
 */
package com.evrivik.unmanaged.bcr.api;

public class CPIBCRAPIJNI {
	/**
	 * Arrays of DenominationQuantity and AcceptableDenomination are handled differently from the
	 * other four array kinds: delete, getitem and setitem take an element wrapper for the array
	 * itself, and no cast or frompointer is declared for them.
	 */
	public final static native long new_DenominationQuantityArray(int jarg1);
	public final static native void delete_DenominationQuantityArray(long jarg1, DenominationQuantity jarg1_);
	public final static native long DenominationQuantityArray_getitem(long jarg1, DenominationQuantity jarg1_, int jarg2);
	public final static native void DenominationQuantityArray_setitem(long jarg1, DenominationQuantity jarg1_, int jarg2, long jarg3, DenominationQuantity jarg3_);
	public final static native long new_AcceptableDenominationArray(int jarg1);
	public final static native void delete_AcceptableDenominationArray(long jarg1, AcceptableDenomination jarg1_);
	public final static native long AcceptableDenominationArray_getitem(long jarg1, AcceptableDenomination jarg1_, int jarg2);
	public final static native void AcceptableDenominationArray_setitem(long jarg1, AcceptableDenomination jarg1_, int jarg2, long jarg3, AcceptableDenomination jarg3_);
	/**
	 * From here on, each array kind has the same six calls. They create an array from an element
	 * count, delete it by address alone, get or set an item by index, cast the array to an element
	 * address, and view an element address as an array with frompointer; CashStoreArray shows how
	 * a wrapper uses them.
	 */
	public final static native long new_CurrencyValueArray(int jarg1);
	public final static native void delete_CurrencyValueArray(long jarg1);
	public final static native long CurrencyValueArray_getitem(long jarg1, CurrencyValueArray jarg1_, int jarg2);
	/**
	 * setitem takes the element's address together with its wrapper; CashStoreArray.setitem
	 * obtains the address through getCPtr, so a null element arrives here as address 0.
	 */
	public final static native void CurrencyValueArray_setitem(long jarg1, CurrencyValueArray jarg1_, int jarg2, long jarg3, CurrencyValue jarg3_);
	/**
	 * cast and frompointer convert between an array address and an element address; CashStoreArray
	 * wraps both results as non-owning, so deleting those wrappers frees nothing.
	 */
	public final static native long CurrencyValueArray_cast(long jarg1, CurrencyValueArray jarg1_);
	public final static native long CurrencyValueArray_frompointer(long jarg1, CurrencyValue jarg1_);
	public final static native long new_DispensableItemsArray(int jarg1);
	public final static native void delete_DispensableItemsArray(long jarg1);
	public final static native long DispensableItemsArray_getitem(long jarg1, DispensableItemsArray jarg1_, int jarg2);
	public final static native void DispensableItemsArray_setitem(long jarg1, DispensableItemsArray jarg1_, int jarg2, long jarg3, DispensableItem jarg3_);
	public final static native long DispensableItemsArray_cast(long jarg1, DispensableItemsArray jarg1_);
	public final static native long DispensableItemsArray_frompointer(long jarg1, DispensableItem jarg1_);
	public final static native long new_CashStoreArray(int jarg1);
	public final static native void delete_CashStoreArray(long jarg1);
	public final static native long CashStoreArray_getitem(long jarg1, CashStoreArray jarg1_, int jarg2);
	public final static native void CashStoreArray_setitem(long jarg1, CashStoreArray jarg1_, int jarg2, long jarg3, CashStore jarg3_);
	public final static native long CashStoreArray_cast(long jarg1, CashStoreArray jarg1_);
	public final static native long CashStoreArray_frompointer(long jarg1, CashStore jarg1_);
	public final static native long new_DenominationArray(int jarg1);
	public final static native void delete_DenominationArray(long jarg1);
	public final static native long DenominationArray_getitem(long jarg1, DenominationArray jarg1_, int jarg2);
	public final static native void DenominationArray_setitem(long jarg1, DenominationArray jarg1_, int jarg2, long jarg3, Denomination jarg3_);
	public final static native long DenominationArray_cast(long jarg1, DenominationArray jarg1_);
	public final static native long DenominationArray_frompointer(long jarg1, Denomination jarg1_);
	/**
	 * Each of the three callback types has the same seven calls: call, its SwigExplicit variant,
	 * create, delete, director_connect, change_ownership and a bcr_set_ function returning an int.
	 * The SwigExplicit variant reaches the native base behaviour rather than dispatching to a Java
	 * override.
	 */
	public final static native void StatusChangedCallback_call(long jarg1, StatusChangedCallback jarg1_, long jarg2, int jarg3);
	public final static native void StatusChangedCallback_callSwigExplicitStatusChangedCallback(long jarg1, StatusChangedCallback jarg1_, long jarg2, int jarg3);
	public final static native void delete_StatusChangedCallback(long jarg1);
	public final static native long new_StatusChangedCallback();
	/**
	 * The boolean flags here and the take_or_release flag of change_ownership carry ownership
	 * settings for the native callback object and are passed to native code as given.
	 */
	public final static native void StatusChangedCallback_director_connect(StatusChangedCallback obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void StatusChangedCallback_change_ownership(StatusChangedCallback obj, long cptr, boolean take_or_release);
	/**
	 * The callback is passed as an address plus its wrapper; the wrapper argument is a JNI local
	 * reference, which keeps the Java callback object reachable for the duration of the native
	 * call.
	 */
	public final static native int bcr_set_status_changed_callback(long jarg1, long jarg2, StatusChangedCallback jarg2_);
	public final static native void ItemsAcceptedCallback_call(long jarg1, ItemsAcceptedCallback jarg1_, long jarg2, long jarg3, CashTotals jarg3_);
	public final static native void ItemsAcceptedCallback_callSwigExplicitItemsAcceptedCallback(long jarg1, ItemsAcceptedCallback jarg1_, long jarg2, long jarg3, CashTotals jarg3_);
	public final static native void delete_ItemsAcceptedCallback(long jarg1);
	public final static native long new_ItemsAcceptedCallback();
	public final static native void ItemsAcceptedCallback_director_connect(ItemsAcceptedCallback obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void ItemsAcceptedCallback_change_ownership(ItemsAcceptedCallback obj, long cptr, boolean take_or_release);
	public final static native int bcr_set_items_accepted_callback(long jarg1, long jarg2, ItemsAcceptedCallback jarg2_);
	public final static native void ItemsDispensedCallback_call(long jarg1, ItemsDispensedCallback jarg1_, long jarg2, long jarg3, CashTotals jarg3_);
	public final static native void ItemsDispensedCallback_callSwigExplicitItemsDispensedCallback(long jarg1, ItemsDispensedCallback jarg1_, long jarg2, long jarg3, CashTotals jarg3_);
	public final static native void delete_ItemsDispensedCallback(long jarg1);
	public final static native long new_ItemsDispensedCallback();
	public final static native void ItemsDispensedCallback_director_connect(ItemsDispensedCallback obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void ItemsDispensedCallback_change_ownership(ItemsDispensedCallback obj, long cptr, boolean take_or_release);
	public final static native int bcr_set_items_dispensed_callback(long jarg1, long jarg2, ItemsDispensedCallback jarg2_);
	/**
	 * These limits are read from native code on each call rather than fixed in Java, so they
	 * always match the linked library.
	 */
	public final static native int MAX_ACCEPTABLE_ITEMS_get();
	public final static native int CASH_STORE_NAME_MAX_LENGTH_get();
	/**
	 * Struct field accessors share one shape: Struct_Field_set takes an address, a wrapper and a
	 * value, and Struct_Field_get takes an address and a wrapper. new_ returns a fresh address,
	 * and delete_ takes only an address; CashStore shows the wrapper side of this shape.
	 */
	public final static native void Denomination_CurrencyCode_set(long jarg1, Denomination jarg1_, String jarg2);
	public final static native String Denomination_CurrencyCode_get(long jarg1, Denomination jarg1_);
	public final static native void Denomination_Value_set(long jarg1, Denomination jarg1_, int jarg2);
	public final static native int Denomination_Value_get(long jarg1, Denomination jarg1_);
	public final static native long new_Denomination();
	public final static native void delete_Denomination(long jarg1);
	public final static native void CurrencyValue_CurrencyCode_set(long jarg1, CurrencyValue jarg1_, String jarg2);
	public final static native String CurrencyValue_CurrencyCode_get(long jarg1, CurrencyValue jarg1_);
	public final static native void CurrencyValue_Value_set(long jarg1, CurrencyValue jarg1_, int jarg2);
	public final static native int CurrencyValue_Value_get(long jarg1, CurrencyValue jarg1_);
	public final static native long new_CurrencyValue();
	public final static native void delete_CurrencyValue(long jarg1);
	/**
	 * Struct-typed fields are set from another struct's address plus wrapper and are read back as
	 * a bare long, which a caller has to wrap itself.
	 */
	public final static native void DenominationQuantity_Denomination_set(long jarg1, DenominationQuantity jarg1_, long jarg2, Denomination jarg2_);
	public final static native long DenominationQuantity_Denomination_get(long jarg1, DenominationQuantity jarg1_);
	public final static native void DenominationQuantity_Quantity_set(long jarg1, DenominationQuantity jarg1_, int jarg2);
	public final static native int DenominationQuantity_Quantity_get(long jarg1, DenominationQuantity jarg1_);
	public final static native long new_DenominationQuantity();
	public final static native void delete_DenominationQuantity(long jarg1);
	/**
	 * CashTotals pairs each of its two array fields with a separate count field, and each field
	 * has its own setter; nothing on the Java side keeps an array and its count in step.
	 */
	public final static native void CashTotals_AcceptedItemsArray_set(long jarg1, CashTotals jarg1_, long jarg2, DenominationQuantity jarg2_);
	public final static native long CashTotals_AcceptedItemsArray_get(long jarg1, CashTotals jarg1_);
	public final static native void CashTotals_NumberOfAcceptedItems_set(long jarg1, CashTotals jarg1_, int jarg2);
	public final static native int CashTotals_NumberOfAcceptedItems_get(long jarg1, CashTotals jarg1_);
	public final static native void CashTotals_CurrencyValues_set(long jarg1, CashTotals jarg1_, long jarg2, CurrencyValue jarg2_);
	public final static native long CashTotals_CurrencyValues_get(long jarg1, CashTotals jarg1_);
	public final static native void CashTotals_NumberOfCurrencyValues_set(long jarg1, CashTotals jarg1_, int jarg2);
	public final static native int CashTotals_NumberOfCurrencyValues_get(long jarg1, CashTotals jarg1_);
	public final static native long new_CashTotals();
	public final static native void delete_CashTotals(long jarg1);
	public final static native void AcceptableDenomination_CurrencyCode_set(long jarg1, AcceptableDenomination jarg1_, String jarg2);
	public final static native String AcceptableDenomination_CurrencyCode_get(long jarg1, AcceptableDenomination jarg1_);
	public final static native void AcceptableDenomination_Value_set(long jarg1, AcceptableDenomination jarg1_, int jarg2);
	public final static native int AcceptableDenomination_Value_get(long jarg1, AcceptableDenomination jarg1_);
	public final static native void AcceptableDenomination_Enabled_set(long jarg1, AcceptableDenomination jarg1_, boolean jarg2);
	public final static native boolean AcceptableDenomination_Enabled_get(long jarg1, AcceptableDenomination jarg1_);
	public final static native long new_AcceptableDenomination();
	public final static native void delete_AcceptableDenomination(long jarg1);
	public final static native void DispensableItem_Denomination_set(long jarg1, DispensableItem jarg1_, long jarg2, Denomination jarg2_);
	public final static native long DispensableItem_Denomination_get(long jarg1, DispensableItem jarg1_);
	public final static native void DispensableItem_NumberOfItems_set(long jarg1, DispensableItem jarg1_, int jarg2);
	public final static native int DispensableItem_NumberOfItems_get(long jarg1, DispensableItem jarg1_);
	public final static native void DispensableItem_Capacity_set(long jarg1, DispensableItem jarg1_, int jarg2);
	public final static native int DispensableItem_Capacity_get(long jarg1, DispensableItem jarg1_);
	public final static native long new_DispensableItem();
	public final static native void delete_DispensableItem(long jarg1);
	public final static native void CashStore_Name_set(long jarg1, CashStore jarg1_, String jarg2);
	public final static native String CashStore_Name_get(long jarg1, CashStore jarg1_);
	public final static native void CashStore_Description_set(long jarg1, CashStore jarg1_, String jarg2);
	public final static native String CashStore_Description_get(long jarg1, CashStore jarg1_);
	public final static native void CashStore_Capacity_set(long jarg1, CashStore jarg1_, int jarg2);
	public final static native int CashStore_Capacity_get(long jarg1, CashStore jarg1_);
	public final static native void CashStore_CanSetContents_set(long jarg1, CashStore jarg1_, boolean jarg2);
	public final static native boolean CashStore_CanSetContents_get(long jarg1, CashStore jarg1_);
	public final static native void CashStore_OrderedContentCapability_set(long jarg1, CashStore jarg1_, boolean jarg2);
	public final static native boolean CashStore_OrderedContentCapability_get(long jarg1, CashStore jarg1_);
	public final static native long new_CashStore();
	public final static native void delete_CashStore(long jarg1);
	/**
	 * The DEVICE_RESULT_ numbers are defined only in the native library, so Java code that needs
	 * them has to read them through these getters rather than use literals.
	 */
	public final static native int DEVICE_RESULT_MORE_DATA_get();
	public final static native int DEVICE_RESULT_NO_ERROR_get();
	public final static native int DEVICE_RESULT_INVALID_DEVICE_HANDLE_get();
	public final static native int DEVICE_RESULT_NOT_OPENED_get();
	public final static native int DEVICE_RESULT_INVALID_DEVICE_STATE_get();
	public final static native int DEVICE_RESULT_NOT_SUPPORTED_get();
	public final static native int DEVICE_RESULT_DEVICE_ERROR_get();
	public final static native int DEVICE_RESULT_CASHSTORE_NOTFOUND_get();
	public final static native int DEVICE_RESULT_INVALID_POINTER_get();
	public final static native int DEVICE_RESULT_INVALID_CURRENCYCODE_get();
	public final static native int DEVICE_RESULT_INVALID_CURRENCYVALUE_get();
	public final static native int DEVICE_RESULT_INVALID_DESTINATION_get();
	public final static native int DEVICE_RESULT_INVALID_CASHSTORENAME_get();
	public final static native int DEVICE_RESULT_INVALID_INDEX_get();
	public final static native int DEVICE_RESULT_INVALID_PARAMETERVALUE_get();
	public final static native long CreateDevice(String jarg1, short jarg2, long jarg3, int jarg4);
	public final static native int FreeDevice(long jarg1);
	public final static native void FreeCallback(int jarg1);
	public final static native int Open(long jarg1);
	public final static native int Close(long jarg1);
	public final static native int Reset(long jarg1);
	/**
	 * Text outputs are written into the StringBuffer argument, and number or flag outputs into an
	 * element of the int[] or boolean[] argument, because Java passes int and boolean by value.
	 */
	public final static native int GetDeviceName(long jarg1, StringBuffer jarg2);
	public final static native int GetSerialNumber(long jarg1, StringBuffer jarg2);
	public final static native int GetDeviceState(long jarg1, int[] jarg2);
	public final static native int GetHasWarning(long jarg1, boolean[] jarg2);
	/**
	 * These registration calls take three plain longs and no Java wrapper, unlike the bcr_set_
	 * functions, so they keep no Java object reachable.
	 */
	public final static native int RegisterStateChangedCallback(long jarg1, long jarg2, long jarg3);
	public final static native int RegisterHasWarningChangedCallback(long jarg1, long jarg2, long jarg3);
	public final static native int GetEscrowSize(long jarg1, int[] jarg2);
	/**
	 * Buffer-filling calls pass a buffer as an address plus wrapper, followed by an int and an
	 * int[] that gives native code a place to write a number back. GetAcceptedItems, EndDeposit,
	 * EndDepositReturnEscrow and EndFill repeat this group twice, first for DenominationQuantity
	 * and then for CurrencyValue.
	 */
	public final static native int GetAcceptableDenominations(long jarg1, long jarg2, AcceptableDenomination jarg2_, int jarg3, int[] jarg4);
	public final static native int GetAcceptedItems(long jarg1, long jarg2, DenominationQuantity jarg2_, int jarg3, int[] jarg4, long jarg5, CurrencyValue jarg5_, int jarg6, int[] jarg7);
	public final static native int StartDeposit(long jarg1);
	public final static native int EndDeposit(long jarg1, long jarg2, DenominationQuantity jarg2_, int jarg3, int[] jarg4, long jarg5, CurrencyValue jarg5_, int jarg6, int[] jarg7);
	public final static native int EndDepositReturnEscrow(long jarg1, long jarg2, DenominationQuantity jarg2_, int jarg3, int[] jarg4, long jarg5, CurrencyValue jarg5_, int jarg6, int[] jarg7);
	/**
	 * The single form takes one Denomination and a flag; the multiple form takes an
	 * AcceptableDenomination buffer with an int but no int[], so only the int result comes back.
	 */
	public final static native int UpdateDenominationAcceptance(long jarg1, long jarg2, Denomination jarg2_, boolean jarg3);
	public final static native int UpdateMultipleDenominationAcceptance(long jarg1, long jarg2, AcceptableDenomination jarg2_, int jarg3);
	public final static native int RegisterItemDepositedCallback(long jarg1, long jarg2, long jarg3);
	public final static native int GetDispensableItems(long jarg1, long jarg2, DispensableItem jarg2_, int jarg3, int[] jarg4);
	/**
	 * Both CanDispense calls report their answer through the boolean[] argument, while the int
	 * return value stays separate.
	 */
	public final static native int CanDispenseAmount(long jarg1, long jarg2, CurrencyValue jarg2_, boolean[] jarg3);
	public final static native int CanDispenseDenominations(long jarg1, long jarg2, DenominationQuantity jarg2_, int jarg3, boolean[] jarg4);
	/**
	 * DispenseAmount takes a single CurrencyValue, and DispenseDenominations takes a
	 * DenominationQuantity buffer with an int. Both are then followed by the same
	 * DenominationQuantity and CurrencyValue output groups as EndDeposit.
	 */
	public final static native int DispenseAmount(long jarg1, long jarg2, CurrencyValue jarg2_, long jarg3, DenominationQuantity jarg3_, int jarg4, int[] jarg5, long jarg6, CurrencyValue jarg6_, int jarg7, int[] jarg8);
	public final static native int DispenseDenominations(long jarg1, long jarg2, DenominationQuantity jarg2_, int jarg3, long jarg4, DenominationQuantity jarg4_, int jarg5, int[] jarg6, long jarg7, CurrencyValue jarg7_, int jarg8, int[] jarg9);
	public final static native int RegisterItemDispensedCallback(long jarg1, long jarg2, long jarg3);
	/**
	 * AcceptAmount takes a String and an int, followed by four buffer groups that alternate
	 * DenominationQuantity and CurrencyValue, each group with its own int and int[].
	 */
	public final static native int AcceptAmount(long jarg1, String jarg2, int jarg3, long jarg4, DenominationQuantity jarg4_, int jarg5, int[] jarg6, long jarg7, CurrencyValue jarg7_, int jarg8, int[] jarg9, long jarg10, DenominationQuantity jarg10_, int jarg11, int[] jarg12, long jarg13, CurrencyValue jarg13_, int jarg14, int[] jarg15);
	public final static native int StartFill(long jarg1);
	public final static native int EndFill(long jarg1, long jarg2, DenominationQuantity jarg2_, int jarg3, int[] jarg4, long jarg5, CurrencyValue jarg5_, int jarg6, int[] jarg7);
	public final static native int GetCashStores(long jarg1, long jarg2, CashStore jarg2_, int jarg3, int[] jarg4);
	/**
	 * Every call from EmptyTo through CashStoreSetContents takes a String as its second argument;
	 * PurgeCashStore and CashStoreMoveItems also take a second String.
	 */
	public final static native int EmptyTo(long jarg1, String jarg2);
	public final static native int GetCashStoreDestiniationsCount(long jarg1, String jarg2, int[] jarg3);
	public final static native int GetCashStoreDestiniations(long jarg1, String jarg2, int jarg3, StringBuffer jarg4);
	public final static native int GetCashStoreState(long jarg1, String jarg2, int[] jarg3);
	public final static native int GetCashStoreContents(long jarg1, String jarg2, long jarg3, DenominationQuantity jarg3_, int jarg4, int[] jarg5);
	public final static native int GetCashStoreOrderedContent(long jarg1, String jarg2, long jarg3, Denomination jarg3_, int jarg4, int[] jarg5);
	public final static native int GetCashStoreLowThreashold(long jarg1, String jarg2, int[] jarg3);
	public final static native int SetCashStoreLowThreashold(long jarg1, String jarg2, int jarg3);
	public final static native int GetCashStoreHighThreashold(long jarg1, String jarg2, int[] jarg3);
	public final static native int SetCashStoreHighThreashold(long jarg1, String jarg2, int jarg3);
	public final static native int GetCashStoreAssingment(long jarg1, String jarg2, long jarg3, Denomination jarg3_, int jarg4, int[] jarg5);
	public final static native int PurgeCashStore(long jarg1, String jarg2, String jarg3);
	public final static native int CashStoreMoveItems(long jarg1, String jarg2, long jarg3, DenominationQuantity jarg3_, int jarg4, String jarg5);
	public final static native int CashStoreSetContents(long jarg1, String jarg2, long jarg3, DenominationQuantity jarg3_, int jarg4);
	/**
	 * Error and warning messages come in count-then-fetch pairs: the count call writes into an
	 * int[], and the fetch call takes an int along with another int[] and a StringBuffer.
	 */
	public final static native int GetNumberOfErrorMessages(long jarg1, int[] jarg2);
	public final static native int GetErrorMessage(long jarg1, int jarg2, int[] jarg3, StringBuffer jarg4);
	public final static native int GetNumberOfWarningMessages(long jarg1, int[] jarg2);
	public final static native int GetWarningMessage(long jarg1, int jarg2, int[] jarg3, StringBuffer jarg4);
	/**
	 * Unlike the device calls above, this one takes only a StringBuffer and no long.
	 */
	public final static native int GetLastErrorMessage(StringBuffer jarg1);
	/**
	 * A handle of 0 becomes null, and any other handle is wrapped with false as the ownership
	 * flag; the int state is converted to a DeviceState with swigToEnum before the override runs.
	 */
	public static void SwigDirector_StatusChangedCallback_call(StatusChangedCallback jself, long handle, int newState) {
		jself.call((handle == 0) ? null : new SWIGTYPE_p_void(handle, false), com.evrivik.unmanaged.bcr.api.DeviceState.swigToEnum(newState));
	}

	/**
	 * The handle is converted as in the status callback, but the CashTotals address is wrapped
	 * with true as the ownership flag, whereas the handle wrapper gets false.
	 */
	public static void SwigDirector_ItemsAcceptedCallback_call(ItemsAcceptedCallback jself, long handle, long cashTotals) {
		jself.call((handle == 0) ? null : new SWIGTYPE_p_void(handle, false), new CashTotals(cashTotals, true));
	}

	/**
	 * This is identical to the accepted-items bridge, including the owning CashTotals wrapper.
	 */
	public static void SwigDirector_ItemsDispensedCallback_call(ItemsDispensedCallback jself, long handle, long cashTotals) {
		jself.call((handle == 0) ? null : new SWIGTYPE_p_void(handle, false), new CashTotals(cashTotals, true));
	}

	/**
	 * Nothing in this class loads a native library, so the library must be loaded before this
	 * class is first initialized; otherwise this first native call throws UnsatisfiedLinkError.
	 */
	private final static native void swig_module_init();
	static {
		swig_module_init();
	}
}
