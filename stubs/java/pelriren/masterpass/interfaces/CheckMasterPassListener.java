/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CheckMasterPassResult;

public interface CheckMasterPassListener {
    void onSuccess(CheckMasterPassResult result);

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
