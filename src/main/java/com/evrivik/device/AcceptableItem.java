package com.evrivik.device;

/**
 * A denomination with whether the device accepts it.
 */
public class AcceptableItem
{
    private final String currencyCode;
    private final int value;
    private final boolean enabled;

    /**
     * Initializes a new instance of AcceptableItem.
     * @param currencyCode - The ISO currency code.
     * @param value - The value in minor units.
     * @param enabled - Whether the denomination is accepted.
     */
    public AcceptableItem(String currencyCode, int value, boolean enabled)
    {
        this.currencyCode = currencyCode;
        this.value = value;
        this.enabled = enabled;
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

    /**
     * @return - Whether the denomination is accepted.
     */
    public boolean getEnabled()
    {
        return this.enabled;
    }
}
