package com.evrivik.device;

/**
 * A cash device that can be opened, closed, reset and asked for its status and identity.
 */
public interface Device
{
    /**
     * Opens the connection to the device.
     * @throws DeviceException - If the device can't be opened.
     */
    void Open() throws DeviceException;

    /**
     * Closes the connection to the device.
     */
    void Close();

    /**
     * Sends a reset to the device.
     * @throws DeviceException - If the device can't be reset.
     */
    void Reset() throws DeviceException;

    /**
     * Gets the current status of the device.
     * @return - DeviceStatus value.
     */
    DeviceStatus getDeviceStatus();

    /**
     * Adds a listener that hears each change of the device status.
     * @param listener - The listener to add.
     */
    void addDeviceStatusChangedListener(DeviceStatusChangeListener listener);

    /**
     * Removes a listener added with addDeviceStatusChangedListener.
     * @param listener - The listener to remove.
     */
    void removeDeviceStatusChangedListener(DeviceStatusChangeListener listener);

    /**
     * Gets the name of the device.
     * @return - A string containing the name of the device.
     */
    String getDeviceName();

    /**
     * Gets the serial number of the device.
     * @return - A string containing the serial number.
     * @throws DeviceException - If the device fails to respond.
     */
    String getDeviceSerialNumber() throws DeviceException;
}
