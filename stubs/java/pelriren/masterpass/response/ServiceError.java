/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.response;

public class ServiceError {
    private String refNo;
    private String responseCode;
    private String responseDesc;
    private String internalRespCode;
    private String internalRespDesc;

    public String getRefNo() { return refNo; }
    public void setRefNo(String refNo) { this.refNo = refNo; }
    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public String getResponseDesc() { return responseDesc; }
    public void setResponseDesc(String responseDesc) { this.responseDesc = responseDesc; }
    public String getInternalRespCode() { return internalRespCode; }
    public void setInternalRespCode(String internalRespCode) { this.internalRespCode = internalRespCode; }
    public String getInternalRespDesc() { return internalRespDesc; }
    public void setInternalRespDesc(String internalRespDesc) { this.internalRespDesc = internalRespDesc; }

    /** The message to show: the internal description where there is one, else the response's. */
    public String getMdErrorMsg() {
        return internalRespDesc != null ? internalRespDesc : responseDesc;
    }
}
