/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.results;

public class CheckMasterPassResult {
    private final String accountStatus;

    public CheckMasterPassResult(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    /** Six flags: "0", account exists, it has cards, it is linked to this merchant, "0", "0". */
    public String getAccountStatus() {
        return accountStatus;
    }
}
