/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.management;

final class ServiceUrls {
    static String VERIFY_USER_URL = "/verifyUser";

    private ServiceUrls() {
    }
}
