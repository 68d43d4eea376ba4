package com.evrivik.device;

/**
 * An amount in one currency.
 */
public class CurrencyValue
{
    private final String currencyCode;
    private final int value;

    /**
     * Initializes a new instance of CurrencyValue.
     * @param currencyCode - The ISO currency code.
     * @param value - The amount in minor units.
     */
    public CurrencyValue(String currencyCode, int value)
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
     * @return - The amount in minor units.
     */
    public int getValue()
    {
        return this.value;
    }
}
