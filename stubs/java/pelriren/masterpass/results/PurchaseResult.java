/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.results;

public class PurchaseResult {
    private final String token;

    public PurchaseResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
