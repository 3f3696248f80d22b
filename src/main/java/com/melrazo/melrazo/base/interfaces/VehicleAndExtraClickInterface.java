/*
 * Three callbacks for one listener. They receive a single TransferVehicleModel, a single
 * TransferExtraServiceModel, or a whole list of TransferExtraServiceModel items, so an implementer
 * can handle one item or the full set.
 */
package com.melrazo.melrazo.base.interfaces;

import com.melrazo.melrazo.model.response.TransferExtraServiceModel;
import com.melrazo.melrazo.model.response.TransferVehicleModel;

import java.util.List;

public interface VehicleAndExtraClickInterface {
    void onVehicleClickInterface(TransferVehicleModel vehicleModel);

    void onExtraServicesClickInterface(TransferExtraServiceModel transferExtraServiceModel);

    void onTollPriceClickInterface(List<TransferExtraServiceModel> transferExtraServiceModels);
}
