/*
 * Builds and starts the intents for moving between the app's screens. Each method is called with
 * the current Activity and bundles its arguments as extras under key constants that the target
 * activity must read back with the same names. The transfer-request methods pass origin,
 * destination and route models forward from one screen to the next, and each later step adds the
 * date, type or chosen vehicle. Some screens are started for a result, so the caller's
 * onActivityResult sees the request code used here. TransferSummaryActivityIntent also resets the
 * shared extra-passenger list held in Constants before it launches.
 */
package com.melrazo.melrazo.utility.utils;

import android.app.Activity;
import android.content.Intent;

import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;
import com.melrazo.melrazo.model.response.GetRouteResponseModel;
import com.melrazo.melrazo.model.response.NewTransferResponseModel;
import com.melrazo.melrazo.model.response.NewTransferVehicleAndExtraResponseModel;
import com.melrazo.melrazo.model.response.TransferResponseItemModel;
import com.melrazo.melrazo.model.response.TransferStatusResponseModel;
import com.melrazo.melrazo.model.response.TransferVehicleModel;
import com.melrazo.melrazo.utility.Constants;
import com.melrazo.melrazo.view.DriverRating.DriverRatingAndCommentActivity;
import com.melrazo.melrazo.view.TransferLocation.TransferLocationActivity;
import com.melrazo.melrazo.view.home.bill.add.AddInduvidalBillActivity;
import com.melrazo.melrazo.view.home.payment.AddPaymentTypeActivity;
import com.melrazo.melrazo.view.home.transferRequest.SelecTransferDateAndTypeActivity.SelectTransferDateAndTypeActivity;
import com.melrazo.melrazo.view.home.transferRequest.VehicleAndExtraServices.VehicleAndExtraActivity;
import com.melrazo.melrazo.view.home.transfers.TransferDetail.TransferDetailActivity;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.view.selectTransferAddress.TransferAddressActivity;
import com.melrazo.melrazo.view.transferSummary.TransferSummaryActivity;

public class IntentHelper {
    /**
     * Extra keys owned by this class; the receiving activities read their data with these same
     * constants.
     */
    public  static String PICKUP_ADDRESS = "PICKUP_ADDRESS";
    public static String DROP_OFF_ADDRESS = "DROP_OFF_ADDRESS";

    //TransferRequest
    public static String NEW_TRANSFER_RESPONSE_MODEL = "NEW_TRANSFER_RESPONSE_MODEL";
    public static String SELECTED_VEHICLE_MODEL = "SELECTED_VEHICLE_MODEL";
    public static String NEW_TRANSFER_VEHICLE_AND_EXTRA_RESPONSE_MODEL = "NEW_TRANSFER_VEHICLE_AND_EXTRA_RESPONSE_MODEL";

    //Current
    public static  String TRANSFER_STATUS_MODEL = "TRANSFER_STATUS_MODEL";



    /**
     * CLEAR_TASK together with NEW_TASK makes MainActivity the only activity in a new task. The
     * finish call also ends the calling activity explicitly, so Back does not lead into earlier
     * screens such as login.
     */
    public void MainActivityIntent(Activity activity){
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * PICKUP_OR_DROPOFF_TYPE tells the address screen which end of the trip is being chosen. The
     * chosen address comes back through onActivityResult with ADDRESS_ITEM_REQUEST_CODE.
     */
    public void SelectTransferAddressIntent(Activity activity,int PICKUP_OR_DROPOFF_TYPE){
        Intent intent = new Intent(activity, TransferAddressActivity.class);
        intent.putExtra(TransferAddressActivity.TRANSFER_ADDRESS_TYPE,PICKUP_OR_DROPOFF_TYPE);
        activity.startActivityForResult(intent,TransferAddressActivity.ADDRESS_ITEM_REQUEST_CODE);
    }

    /**
     * The three models travel as extras, so their types must be ones an Intent can carry. The now
     * flag is read under TRANSFER_NOW.
     */
    public void SelectTransferDateAndTypeIntent(Activity activity, GetRouteResponseModel responseModel, OriginModel originModel, DestinationModel destinationModel, boolean now){
        Intent intent = new Intent(activity, SelectTransferDateAndTypeActivity.class);
        intent.putExtra(SelectTransferDateAndTypeActivity.ROUTE_RESPONSE_MODEL,responseModel);
        intent.putExtra(SelectTransferDateAndTypeActivity.ORIGIN_MODEL, originModel);
        intent.putExtra(SelectTransferDateAndTypeActivity.DESTINATION_MODEL, destinationModel);
        intent.putExtra(SelectTransferDateAndTypeActivity.TRANSFER_NOW, now);
        activity.startActivity(intent);
    }

    /**
     * The request code is the literal 1, so the caller's onActivityResult must match on 1, not on
     * a named constant.
     */
    public void AddPaymentTypeActivityIntent(Activity activity, String MASTERPASS_TOKEN){
        Intent intent = new Intent(activity, AddPaymentTypeActivity.class);
        intent.putExtra(AddPaymentTypeActivity.MASTERPASS_TOKEN,MASTERPASS_TOKEN);
        activity.startActivityForResult(intent,1);
    }

    /**
     * The caller recognises the result of this screen by ADD_INDUVIDAL_REQUEST_CODE.
     */
    public void AddBilllIndıvudalActivityIntent(Activity activity){
        Intent intent = new Intent(activity, AddInduvidalBillActivity.class);
        activity.startActivityForResult(intent,AddInduvidalBillActivity.ADD_INDUVIDAL_REQUEST_CODE);
    }

    /**
     * The keys come from three places: NEW_TRANSFER_RESPONSE_MODEL from this class, the origin,
     * destination and route keys from SelectTransferDateAndTypeActivity, and the time, return
     * date, work hour and type keys from VehicleAndExtraActivity. VehicleAndExtraActivity must
     * read each value with the matching constant.
     */
    public void VehicleAndExtraActivityIntent(Activity activity, NewTransferResponseModel model,
                                              OriginModel o,
                                              DestinationModel d,
                                              String currentTime,
                                              String returnDate,
                                              int workHour,
                                              int type,
                                              GetRouteResponseModel routeModel){
        Intent intent = new Intent(activity, VehicleAndExtraActivity.class);
        intent.putExtra(NEW_TRANSFER_RESPONSE_MODEL, model);
        intent.putExtra(SelectTransferDateAndTypeActivity.ORIGIN_MODEL, o);
        intent.putExtra(SelectTransferDateAndTypeActivity.DESTINATION_MODEL, d);
        intent.putExtra(VehicleAndExtraActivity.CURRENT_TIME,currentTime);
        intent.putExtra(VehicleAndExtraActivity.RETURN_DATE,returnDate);
        intent.putExtra(VehicleAndExtraActivity.WORK_HOUR,workHour);
        intent.putExtra(VehicleAndExtraActivity.TRANSFER_TYPE,type);
        intent.putExtra(SelectTransferDateAndTypeActivity.ROUTE_RESPONSE_MODEL,routeModel);
        activity.startActivity(intent);
    }

    /**
     * Reuses the keys of the earlier steps so the summary screen reads origin, destination, route,
     * time and type the same way VehicleAndExtraActivity does, and adds the selected vehicle and
     * the vehicle-and-extra response.
     */
    public void TransferSummaryActivityIntent(Activity activity, OriginModel originModel,
                                              DestinationModel destinationModel,
                                              GetRouteResponseModel routeModel,
                                              int type,
                                              TransferVehicleModel selectetVehicle,
                                              String currentTime,
                                              NewTransferVehicleAndExtraResponseModel newTransferVehicleAndExtra){
        Intent intent = new Intent(activity, TransferSummaryActivity.class);
        intent.putExtra(SelectTransferDateAndTypeActivity.ORIGIN_MODEL,originModel);
        intent.putExtra(SelectTransferDateAndTypeActivity.ROUTE_RESPONSE_MODEL,routeModel);
        intent.putExtra(SelectTransferDateAndTypeActivity.DESTINATION_MODEL, destinationModel);
        intent.putExtra(SELECTED_VEHICLE_MODEL,selectetVehicle);
        intent.putExtra(VehicleAndExtraActivity.CURRENT_TIME,currentTime);
        intent.putExtra(VehicleAndExtraActivity.TRANSFER_TYPE,type);
        intent.putExtra(NEW_TRANSFER_VEHICLE_AND_EXTRA_RESPONSE_MODEL,newTransferVehicleAndExtra);

        // The passenger list is static and shared, so clearing it here means the summary screen
        // starts with no passengers left over from an earlier request. The null check avoids
        // calling clear on an unset list.
        if (Constants.extraPassengerModelList != null && Constants.extraPassengerModelList.size() > 0){
            Constants.extraPassengerModelList.clear();
        }

        activity.startActivity(intent);
    }


    /**
     * Uses the same TRANSFER_STATUS_MODEL key as DriverRatingActivityIntent, so both screens read
     * the status model the same way.
     */
    public void TransferLocationActivityIntent(Activity activity, TransferStatusResponseModel  model){
        Intent intent = new Intent(activity, TransferLocationActivity.class);
        intent.putExtra(TRANSFER_STATUS_MODEL,model);
        activity.startActivity(intent);
    }

    public void TranferDetailActivityIntent(Activity activity, TransferResponseItemModel model){
        Intent intent = new Intent(activity, TransferDetailActivity.class);
        // This key is a literal, not a constant, so TransferDetailActivity must read it with this
        // exact spelling.
        intent.putExtra("TRANSFER_REPONSE_ITEM_MODEL",model);
        activity.startActivity(intent);
    }

    /**
     * Hands the same status model to the rating screen under TRANSFER_STATUS_MODEL.
     */
    public void DriverRatingActivityIntent(Activity activity, TransferStatusResponseModel model){
        Intent intent = new Intent(activity, DriverRatingAndCommentActivity.class);
        intent.putExtra(TRANSFER_STATUS_MODEL,model);
        activity.startActivity(intent);
    }
}
