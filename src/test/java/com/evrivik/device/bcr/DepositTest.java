/*
 * Checks deposits, escrow returns, acceptance, fills and device messages on an opened BCRDevice.
 * Most tests insert named notes before StartDeposit or StartFill. They compare summaries as maps
 * of "CODE value" to count and of currency to total in minor units. The last two tests replace the
 * native layer with FixedResults, whose answers are set field by field, to drive result-code
 * branches that inserted notes can't reach.
 */
package com.evrivik.device.bcr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrivik.device.AcceptableItem;
import com.evrivik.device.Denomination;
import com.evrivik.device.DepositSummary;
import com.evrivik.device.DeviceException;
import com.evrivik.device.DeviceMessage;
import com.evrivik.device.DeviceStatus;
import com.evrivik.device.bcr.implementation.NativeApi;
import com.evrivik.unmanaged.bcr.api.CurrencyValue;
import com.evrivik.unmanaged.bcr.api.DenominationQuantity;
import com.evrivik.unmanaged.bcr.api.SWIGTYPE_p_void;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Jobs 4, 5, 6, 9 and 11: deposits, the escrow, acceptance, fills and device messages.
 */
class DepositTest extends PortFileTest
{
    @Test
    void depositReportsEachNoteAndEndsWithTheSummary() throws Exception
    {
        List<DepositSummary> heard = new ArrayList<>();
        try (BCRDevice device = open())
        {
            device.addItemsDepositedListener(heard::add);
            // The EUR 20000 denomination starts disabled, so StartDeposit takes three of the four
            // notes into escrow and the listener hears three events.
            insert("EUR 1000", "EUR 1000", "EUR 20000", "EUR 500");
            device.StartDeposit();
            assertEquals(DeviceStatus.Busy, device.getDeviceStatus());
            assertEquals(3, device.getEscrowSize());

            // Notes inserted during the deposit are taken at once. USD 100 is not a known
            // denomination and is left out, so only the GBP note adds a fourth event.
            insert("GBP 2000", "USD 100");
            DepositSummary escrow = device.getAcceptedItems();
            assertEquals(Map.of("EUR 1000", 2, "EUR 500", 1, "GBP 2000", 1), items(escrow));
            // Totals add up per currency: 2 × 1000 + 500 gives EUR 2500.
            assertEquals(Map.of("EUR", 2500, "GBP", 2000), totals(escrow));
            assertEquals(4, heard.size());
            // Each event carries only its own note, not the running escrow.
            assertEquals(Map.of("GBP 2000", 1), items(heard.get(3)));
            assertEquals(Map.of("GBP", 2000), totals(heard.get(3)));

            // EndDeposit returns the same items and totals as the escrow and brings the status
            // back from Busy to Idle.
            DepositSummary summary = device.EndDeposit();
            assertEquals(items(escrow), items(summary));
            assertEquals(totals(escrow), totals(summary));
            assertEquals(DeviceStatus.Idle, device.getDeviceStatus());
        }
    }

    @Test
    void returnEscrowHandsTheNotesBackAndTheNextDepositStartsEmpty() throws Exception
    {
        try (BCRDevice device = open())
        {
            insert("EUR 5000", "EUR 5000");
            device.StartDeposit();
            // The return reports the notes handed back. A second return with no deposit running
            // throws.
            DepositSummary returned = device.EndDepositReturnEscrow();
            assertEquals(Map.of("EUR 5000", 2), items(returned));
            assertEquals(Map.of("EUR", 10000), totals(returned));
            assertThrows(DeviceException.class, device::EndDepositReturnEscrow);

            // Returned notes don't carry over, so the next deposit starts with an empty escrow.
            device.StartDeposit();
            assertEquals(0, device.getEscrowSize());
            assertTrue(device.getAcceptedItems().getItems().isEmpty());
            device.EndDeposit();
        }
    }

    @Test
    void acceptanceDecidesWhichNotesAreTaken() throws Exception
    {
        try (BCRDevice device = open())
        {
            // toMap throws on a repeated key, so this also shows the ten acceptable items are
            // distinct denominations.
            Map<String, Boolean> acceptable = device.getAcceptableItems().stream().collect(Collectors.toMap(
                item -> item.getCurrencyCode() + " " + item.getValue(), AcceptableItem::getEnabled));
            assertEquals(10, acceptable.size());
            assertFalse(acceptable.get("EUR 20000"));
            assertTrue(acceptable.get("GBP 5000"));

            // EUR 500 is now disabled and EUR 20000 was disabled from the start, so neither note
            // enters the escrow.
            device.UpdateDenominationAcceptance(new Denomination("EUR", 500), false);
            insert("EUR 500", "EUR 20000");
            device.StartDeposit();
            assertEquals(0, device.getEscrowSize());
            device.EndDeposit();

            // The list form enables both at once, and both notes are then taken.
            device.UpdateDenominationAcceptance(List.of(
                new AcceptableItem("EUR", 500, true), new AcceptableItem("EUR", 20000, true)));
            insert("EUR 500", "EUR 20000");
            device.StartDeposit();
            assertEquals(Map.of("EUR 500", 1, "EUR 20000", 1), items(device.EndDeposit()));

            // A null denomination or list throws IllegalArgumentException, while an unknown
            // denomination gets DeviceException.
            assertThrows(IllegalArgumentException.class, () -> device.UpdateDenominationAcceptance(null, true));
            assertThrows(IllegalArgumentException.class, () -> device.UpdateDenominationAcceptance((List<AcceptableItem>) null));
            assertThrows(DeviceException.class, () -> device.UpdateDenominationAcceptance(new Denomination("USD", 100), true));
        }
    }

    @Test
    void fillTakesNotesUntilItEnds() throws Exception
    {
        List<DepositSummary> heard = new ArrayList<>();
        try (BCRDevice device = open())
        {
            device.addItemsDepositedListener(heard::add);
            // A fill takes every inserted note and reports each one to the deposit listeners.
            // EndFill merges the two EUR 2000 notes into one entry with quantity 2.
            insert("EUR 2000", "GBP 1000", "EUR 2000");
            device.StartFill();
            assertEquals(DeviceStatus.Busy, device.getDeviceStatus());
            DepositSummary summary = device.EndFill();
            assertEquals(Map.of("EUR 2000", 2, "GBP 1000", 1), items(summary));
            assertEquals(Map.of("EUR", 4000, "GBP", 1000), totals(summary));
            assertEquals(3, heard.size());
            assertEquals(DeviceStatus.Idle, device.getDeviceStatus());
            // EndFill throws when no fill is running.
            assertThrows(DeviceException.class, device::EndFill);
        }
    }

    @Test
    void aJamIsAnErrorUntilResetAndALowStoreAWarning() throws Exception
    {
        try (BCRDevice device = open())
        {
            assertFalse(device.getHasWarning());
            assertTrue(device.getDeviceWarnings().isEmpty());

            // Inserting JAM makes StartDeposit leave the device in Error with one message
            // mentioning a jam. StartFill then throws until Reset clears both the status and the
            // message.
            insert("JAM");
            device.StartDeposit();
            assertEquals(DeviceStatus.Error, device.getDeviceStatus());
            List<DeviceMessage> errors = new ArrayList<>(device.getDeviceErrors());
            assertEquals(1, errors.size());
            assertTrue(errors.get(0).getMessage().contains("jam"));
            assertThrows(DeviceException.class, device::StartFill);

            device.Reset();
            assertEquals(DeviceStatus.Idle, device.getDeviceStatus());
            assertTrue(device.getDeviceErrors().isEmpty());

            // One EUR 500 note leaves RC1 Low, which becomes the single warning.
            fill(device, "EUR 500");
            assertTrue(device.getHasWarning());
            List<DeviceMessage> warnings = new ArrayList<>(device.getDeviceWarnings());
            assertEquals(1, warnings.size());
            assertEquals("RC1 is Low", warnings.get(0).getMessage());
        }
    }

    /** Answers the native calls of the branch tests below with fixed results. */
    static class FixedResults extends NativeApi
    {
        /**
         * The result code EndDeposit returns, where zero means success.
         */
        int endDepositResult;
        /**
         * The result of each GetErrorMessage call by index. Its length is also the message count
         * reported.
         */
        int[] errorResults = {};

        @Override
        public int EndDeposit(SWIGTYPE_p_void handle, DenominationQuantity itemsDest, int maxNumberOfItems,
                              int[] numberOfAcceptedItems, CurrencyValue values_dest, int values_size, int[] number_of_accepted_values)
        {
            return endDepositResult;
        }

        @Override
        public int GetNumberOfErrorMessages(SWIGTYPE_p_void handle, int[] number_messages)
        {
            // Reports the count and itself succeeds with 0.
            number_messages[0] = errorResults.length;
            return 0;
        }

        @Override
        public int GetErrorMessage(SWIGTYPE_p_void handle, int index, int[] message_id, StringBuffer dest)
        {
            // The id and text come from the index, so "error 2" shows which entries were kept.
            message_id[0] = index;
            dest.append("error ").append(index);
            return errorResults[index];
        }
    }

    @Test
    void endDepositThrowsOnAnyResultButZero() throws Exception
    {
        FixedResults results = new FixedResults();
        // FixedResults is passed in place of the native API and Open is never called, so
        // EndDeposit's outcome depends only on endDepositResult.
        try (BCRDevice device = new BCRDevice(results, port.toString()))
        {
            results.endDepositResult = 1;
            assertThrows(DeviceException.class, device::EndDeposit);
            results.endDepositResult = 0;
            // A zero result with no items written gives an empty summary.
            assertTrue(device.EndDeposit().getItems().isEmpty());
        }
    }

    @Test
    void deviceErrorsSkipAnUnknownMessageAndThrowOnOtherFailures() throws Exception
    {
        FixedResults results = new FixedResults();
        try (BCRDevice device = new BCRDevice(results, port.toString()))
        {
            // -10005 on the middle message makes getDeviceErrors skip that entry and go on,
            // keeping the first and third.
            results.errorResults = new int[] {0, -10005, 0};
            List<String> messages = device.getDeviceErrors().stream().map(DeviceMessage::getMessage).collect(Collectors.toList());
            assertEquals(List.of("error 0", "error 2"), messages);

            // Any other failing result, here -3, aborts the whole call with DeviceException.
            results.errorResults = new int[] {0, -3};
            assertThrows(DeviceException.class, device::getDeviceErrors);
        }
    }
}
