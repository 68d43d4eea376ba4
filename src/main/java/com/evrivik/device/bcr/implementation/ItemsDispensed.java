/*
 * Adapts the native items-dispensed callback the same way the deposit callback is handled. Its
 * call copies the denomination quantities and per-currency totals from the native CashTotals into
 * a DepositSummary and hands it to the target's onItemDispensed. The target is fixed at
 * construction.
 */
package com.evrivik.device.bcr.implementation;

import com.evrivik.device.CurrencyValue;
import com.evrivik.device.Denomination;
import com.evrivik.device.DenominationQty;
import com.evrivik.device.DepositSummary;
import com.evrivik.unmanaged.bcr.api.CPIBCRAPI;
import com.evrivik.unmanaged.bcr.api.CashTotals;
import com.evrivik.unmanaged.bcr.api.CurrencyValueArray;
import com.evrivik.unmanaged.bcr.api.DenominationQuantity;
import com.evrivik.unmanaged.bcr.api.ItemsDispensedCallback;
import com.evrivik.unmanaged.bcr.api.SWIGTYPE_p_void;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This is used internally by the device class to handle the ItemsDispensedCallback callback
 */


public class ItemsDispensed<T extends ItemsDispensedCallbackTarget> extends ItemsDispensedCallback {

    /**
     * The bound is ItemsDispensedCallbackTarget, so the summary is delivered through
     * onItemDispensed.
     */
    private final T device;

   public ItemsDispensed(T device)
    {
        this.device = device;
    }


    @Override
    public void call(SWIGTYPE_p_void handle, CashTotals cashTotals) {
        //bounce this event up to the device host
        Collection<DenominationQty> acceptedItems = new ArrayList<>();
        // Dispensed entries are read through the accepted-items count and array of CashTotals, the
        // same fields the deposit callback reads.
        for (int i=0; i<cashTotals.getNumberOfAcceptedItems(); i++)
        {
            DenominationQuantity item = CPIBCRAPI.DenominationQuantityArray_getitem(cashTotals.getAcceptedItemsArray(), i);
            acceptedItems.add(new DenominationQty(new Denomination(item.getDenomination().getCurrencyCode(), item.getDenomination().getValue()),item.getQuantity()));
        }

        Collection<CurrencyValue> totalValues = new ArrayList<>();
        // The totals pointer is wrapped as an indexable array, and only the reported number of
        // currency values is read from it.
        CurrencyValueArray currencyValuesArray = CurrencyValueArray.frompointer(cashTotals.getCurrencyValues());
        for (int i=0; i<cashTotals.getNumberOfCurrencyValues(); i++)
        {
            com.evrivik.unmanaged.bcr.api.CurrencyValue item = currencyValuesArray.getitem(i);
            totalValues.add(new CurrencyValue(item.getCurrencyCode(), item.getValue()));
        }


        // The result reuses the DepositSummary type, so receivers get dispensed items in the same
        // shape as deposited ones.
        DepositSummary summary = new DepositSummary(acceptedItems,totalValues);
        device.onItemDispensed(summary);
    }
}
