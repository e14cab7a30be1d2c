package adapters;

/** The transaction list adapter the account details screen holds (no member is called). */
public class TransactionAdapter {
}
