/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.results;

public class ValidateTransaction3DResult {
}
