/*
 * Tests that a BCRDevice filled through the port file reports the notes its recyclers hold, says
 * whether an amount or a list of denominations can be paid from them, and dispenses them. Each
 * test opens a device, fills it with the same six EUR notes and reads its holdings back through
 * dispensable. The second test registers listeners after the fill, then checks which of them each
 * dispense reaches.
 */
package com.evrivik.device.bcr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrivik.device.DepositSummary;
import com.evrivik.device.DeviceException;
import com.evrivik.device.DispenserDenominationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * Jobs 7 and 8: what the recyclers can dispense, and dispensing it.
 */
class DispenseTest extends PortFileTest
{
    /**
     * The notes total 3×500 + 2×1000 + 2000 = 5500, the largest EUR amount the checks expect to be
     * payable.
     */
    private static final String[] NOTES = {"EUR 500", "EUR 500", "EUR 500", "EUR 1000", "EUR 1000", "EUR 2000"};

    /**
     * Keys each count as currency and value, for example "EUR 500", and also asserts that every
     * recycler reports a capacity of 50.
     */
    private static Map<String, Integer> dispensable(BCRDevice device) throws Exception
    {
        Map<String, Integer> held = new TreeMap<>();
        for (DispenserDenominationInfo info : device.getDispensableDenominations())
        {
            held.put(info.getDenomination().getCurrencyCode() + " " + info.getDenomination().getValue(), info.getNumberOfItems());
            assertEquals(50, info.getCapacity());
        }
        return held;
    }

    @Test
    void dispenseCheckAnswersFromTheRecyclers() throws Exception
    {
        try (BCRDevice device = open())
        {
            fill(device, NOTES);
            // GBP 1000 is listed with a count of 0, so the device reports a denomination even when
            // no notes of it are held.
            assertEquals(Map.of("EUR 500", 3, "EUR 1000", 2, "EUR 2000", 1, "GBP 1000", 0), dispensable(device));

            assertTrue(device.CanDispenseAmount("EUR", 5500));
            assertFalse(device.CanDispenseAmount("EUR", 6000));
            // 250 is below the smallest held note of 500, so no combination reaches it.
            assertFalse(device.CanDispenseAmount("EUR", 250));
            assertTrue(device.CanDispenseDenominations(notes("EUR", 1000, 2)));
            assertFalse(device.CanDispenseDenominations(notes("EUR", 1000, 3)));
            assertFalse(device.CanDispenseDenominations(notes("GBP", 1000, 1)));
            // An unknown currency or a zero amount throws rather than answering false.
            assertThrows(DeviceException.class, () -> device.CanDispenseAmount("USD", 500));
            assertThrows(DeviceException.class, () -> device.CanDispenseAmount("EUR", 0));
            // Checking never removes notes, so all six are still held.
            assertEquals(6, dispensable(device).values().stream().mapToInt(Integer::intValue).sum());
        }
    }

    @Test
    void dispenseTakesTheNotesOutAndTellsTheDispensedListenersOnly() throws Exception
    {
        List<DepositSummary> dispensed = new ArrayList<>();
        List<DepositSummary> deposited = new ArrayList<>();
        try (BCRDevice device = open())
        {
            fill(device, NOTES);
            device.addItemsDispensedListener(dispensed::add);
            device.addItemsDepositedListener(deposited::add);

            // 3500 is paid as 2000 + 1000 + 500, one note of each.
            DepositSummary paid = device.DispenseAmount("EUR", 3500);
            assertEquals(Map.of("EUR 500", 1, "EUR 1000", 1, "EUR 2000", 1), items(paid));
            assertEquals(Map.of("EUR", 3500), totals(paid));
            assertEquals(Map.of("EUR 500", 2, "EUR 1000", 1, "EUR 2000", 0, "GBP 1000", 0), dispensable(device));

            DepositSummary taken = device.DispenseDenominations(notes("EUR", 500, 2));
            assertEquals(Map.of("EUR 500", 2), items(taken));
            assertEquals(Map.of("EUR", 1000), totals(taken));

            assertEquals(2, dispensed.size());
            assertEquals(items(paid), items(dispensed.get(0)));
            assertEquals(items(taken), items(dispensed.get(1)));
            assertTrue(deposited.isEmpty());

            // Only one 1000 note remains, so neither 1500 nor two 1000 notes can be paid; a failed
            // dispense leaves the holdings and the listener count unchanged.
            assertThrows(DeviceException.class, () -> device.DispenseAmount("EUR", 1500));
            assertThrows(DeviceException.class, () -> device.DispenseDenominations(notes("EUR", 1000, 2)));
            assertEquals(Map.of("EUR 500", 0, "EUR 1000", 1, "EUR 2000", 0, "GBP 1000", 0), dispensable(device));
            assertEquals(2, dispensed.size());
        }
    }
}
