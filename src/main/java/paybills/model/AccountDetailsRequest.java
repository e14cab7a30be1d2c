package paybills.model;

/**
 * The body of the CAS account-details call. It carries no fields: the call's parameters are the
 * device params and the fixed CAS screen and flow entries.
 */
public class AccountDetailsRequest {
}
