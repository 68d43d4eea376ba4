package com.evrivik.device.bcr;

import com.evrivik.device.Denomination;
import com.evrivik.device.DenominationQty;
import com.evrivik.device.DepositSummary;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * The port file of the stand-in for the tests: each line written to it is one event at the note
 * inlet ("EUR 1000" or "JAM").
 */
abstract class PortFileTest
{
    @TempDir
    Path folder;

    Path port;

    @BeforeEach
    void createPort() throws Exception
    {
        port = Files.createFile(folder.resolve("port"));
    }

    /** Appends lines to the port file. */
    void insert(String... lines) throws Exception
    {
        Files.write(port, List.of(lines), StandardOpenOption.APPEND);
    }

    /** An open device on the port file. */
    BCRDevice open() throws Exception
    {
        BCRDevice device = new BCRDevice(port.toString());
        device.Open();
        return device;
    }

    /** Fills the device with the notes given, one line each. */
    void fill(BCRDevice device, String... notes) throws Exception
    {
        insert(notes);
        device.StartFill();
        device.EndFill();
    }

    /** A list of one quantity of a denomination. */
    static List<DenominationQty> notes(String currency, int value, int qty)
    {
        return List.of(new DenominationQty(new Denomination(currency, value), qty));
    }

    /** The items of a summary as "EUR 1000" to quantity. */
    static Map<String, Integer> items(DepositSummary summary)
    {
        return quantities(summary.getItems());
    }

    static Map<String, Integer> quantities(Collection<DenominationQty> items)
    {
        return items.stream().collect(Collectors.toMap(
            item -> item.getDenomination().getCurrencyCode() + " " + item.getDenomination().getValue(),
            DenominationQty::getQty, Integer::sum, TreeMap::new));
    }

    /** The totals of a summary as currency to amount. */
    static Map<String, Integer> totals(DepositSummary summary)
    {
        return summary.getTotals().stream().collect(Collectors.toMap(
            total -> total.getCurrencyCode(), total -> total.getValue(), Integer::sum, TreeMap::new));
    }
}
