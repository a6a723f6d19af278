/*
 * Holds compile-time string constants for the service: the relative endpoint paths used in
 * ApiInterface's @POST annotations, a device type value and the base URL.
 */
package com.landalia.tradenew.consts;

/**
 * These must stay constant expressions, because Java only accepts those as annotation values. They
 * are inlined into the classes that use them, so changing one means rebuilding every user.
 */
public interface Consts {
    String GET_FTR_CATEGORIES = "categoryList";
    String GET_AM_LIST = "amList";
    String GET_SC_LIST = "scList";
    String GET_TRIP_QUESTIONS = "showQuestionOptions";
    String GET_FTRSUMMARY = "ftrSummary";
    String CHECK_DRAFT = "checkUserPendingFieldTrip";
    String DELETE_AM_SC = "deleteAMOrSC";
    String GET_ADD_PROFILE = "addProfile";
    String SAVE_AM_OR_SC = "saveAMOrSC";
    String UPDATE_AM_OR_SC = "amOrSCDetailUpdate";
    String GET_PROFILE = "editProfile";
    String UPDATE_PROFILE = "updateProfile";
    String CONTUCT_US = "contactus";
    String AM_REFERENCE_POSTALCODE = "postalCodeList";
    String AM_REFERENCE_CODE_LIST="tradeCodeList";
    String AM_REFERENCE_TRADE_NAME="tradeName";
    String AM_AND_SM_LIST="amAndSMList";
    String TRADE_LIST="tradelist";
    String PRODUCT_FILTER="productfilter";
    String NOTIFICATION_LIST="notificationlist";
    String NOTIFICATION_UPDATE="updatenotificationstatus";
    String FOCUS_APPLICATION="focusapplication";
    String PRODUCT_PRICE_LIST="productpricelist";
    String CUSTOMER_DETAIL="customerdetail";
    String ITEM_DETAIL="itemdetial";
    String FOCUS_PRODUCT_LIST="productlist";
    String PRODUCT_LIST="applicationproductlist";
    String SAVE_DRAFT="saveFieldTrip";
    String VFM_LIST="productvfmlist";
    String REQUEST_ACCESS="requestaccess";
    String LOGIN="login";
    String UPDATE_DEVICE_TOKEN="updatedevicetoken";
    /**
     * DEVICE_TYPE and BASE_URL are not endpoint paths. BASE_URL ends with a slash so that Retrofit
     * appends the relative paths after it.
     */
    String DEVICE_TYPE="android";
    String BASE_URL="https://service.example//api/";
}
