/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit builds an implementation
 * whose methods each return an unexecuted Call, so nothing is sent until the caller runs execute
 * or enqueue. Every response is wrapped in BaseResponse, with the payload type given per method,
 * and login leaves it raw. Paths are relative and resolve against the base URL of the Retrofit
 * instance that creates this service. Most calls take the complete Authorization header value from
 * the caller and forward it unchanged, and none of them adds a scheme prefix itself.
 */
package com.melrazo.melrazo.network;

import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.BillModel;
import com.melrazo.melrazo.model.request.AddressRequestModel;
import com.melrazo.melrazo.model.request.AuthRequestModel;
import com.melrazo.melrazo.model.request.DriverRatingRequestModel;
import com.melrazo.melrazo.model.request.FirebaseTokenModel;
import com.melrazo.melrazo.model.request.MasterPassTokenRequestModel;
import com.melrazo.melrazo.model.request.GetNewTransferRequestModel;
import com.melrazo.melrazo.model.request.NewTransferVehicleAndExtraRequestModel;
import com.melrazo.melrazo.model.request.SaveTransferRequest;
import com.melrazo.melrazo.model.request.TransferGetRouteRequestModel;
import com.melrazo.melrazo.model.response.AddressResponseModel;
import com.melrazo.melrazo.model.response.GetRouteResponseModel;
import com.melrazo.melrazo.model.response.InvoiceWithProfileResponseItemModel;
import com.melrazo.melrazo.model.response.NewTransferResponseModel;
import com.melrazo.melrazo.model.response.NewTransferVehicleAndExtraResponseModel;
import com.melrazo.melrazo.model.response.OrderNoResponse;
import com.melrazo.melrazo.model.response.ProfileModel;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.model.response.TransferDriverCurrentLocationModel;
import com.melrazo.melrazo.model.response.TransferResponseModel;
import com.melrazo.melrazo.model.response.TransferStatusResponseModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIService {
    /**
     * Unauthenticated call: no Authorization header is declared. The AuthRequestModel body is
     * serialized by the converter of the Retrofit instance, and the reply carries an Integer
     * payload.
     */
    @POST("auth")
    Call<BaseResponse<Integer>> phone(@Body AuthRequestModel loginModel);

    /**
     * The header value is sent exactly as passed, so it must already include any scheme prefix.
     * Retrofit leaves the header out when the value is null.
     */
    @GET("customer/profile")
    Call<BaseResponse<ProfileModel>> getProfile(@Header("Authorization") String authentication);

    @POST("customer/profile")
    Call<BaseResponse<ProfileModel>> updateAndAdd(@Header("Authorization") String authentication,@Body ProfileModel profileModel);

    @POST("auth/saveFirebaseToken")
    Call<BaseResponse<String>> postFirebaseToken(@Header("Authorization") String authentication, @Body FirebaseTokenModel firebaseTokenModel);

    @GET("customer/invoiceadress")
    Call<BaseResponse<List<BillModel>>> getBill(@Header("Authorization") String authentication);

    @POST("customer/invoiceadress")
    Call<BaseResponse<List<BillModel>>> addBill(@Header("Authorization") String authentication,@Body BillModel billModel);

    /**
     * Retrofit's plain DELETE annotation does not allow a request body, so the generic HTTP
     * annotation with hasBody set to true is used to send the BillModel that identifies the entry.
     * Without hasBody, Retrofit rejects the method because of its Body parameter.
     */
    @HTTP(method ="DELETE", path = "customer/invoiceadress", hasBody = true)
    Call<BaseResponse<List<BillModel>>> deleteBill(@Header("Authorization") String authentication, @Body BillModel billModel);

    @GET("customer/location")
    Call<BaseResponse<List<AddressResponseModel>>> getAddress(@Header("Authorization") String authentication);

    @POST("customer/location")
    Call<BaseResponse<List<AddressResponseModel>>> addAddress(@Header("Authorization") String authentication,@Body AddressRequestModel addressRequestModel);

    /**
     * Uses the same body-carrying DELETE pattern as deleteBill, here for saved locations, and the
     * reply is typed as the full location list.
     */
    @HTTP(method ="DELETE", path = "customer/location", hasBody = true)
    Call<BaseResponse<List<AddressResponseModel>>> deleteAddress(@Header("Authorization") String authentication, @Body AddressRequestModel addressRequestModel);

    @GET("transfermain/HasCurrentTransfer")
    Call<BaseResponse<TransferStatusResponseModel>> getCurrentTransferStatus(@Header("Authorization") String authentication);

    @GET("transfermain/GetNewTransferOrderNo")
    Call<BaseResponse<OrderNoResponse>> getOrderNo(@Header("Authorization") String authentication);

    @GET("customer/invoiceadresswithprofile")
    Call<BaseResponse<InvoiceWithProfileResponseItemModel>> getBillAndProfile(@Header("Authorization") String authentication);

    @POST("transfermain/GetNewTransferRequest")
    Call<BaseResponse<NewTransferResponseModel>> addNewTransfer(@Header("Authorization") String authentication,@Body GetNewTransferRequestModel newTransferRequestModel);

    @POST("transfermain/GetNewTransferRequestToCreate")
    Call<BaseResponse<NewTransferVehicleAndExtraResponseModel>> addNewTransferRequestToCreate(@Header("Authorization") String authentication, @Body NewTransferVehicleAndExtraRequestModel newTransferRequestModel);

    @GET("customer/transfer")
    Call<BaseResponse<TransferResponseModel>> getTransfers(@Header("Authorization") String authentication);

    @GET("customer/promotioncode")
    Call<BaseResponse<List<PromotionalResponseModel>>> getPromotionals(@Header("Authorization") String authentication);

    /**
     * The promotion code travels as a URL query parameter rather than in a body. For the code ABC,
     * the request is POST customer/promotioncode?promotioncode=ABC.
     */
    @POST("customer/promotioncode")
    Call<BaseResponse<List<PromotionalResponseModel>>> addPromotionals(@Query("promotioncode")String code,@Header("Authorization") String authentication);

    /**
     * Both inputs are query parameters, and the double is rendered in its Java string form. A
     * price of 150 therefore goes out as price=150.0 next to the promotion code id, and the
     * computed price comes back as a String.
     */
    @POST("transfermain/CalculateTransferPriceWithPromotionCode")
    Call<BaseResponse<String>> getPromotionalPrice(@Query("promotioncodeid") String promotionCodeId, @Query("price") double price, @Header("Authorization") String authentication);

    @POST("transfermain/SaveTransferMainRequest")
    Call<BaseResponse<String>> saveTransferMainRequest(@Header("Authorization") String authentication,@Body SaveTransferRequest saveTransferRequest);

    @POST("customer/driverrating")
    Call<BaseResponse<Integer>> postDriverRating(@Header("Authorization") String authentication,@Body DriverRatingRequestModel driverRatingRequestModel);

    @GET("transfermain/GetTransferDriverCurrentLocation")
    Call<BaseResponse<TransferDriverCurrentLocationModel>> getTransferDriverLocation(@Header("Authorization") String authentication);

    @POST("transfermain/GetTransferRoute")
    Call<BaseResponse<GetRouteResponseModel>> getRoute(@Header("Authorization") String authentication,@Body TransferGetRouteRequestModel routeRequestModel);

    /**
     * Form-encoded login: the three fields become an application/x-www-form-urlencoded body.
     * Retrofit URL-encodes username because encoded is false, so a@b+c is sent as a%40b%2Bc. The
     * return type is a raw BaseResponse, so its payload is untyped.
     */
    @FormUrlEncoded
    @Headers ("Content-type: application/x-www-form-urlencoded")
    @POST("register")
    Call<BaseResponse> login(
            @Field("grant_type") String grantType,
            @Field(value = "username", encoded = false) String username,
            @Field("password") String password);

    /**
     * The Part annotation has no name, so the MultipartBody.Part passed in must already carry its
     * own form-data name and file name headers.
     */
    @Multipart
    @POST("customer/uploadprofilepicture")
    Call<BaseResponse<String>> uploadFile(@Header("Authorization") String authentication,@Part MultipartBody.Part file);

    @POST("transfermain/MasterpassToken")
    Call<BaseResponse<String>> masterPassToken(@Header("Authorization") String authentication,@Body MasterPassTokenRequestModel masterPassTokenRequestModel);

    /**
     * FirebaseTokenModel serves as both the request body and the response payload type here.
     */
    @POST("transfermain/Payment3dResultApp")
    Call<BaseResponse<FirebaseTokenModel>> postPaymentResultToken(@Header("Authorization") String authentication, @Body FirebaseTokenModel firebaseTokenModel);



}
