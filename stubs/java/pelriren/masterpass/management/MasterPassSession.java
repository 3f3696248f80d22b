/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.management;

import crypto.CryptoException;
import pelriren.masterpass.attributes.MasterPassEditText;
import request.VerifyUserRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** One merchant's session: the field encryptor, the merchant id and the service client. */
public class MasterPassSession {
    static ServiceResponse lastResponse;

    final Encryptor encryptor;
    final String merchantId;
    final ServiceClient serviceClient;

    public MasterPassSession(byte[] key, String merchantId) {
        this.encryptor = new Encryptor(key);
        this.merchantId = merchantId;
        this.serviceClient = new ServiceClient();
    }

    /** Encrypts a field's value with AES under the session key. */
    static final class Encryptor {
        private final byte[] key;

        Encryptor(byte[] key) {
            this.key = key;
        }

        String getEncData(MasterPassEditText field) throws CryptoException {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
                return Base64.getEncoder().encodeToString(cipher.doFinal(field.getValue().getBytes(StandardCharsets.UTF_8)));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new CryptoException("Alan şifrelenemedi: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Answers a request the way the MasterPass service would, from the request alone: a user id
     * and a reference number give a token that asks for the one-time code (5001); anything else
     * is a fault.
     */
    static final class ServiceClient {
        String post(VerifyUserRequest request, String url) throws JSONException, GeneralSecurityException {
            JSONObject detail = new JSONObject().put("RefNo", request.getRefNo() == null ? "" : request.getRefNo());
            boolean known = request.getUserId() != null && !request.getUserId().isEmpty()
                    && request.getRefNo() != null && !request.getRefNo().isEmpty();
            if (known) {
                byte[] digest = MessageDigest.getInstance("SHA-256")
                        .digest((url + request.toJson()).getBytes(StandardCharsets.UTF_8));
                detail.put("Token", Base64.getUrlEncoder().withoutPadding().encodeToString(digest))
                        .put("ResponseCode", "5001")
                        .put("ResponseDesc", "Doğrulama kodu gönderildi.");
            } else {
                detail.put("Token", "")
                        .put("ResponseCode", "1409")
                        .put("ResponseDesc", "Kullanıcı doğrulanamadı.")
                        .put("InternalResponseCode", "1409")
                        .put("InternalResponseMessage", "Kullanıcı numarası veya referans eksik.");
            }
            JSONObject body = new JSONObject()
                    .put("Fault", new JSONObject().put("Detail", new JSONObject().put("ServiceFaultDetail", detail)));
            return new JSONObject().put("Data", new JSONObject().put("Body", body)).toString();
        }
    }
}
