/*
 * Declares the app's HTTP API as a Retrofit interface, with one method for each server script.
 * Every method sends its single Gson JsonObject argument as the POST body and returns an
 * unexecuted Call whose response is parsed as a JsonObject. The interface fixes only the path, so
 * callers must build the expected keys themselves. MyService, for example, sends {"deli_code":
 * ...} to getCheckLiveOrders. Nothing is sent until the caller enqueues or executes the returned
 * Call.
 */
package com.talronex.recide.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL of the
 * instance that creates this interface, under that URL's own path.
 */
public interface UserService {
    @POST("r/login.php")
    Call<JsonObject> getLogin(
            @Body JsonObject jsonObject
    );

    @POST("r/pinmatch.php")
    Call<JsonObject> getPinmatch(
            @Body JsonObject jsonObject
    );

    @POST("r/feed.php")
    Call<JsonObject> sendFeed(
            @Body JsonObject jsonObject
    );

    /**
     * Keep this path separate from r/registercheck.php further down: the two methods reach
     * different scripts even though their names are alike.
     */
    @POST("r/register.php")
    Call<JsonObject> getRegister(
            @Body JsonObject jsonObject
    );

    @POST("r/assist_login.php")
    Call<JsonObject> getAssistLogin(
            @Body JsonObject jsonObject
    );

    @POST("r/code.php")
    Call<JsonObject> getCode(
            @Body JsonObject jsonObject
    );

    @POST("r/pickup_order_receive.php")
    Call<JsonObject> orderReceive(
            @Body JsonObject jsonObject
    );

    @POST("r/order_save.php")
    Call<JsonObject> order(
            @Body JsonObject jsonObject
    );

    @POST("r/profile.php")
    Call<JsonObject> updateProfile(
            @Body JsonObject jsonObject
    );

    @POST("r/address.php")
    Call<JsonObject> updateAddress(
            @Body JsonObject jsonObject
    );

    /**
     * The address methods go to different scripts. This one posts to address_list.php,
     * updateCurrentAddress posts to address_get.php, and deleteAddress posts to add_del.php. Check
     * the path, not the method name, when changing one of them.
     */
    @POST("r/address_list.php")
    Call<JsonObject> getAddress(
            @Body JsonObject jsonObject
    );


    @POST("r/area.php")
    Call<JsonObject> getArea(
            @Body JsonObject jsonObject
    );

    @POST("r/add_del.php")
    Call<JsonObject> deleteAddress(
            @Body JsonObject jsonObject
    );

    @POST("r/rate.php")
    Call<JsonObject> rates(
            @Body JsonObject jsonObject
    );

    @POST("r/address_get.php")
    Call<JsonObject> updateCurrentAddress(
            @Body JsonObject jsonObject
    );


    @POST("r/delivery_charge.php")
    Call<JsonObject> getDeliveryCharge(
            @Body JsonObject jsonObject
    );

    @POST("r/forgot.php")
    Call<JsonObject> getForgot(
            @Body JsonObject jsonObject
    );

    /**
     * getHistory targets history.php, while getNewHistory further down targets get_history.php.
     * The two are separate endpoints despite their similar names.
     */
    @POST("r/history.php")
    Call<JsonObject> getHistory(
            @Body JsonObject jsonObject
    );

    @POST("r/home.php")
    Call<JsonObject> getHome(
            @Body JsonObject jsonObject
    );

    @POST("r/coupon_list.php")
    Call<JsonObject> getCouponCode(
            @Body JsonObject jsonObject
    );

    @POST("r/n_read.php")
    Call<JsonObject> readNoti(
            @Body JsonObject jsonObject
    );

    @POST("r/notiset.php")
    Call<JsonObject> getNotiSet(
            @Body JsonObject jsonObject
    );

    @POST("r/ocancle.php")
    Call<JsonObject> getOdercancle(
            @Body JsonObject jsonObject
    );

    @POST("r/order_list.php")
    Call<JsonObject> getPlist(
            @Body JsonObject jsonObject
    );

    @POST("r/queries.php")
    Call<JsonObject> getquerypost(
            @Body JsonObject jsonObject
    );

    @POST("r/registercheck.php")
    Call<JsonObject> getRegisterCheck(
            @Body JsonObject jsonObject
    );

    @POST("r/search.php")
    Call<JsonObject> getSearch(
            @Body JsonObject jsonObject
    );

    @POST("r/status.php")
    Call<JsonObject> getStatus(
            @Body JsonObject jsonObject
    );


    @POST("r/subscription.php")
    Call<JsonObject> getSubscription(
            @Body JsonObject jsonObject
    );

    @POST("r/timeslot.php")
    Call<JsonObject> getTimeslot(
            @Body JsonObject jsonObject
    );

    @POST("r/paymentgateway.php")
    Call<JsonObject> getpaymentgateway(
            @Body JsonObject jsonObject
    );

    @POST("r/noti.php")
    Call<JsonObject> getNoti(
            @Body JsonObject jsonObject
    );


    @POST("r/assist_basic_details.php")
    Call<JsonObject> getAssistBasicDetails(
            @Body JsonObject jsonObject
    );

    /**
     * Retrofit builds the request from the annotation alone. The capitalised method name and the
     * jsonObject or requestJson parameter names have no effect on the request.
     */
    @POST("r/save_assist_basic_details.php")
    Call<JsonObject> SaveAssistBasicDetails(
            @Body JsonObject jsonObject
    );

    /**
     * The order methods from here down (new, pending, complete, details, status update, past) each
     * have their own script. All of them take the same loose JsonObject body, so mixing up two of
     * them still compiles.
     */
    @POST("r/get_orders.php")
    Call<JsonObject> getNewOrders(
            @Body JsonObject jsonObject
    );


    @POST("r/get_pending_orders.php")
    Call<JsonObject> getPendingOrders(
            @Body JsonObject jsonObject
    );

    @POST("r/get_complete_orders.php")
    Call<JsonObject> getCompleteOrders(
            @Body JsonObject jsonObject
    );

    @POST("r/get_order_details.php")
    Call<JsonObject> getOrderDetails(
            @Body JsonObject jsonObject
    );

    @POST("r/update_order_status.php")
    Call<JsonObject> updateOrderStatus(
            @Body JsonObject jsonObject
    );

    @POST("r/get_history.php")
    Call<JsonObject> getNewHistory(
            @Body JsonObject requestJson
    );


    @POST("r/get_past_orders.php")
    Call<JsonObject> getPastOrders(
            @Body JsonObject requestJson
    );

    @POST("r/get_assist_status.php")
    Call<JsonObject> getAssistStatus(
            @Body JsonObject requestJson
    );

    @POST("r/set_assist_status.php")
    Call<JsonObject> setAssistStatus(
            @Body JsonObject requestJson
    );

    @POST("r/shop_status.php")
    Call<JsonObject> getShopStatus(
            @Body JsonObject requestJson
    );


    /**
     * MyService polls this endpoint about every 30 timer ticks, and its callback reads the reply
     * with call number "12".
     */
    @POST("r/check_live_orders.php")
    Call<JsonObject> getCheckLiveOrders(
            @Body JsonObject jsonObject
    );

    @POST("r/get_assist_report.php")
    Call<JsonObject> getAssistReport(
            @Body JsonObject jsonObject
    );

}
