package com.evrivik.device;

import java.util.Collection;
import java.util.List;

/**
 * A device that recycles the cash it accepts.
 */
public interface RecyclerDevice
{
    /**
     * Enables or disables the acceptance of one denomination.
     * @param denomination - The denomination.
     * @param accept - true to accept it.
     * @throws DeviceException - If the device refuses the update.
     */
    void UpdateDenominationAcceptance(Denomination denomination, Boolean accept) throws DeviceException;

    /**
     * Enables or disables the acceptance of several denominations.
     * @param acceptableItems - Each denomination with whether to accept it.
     * @throws DeviceException - If the device refuses the update.
     */
    void UpdateDenominationAcceptance(List<AcceptableItem> acceptableItems) throws DeviceException;

    /**
     * Gets the number of items in the escrow.
     * @return - The number of items.
     * @throws DeviceException - If the device fails to respond.
     */
    int getEscrowSize() throws DeviceException;

    /**
     * Gets the items accepted so far by the running deposit.
     * @return - What was accepted.
     * @throws DeviceException - If the device fails to respond.
     */
    DepositSummary getAcceptedItems() throws DeviceException;

    /**
     * Tells whether the device has a warning.
     * @return - true if there is a warning.
     * @throws DeviceException - If the device fails to respond.
     */
    Boolean getHasWarning() throws DeviceException;

    /**
     * Gets the error messages of the device.
     * @return - Collection of DeviceMessage.
     * @throws DeviceException - If the device fails to respond.
     */
    Collection<DeviceMessage> getDeviceErrors() throws DeviceException;

    /**
     * Gets the warning messages of the device.
     * @return - Collection of DeviceMessage.
     * @throws DeviceException - If the device fails to respond.
     */
    Collection<DeviceMessage> getDeviceWarnings() throws DeviceException;

    /**
     * Empties the device to a destination.
     * @param destination - The destination name.
     * @throws DeviceException - If the device can't be emptied.
     */
    void EmptyTo(String destination) throws DeviceException;

    /**
     * Starts filling the device.
     * @throws DeviceException - If the fill can't be started.
     */
    void StartFill() throws DeviceException;

    /**
     * Ends the running fill.
     * @return - What was filled.
     * @throws DeviceException - If the fill can't be ended.
     */
    DepositSummary EndFill() throws DeviceException;
}
