package com.evrivik.device;

/**
 * Hears the items a device dispenses.
 */
public interface ItemsDispensedListener
{
    /**
     * Called with the items dispensed.
     * @param summary - The items and their totals.
     */
    void onItemsDispensed(DepositSummary summary);
}
