package com.evrivik.device;

/**
 * A denomination the device can dispense, with the number held and the capacity.
 */
public class DispenserDenominationInfo
{
    private final Denomination denomination;
    private final int numberOfItems;
    private final int capacity;

    /**
     * Initializes a new instance of DispenserDenominationInfo.
     * @param denomination - The denomination.
     * @param numberOfItems - The number of items held.
     * @param capacity - The number of items that fit.
     */
    public DispenserDenominationInfo(Denomination denomination, int numberOfItems, int capacity)
    {
        this.denomination = denomination;
        this.numberOfItems = numberOfItems;
        this.capacity = capacity;
    }

    /**
     * @return - The denomination.
     */
    public Denomination getDenomination()
    {
        return this.denomination;
    }

    /**
     * @return - The number of items held.
     */
    public int getNumberOfItems()
    {
        return this.numberOfItems;
    }

    /**
     * @return - The number of items that fit.
     */
    public int getCapacity()
    {
        return this.capacity;
    }
}
