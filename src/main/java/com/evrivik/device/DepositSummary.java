package com.evrivik.device;

import java.util.Collection;

/**
 * The items of a deposit, fill or dispense, with their totals by currency.
 */
public class DepositSummary
{
    private final Collection<DenominationQty> items;
    private final Collection<CurrencyValue> totals;

    /**
     * Initializes a new instance of DepositSummary.
     * @param items - The quantity of each denomination.
     * @param totals - The total of each currency.
     */
    public DepositSummary(Collection<DenominationQty> items, Collection<CurrencyValue> totals)
    {
        this.items = items;
        this.totals = totals;
    }

    /**
     * @return - The quantity of each denomination.
     */
    public Collection<DenominationQty> getItems()
    {
        return this.items;
    }

    /**
     * @return - The total of each currency.
     */
    public Collection<CurrencyValue> getTotals()
    {
        return this.totals;
    }
}
