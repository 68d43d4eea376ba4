package com.evrivik.device;

import java.util.List;

/**
 * A device that dispenses cash.
 */
public interface DispenserDevice
{
    /**
     * Gets each denomination the device can dispense, with the number held and the capacity.
     * @return - List of DispenserDenominationInfo.
     * @throws DeviceException - If the device fails to respond.
     */
    List<DispenserDenominationInfo> getDispensableDenominations() throws DeviceException;

    /**
     * Tells whether the device can dispense an amount.
     * @param CurrencyCode - The currency of the amount.
     * @param amount - The amount in minor units.
     * @return - true if the amount can be dispensed.
     * @throws DeviceException - If the device fails to respond.
     */
    boolean CanDispenseAmount(String CurrencyCode, int amount) throws DeviceException;

    /**
     * Tells whether the device can dispense the given quantities.
     * @param denominations - The quantities of each denomination.
     * @return - true if they can be dispensed.
     * @throws DeviceException - If the device fails to respond.
     */
    boolean CanDispenseDenominations(List<DenominationQty> denominations) throws DeviceException;

    /**
     * Dispenses an amount.
     * @param currencyCode - The currency of the amount.
     * @param amount - The amount in minor units.
     * @return - What was dispensed.
     * @throws DeviceException - If the amount can't be dispensed.
     */
    DepositSummary DispenseAmount(String currencyCode, int amount) throws DeviceException;

    /**
     * Dispenses the given quantities.
     * @param denominations - The quantities of each denomination.
     * @return - What was dispensed.
     * @throws DeviceException - If the quantities can't be dispensed.
     */
    DepositSummary DispenseDenominations(List<DenominationQty> denominations) throws DeviceException;

    /**
     * Adds a listener that hears each dispense.
     * @param listener - The listener to add.
     */
    void addItemsDispensedListener(ItemsDispensedListener listener);

    /**
     * Removes a listener added with addItemsDispensedListener.
     * @param listener - The listener to remove.
     */
    void removeItemsDispensedListener(ItemsDispensedListener listener);
}
