/*
 * Thin static layer over the native methods in CPIBCRAPIJNI. Each method unwraps its wrapper
 * arguments into raw long pointers with getCPtr, forwards them along with the plain values, and
 * hands the native int result back unchanged. CreateDevice yields the opaque SWIGTYPE_p_void
 * handle that most other methods take as their first argument. The new_/delete_ pairs allocate and
 * release the unmanaged DenominationQuantity and AcceptableDenomination blocks that serve as input
 * and output buffers. Values other than the status travel through one-element Java arrays and
 * StringBuffer objects handed to the native side, and no method here checks indexes, sizes or null
 * handles before forwarding.
 */
package com.evrivik.unmanaged.bcr.api;

public class CPIBCRAPI implements CPIBCRAPIConstants {
    /**
     * Allocates a block of unmanaged memory that can hold nelements of DenominationQuantity.
     * @param nelements the number of DenominationQuantity to allocate  space for.
     * @return a pointer to the block of memory, or null if the allocation returned a null pointer.
     */
    public static DenominationQuantity new_DenominationQuantityArray(int nelements) {
        long cPtr = CPIBCRAPIJNI.new_DenominationQuantityArray(nelements);
        // A zero native pointer is turned into null rather than a wrapper around address zero, so
        // callers must null-check before passing the result as a buffer; the wrapper is built with
        // false as its second constructor argument, unlike the element wrappers from
        // DenominationQuantityArray_getitem.
        return (cPtr == 0) ? null : new DenominationQuantity(cPtr, false);
    }

    /**
     * Frees a block of unmanaged memory allocated by new_DenominationQuantityArray.
     * @param ary pointer to the block of unmanaged memory to free.
     */
    public static void delete_DenominationQuantityArray(DenominationQuantity ary) {
        // Both the raw pointer and the wrapper object go to the native call; this method keeps no
        // record of freed blocks, so each block from new_DenominationQuantityArray should be
        // passed here exactly once.
        CPIBCRAPIJNI.delete_DenominationQuantityArray(DenominationQuantity.getCPtr(ary), ary);
    }

    /**
     * Reads an element of a DenominationQuantity array.
     * @param ary pointer to the block of unmanaged memory to index.
     * @param index index into the block.
     * @return the element at index.
     */
    public static  DenominationQuantity DenominationQuantityArray_getitem(DenominationQuantity ary, int index) {
		// The index goes to the native side unchecked, so it must lie in 0..nelements-1 of the
		// allocation; for example, a block from new_DenominationQuantityArray(4) has valid indexes
		// 0 to 3. The element wrapper is built with true as its second constructor argument,
		// whereas the block wrapper from new_DenominationQuantityArray is built with false.
		return new  DenominationQuantity(CPIBCRAPIJNI.DenominationQuantityArray_getitem(DenominationQuantity.getCPtr(ary), ary, index), true);
	}

    /**
     * Sets an element of a DenominationQuantity array.
     * @param ary pointer to the block of unmanaged memory to index.
     * @param index index into the block.
     * @param value new value of the element at index.
     */
    public static void DenominationQuantityArray_setitem(DenominationQuantity ary, int index,  DenominationQuantity value) {
		// Both ary and value are unwrapped with getCPtr and also passed as objects; as in getitem,
		// the index is not range-checked here and must stay within 0..nelements-1.
		CPIBCRAPIJNI.DenominationQuantityArray_setitem(DenominationQuantity.getCPtr(ary), ary, index, DenominationQuantity.getCPtr(value), value);
	}

    /**
     * Allocates a block of unmanaged memory that can hold nelements of AcceptableDenomination.
     * @param nelements the number of AcceptableDenomination to allocate  space for.
     * @return a pointer to the block of memory, or null if the allocation returned a null pointer.
     */
    public static AcceptableDenomination new_AcceptableDenominationArray(int nelements) {
        long cPtr = CPIBCRAPIJNI.new_AcceptableDenominationArray(nelements);
        // Same null-on-zero rule as new_DenominationQuantityArray; a block from here fits the dest
        // parameter of GetAcceptableDenominations and the items parameter of
        // UpdateMultipleDenominationAcceptance.
        return (cPtr == 0) ? null : new AcceptableDenomination(cPtr, false);
    }

    /**
     * Frees a block of unmanaged memory allocated by new_AcceptableDenominationArray.
     * @param ary pointer to the block of unmanaged memory to free.
     */
    public static void delete_AcceptableDenominationArray(AcceptableDenomination ary) {
        // As with delete_DenominationQuantityArray, this method keeps no record of freed blocks,
        // so each block should be passed here once.
        CPIBCRAPIJNI.delete_AcceptableDenominationArray(AcceptableDenomination.getCPtr(ary), ary);
    }

    /**
     * Reads an element of a AcceptableDenomination array.
     * @param ary pointer to the block of unmanaged memory to index.
     * @param index index into the block.
     * @return the element at index.
     */
    public static  AcceptableDenomination AcceptableDenominationArray_getitem(AcceptableDenomination ary, int index) {
		// The index is unchecked here, with the same 0..nelements-1 range rule as
		// DenominationQuantityArray_getitem.
		return new  AcceptableDenomination(CPIBCRAPIJNI.AcceptableDenominationArray_getitem(AcceptableDenomination.getCPtr(ary), ary, index), true);
	}

    /**
     * Sets an element of a AcceptableDenomination array.
     * @param ary pointer to the block of unmanaged memory to index.
     * @param index index into the block.
     * @param value new value of the element at index.
     */
    public static void AcceptableDenominationArray_setitem(AcceptableDenomination ary, int index,  AcceptableDenomination value) {
		CPIBCRAPIJNI.AcceptableDenominationArray_setitem(AcceptableDenomination.getCPtr(ary), ary, index, AcceptableDenomination.getCPtr(value), value);
	}

    /**
     * The callback is passed both as a raw pointer and as the Java object itself, unlike the
     * Register*Callback methods further down, which pass only raw pointers plus an opaque other
     * pointer.
     */
    public static int bcr_set_status_changed_callback(SWIGTYPE_p_void handle, StatusChangedCallback callback)
    {
        return CPIBCRAPIJNI.bcr_set_status_changed_callback(SWIGTYPE_p_void.getCPtr(handle), StatusChangedCallback.getCPtr(callback), callback);
    }

    /**
     * Same forwarding as bcr_set_status_changed_callback, applied to an ItemsAcceptedCallback; the
     * dispensed variant below follows it exactly.
     */
    public static int bcr_set_items_accepted_callback(SWIGTYPE_p_void handle, ItemsAcceptedCallback callback)
    {
        return CPIBCRAPIJNI.bcr_set_items_accepted_callback(SWIGTYPE_p_void.getCPtr(handle), ItemsAcceptedCallback.getCPtr(callback), callback);
    }

    public static int bcr_set_items_dispensed_callback(SWIGTYPE_p_void handle, ItemsDispensedCallback callback)
    {
        return CPIBCRAPIJNI.bcr_set_items_dispensed_callback(SWIGTYPE_p_void.getCPtr(handle), ItemsDispensedCallback.getCPtr(callback), callback);
    }

    /**
     * Produces the handle that most other methods need; a zero native pointer becomes null, so
     * check the result before calling Open. com_port and comport_size are forwarded as separate
     * arguments, and logging_function is reduced to its raw pointer with getCPtr like any other
     * pointer argument.
     */
    public static SWIGTYPE_p_void CreateDevice(String com_port, short comport_size, SWIGTYPE_p_f_int_long_long_p_q_const__char__void logging_function, int logging_level) {
        long cPtr = CPIBCRAPIJNI.CreateDevice(com_port, comport_size, SWIGTYPE_p_f_int_long_long_p_q_const__char__void.getCPtr(logging_function), logging_level);
        return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
    }

    /**
     * Only the raw pointer is passed; this method leaves the handle wrapper itself unchanged, and
     * nothing on the Java side marks it as freed.
     */
    public static int FreeDevice(SWIGTYPE_p_void handle) {
        return CPIBCRAPIJNI.FreeDevice(SWIGTYPE_p_void.getCPtr(handle));
    }

    public static void FreeCallback(int handle) {
        CPIBCRAPIJNI.FreeCallback(handle);
    }

    public static int Open(SWIGTYPE_p_void handle) {
        return CPIBCRAPIJNI.Open(SWIGTYPE_p_void.getCPtr(handle));
    }

    public static int Close(SWIGTYPE_p_void handle) {
        return CPIBCRAPIJNI.Close(SWIGTYPE_p_void.getCPtr(handle));
    }

    public static int Reset(SWIGTYPE_p_void handle) {
        return CPIBCRAPIJNI.Reset(SWIGTYPE_p_void.getCPtr(handle));
    }

    /**
     * dest is handed to the native side as the StringBuffer object itself; GetSerialNumber below
     * uses the same pattern.
     */
    public static int GetDeviceName(SWIGTYPE_p_void handle, StringBuffer dest) {
        return CPIBCRAPIJNI.GetDeviceName(SWIGTYPE_p_void.getCPtr(handle), dest);
    }

    public static int GetSerialNumber(SWIGTYPE_p_void handle, StringBuffer dest) {
        return CPIBCRAPIJNI.GetSerialNumber(SWIGTYPE_p_void.getCPtr(handle), dest);
    }

    /**
     * A fresh one-element int array receives the native out-value, and the finally block maps
     * tempdest[0] through DeviceState.swigToEnum into dest[0], so dest must have at least one
     * element. Because the mapping sits in finally, it also runs if the native call throws,
     * converting whatever tempdest[0] holds at that point, which is 0 if the native side never
     * wrote it.
     */
    public static int GetDeviceState(SWIGTYPE_p_void handle, DeviceState[] dest) {
        int[] tempdest=new int[1];
try {
        return CPIBCRAPIJNI.GetDeviceState(SWIGTYPE_p_void.getCPtr(handle), tempdest);
} finally {
        dest[0]=DeviceState.swigToEnum(tempdest[0]);
}

    }

    /**
     * Unlike GetDeviceState, the caller's boolean array goes straight to the native side, with no
     * temporary array or conversion step.
     */
    public static int GetHasWarning(SWIGTYPE_p_void handle, boolean dest[]) {
        return CPIBCRAPIJNI.GetHasWarning(SWIGTYPE_p_void.getCPtr(handle), dest);
    }

    /**
     * call_back and other are passed only as raw pointers, with no Java object alongside them, and
     * other is forwarded as an opaque pointer without interpretation;
     * RegisterHasWarningChangedCallback follows the same pattern.
     */
    public static int RegisterStateChangedCallback(SWIGTYPE_p_void handle, SWIGTYPE_p_f_p_void_enum_cpi_bcr_DeviceState_p_void__void call_back, SWIGTYPE_p_void other) {
        return CPIBCRAPIJNI.RegisterStateChangedCallback(SWIGTYPE_p_void.getCPtr(handle), SWIGTYPE_p_f_p_void_enum_cpi_bcr_DeviceState_p_void__void.getCPtr(call_back), SWIGTYPE_p_void.getCPtr(other));
    }

    public static int RegisterHasWarningChangedCallback(SWIGTYPE_p_void handle, SWIGTYPE_p_f_p_void_bool_p_void__void call_back, SWIGTYPE_p_void other) {
        return CPIBCRAPIJNI.RegisterHasWarningChangedCallback(SWIGTYPE_p_void.getCPtr(handle), SWIGTYPE_p_f_p_void_bool_p_void__void.getCPtr(call_back), SWIGTYPE_p_void.getCPtr(other));
    }

    public static int GetEscrowSize(SWIGTYPE_p_void handle, int dest[]) {
        return CPIBCRAPIJNI.GetEscrowSize(SWIGTYPE_p_void.getCPtr(handle), dest);
    }

    /**
     * dest is an unmanaged block, for example one from new_AcceptableDenominationArray(n), and
     * dest_size states its capacity; nothing here compares dest_size with n, so an oversized
     * dest_size is not caught on the Java side.
     */
    public static int GetAcceptableDenominations(SWIGTYPE_p_void handle,  AcceptableDenomination dest, int dest_size, int number_items[]) {
        return CPIBCRAPIJNI.GetAcceptableDenominations(SWIGTYPE_p_void.getCPtr(handle), AcceptableDenomination.getCPtr(dest), dest, dest_size, number_items);
    }

    /**
     * Takes two buffer groups, each as a pointer, a capacity and a count array: items_dest with
     * max_number_of_items and number_of_accepted_items, then values_dest with values_size and
     * number_of_accepted_values. EndDeposit, EndDepositReturnEscrow and EndFill take the same
     * seven arguments in the same order.
     */
    public static int GetAcceptedItems(SWIGTYPE_p_void handle,  DenominationQuantity items_dest, int max_number_of_items, int number_of_accepted_items[],  CurrencyValue values_dest, int values_size, int number_of_accepted_values[]) {
        return CPIBCRAPIJNI.GetAcceptedItems(SWIGTYPE_p_void.getCPtr(handle), DenominationQuantity.getCPtr(items_dest), items_dest, max_number_of_items, number_of_accepted_items, CurrencyValue.getCPtr(values_dest), values_dest, values_size, number_of_accepted_values);
    }

    public static int StartDeposit(SWIGTYPE_p_void handle) {
        return CPIBCRAPIJNI.StartDeposit(SWIGTYPE_p_void.getCPtr(handle));
    }

    /**
     * Same argument layout as GetAcceptedItems; EndDepositReturnEscrow below differs only in which
     * native method it calls.
     */
    public static int EndDeposit(SWIGTYPE_p_void handle,  DenominationQuantity items_dest, int max_number_of_items, int number_of_accepted_items[],  CurrencyValue values_dest, int values_size, int number_of_accepted_values[]) {
        return CPIBCRAPIJNI.EndDeposit(SWIGTYPE_p_void.getCPtr(handle), DenominationQuantity.getCPtr(items_dest), items_dest, max_number_of_items, number_of_accepted_items, CurrencyValue.getCPtr(values_dest), values_dest, values_size, number_of_accepted_values);
    }

    public static int EndDepositReturnEscrow(SWIGTYPE_p_void handle,  DenominationQuantity items_dest, int max_number_of_items, int number_of_accepted_items[],  CurrencyValue values_dest, int values_size, int number_of_accepted_values[]) {
        return CPIBCRAPIJNI.EndDepositReturnEscrow(SWIGTYPE_p_void.getCPtr(handle), DenominationQuantity.getCPtr(items_dest), items_dest, max_number_of_items, number_of_accepted_items, CurrencyValue.getCPtr(values_dest), values_dest, values_size, number_of_accepted_values);
    }

    public static int UpdateDenominationAcceptance(SWIGTYPE_p_void handle,  Denomination denomination, boolean accept) {
        return CPIBCRAPIJNI.UpdateDenominationAcceptance(SWIGTYPE_p_void.getCPtr(handle), Denomination.getCPtr(denomination), denomination, accept);
    }

    /**
     * number_of_items is not compared with the allocation behind items, so it should not exceed
     * the n given to new_AcceptableDenominationArray(n).
     */
    public static int UpdateMultipleDenominationAcceptance(SWIGTYPE_p_void handle,  AcceptableDenomination items, int number_of_items) {
        return CPIBCRAPIJNI.UpdateMultipleDenominationAcceptance(SWIGTYPE_p_void.getCPtr(handle), AcceptableDenomination.getCPtr(items), items, number_of_items);
    }

    /**
     * Takes the same function-pointer type as RegisterItemDispensedCallback, and both forward only
     * raw pointers.
     */
    public static int RegisterItemDepositedCallback(SWIGTYPE_p_void handle, SWIGTYPE_p_f_p_void_cpi_bcr_CashTotals_p_void__void call_back, SWIGTYPE_p_void other) {
        return CPIBCRAPIJNI.RegisterItemDepositedCallback(SWIGTYPE_p_void.getCPtr(handle), SWIGTYPE_p_f_p_void_cpi_bcr_CashTotals_p_void__void.getCPtr(call_back), SWIGTYPE_p_void.getCPtr(other));
    }

    public static int GetDispensableItems(SWIGTYPE_p_void handle,  DispensableItem dest, int dest_size, int number_items[]) {
        return CPIBCRAPIJNI.GetDispensableItems(SWIGTYPE_p_void.getCPtr(handle), DispensableItem.getCPtr(dest), dest, dest_size, number_items);
    }

    /**
     * result is a boolean array forwarded as-is, in the same way GetHasWarning forwards its dest;
     * the int return is the status and is separate from result.
     */
    public static int CanDispenseAmount(SWIGTYPE_p_void handle,  CurrencyValue value, boolean result[]) {
        return CPIBCRAPIJNI.CanDispenseAmount(SWIGTYPE_p_void.getCPtr(handle), CurrencyValue.getCPtr(value), value, result);
    }

    public static int CanDispenseDenominations(SWIGTYPE_p_void handle,  DenominationQuantity items, int number_items, boolean result[]) {
        return CPIBCRAPIJNI.CanDispenseDenominations(SWIGTYPE_p_void.getCPtr(handle), DenominationQuantity.getCPtr(items), items, number_items, result);
    }

    /**
     * value is unwrapped like the other pointers, and the two output groups follow
     * GetAcceptedItems' pointer-capacity-count layout; the parameter spelled max_number_of_Items
     * sits in the same position as max_number_of_items elsewhere.
     */
    public static int DispenseAmount(SWIGTYPE_p_void handle,  CurrencyValue value,  DenominationQuantity items_dest, int max_number_of_Items, int number_of_dispensed_items[],  CurrencyValue values_dest, int values_size, int number_of_dispensed_values[]) {
        return CPIBCRAPIJNI.DispenseAmount(SWIGTYPE_p_void.getCPtr(handle), CurrencyValue.getCPtr(value), value, DenominationQuantity.getCPtr(items_dest), items_dest, max_number_of_Items, number_of_dispensed_items, CurrencyValue.getCPtr(values_dest), values_dest, values_size, number_of_dispensed_values);
    }

    /**
     * The input list (items with number_items) comes first, followed by the same two output groups
     * as DispenseAmount.
     */
    public static int DispenseDenominations(SWIGTYPE_p_void handle,  DenominationQuantity items, int number_items,  DenominationQuantity items_dest, int max_number_of_items, int number_of_dispensed_items[],  CurrencyValue values_dest, int values_size, int number_of_dispensed_values[]) {
        return CPIBCRAPIJNI.DispenseDenominations(SWIGTYPE_p_void.getCPtr(handle), DenominationQuantity.getCPtr(items), items, number_items, DenominationQuantity.getCPtr(items_dest), items_dest, max_number_of_items, number_of_dispensed_items, CurrencyValue.getCPtr(values_dest), values_dest, values_size, number_of_dispensed_values);
    }

    public static int RegisterItemDispensedCallback(SWIGTYPE_p_void handle, SWIGTYPE_p_f_p_void_cpi_bcr_CashTotals_p_void__void call_back, SWIGTYPE_p_void other) {
        return CPIBCRAPIJNI.RegisterItemDispensedCallback(SWIGTYPE_p_void.getCPtr(handle), SWIGTYPE_p_f_p_void_cpi_bcr_CashTotals_p_void__void.getCPtr(call_back), SWIGTYPE_p_void.getCPtr(other));
    }

    /**
     * Takes a currency code string and an int amount, then two complete output groups, first
     * accepted items and values, then dispensed items and values, each group with its own capacity
     * and count array, for fifteen parameters in all.
     */
    public static int AcceptAmount(SWIGTYPE_p_void handle, String currency_code, int amount,  DenominationQuantity accept_items_dest, int max_number_of_accept_items, int number_of_accepted_items[],  CurrencyValue accepted_values_dest, int accepted_values_size, int number_of_accepted_values[],  DenominationQuantity dispensed_items_dest, int max_number_of_dispensed_items, int number_of_dispensed_items[],  CurrencyValue dispensed_values_dest, int dispensed_values_size, int number_of_dispensed_values[]) {
        return CPIBCRAPIJNI.AcceptAmount(SWIGTYPE_p_void.getCPtr(handle), currency_code, amount, DenominationQuantity.getCPtr(accept_items_dest), accept_items_dest, max_number_of_accept_items, number_of_accepted_items, CurrencyValue.getCPtr(accepted_values_dest), accepted_values_dest, accepted_values_size, number_of_accepted_values, DenominationQuantity.getCPtr(dispensed_items_dest), dispensed_items_dest, max_number_of_dispensed_items, number_of_dispensed_items, CurrencyValue.getCPtr(dispensed_values_dest), dispensed_values_dest, dispensed_values_size, number_of_dispensed_values);
    }

    public static int StartFill(SWIGTYPE_p_void handle) {
        return CPIBCRAPIJNI.StartFill(SWIGTYPE_p_void.getCPtr(handle));
    }

    /**
     * Same seven-argument layout as EndDeposit.
     */
    public static int EndFill(SWIGTYPE_p_void handle,  DenominationQuantity items_dest, int max_number_of_items, int number_of_accepted_items[],  CurrencyValue values_dest, int values_size, int number_of_accepted_values[]) {
        return CPIBCRAPIJNI.EndFill(SWIGTYPE_p_void.getCPtr(handle), DenominationQuantity.getCPtr(items_dest), items_dest, max_number_of_items, number_of_accepted_items, CurrencyValue.getCPtr(values_dest), values_dest, values_size, number_of_accepted_values);
    }

    public static int GetCashStores(SWIGTYPE_p_void handle,  CashStore dest, int max_number_cash_stores, int number_cash_stores[]) {
        return CPIBCRAPIJNI.GetCashStores(SWIGTYPE_p_void.getCPtr(handle), CashStore.getCPtr(dest), dest, max_number_cash_stores, number_cash_stores);
    }

    public static int EmptyTo(SWIGTYPE_p_void handle, String destination) {
        return CPIBCRAPIJNI.EmptyTo(SWIGTYPE_p_void.getCPtr(handle), destination);
    }

    public static int GetCashStoreDestiniationsCount(SWIGTYPE_p_void handle, String cash_store_name, int destination_count[]) {
        return CPIBCRAPIJNI.GetCashStoreDestiniationsCount(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, destination_count);
    }

    /**
     * index is forwarded unchecked; the Java side does not compare it with the value obtained from
     * GetCashStoreDestiniationsCount.
     */
    public static int GetCashStoreDestiniations(SWIGTYPE_p_void handle, String cash_store_name, int index, StringBuffer dest) {
        return CPIBCRAPIJNI.GetCashStoreDestiniations(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, index, dest);
    }

    /**
     * Same temporary-array pattern as GetDeviceState: the native int lands in tempstate[0], and
     * the finally block converts it with CashStoreState.swigToEnum into state[0], so state needs
     * at least one element.
     */
    public static int GetCashStoreState(SWIGTYPE_p_void handle, String cash_store_name, CashStoreState[] state) {
        int[] tempstate=new int[1];
try {
        return CPIBCRAPIJNI.GetCashStoreState(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, tempstate);
} finally {
        state[0]=CashStoreState.swigToEnum(tempstate[0]);
}

    }

    /**
     * Takes a DenominationQuantity buffer, whereas GetCashStoreOrderedContent and
     * GetCashStoreAssingment take Denomination buffers; all three use the same
     * capacity-then-count-array layout.
     */
    public static int GetCashStoreContents(SWIGTYPE_p_void handle, String cash_store_name,  DenominationQuantity items_dest, int max_number_of_items, int number_of_denomination_quantites[]) {
        return CPIBCRAPIJNI.GetCashStoreContents(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, DenominationQuantity.getCPtr(items_dest), items_dest, max_number_of_items, number_of_denomination_quantites);
    }

    public static int GetCashStoreOrderedContent(SWIGTYPE_p_void handle, String cash_store_name,  Denomination items_dest, int max_number_of_items, int number_of_items[]) {
        return CPIBCRAPIJNI.GetCashStoreOrderedContent(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, Denomination.getCPtr(items_dest), items_dest, max_number_of_items, number_of_items);
    }

    /**
     * The getter passes value as an int array, while the matching setter takes a plain int; the
     * high-threshold pair below mirrors this.
     */
    public static int GetCashStoreLowThreashold(SWIGTYPE_p_void handle, String cash_store_name, int value[]) {
        return CPIBCRAPIJNI.GetCashStoreLowThreashold(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, value);
    }

    public static int SetCashStoreLowThreashold(SWIGTYPE_p_void handle, String cash_store_name, int value) {
        return CPIBCRAPIJNI.SetCashStoreLowThreashold(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, value);
    }

    public static int GetCashStoreHighThreashold(SWIGTYPE_p_void handle, String cash_store_name, int value[]) {
        return CPIBCRAPIJNI.GetCashStoreHighThreashold(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, value);
    }

    public static int SetCashStoreHighThreashold(SWIGTYPE_p_void handle, String cash_store_name, int value) {
        return CPIBCRAPIJNI.SetCashStoreHighThreashold(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, value);
    }

    public static int GetCashStoreAssingment(SWIGTYPE_p_void handle, String cash_store_name,  Denomination items_dest, int max_number_of_items, int number_of_items[]) {
        return CPIBCRAPIJNI.GetCashStoreAssingment(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, Denomination.getCPtr(items_dest), items_dest, max_number_of_items, number_of_items);
    }

    public static int PurgeCashStore(SWIGTYPE_p_void handle, String cash_store_name, String destiniation) {
        return CPIBCRAPIJNI.PurgeCashStore(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, destiniation);
    }

    public static int CashStoreMoveItems(SWIGTYPE_p_void handle, String cash_store_name,  DenominationQuantity items, int number_items, String destiniation) {
        return CPIBCRAPIJNI.CashStoreMoveItems(SWIGTYPE_p_void.getCPtr(handle), cash_store_name, DenominationQuantity.getCPtr(items), items, number_items, destiniation);
    }

    /**
     * The handle parameter here is named DeviceHandle but is unwrapped like every other handle.
     */
    public static int CashStoreSetContents(SWIGTYPE_p_void DeviceHandle, String cash_store_name,  DenominationQuantity items, int number_items) {
        return CPIBCRAPIJNI.CashStoreSetContents(SWIGTYPE_p_void.getCPtr(DeviceHandle), cash_store_name, DenominationQuantity.getCPtr(items), items, number_items);
    }

    public static int GetNumberOfErrorMessages(SWIGTYPE_p_void handle, int number_messages[]) {
        return CPIBCRAPIJNI.GetNumberOfErrorMessages(SWIGTYPE_p_void.getCPtr(handle), number_messages);
    }

    /**
     * index is not checked against the count from GetNumberOfErrorMessages; GetWarningMessage
     * pairs with GetNumberOfWarningMessages in the same way.
     */
    public static int GetErrorMessage(SWIGTYPE_p_void handle, int index, int message_id[], StringBuffer dest) {
        return CPIBCRAPIJNI.GetErrorMessage(SWIGTYPE_p_void.getCPtr(handle), index, message_id, dest);
    }

    public static int GetNumberOfWarningMessages(SWIGTYPE_p_void handle, int number_messages[]) {
        return CPIBCRAPIJNI.GetNumberOfWarningMessages(SWIGTYPE_p_void.getCPtr(handle), number_messages);
    }

    public static int GetWarningMessage(SWIGTYPE_p_void handle, int index, int message_id[], StringBuffer dest) {
        return CPIBCRAPIJNI.GetWarningMessage(SWIGTYPE_p_void.getCPtr(handle), index, message_id, dest);
    }

    /**
     * Takes no device handle, so it can be called even when CreateDevice returned null and no
     * handle exists.
     */
    public static int GetLastErrorMessage(StringBuffer dest) {
        return CPIBCRAPIJNI.GetLastErrorMessage(dest);
    }

}
