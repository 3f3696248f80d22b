/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.util;

import java.util.HashMap;

public final class MasterPassInfo {
    private static String url;
    private static String clientId;
    private static String language;
    private static String macroMerchantId;
    private static String resultUrl3D;
    private static HashMap<String, Object> additionalParameters = new HashMap<>();
    private static boolean cvvRequire;

    private MasterPassInfo() {
    }

    public static void setUrl(String value) { url = value; }
    public static void setClientID(String value) { clientId = value; }
    public static void setLanguage(String value) { language = value; }
    public static void setMacroMerchantId(String value) { macroMerchantId = value; }
    public static void setResultUrl3D(String value) { resultUrl3D = value; }
    public static void setAdditionalParameters(HashMap<String, Object> value) { additionalParameters = value; }
    public static void setCvvRequire(boolean value) { cvvRequire = value; }
    public static boolean isCvvRequire() { return cvvRequire; }
}
