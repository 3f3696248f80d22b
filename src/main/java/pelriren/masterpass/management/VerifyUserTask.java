/*
 * Runs one verify-user call for a MasterPass session and reports the outcome through a
 * ForgotPasswordListener. run checks and encrypts the optional CVV, posts a VerifyUserRequest to
 * the verify-user URL through the session's service client, and reads the ServiceFaultDetail
 * object of the JSON reply. A usable Token there means success: the parsed ServiceResponse is
 * stored in the static MasterPassSession.lastResponse and a reduced ServiceResult goes to
 * onVerifyUser. Otherwise a ServiceError goes to onServiceError. Local validation failures and
 * caught exceptions go to onInternalError.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.ForgotPasswordListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.ErrorCode;
import pelriren.masterpass.util.MasterPassInfo;

import crypto.CryptoException;
import request.VerifyUserRequest;

import org.json.JSONObject;

/**
 * Holds everything one request needs, fixed at construction. As a Runnable, the caller chooses the
 * thread it runs on.
 */
final class VerifyUserTask implements Runnable {
    final MasterPassSession session;
    final MasterPassEditText cvvField;
    final ForgotPasswordListener verifyListener;
    final String userId;
    final String refNo;
    final String languageCode;

    VerifyUserTask(MasterPassSession session, MasterPassEditText cvvField, ForgotPasswordListener verifyListener, String userId, String refNo, String languageCode) {
        this.session = session;
        this.cvvField = cvvField;
        this.verifyListener = verifyListener;
        this.userId = userId;
        this.refNo = refNo;
        this.languageCode = languageCode;
    }

    @Override
    public final void run() {
        Object result;
        try {
            String cvv;
            // A null or empty CVV field skips validation and encryption. Whether that is accepted
            // then depends on MasterPassInfo.isCvvRequire.
            if (this.cvvField != null && !this.cvvField.isEmpty()) {
                // A filled but invalid CVV is reported as E005 before any network call is made.
                if (!this.cvvField.validate()) {
                    InternalError errorResponse = new InternalError();
                    errorResponse.setErrorCode(ErrorCode.E005.name);
                    errorResponse.setErrorDesc(ErrorCode.E005.value);
                    this.verifyListener.onInternalError(errorResponse);
                    return;
                }

                // The CVV is sent as the value returned by the session's encryptor. If that throws
                // CryptoException, the catch block reports E001.
                cvv = this.session.encryptor.getEncData(this.cvvField);
            } else {
                // A missing CVV gives E004 when one is required. Otherwise an empty string is sent
                // in its place.
                if (MasterPassInfo.isCvvRequire()) {
                    InternalError errorResponse = new InternalError();
                    errorResponse.setErrorCode(ErrorCode.E004.name);
                    errorResponse.setErrorDesc(ErrorCode.E004.value);
                    this.verifyListener.onInternalError(errorResponse);
                    return;
                }

                cvv = "";
            }

            VerifyUserRequest requestData =
                    new VerifyUserRequest(this.userId, this.session.merchantId, this.refNo, cvv, this.languageCode);
            // Any exception from post or from parsing the reply is caught below and reported as
            // E000.
            String response = this.session.serviceClient.post(requestData, ServiceUrls.VERIFY_USER_URL);
            JSONObject jObject = new JSONObject(response);
            // The response must contain Fault.Detail.ServiceFaultDetail; if it is missing, a
            // JSONException is thrown and reported as E000.
            JSONObject jServiceFaultDetail = jObject.getJSONObject("Data")
                    .getJSONObject("Body")
                    .getJSONObject("Fault")
                    .getJSONObject("Detail")
                    .getJSONObject("ServiceFaultDetail");
            // Token counts only if the key exists and its text is neither "null" nor empty. For
            // example, {"Token":"null"} or {"Token":""} takes the error branch.
            if (jServiceFaultDetail.has("Token") && !jServiceFaultDetail.getString("Token")
                    .equals("null") && !jServiceFaultDetail.getString("Token")
                    .equals("")) {
                ServiceResponse serviceResponse = new ServiceResponse();
                // RefNo, ResponseCode and ResponseDesc are required here; if one is missing,
                // getString throws and the run ends as E000. The three Url3D keys are copied only
                // when present.
                serviceResponse.setRefNo(jServiceFaultDetail.getString("RefNo"));
                serviceResponse.setToken(jServiceFaultDetail.getString("Token"));
                String value = jServiceFaultDetail.getString("ResponseCode");
                serviceResponse.setResponseCode(value);
                value = jServiceFaultDetail.getString("ResponseDesc");
                serviceResponse.setResponseDesc(value);
                if (jServiceFaultDetail.has("Url3D")) {
                    value = jServiceFaultDetail.getString("Url3D");
                    serviceResponse.setUrl3D(value);
                }

                if (jServiceFaultDetail.has("Url3DSuccess")) {
                    value = jServiceFaultDetail.getString("Url3DSuccess");
                    serviceResponse.setUrl3DSuccess(value);
                }

                if (jServiceFaultDetail.has("Url3DError")) {
                    value = jServiceFaultDetail.getString("Url3DError");
                    serviceResponse.setUrl3DError(value);
                }

                result = serviceResponse;
            } else {
                // The failure branch also requires RefNo, ResponseCode and ResponseDesc. The
                // internal code and message are optional.
                ServiceError fault = new ServiceError();
                String value = jServiceFaultDetail.getString("RefNo");
                fault.setRefNo(value);
                value = jServiceFaultDetail.getString("ResponseCode");
                fault.setResponseCode(value);
                value = jServiceFaultDetail.getString("ResponseDesc");
                fault.setResponseDesc(value);
                if (jServiceFaultDetail.has("InternalResponseCode")) {
                    value = jServiceFaultDetail.getString("InternalResponseCode");
                    fault.setInternalRespCode(value);
                }

                if (jServiceFaultDetail.has("InternalResponseMessage")) {
                    value = jServiceFaultDetail.getString("InternalResponseMessage");
                    fault.setInternalRespDesc(value);
                }

                result = fault;
            }

            if (result instanceof ServiceResponse) {
                // lastResponse is static, so every session shares it and each successful verify
                // replaces it. The listener receives only RefNo, code and description, while the
                // token and 3D URLs are kept in lastResponse.
                MasterPassSession.lastResponse = (ServiceResponse) result;
                ServiceResult responseObject = new ServiceResult();
                String value = MasterPassSession.lastResponse.getRefNo();
                responseObject.setRefNo(value);
                value = MasterPassSession.lastResponse.getResponseCode();
                responseObject.setResponseCode(value);
                value = MasterPassSession.lastResponse.getResponseDesc();
                responseObject.setResponseDesc(value);
                this.verifyListener.onVerifyUser(responseObject);
            } else if (result instanceof ServiceError) {
                this.verifyListener.onServiceError((ServiceError) result);
            } else if (result instanceof InternalError) {
                this.verifyListener.onInternalError((InternalError) result);
            }
        } catch (Exception exception) {
            InternalError errorResponse = new InternalError();
            String desc;
            // A CryptoException keeps its own message as the description when that message is
            // non-empty, and falls back to E001's text otherwise. Every other exception becomes
            // E000 with its fixed text.
            if (exception instanceof CryptoException) {
                errorResponse.setErrorCode(ErrorCode.E001.name);
                if (!exception.getMessage().isEmpty()) {
                    desc = exception.getMessage();
                } else {
                    desc = ErrorCode.E001.value;
                }
            } else {
                errorResponse.setErrorCode(ErrorCode.E000.name);
                desc = ErrorCode.E000.value;
            }

            errorResponse.setErrorDesc(desc);
            this.verifyListener.onInternalError(errorResponse);
            // The stack trace is printed only after the listener has received the error.
            exception.printStackTrace();
        }

    }
}
