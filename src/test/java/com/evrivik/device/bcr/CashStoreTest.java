/*
 * Checks the cash stores a BCRDevice reports once notes are in it. Each test opens a device, puts
 * notes in with fill, and looks stores up by name. It then compares their contents, as maps from
 * "CODE value" to count, with what the earlier steps imply. The tests cover emptying into the
 * cashbox, descriptions and assignments, how triggers decide the state, and moving, purging and
 * setting contents, together with the calls that must throw DeviceException.
 */
package com.evrivik.device.bcr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrivik.device.CashStore;
import com.evrivik.device.CashStoreStatus;
import com.evrivik.device.Denomination;
import com.evrivik.device.DeviceException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Jobs 10, 12, 13 and 14: emptying the device, and its cash stores through DeviceCashStoreImplmentation.
 */
class CashStoreTest extends PortFileTest
{
    /**
     * Finds the store whose get_Name matches. orElseThrow fails the test with
     * NoSuchElementException when no store has that name, instead of handing back null.
     */
    private static CashStore store(BCRDevice device, String name) throws Exception
    {
        return device.get_Stores().stream().filter(store -> store.get_Name().equals(name)).findFirst().orElseThrow();
    }

    /**
     * Turns denominations into "CODE value" strings such as "EUR 500" and keeps their order, so
     * ordered content and assignments can be compared with List.of.
     */
    private static List<String> names(Collection<Denomination> denominations)
    {
        return denominations.stream().map(d -> d.getCurrencyCode() + " " + d.getValue()).collect(Collectors.toList());
    }

    @Test
    void emptyToMovesTheRecyclersIntoTheCashbox() throws Exception
    {
        try (BCRDevice device = open())
        {
            fill(device, "EUR 500", "EUR 2000", "GBP 1000", "GBP 5000");
            // One note of each of four denominations sits in a different recycler, so after
            // EmptyTo("CB") every recycler is empty and the cashbox holds one of each.
            device.EmptyTo("CB");
            for (String recycler : List.of("RC1", "RC2", "RC3", "RC4"))
                assertTrue(store(device, recycler).get_Contents().isEmpty());
            assertEquals(Map.of("EUR 500", 1, "EUR 2000", 1, "GBP 1000", 1, "GBP 5000", 1), quantities(store(device, "CB").get_Contents()));
            assertThrows(DeviceException.class, () -> device.EmptyTo("SAFE"));
        }
    }

    @Test
    void storesDescribeThemselvesAndTheirNotes() throws Exception
    {
        try (BCRDevice device = open())
        {
            // The contents checked below show the two EUR 500 notes went to RC1 and the EUR 5000
            // note to the cashbox.
            fill(device, "EUR 500", "EUR 500", "EUR 5000");
            assertEquals(List.of("RC1", "RC2", "RC3", "RC4", "CB"),
                device.get_Stores().stream().map(CashStore::get_Name).collect(Collectors.toList()));

            CashStore recycler = store(device, "RC1");
            assertEquals("Recycler of EUR 500", recycler.get_Description());
            assertEquals(50, recycler.get_Capacity());
            assertTrue(recycler.get_CanSetContents());
            assertEquals(Map.of("EUR 500", 2), quantities(recycler.get_Contents()));
            assertEquals(List.of("EUR 500", "EUR 500"), names(recycler.get_OrderedContent()));
            assertEquals(List.of("EUR 500"), names(recycler.get_Assingment()));
            assertEquals(List.of("CB", "OUTLET"), List.copyOf(recycler.get_Destiniations()));
            // Two notes in RC1 give Low, and RC2 with none gives Empty.
            assertEquals(CashStoreStatus.Low, recycler.get_State());
            assertEquals(CashStoreStatus.Empty, store(device, "RC2").get_State());

            CashStore cashbox = store(device, "CB");
            assertEquals(300, cashbox.get_Capacity());
            assertFalse(cashbox.get_CanSetContents());
            assertEquals(Map.of("EUR 5000", 1), quantities(cashbox.get_Contents()));
            // The cashbox is assigned all ten denominations that getAcceptableItems reports, and
            // it has no destination to be emptied to.
            assertEquals(10, cashbox.get_Assingment().size());
            assertTrue(cashbox.get_Destiniations().isEmpty());
            assertEquals(CashStoreStatus.Ok, cashbox.get_State());
        }
    }

    @Test
    void triggersSetTheStateTheyGive() throws Exception
    {
        try (BCRDevice device = open())
        {
            fill(device, "EUR 1000", "EUR 1000");
            CashStore recycler = store(device, "RC2");
            // RC2 holds two EUR 1000 notes, and its triggers start at 5 and 45.
            assertEquals(5, recycler.get_LowTrigger());
            assertEquals(45, recycler.get_HighTrigger());

            recycler.set_LowTrigger(1);
            recycler.set_HighTrigger(2);
            assertEquals(1, recycler.get_LowTrigger());
            assertEquals(2, recycler.get_HighTrigger());
            // With the high trigger at 2, two notes count as High, while a trigger of 3 makes the
            // same notes Ok. The state therefore follows the triggers at each read.
            assertEquals(CashStoreStatus.High, recycler.get_State());
            recycler.set_HighTrigger(3);
            assertEquals(CashStoreStatus.Ok, recycler.get_State());

            // Both out-of-range values throw, and the refused set keeps the earlier high trigger
            // of 3.
            assertThrows(DeviceException.class, () -> recycler.set_HighTrigger(51));
            assertThrows(DeviceException.class, () -> recycler.set_LowTrigger(-1));
            assertEquals(3, recycler.get_HighTrigger());
        }
    }

    @Test
    void maintenanceMovesPurgesAndSetsContents() throws Exception
    {
        try (BCRDevice device = open())
        {
            fill(device, "EUR 500", "EUR 500", "EUR 500");
            CashStore recycler = store(device, "RC1");
            // Moving one of RC1's three notes leaves two in RC1 and one in the cashbox.
            recycler.Move(notes("EUR", 500, 1), "CB");
            assertEquals(Map.of("EUR 500", 2), quantities(recycler.get_Contents()));
            assertEquals(Map.of("EUR 500", 1), quantities(store(device, "CB").get_Contents()));
            assertThrows(DeviceException.class, () -> recycler.Move(notes("EUR", 500, 3), "OUTLET"));

            // Purging to OUTLET empties RC1 without adding to the cashbox.
            recycler.Purge("OUTLET");
            assertTrue(recycler.get_Contents().isEmpty());
            assertEquals(Map.of("EUR 500", 1), quantities(store(device, "CB").get_Contents()));

            CashStore tens = store(device, "RC2");
            tens.SetContent(notes("EUR", 1000, 10));
            assertEquals(Map.of("EUR 1000", 10), quantities(tens.get_Contents()));
            // SetContent is refused for a denomination RC2 isn't assigned and for 51 notes. It is
            // also refused on the cashbox, whose get_CanSetContents is false.
            assertThrows(DeviceException.class, () -> tens.SetContent(notes("EUR", 500, 1)));
            assertThrows(DeviceException.class, () -> tens.SetContent(notes("EUR", 1000, 51)));
            assertThrows(DeviceException.class, () -> store(device, "CB").SetContent(notes("EUR", 500, 1)));
        }
    }
}
