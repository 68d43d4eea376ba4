import com.evrivik.device.CashStore;
import com.evrivik.device.CurrencyValue;
import com.evrivik.device.DenominationQty;
import com.evrivik.device.DepositSummary;
import com.evrivik.device.bcr.BCRDevice;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Example: opens a BCRDevice on a port file, deposits the notes it holds, shows the cash stores,
 * dispenses an amount of EUR and closes the device.
 * Usage: DepositAndDispense PORT_FILE AMOUNT (in cents)
 */
public class DepositAndDispense
{
    /**
     * Runs the example.
     * @param args - The port file and the amount to dispense.
     * @throws Exception - If a device call fails.
     */
    public static void main(String[] args) throws Exception
    {
        try (BCRDevice device = new BCRDevice(args[0]))
        {
            device.Open();
            device.addItemsDepositedListener(summary -> System.out.println("Deposited " + items(summary.getItems())));
            device.StartDeposit();
            DepositSummary deposit = device.EndDeposit();
            System.out.println("Deposit ended: " + totals(deposit.getTotals()));

            for (CashStore store : device.get_Stores())
                System.out.println(store.get_Name() + " (" + store.get_State() + "): " + items(store.get_Contents()));

            DepositSummary paid = device.DispenseAmount("EUR", Integer.parseInt(args[1]));
            System.out.println("Dispensed " + items(paid.getItems()) + ", " + totals(paid.getTotals()));
        }
    }

    private static String items(Collection<DenominationQty> items)
    {
        return items.stream()
            .map(item -> item.getQty() + " x " + item.getDenomination().getCurrencyCode() + " " + item.getDenomination().getValue())
            .collect(Collectors.joining(", ", "[", "]"));
    }

    private static String totals(Collection<CurrencyValue> totals)
    {
        return totals.stream()
            .map(total -> total.getCurrencyCode() + " " + total.getValue())
            .collect(Collectors.joining(", ", "[", "]"));
    }
}
