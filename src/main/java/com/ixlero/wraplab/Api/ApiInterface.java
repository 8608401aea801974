/*
 * Declares the server's endpoints as Retrofit calls that ApiClient.getClient builds into one
 * shared service. Every method takes the api-key, secret-key and access-token values as request
 * headers and returns a Call of JsonElement, so the Gson converter hands back the raw JSON tree
 * and each caller picks its own fields out of it. A parameter marked as the JSONObject body is
 * written as its JSON text by the converter factory that ApiClient registers before the Gson one;
 * the other parameters travel as URL query values.
 */
package com.ixlero.wraplab.Api;

import com.google.gson.JsonElement;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The restaurant server's calls. The keys and the access token go as headers.
 */
public interface ApiInterface {

    /**
     * Login puts the login type, device and push token in the URL and sends the JSON object as the
     * body; nothing is sent until the returned Call is enqueued or executed, and ApiClient
     * delivers the callbacks on the main thread.
     */
    @POST("user_login")
    Call<JsonElement> userLogin(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                @Query("login_type") String loginType, @Body JSONObject body, @Query("device") String device, @Query("push_token") String pushToken);

    @POST("logout")
    Call<JsonElement> logout(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                             @Query("customer_id") String customerId, @Body JSONObject body);

    @GET("branches")
    Call<JsonElement> branches(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                               @Query("device") String device);

    @GET("order_type")
    Call<JsonElement> orderType(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                @Query("customer_id") String customerId, @Query("device") String device);

    @GET("all_user_orders")
    Call<JsonElement> allUserOrders(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                    @Query("email") String email, @Query("device") String device);

    @POST("push_token")
    Call<JsonElement> getPushToken(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                   @Query("customer_id") String customerId, @Body JSONObject body);

    /**
     * Unlike the other POST calls, this one sends no body: gender, date of birth, phone and name
     * all go as query values in the URL.
     */
    @POST("update_user_profile")
    Call<JsonElement> updateUserProfile(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                        @Query("customer_id") String customerId, @Query("gender") String gender, @Query("date_of_birth") String dateOfBirth,
                                        @Query("phone") String phone, @Query("name") String name);

    @POST("user_address")
    Call<JsonElement> getUserAddress(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                     @Query("customer_id") String customerId, @Body JSONObject body, @Query("device") String device);

    @GET("branch_settings")
    Call<JsonElement> BranchSettings(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                     @Query("branch_id") String branchId, @Query("device") String device);

    @GET("branch_menu")
    Call<JsonElement> BranchMenu(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                 @Query("branch_id") String branchId, @Query("device") String device, @Query("customer_id") String customerId);

    /**
     * The parameter order differs here: the branch id comes third and the access token fourth.
     * Since all of them are Strings, a call that swaps the two still compiles, so keep every call
     * site in this order.
     */
    @GET("billing")
    Call<JsonElement> Billing(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Query("branch_id") String branchId,
                              @Header("access-token") String accessToken, @Query("device") String device);

    @GET("coupon_check")
    Call<JsonElement> getCouponCheck(@Header("api-key") String apiKey, @Header("secret-key") String secretKey, @Header("access-token") String accessToken,
                                     @Query("branch_id") String branchId, @Query("code") String code, @Query("device") String device);
}
