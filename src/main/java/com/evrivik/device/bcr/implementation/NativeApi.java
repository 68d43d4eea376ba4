/*
 * Thin Java facade over the static CPIBCRAPI bindings for a cash-handling device, covering
 * deposit, dispense, fill, cash-store and message calls. Every method except CreateBcrDevice
 * forwards its arguments unchanged to the CPIBCRAPI method of the same name and returns its int or
 * long result; there are no checks, fields or state here. CreateBcrDevice yields the
 * SWIGTYPE_p_void handle that all other methods take first, so it has to run before them. Single
 * values come back through one-element arrays, and lists come back through SWIG struct proxies
 * sized by capacity arguments.
 */
package com.evrivik.device.bcr.implementation;

import com.evrivik.unmanaged.bcr.api.AcceptableDenomination;
import com.evrivik.unmanaged.bcr.api.CPIBCRAPI;
import com.evrivik.unmanaged.bcr.api.CashStore;
import com.evrivik.unmanaged.bcr.api.CashStoreState;
import com.evrivik.unmanaged.bcr.api.CurrencyValue;
import com.evrivik.unmanaged.bcr.api.Denomination;
import com.evrivik.unmanaged.bcr.api.DenominationQuantity;
import com.evrivik.unmanaged.bcr.api.DeviceState;
import com.evrivik.unmanaged.bcr.api.DispensableItem;
import com.evrivik.unmanaged.bcr.api.SWIGTYPE_p_f_p_void_cpi_bcr_CashTotals_p_void__void;
import com.evrivik.unmanaged.bcr.api.SWIGTYPE_p_void;
import com.evrivik.unmanaged.bcr.api.StatusChangedCallback;

public class NativeApi {

    /**
     * The native call receives the port name, its length in UTF-16 chars cast to short, and then
     * null and 0. For "COM3" the length is 4, while a length above 32767 wraps negative, e.g.
     * 40000 becomes -25536. A null port throws NullPointerException from port.length() before any
     * native call.
     */
    public SWIGTYPE_p_void CreateBcrDevice(String port) {
        return CPIBCRAPI.CreateDevice(port, (short) port.length(), null, 0);
    }

    /**
     * The callback proxy passes straight through and this class keeps no reference to it, so the
     * caller must keep it reachable.
     */
    public int bcr_set_status_changed_callback(SWIGTYPE_p_void handle, StatusChangedCallback callback) {
        return CPIBCRAPI.bcr_set_status_changed_callback(handle, callback);
    }


    public int Open(SWIGTYPE_p_void handle) {
        return CPIBCRAPI.Open(handle);    }

    public int Close(SWIGTYPE_p_void handle) {
        return CPIBCRAPI.Close(handle);
    }

    public int Reset(SWIGTYPE_p_void handle) {
        return CPIBCRAPI.Reset(handle);
    }

    /**
     * DeviceState[] is an out-holder: the state lands in its first element instead of being
     * returned, so the array needs at least one slot.
     */
    public int GetDeviceState(SWIGTYPE_p_void handle, DeviceState[] dest) {
        return CPIBCRAPI.GetDeviceState(handle, dest);
    }

    public int StartDeposit(SWIGTYPE_p_void handle) {
        return CPIBCRAPI.StartDeposit(handle);
    }

    /**
     * Two destination buffers are filled here: itemsDest with at most maxNumberOfItems entries and
     * values_dest with at most values_size entries, while numberOfAcceptedItems and
     * number_of_accepted_values carry the counts back. EndDepositReturnEscrow, GetAcceptedItems
     * and EndFill take exactly this seven-argument layout.
     */
    public int EndDeposit(SWIGTYPE_p_void handle, DenominationQuantity itemsDest, int maxNumberOfItems,
                          int[] numberOfAcceptedItems, CurrencyValue values_dest, int values_size, int[] number_of_accepted_values) {
        return CPIBCRAPI.EndDeposit(handle, itemsDest,maxNumberOfItems,numberOfAcceptedItems,values_dest, values_size, number_of_accepted_values);
    }

    public int EndDepositReturnEscrow(SWIGTYPE_p_void handle, DenominationQuantity itemsDest, int maxNumberOfItems,
                                       int[] numberOfAcceptedItems, CurrencyValue values_dest, int values_size, int[] number_of_accepted_values) {
        return  CPIBCRAPI.EndDepositReturnEscrow(handle, itemsDest,maxNumberOfItems,numberOfAcceptedItems,values_dest, values_size, number_of_accepted_values);
    }

    /**
     * maxNumberOfItems bounds what itemsDest may take, and the count comes back in numberOfItems.
     */
    public int GetDispensableItems(SWIGTYPE_p_void handle, DispensableItem itemsDest, int maxNumberOfItems, int[] numberOfItems) {
        return CPIBCRAPI.GetDispensableItems(handle, itemsDest, maxNumberOfItems, numberOfItems);
    }

    /**
     * The yes/no answer comes back in result[0], separate from the int return.
     * CanDispenseDenominations below does the same for a list of number_items entries.
     */
    public int CanDispenseAmount(SWIGTYPE_p_void handle, CurrencyValue value, boolean[] result) {
        return CPIBCRAPI.CanDispenseAmount(handle, value, result);
    }

    public int CanDispenseDenominations(SWIGTYPE_p_void handle, DenominationQuantity items, int number_items, boolean[] result) {
        return CPIBCRAPI.CanDispenseDenominations(handle,items,number_items,result);
    }

    /**
     * After the requested value, this call uses the same buffer-plus-count pairs as EndDeposit.
     * DispenseDenominations puts the requested items and their count in front of those pairs.
     */
    public int DispenseAmount(SWIGTYPE_p_void handle, CurrencyValue value, DenominationQuantity itemsDest, int maxNumberOfItems, int[] numberOfDispensedItems, CurrencyValue values_dest, int values_size, int[] number_of_dispensed_values) {
        return CPIBCRAPI.DispenseAmount(handle, value, itemsDest, maxNumberOfItems, numberOfDispensedItems, values_dest, values_size, number_of_dispensed_values);
    }

    public int DispenseDenominations(SWIGTYPE_p_void handle, DenominationQuantity items, int number_items, DenominationQuantity itemsDest, int maxNumberOfItems, int[] numberOfDispensedItems, CurrencyValue values_dest, int values_size, int[] number_of_dispensed_values) {
        return CPIBCRAPI.DispenseDenominations(handle,items,number_items,itemsDest,maxNumberOfItems,numberOfDispensedItems,values_dest,values_size,number_of_dispensed_values);
    }

    /**
     * Returns a long, unlike the other wrappers. The value passes through untouched.
     */
    public long RegisterItemDispensedCallback(SWIGTYPE_p_void handle, SWIGTYPE_p_f_p_void_cpi_bcr_CashTotals_p_void__void call_back, SWIGTYPE_p_void other) {
        return CPIBCRAPI.RegisterItemDispensedCallback(handle, call_back, other);
    }

    /**
     * Toggles one denomination. The Multiple variant below takes numberOfItems
     * AcceptableDenomination entries, and each entry carries its own enabled flag.
     */
    public int UpdateDenominationAcceptance(SWIGTYPE_p_void handle,Denomination denomination,boolean accept) {
        return CPIBCRAPI.UpdateDenominationAcceptance(handle, denomination, accept);
    }

    public int UpdateMultipleDenominationAcceptance(SWIGTYPE_p_void handle,AcceptableDenomination items,int numberOfItems) {
        return CPIBCRAPI.UpdateMultipleDenominationAcceptance(handle, items, numberOfItems);
    }

    public int GetEscrowSize(SWIGTYPE_p_void handle,int[] dest) {
        return CPIBCRAPI.GetEscrowSize(handle, dest);
    }

    public int GetAcceptedItems(SWIGTYPE_p_void handle,DenominationQuantity items_dest, int max_number_of_items, int[] number_of_accepted_items,CurrencyValue values_dest, int values_size, int[] number_of_accepted_values) {
        return CPIBCRAPI.GetAcceptedItems(handle, items_dest, max_number_of_items, number_of_accepted_items, values_dest, values_size, number_of_accepted_values);
    }

    public int GetHasWarning(SWIGTYPE_p_void handle,boolean[] dest) {
        return CPIBCRAPI.GetHasWarning(handle, dest);
    }

    /**
     * dest receives at most max_number_cash_stores entries, and the count comes back through
     * number_cash_stores.
     */
    public int GetCashStores(SWIGTYPE_p_void handle,CashStore dest, int max_number_cash_stores, int[] number_cash_stores) {
        return CPIBCRAPI.GetCashStores(handle, dest, max_number_cash_stores, number_cash_stores);
    }

    public int EmptyTo(SWIGTYPE_p_void handle,String destination) {
        return CPIBCRAPI.EmptyTo(handle, destination);
    }


    public int GetCashStoreContents(SWIGTYPE_p_void handle, String cash_store_name, DenominationQuantity items_dest, int max_number_of_items, int[] number_of_denomination_quantites) {
        return CPIBCRAPI.GetCashStoreContents(handle, cash_store_name, items_dest, max_number_of_items, number_of_denomination_quantites);
    }

    public int GetCashStoreState(SWIGTYPE_p_void handle, String cash_store_name, CashStoreState[] state) {
        return CPIBCRAPI.GetCashStoreState(handle, cash_store_name, state);
    }

    /**
     * Destinations are read by count and then by index: GetCashStoreDestiniations takes one index
     * and writes into the StringBuffer.
     */
    public int GetCashStoreDestiniationsCount(SWIGTYPE_p_void handle, String cash_store_name, int[] destiniation_count) {
        return CPIBCRAPI.GetCashStoreDestiniationsCount(handle, cash_store_name, destiniation_count);
    }

    public int GetCashStoreDestiniations(SWIGTYPE_p_void handle, String cash_store_name, int index, StringBuffer dest) {
        return CPIBCRAPI.GetCashStoreDestiniations( handle,  cash_store_name,  index, dest);
    }

    /**
     * Each threshold is read through a one-element int array and set as a plain int; the high
     * threshold follows the same pattern.
     */
    public int GetCashStoreLowThreashold(SWIGTYPE_p_void handle, String cash_store_name, int[] value) {
        return CPIBCRAPI.GetCashStoreLowThreashold(handle, cash_store_name, value);
    }

    public int SetCashStoreLowThreashold(SWIGTYPE_p_void handle, String cash_store_name, int value) {
        return CPIBCRAPI.SetCashStoreLowThreashold(handle, cash_store_name, value);
    }

    public int GetCashStoreHighThreashold(SWIGTYPE_p_void handle, String cash_store_name, int[] value) {
        return CPIBCRAPI.GetCashStoreHighThreashold(handle, cash_store_name, value);
    }

    public int SetCashStoreHighThreashold(SWIGTYPE_p_void handle, String cash_store_name, int value) {
        return CPIBCRAPI.SetCashStoreHighThreashold(handle, cash_store_name, value);
    }

    public int GetCashStoreOrderedContent(SWIGTYPE_p_void handle, String cash_store_name, Denomination items_dest, int max_number_of_items, int[] number_of_items) {
        return CPIBCRAPI.GetCashStoreOrderedContent(handle, cash_store_name, items_dest, max_number_of_items, number_of_items);
    }

    public int GetCashStoreAssingment(SWIGTYPE_p_void handle, String cash_store_name, Denomination items_dest, int max_number_of_items, int[] number_of_items) {
        return CPIBCRAPI.GetCashStoreAssingment(handle, cash_store_name, items_dest, max_number_of_items, number_of_items);
    }

    /**
     * PurgeCashStore and CashStoreMoveItems name the receiving place as a string, as EmptyTo does
     * but without a store name.
     */
    public int PurgeCashStore(SWIGTYPE_p_void handle, String cash_store_name, String destiniation) {
        return CPIBCRAPI.PurgeCashStore(handle, cash_store_name, destiniation);
    }

    public int CashStoreMoveItems(SWIGTYPE_p_void handle, String cash_store_name, DenominationQuantity items, int number_items, String destiniation) {
        return CPIBCRAPI.CashStoreMoveItems(handle, cash_store_name, items, number_items, destiniation);
    }

    public int CashStoreSetContents(SWIGTYPE_p_void handle, String cash_store_name, DenominationQuantity items, int number_items) {
        return CPIBCRAPI.CashStoreSetContents(handle, cash_store_name, items, number_items);
    }

    /**
     * StartFill takes only the handle. EndFill returns its results in the EndDeposit-style
     * buffers, and nothing here checks that the two calls are paired.
     */
    public int StartFill(SWIGTYPE_p_void handle) {
        return CPIBCRAPI.StartFill(handle);
    }

    public int EndFill(SWIGTYPE_p_void handle, DenominationQuantity items_dest, int max_number_of_items, int[] number_of_accepted_items, CurrencyValue values_dest, int values_size, int[] number_of_accepted_values) {
        return CPIBCRAPI.EndFill(handle, items_dest, max_number_of_items, number_of_accepted_items, values_dest, values_size, number_of_accepted_values);
    }

    /**
     * Errors are read by count and then by index: each GetErrorMessage call returns an id in
     * message_id[0] and text in dest. Warnings below use the same scheme.
     */
    public int GetNumberOfErrorMessages(SWIGTYPE_p_void handle, int[] number_messages) {
        return CPIBCRAPI.GetNumberOfErrorMessages(handle, number_messages);
    }

    public int GetErrorMessage(SWIGTYPE_p_void handle, int index, int[] message_id, StringBuffer dest) {
        return CPIBCRAPI.GetErrorMessage(handle, index, message_id, dest);
    }

    public int GetNumberOfWarningMessages(SWIGTYPE_p_void handle, int[] number_messages) {
        return CPIBCRAPI.GetNumberOfWarningMessages(handle, number_messages);
    }

    public int GetWarningMessage(SWIGTYPE_p_void handle, int index, int[] message_id, StringBuffer dest) {
        return CPIBCRAPI.GetWarningMessage(handle, index, message_id, dest);
    }

}
