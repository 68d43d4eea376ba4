/*
 * Adapts the native items-accepted callback into a Java event. When the library reports a deposit,
 * call copies the accepted denominations and per-currency totals out of the native CashTotals into
 * Java collections. It wraps them in a DepositSummary and passes it to the target's
 * onItemsDeposited. The target is fixed at construction, so one instance routes events to one
 * device.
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
import com.evrivik.unmanaged.bcr.api.ItemsAcceptedCallback;
import com.evrivik.unmanaged.bcr.api.SWIGTYPE_p_void;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This is used internally by the device class to handle the ItemsAcceptedCallback callback
 */


public class ItemsDeposited<T extends ItemsDepositedCallbackTarget> extends ItemsAcceptedCallback {

    private final T device;

   public ItemsDeposited(T device)
    {
        this.device = device;
    }



    @Override
    public void call(SWIGTYPE_p_void handle, CashTotals cashTotals) {
        //bounce this event up to the device host
        Collection<DenominationQty> acceptedItems = new ArrayList<>();

        // Reads exactly as many entries as the native struct reports; with a count of 0 the list
        // stays empty and the summary is still delivered.
        for (int i=0; i<cashTotals.getNumberOfAcceptedItems(); i++)
        {
            DenominationQuantity item = CPIBCRAPI.DenominationQuantityArray_getitem(cashTotals.getAcceptedItemsArray(), i);
            acceptedItems.add(new DenominationQty(new Denomination(item.getDenomination().getCurrencyCode(), item.getDenomination().getValue()),item.getQuantity()));
        }

        Collection<CurrencyValue> totalValues = new ArrayList<>();
        // The currency totals arrive as a raw pointer, so they are wrapped as an indexable array
        // before reading.
        CurrencyValueArray currencyValuesArray = CurrencyValueArray.frompointer(cashTotals.getCurrencyValues());
        for (int i=0; i<cashTotals.getNumberOfCurrencyValues(); i++)
        {
            com.evrivik.unmanaged.bcr.api.CurrencyValue item = currencyValuesArray.getitem(i);
            totalValues.add(new CurrencyValue(item.getCurrencyCode(), item.getValue()));
        }


        DepositSummary summary = new DepositSummary(acceptedItems,totalValues);
        device.onItemsDeposited(summary);
    }
}
