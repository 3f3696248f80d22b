/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package crypto;

public class CryptoException extends Exception {
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
