package com.evrivik.device;

/**
 * A quantity of one denomination.
 */
public class DenominationQty
{
    private final Denomination denomination;
    private final int qty;

    /**
     * Initializes a new instance of DenominationQty.
     * @param denomination - The denomination.
     * @param qty - The number of items.
     */
    public DenominationQty(Denomination denomination, int qty)
    {
        this.denomination = denomination;
        this.qty = qty;
    }

    /**
     * @return - The denomination.
     */
    public Denomination getDenomination()
    {
        return this.denomination;
    }

    /**
     * @return - The number of items.
     */
    public int getQty()
    {
        return this.qty;
    }
}
