/*
 * Declares the app's HTTP endpoints for Retrofit. Each method sends its argument as a JSON POST
 * body to a relative path taken from Consts, and declares the type the response body is parsed
 * into. Retrofit builds the implementation at runtime and resolves each path against the base URL
 * of its Retrofit instance. No request goes out until the returned Call is executed or enqueued.
 * Several endpoints share request or response types, so an object received from one call can be
 * posted to another, as with trip drafts.
 */
package com.landalia.tradenew.api.api_interface;

import com.landalia.tradenew.request.AMReferenceToolRequest;
import com.landalia.tradenew.request.AMandSMListRequest;
import com.landalia.tradenew.request.AddProfileRequest;
import com.landalia.tradenew.request.CheckDraftRequest;
import com.landalia.tradenew.request.ContactUsRequest;
import com.landalia.tradenew.request.CustomerDetailRequest;
import com.landalia.tradenew.request.DeleteAmScRequest;
import com.landalia.tradenew.request.FilterRequest;
import com.landalia.tradenew.request.FocusProductRequest;
import com.landalia.tradenew.request.FocusRequest;
import com.landalia.tradenew.request.FtrCategoriesRequest;
import com.landalia.tradenew.request.FtrSummaryRequest;
import com.landalia.tradenew.request.GetAmScRequest;
import com.landalia.tradenew.request.ItemDetailRequest;
import com.landalia.tradenew.request.LoginRequestData;
import com.landalia.tradenew.request.NotificationListRequest;
import com.landalia.tradenew.request.PriceListRequest;
import com.landalia.tradenew.request.ProductListRequest;
import com.landalia.tradenew.request.SaveAmOrSmRequest;
import com.landalia.tradenew.request.TradeCodeListRequest;
import com.landalia.tradenew.request.TradeListRequest;
import com.landalia.tradenew.request.TradeNameRequest;
import com.landalia.tradenew.request.UpdateNotificationRequest;
import com.landalia.tradenew.request.UpdateTokenRequest;
import com.landalia.tradenew.request.VfmRequest;
import com.landalia.tradenew.response.AMReferenceToolResponse;
import com.landalia.tradenew.response.AMandSMListResponse;
import com.landalia.tradenew.response.AddProfileResponse;
import com.landalia.tradenew.response.AmScListResponse;
import com.landalia.tradenew.response.CheckDraftResponse;
import com.landalia.tradenew.response.ContactUsResponse;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.CustomerDetailResponse;
import com.landalia.tradenew.response.DeleteAmScResponse;
import com.landalia.tradenew.response.FilterResponse;
import com.landalia.tradenew.response.FocusProduct;
import com.landalia.tradenew.response.FocusResponse;
import com.landalia.tradenew.response.FtrCategoriesResponse;
import com.landalia.tradenew.response.FtrSummaryResponse;
import com.landalia.tradenew.response.ItemDetailResponse;
import com.landalia.tradenew.response.LoginResponse;
import com.landalia.tradenew.response.NotificationResponse;
import com.landalia.tradenew.response.NotificationStatusResponse;
import com.landalia.tradenew.response.ProductList;
import com.landalia.tradenew.response.ProductPrice;
import com.landalia.tradenew.response.ProfileResponse;
import com.landalia.tradenew.response.SaveAmScResponse;
import com.landalia.tradenew.response.TradeCodeListResponse;
import com.landalia.tradenew.response.TradeList;
import com.landalia.tradenew.response.TradeNameResponse;
import com.landalia.tradenew.response.UpdateResponse;
import com.landalia.tradenew.response.VfmResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import static com.landalia.tradenew.consts.Consts.*;

public interface ApiInterface {

    @Headers({"Accept: application/json"})
    @POST(LOGIN)
    Call<LoginResponse> login(@Body LoginRequestData loginRequestData);

    /**
     * Takes the same request body as login, but posts it to the access-request path and parses the
     * reply as a generic UpdateResponse.
     */
    @Headers({"Accept: application/json"})
    @POST(REQUEST_ACCESS)
    Call<UpdateResponse> requestLoginAccess(@Body LoginRequestData loginRequestData);

    @Headers({"Accept: application/json"})
    @POST(UPDATE_DEVICE_TOKEN)
    Call<UpdateResponse> updateFcmToken(@Body UpdateTokenRequest request);

    @Headers({"Accept: application/json"})
    @POST(GET_FTR_CATEGORIES)
    Call<FtrCategoriesResponse> getFtrCategories(@Body FtrCategoriesRequest request);

    /**
     * getAmList and getScList differ only in path: both take GetAmScRequest and yield
     * AmScListResponse, so one parsing path serves both lists.
     */
    @Headers({"Accept: application/json"})
    @POST(GET_AM_LIST)
    Call<AmScListResponse> getAmList(@Body GetAmScRequest request);

    @Headers({"Accept: application/json"})
    @POST(GET_SC_LIST)
    Call<AmScListResponse> getScList(@Body GetAmScRequest request);

    /**
     * Also takes GetAmScRequest, but its reply is a CreateTripResponse, the same type that
     * checkDraft returns and saveDraft sends.
     */
    @Headers({"Accept: application/json"})
    @POST(GET_TRIP_QUESTIONS)
    Call<CreateTripResponse> getQuestions(@Body GetAmScRequest request);

    @Headers({"Accept: application/json"})
    @POST(GET_FTRSUMMARY)
    Call<FtrSummaryResponse> ftrSummary(@Body FtrSummaryRequest request);

    @Headers({"Accept: application/json"})
    @POST(CHECK_DRAFT)
    Call<CreateTripResponse> checkDraft(@Body CheckDraftRequest checkDraftRequest);

    /**
     * The body is a CreateTripResponse, so an object received from getQuestions or checkDraft can
     * be edited and posted back here without conversion. The reply comes back as
     * CheckDraftResponse.
     */
    @Headers({"Accept: application/json"})
    @POST(SAVE_DRAFT)
    Call<CheckDraftResponse> saveDraft(@Body CreateTripResponse createTripResponse);

    @Headers({"Accept: application/json"})
    @POST(DELETE_AM_SC)
    Call<DeleteAmScResponse> deleteAmSc(@Body DeleteAmScRequest request);

    /**
     * getAddProfile, getProfile and updateProfile all post an AddProfileRequest, but only
     * getProfile parses its reply into ProfileResponse.
     */
    @Headers({"Accept: application/json"})
    @POST(GET_ADD_PROFILE)
    Call<AddProfileResponse> getAddProfile(@Body AddProfileRequest addProfileRequest);

    @Headers({"Accept: application/json"})
    @POST(SAVE_AM_OR_SC)
    Call<SaveAmScResponse> saveAmOrSm(@Body SaveAmOrSmRequest request);

    /**
     * Uses the same request and response types as saveAmOrSm, so only the method the caller picks
     * decides which endpoint receives the record.
     */
    @Headers({"Accept: application/json"})
    @POST(UPDATE_AM_OR_SC)
    Call<SaveAmScResponse> updateAmOrSm(@Body SaveAmOrSmRequest request);

    @Headers({"Accept: application/json"})
    @POST(GET_PROFILE)
    Call<ProfileResponse> getProfile(@Body AddProfileRequest request);

    @Headers({"Accept: application/json"})
    @POST(UPDATE_PROFILE)
    Call<AddProfileResponse> updateProfile(@Body AddProfileRequest request);

    @Headers({"Accept: application/json"})
    @POST(CONTUCT_US)
    Call<ContactUsResponse> getContactUs(@Body ContactUsRequest request);

    /**
     * The postal-code, trade-name and trade-code lookups each have their own request and response
     * pair.
     */
    @Headers({"Accept: application/json"})
    @POST(AM_REFERENCE_POSTALCODE)
    Call<AMReferenceToolResponse> getAMTool(@Body AMReferenceToolRequest request);

    @Headers({"Accept: application/json"})
    @POST(AM_AND_SM_LIST)
    Call<AMandSMListResponse> getAMandSMList(@Body AMandSMListRequest request);

    @Headers({"Accept: application/json"})
    @POST(AM_REFERENCE_TRADE_NAME)
    Call<TradeNameResponse> getTradeName(@Body TradeNameRequest request);

    @Headers({"Accept: application/json"})
    @POST(AM_REFERENCE_CODE_LIST)
    Call<TradeCodeListResponse> getTradeCodeList(@Body TradeCodeListRequest request);

    @Headers({"Accept: application/json"})
    @POST(TRADE_LIST)
    Call<TradeList> getTradeList(@Body TradeListRequest request);

    @Headers({"Accept: application/json"})
    @POST(PRODUCT_FILTER)
    Call<FilterResponse> getProductFilter(@Body FilterRequest request);

    @Headers({"Accept: application/json"})
    @POST(NOTIFICATION_LIST)
    Call<NotificationResponse> getNotificationList(@Body NotificationListRequest request);

    /**
     * Status changes go to a different path from the notification list call and return their own
     * NotificationStatusResponse.
     */
    @Headers({"Accept: application/json"})
    @POST(NOTIFICATION_UPDATE)
    Call<NotificationStatusResponse> setNotificationStatus(@Body UpdateNotificationRequest request);

    @Headers({"Accept: application/json"})
    @POST(FOCUS_APPLICATION)
    Call<FocusResponse> getFocusApplication(@Body FocusRequest focusRequest);

    /**
     * FOCUS_PRODUCT_LIST resolves to the path "productlist", while getProductList below uses
     * PRODUCT_LIST, which is "applicationproductlist". When tracing a path, check the constant's
     * value, not its name.
     */
    @Headers({"Accept: application/json"})
    @POST(FOCUS_PRODUCT_LIST)
    Call<FocusProduct> getFocusProductList(@Body FocusProductRequest focusProductRequest);

    @Headers({"Accept: application/json"})
    @POST(PRODUCT_PRICE_LIST)
    Call<ProductPrice> getProductPriceList(@Body PriceListRequest priceListRequest);

    @Headers({"Accept: application/json"})
    @POST(CUSTOMER_DETAIL)
    Call<CustomerDetailResponse> getCustomerDetail(@Body CustomerDetailRequest request);

    @Headers({"Accept: application/json"})
    @POST(ITEM_DETAIL)
    Call<ItemDetailResponse> getItemDetail(@Body ItemDetailRequest request);

    @Headers({"Accept: application/json"})
    @POST(PRODUCT_LIST)
    Call<ProductList> getProductList(@Body ProductListRequest productListRequest);

    @Headers({"Accept: application/json"})
    @POST(VFM_LIST)
    Call<VfmResponse> getVfmList(@Body VfmRequest vfmRequest);


}
