package com.evrivik.device;

/**
 * Hears the items a device accepts.
 */
public interface ItemsDepositedListener
{
    /**
     * Called with the items accepted.
     * @param summary - The items and their totals.
     */
    void onItemsDeposited(DepositSummary summary);
}
