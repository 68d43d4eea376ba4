/*
 * Checks the life cycle of a BCRDevice built on the test's port file. It covers the statuses it
 * moves through, the failures on an empty or absent port, status listeners, and name and serial
 * number. Devices are built straight from the port path rather than through open(), because the
 * state before Open is part of what is checked.
 */
package com.evrivik.device.bcr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrivik.device.DeviceException;
import com.evrivik.device.DeviceStatus;
import com.evrivik.device.DeviceStatusChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 3: connect, status and identity, through new BCRDevice(port) on the stand-in.
 */
class ConnectionTest extends PortFileTest
{
    /**
     * Gives the port file's path as the string BCRDevice's constructor takes.
     */
    private String port()
    {
        return port.toString();
    }

    @Test
    void connectOpensClosesAndResets() throws Exception
    {
        String port = port();
        try (BCRDevice device = new BCRDevice(port))
        {
            assertEquals(DeviceStatus.Closed, device.getDeviceStatus());
            device.Open();
            assertEquals(DeviceStatus.Idle, device.getDeviceStatus());
            device.Reset();
            assertEquals(DeviceStatus.Idle, device.getDeviceStatus());
            device.Close();
            assertEquals(DeviceStatus.Closed, device.getDeviceStatus());
            // Once closed, Reset throws instead of reopening the device.
            assertThrows(DeviceException.class, device::Reset);
        }
        // Open succeeds with the two-argument constructor even when given an arbitrary serial
        // string.
        try (BCRDevice device = new BCRDevice(port, "any serial"))
        {
            device.Open();
            assertEquals(DeviceStatus.Idle, device.getDeviceStatus());
        }
    }

    @Test
    void connectRefusesAnEmptyPortAndAMissingPortFile() throws Exception
    {
        // An empty port fails in the constructor itself. A path to an absent file only fails at
        // Open and leaves the status Closed.
        DeviceException empty = assertThrows(DeviceException.class, () -> new BCRDevice(""));
        assertEquals("Can't Create Device", empty.getMessage());

        try (BCRDevice device = new BCRDevice(folder.resolve("absent").toString()))
        {
            assertThrows(DeviceException.class, device::Open);
            assertEquals(DeviceStatus.Closed, device.getDeviceStatus());
        }
    }

    @Test
    void closeFreesTheCallbacks() throws Exception
    {
        List<DeviceStatus> heard = new ArrayList<>();
        // The device is closed with close() outside try-with-resources so it can be opened again.
        // After close, Open still works but the listener hears nothing more, so close drops the
        // listeners after they hear Closed.
        BCRDevice device = new BCRDevice(port());
        device.addDeviceStatusChangedListener(heard::add);
        device.Open();
        device.close();
        assertEquals(List.of(DeviceStatus.Idle, DeviceStatus.Closed), heard);

        device.Open();
        assertEquals(DeviceStatus.Idle, device.getDeviceStatus());
        assertEquals(2, heard.size());
        device.Close();
    }

    @Test
    void statusListenersHearEachChangeUntilRemoved() throws Exception
    {
        List<DeviceStatus> heard = new ArrayList<>();
        DeviceStatusChangeListener listener = heard::add;
        try (BCRDevice device = new BCRDevice(port()))
        {
            device.addDeviceStatusChangedListener(listener);
            device.Open();
            device.Reset();
            device.Close();
            // Reset reports Initializing and then Idle, so one Reset adds two entries.
            assertEquals(List.of(DeviceStatus.Idle, DeviceStatus.Initializing, DeviceStatus.Idle, DeviceStatus.Closed), heard);

            device.removeDeviceStatusChangedListener(listener);
            device.Open();
            // The removed listener hears nothing of the second Open.
            assertEquals(4, heard.size());
        }
    }

    @Test
    void identityGivesNameAndSerialNumberOfAnOpenDevice() throws Exception
    {
        try (BCRDevice device = new BCRDevice(port()))
        {
            // The name is there before Open, but the serial number needs an open device.
            assertFalse(device.getDeviceName().isEmpty());
            assertThrows(DeviceException.class, device::getDeviceSerialNumber);
            device.Open();
            assertTrue(device.getDeviceSerialNumber().length() > 0);
        }
    }
}
