/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.management;

public class ServiceResponse {
    private String refNo, token, responseCode, responseDesc, url3D, url3DSuccess, url3DError;

    public String getRefNo() { return refNo; }
    public void setRefNo(String refNo) { this.refNo = refNo; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public String getResponseDesc() { return responseDesc; }
    public void setResponseDesc(String responseDesc) { this.responseDesc = responseDesc; }
    public void setUrl3D(String url3D) { this.url3D = url3D; }
    public void setUrl3DSuccess(String url3DSuccess) { this.url3DSuccess = url3DSuccess; }
    public void setUrl3DError(String url3DError) { this.url3DError = url3DError; }
}
