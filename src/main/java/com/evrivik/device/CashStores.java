package com.evrivik.device;

import java.util.Collection;

/**
 * A device that holds its cash in cash stores.
 */
public interface CashStores
{
    /**
     * Gets the cash stores of the device.
     * @return - Collection of CashStore.
     * @throws DeviceException - If the device fails to respond.
     */
    Collection<CashStore> get_Stores() throws DeviceException;
}
