package com.evrivik.device;

/**
 * A note or coin denomination.
 */
public class Denomination
{
    private final String currencyCode;
    private final int value;

    /**
     * Initializes a new instance of Denomination.
     * @param currencyCode - The ISO currency code.
     * @param value - The value in minor units.
     */
    public Denomination(String currencyCode, int value)
    {
        this.currencyCode = currencyCode;
        this.value = value;
    }

    /**
     * @return - The ISO currency code.
     */
    public String getCurrencyCode()
    {
        return this.currencyCode;
    }

    /**
     * @return - The value in minor units.
     */
    public int getValue()
    {
        return this.value;
    }
}
