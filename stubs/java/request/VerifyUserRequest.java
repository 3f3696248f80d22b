/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package request;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyUserRequest {
    final String userId;
    final String merchantId;
    final String refNo;
    final String cvv;
    final String languageCode;

    public VerifyUserRequest(String userId, String merchantId, String refNo, String cvv, String languageCode) {
        this.userId = userId;
        this.merchantId = merchantId;
        this.refNo = refNo;
        this.cvv = cvv;
        this.languageCode = languageCode;
    }

    public String getUserId() { return userId; }
    public String getRefNo() { return refNo; }
    public String getCvv() { return cvv; }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("UserId", userId).put("MerchantId", merchantId).put("RefNo", refNo)
                .put("Cvv", cvv).put("Language", languageCode);
    }
}
