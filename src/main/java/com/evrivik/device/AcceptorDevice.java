package com.evrivik.device;

import java.util.Collection;

/**
 * A device that accepts cash deposits.
 */
public interface AcceptorDevice
{
    /**
     * Starts the deposit of cash.
     * @throws DeviceException - If the deposit can't be started.
     */
    void StartDeposit() throws DeviceException;

    /**
     * Ends the current deposit and keeps the cash.
     * @return - What was deposited.
     * @throws DeviceException - If the deposit can't be ended.
     */
    DepositSummary EndDeposit() throws DeviceException;

    /**
     * Ends the current deposit and returns the escrow to the customer.
     * @return - What was returned.
     * @throws DeviceException - If the deposit can't be ended.
     */
    DepositSummary EndDepositReturnEscrow() throws DeviceException;

    /**
     * Gets the denominations the device knows, each with whether it is accepted.
     * @return - Collection of AcceptableItem.
     * @throws DeviceException - If the device fails to respond.
     */
    Collection<AcceptableItem> getAcceptableItems() throws DeviceException;

    /**
     * Adds a listener that hears each deposited item.
     * @param listener - The listener to add.
     */
    void addItemsDepositedListener(ItemsDepositedListener listener);

    /**
     * Removes a listener added with addItemsDepositedListener.
     * @param listener - The listener to remove.
     */
    void removeItemsDepositedListener(ItemsDepositedListener listener);
}
