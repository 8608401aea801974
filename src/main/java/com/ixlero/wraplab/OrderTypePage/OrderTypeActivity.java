package com.ixlero.wraplab.OrderTypePage;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.rd.PageIndicatorView;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.Branches.BranchData;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.DiscountData;
import com.ixlero.wraplab.LoginScreen.LoginActivity;
import com.ixlero.wraplab.LoginScreen.RewardPointData;
import com.ixlero.wraplab.LoginScreen.User;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.Order.MyOrdersAdapter;
import com.ixlero.wraplab.Order.MyOrdersData;
import com.ixlero.wraplab.Order.OrderStatusAdapter;
import com.ixlero.wraplab.Order.OrderStatusArray;
import com.ixlero.wraplab.R;
import java.util.ArrayList;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {


    RecyclerView ordertyperecyclerview;
    OrderTypeAdapter ordertypeadapter;
    ArrayList<OrderType> orderTypeArrayList = new ArrayList<>();
    ArrayList<Advertisements> advertisementsArrayList = new ArrayList<>();
    ArrayList<OrderStatusArray> orderStatusArrayArrayList = new ArrayList<>();
    ArrayList<MyOrdersData> myOrdersDataArrayList = new ArrayList<>();
    ArrayList<String> city_list = new ArrayList<>();
    ArrayList<CityModel> dummyArrayList = new ArrayList<>();
    ViewPager imageSlider;
    GoogleSignInClient googleSignInClient;
    Button no_btn;
    boolean isEmpty;
    CardView slider_constraint;
    PageIndicatorView indicator;
    EditText apartment;
    ConstraintLayout constraintLayout;
    Dialog my_order_dialog;
    TextView continue_btn;
    //Map Dialog
    Dialog mapDialog;
    EditText street;
    EditText zip_code;
    String zipcode;
    String address;
    String genderType = "";
    String city = "";
    TextView create_address;
    MyOrdersAdapter myOrdersAdapter;
    FirebaseAuth firebaseAuth;
    OrderStatusAdapter orderStatusAdapter;
    RecyclerView order_status_list;
    Dialog delivery_address;
    CityAdapter cityAdapter;
    int currentPage = 0;

    TextView save_address;
    GoogleMap googleMap;
    Dialog loadingApiDialog;
    TextView order_found_tv;
    RecyclerView addressRecyclerView;
    AdressAdapter adressAdapter;
    ImageView no_order_found_iv;
    MapView mMapView;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 112;

    Timer swipeTimer;
    TextView location_name, location_info;


    RecyclerView my_order_list;

    SwipeRefreshLayout OrderSwipeRefresh;
    Button yes_btn;

    int NUM_PAGES = 0;

    /*Stores the current position and moves the map camera to it*/
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            try {

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                GlobalClass.latitude = location.getLatitude();
                GlobalClass.longitude = location.getLongitude();
                Log.e("Latitiude", "" + GlobalClass.latitude);
                Log.e("longitude", "" + GlobalClass.longitude);

                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0f));
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordertype);
        MapsInitializer.initialize(this);
        getCurrentLocation();
        firebaseAuth = FirebaseAuth.getInstance();

        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(getApplicationContext(), googleSignInOptions);


        ordertyperecyclerview = (RecyclerView) findViewById(R.id.ordertyperecyclerview);
        imageSlider = (ViewPager) findViewById(R.id.imageSlider);
        slider_constraint = (CardView) findViewById(R.id.slider_constraint);
        indicator = (PageIndicatorView) findViewById(R.id.indicator);
        constraintLayout = findViewById(R.id.constraintLayout);
        // Tapping this layout starts the server logout, so hiding it removes the only logout path
        // on this screen.
        constraintLayout.setOnClickListener(view -> logout());
        orderTypeArrayList = new ArrayList<>();
        advertisementsArrayList = new ArrayList<>();

        initAdvertisements();

        createLayout();

        // Users of type 3 skip the login request and load branches and order types directly. The
        // logout area is hidden for them.
        if (UserHelper.getCurrentUser().getType() == 3) {

            constraintLayout.setVisibility(View.INVISIBLE);

            loadingApiDialog();
            getAllBranches();
            getOrderTypes();
            loadingApiDialog.dismiss();

        }
        else {

            getLoginRequest();

        }

    }

    /**
     * Asks the server to end the session for this device's push token. Local sign-out happens only
     * when the server confirms it.
     */
    private void logout() {

        // generateToken runs before push_token is placed in the logout body.
        GlobalClass.generateToken();
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("token", GlobalClass.push_token);
            jsonObject.put("device", "Android");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingApiDialog();

        ApiClient.getClient().logout(GlobalClass.API_KEY,GlobalClass.SECRET_KEY,
                UserHelper.getAccessToken(),UserHelper.getCurrentUser().getSync_id(),jsonObject)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        try {

                            JSONObject jsonObject = new JSONObject(response.body().toString());

                            // "text" is read before the status check, so a response without it
                            // throws and neither the toast nor the local sign-out happens.
                            String text = jsonObject.getString("text");

                            // Only status "1" signs the user out locally. Any other status keeps
                            // the session, and the response text is not shown.
                            if (jsonObject.getString("status").equals("1")){

                                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();

                                logoutFromApp();

                            }

                            loadingApiDialog.dismiss();


                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        loadingApiDialog.dismiss();
                        showErrorDialog();

                    }

                });


    }

    /**
     * Clears every social login and the stored login flag, then returns to the login screen.
     */
    private void logoutFromApp() {

        // Facebook state is cleared only when a Facebook token exists.
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null);
            LoginManager.getInstance().logOut();
        }

        // Firebase and Google sign-out run only when Firebase still holds a user.
        if (firebaseAuth.getCurrentUser() != null) {

            firebaseAuth.signOut();

            googleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    googleSignInClient.signOut();
                }
            });

        }

        /*After sign out from all accounts we mark the user as logged out*/
        User user = UserHelper.getCurrentUser();
        user.setLogin(false);
        UserHelper.saveCurrentUser(user);

        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        // Finishing this activity removes it from the back stack, so Back from the login screen
        // cannot return here.
        finish();

    }

    /**
     * Exchanges the locally stored profile for the server's customer record, then refreshes
     * addresses and loyalty data. Branches and order types load once that succeeds.
     */
    private void getLoginRequest() {


        // generateToken runs before GlobalClass.push_token is read for the login request below.
        GlobalClass.generateToken();
        JSONObject object = new JSONObject();

        try {

            // These profile fields come from the locally stored user and are sent as the login
            // body. The access token and login type go as separate call arguments.
            object.put("profile_id", UserHelper.getCurrentUser().getProfile_id());
            object.put("email", UserHelper.getCurrentUser().getEmail());
            object.put("name", UserHelper.getCurrentUser().getName());
            object.put("picture_url", UserHelper.getCurrentUser().getPicture_url());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingApiDialog();

        ApiClient.getClient().userLogin(GlobalClass.API_KEY, GlobalClass.SECRET_KEY,
                UserHelper.getAccessToken(), UserHelper.getCurrentUser().getLogin_type(), object, "Android", GlobalClass.push_token)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        try {

                            Log.e("Response Recieved", response.body().toString());

                            User user = UserHelper.getCurrentUser();
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // customer_id, customer_name and sync_id are required in the response.
                            // A missing one throws and skips everything after it.
                            user.setCustomer_id(jsonObject.getString("customer_id"));
                            user.setName(jsonObject.getString("customer_name"));
                            // "info" is a JSON string nested in the response, so it is parsed
                            // separately. "gender" is required there, while the other profile
                            // fields are copied only when present.
                            String info = jsonObject.getString("info");
                            JSONObject infoObject = new JSONObject(info);
                            user.setGender(infoObject.getString("gender"));

                            if (infoObject.has("dob")) {
                                user.setDate_of_birth(infoObject.getString("dob"));
                            }

                            if (infoObject.has("email")) {
                                user.setEmail(infoObject.getString("email"));
                            }

                            if (infoObject.has("contact_number")) {
                                user.setContact_no(infoObject.getString("contact_number"));
                            }

                            if (infoObject.has("loyality_program")) {
                                user.setLoyalty_program(infoObject.getString("loyality_program"));
                            }

                            if (infoObject.has("program_type")) {
                                user.setProgram_type(infoObject.getString("program_type"));
                            }

                            // Discount and reward programs are parsed only when loyality_program
                            // is exactly "Yes", compared case-sensitively. Any other value leaves
                            // the user's existing discount and reward data as they were.
                            if (user.getLoyalty_program().equals("Yes")) {

                                if (infoObject.has("discount_programs")) {

                                    // discount_programs may arrive as an object or as a plain
                                    // value. Only the object form is parsed into DiscountData; any
                                    // other form is kept as its raw string.
                                    if (infoObject.get("discount_programs") instanceof JSONObject) {

                                        JSONObject discount_programs_object = infoObject.getJSONObject("discount_programs");
                                        DiscountData discountData = new DiscountData();

                                        discountData.setDiscount_name(discount_programs_object.getString("discount_name"));

                                        // The program's "info" is itself a JSON document stored as
                                        // a string and must be parsed a second time.
                                        String discountProgramInfo = discount_programs_object.getString("info");

                                        JSONObject discountProgramInfoObject = new JSONObject(discountProgramInfo);
                                        discountData.setStatus(discountProgramInfoObject.getString("status"));
                                        discountData.setMaximum_discount_option(discountProgramInfoObject.getString("maximum_discount_option"));
                                        discountData.setDiscount_type(discountProgramInfoObject.getString("discount_type"));
                                        discountData.setDiscount_based(discountProgramInfoObject.getString("discount_based"));
                                        discountData.setSale_based(discountProgramInfoObject.getString("sale_based"));
                                        discountData.setDiscount_amount(discountProgramInfoObject.getString("discount_amount"));
                                        discountData.setMaximum_discount_amount(discountProgramInfoObject.getString("maximum_discount_amount"));

                                        JSONArray discountLocations = discount_programs_object.getJSONArray("locations");
                                        discountData.discount_locations = new ArrayList<>();

                                        // Location entries are copied one by one as strings in
                                        // their array order.
                                        for (int i = 0; i < discountLocations.length(); i++) {
                                            discountData.discount_locations.add(discountLocations.getString(i));
                                        }

                                        discountData.setDiscount_id(discount_programs_object.getString("sync_id"));

                                        user.setDiscountData(discountData);

                                    }
                                    else {

                                        user.setDiscount_programs(infoObject.getString("discount_programs"));

                                    }

                                    user.setRewardPointData(new RewardPointData());

                                }

                                if (infoObject.has("reward_programs")) {

                                    // reward_programs may be an object or a plain value. Only the
                                    // object form is parsed into RewardPointData; otherwise the
                                    // raw string is stored.
                                    if (infoObject.get("reward_programs") instanceof JSONObject) {

                                        JSONObject rewardPointsObject = infoObject.getJSONObject("reward_programs");
                                        RewardPointData rewardPointData = new RewardPointData();

                                        rewardPointData.setStatus(rewardPointsObject.getString("status"));
                                        rewardPointData.setMinimum_points_option(rewardPointsObject.getString("minimum_points_option"));
                                        rewardPointData.setMaximum_points_option(rewardPointsObject.getString("maximum_points_option"));
                                        rewardPointData.setPoint_redemption_limit(rewardPointsObject.getString("point_redemption_limit"));
                                        rewardPointData.setReward_name(rewardPointsObject.getString("reward_name"));
                                        rewardPointData.setAmount_per_point(rewardPointsObject.getString("amount_per_point"));
                                        rewardPointData.setRed_amount_per_point(rewardPointsObject.getString("red_amount_per_point"));
                                        rewardPointData.setExpire_time_span(rewardPointsObject.getString("expire_time_span"));
                                        rewardPointData.setNumber(rewardPointsObject.getString("number"));

                                        rewardPointData.setMinimum_points_required(rewardPointsObject.getString("minimum_points_required"));
                                        rewardPointData.setMaximum_points_used(rewardPointsObject.getString("maximum_points_used"));
                                        rewardPointData.setRedemption_time_period(rewardPointsObject.getString("redemption_time_period"));
                                        rewardPointData.setRedemption_time_period_point(rewardPointsObject.getString("redemption_time_period_point"));
                                        rewardPointData.setPoints_generate_after(rewardPointsObject.getString("points_generate_after"));
                                        rewardPointData.setRedemption_type(rewardPointsObject.getString("redemption_type"));
                                        rewardPointData.setTotal_points_available(rewardPointsObject.getString("total_points_available"));
                                        rewardPointData.setRem_points_used_time_period(rewardPointsObject.getString("rem_points_used_time_period"));

                                        // sync_id may be JSON null here, so it is copied only when
                                        // it holds a value, and RewardPointData keeps its default
                                        // otherwise. Every other reward field is required, and a
                                        // missing one aborts the whole login parse.
                                        if (!rewardPointsObject.isNull("sync_id")) {
                                            rewardPointData.setSync_id(rewardPointsObject.getString("sync_id"));
                                        }

                                        String locationPoints = rewardPointsObject.getString("locations");
                                        rewardPointData.locationBasedList = new ArrayList<>();

                                        // "locations" holds an array encoded as a string. It is
                                        // parsed with JSONArray first, so a malformed value raises
                                        // JSONException, and then converted by Gson into a list of
                                        // strings.
                                        JSONArray jsonArray = new JSONArray(locationPoints);
                                        rewardPointData.locationBasedList = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<String>>() {
                                        }.getType());

                                        user.setRewardPointData(rewardPointData);

                                    }
                                    else {

                                        user.setReward_programs(infoObject.getString("reward_programs"));

                                    }

                                    user.setDiscountData(new DiscountData());

                                }
                            }

                            if (infoObject.has("prograpunch_cardm_type")) {
                                user.setProgramPunch_card_type(infoObject.getString("prograpunch_cardm_type"));
                            }

                            user.setSync_id(jsonObject.getString("sync_id"));

                            // "addresses" is a string-encoded JSON array. The user's address list
                            // is replaced on every login, so only addresses from this response
                            // remain.
                            String addressStr = jsonObject.getString("addresses");
                            user.addressDataArrayList = new ArrayList<>();

                            JSONArray addressArray = new JSONArray(addressStr);

                            for (int j = 0; j < addressArray.length(); j++) {

                                JSONObject addressObject = addressArray.getJSONObject(j);
                                AddressData addressData = new AddressData();

                                if (addressObject.has("street_address_1")) {
                                    addressData.setStreet_address_1(addressObject.getString("street_address_1"));
                                }

                                if (addressObject.has("city")) {
                                    addressData.setStreet_address_2(addressObject.getString("city"));
                                }

                                if (addressObject.has("country")) {
                                    addressData.setCountry(addressObject.getString("country"));
                                }

                                if (addressObject.has("zip_code")) {
                                    addressData.setZip_code(addressObject.getString("zip_code"));
                                }

                                // This key is read after "city" and uses the same setter, so when
                                // both are present street_address_2 wins. The city value only
                                // remains when street_address_2 is absent.
                                if (addressObject.has("street_address_2")) {
                                    addressData.setStreet_address_2(addressObject.getString("street_address_2"));
                                }

                                if (addressObject.has("longitude")) {
                                    addressData.setLongitude(addressObject.getString("longitude"));
                                }

                                if (addressObject.has("latitude")) {
                                    addressData.setLatitude(addressObject.getString("latitude"));
                                }

                                if (addressObject.has("state")) {
                                    addressData.setState(addressObject.getString("state"));
                                }

                                /*Here Check whether Latitude and Longitude is "" or not*/

                                if (addressData.getLatitude().isEmpty()) {

                                    addressData.setLatitude("0");

                                }

                                if (addressData.getLongitude().isEmpty()) {

                                    addressData.setLongitude("0");

                                }

                                double latitude = Double.parseDouble(addressData.getLatitude());
                                double longitude = Double.parseDouble(addressData.getLongitude());

                                // Only addresses whose latitude and longitude are both strictly
                                // greater than zero are kept. Empty coordinates were set to "0"
                                // above, so they fail this test and the address is skipped rather
                                // than stored.
                                if (latitude > 0 && longitude > 0) {

                                    user.getAddressDataArrayList().add(addressData);

                                }

                            }

                            // The user is saved only after every field and address has been
                            // parsed. A JSONException anywhere above skips the save, the
                            // push-token call and the delayed loading.
                            UserHelper.saveCurrentUser(user);

                            getPushToken();

                            // Branches and order types are requested one second after the user is
                            // saved. The loading dialog stays open until then.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    getAllBranches();
                                    getOrderTypes();
                                    loadingApiDialog.dismiss();

                                }
                            }, 1000);

                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        loadingApiDialog.dismiss();
                        showErrorDialog();

                    }

                });

    }

    /**
     * Fetches every branch and hands the response body to getBranchDetails. A network failure
     * closes the loading dialog and shows the error dialog.
     */
    private void getAllBranches() {

        ApiClient.getClient().branches(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), "Android")
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        getBranchDetails(response.body().toString());

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        loadingApiDialog.dismiss();
                        showErrorDialog();

                    }
                });

    }

    /**
     * Builds GlobalClass.branchDataArrayList from a JSON array of branch objects, with one
     * BranchData for each object that parses fully.
     */
    private void getBranchDetails(String response) {

        JSONArray responseArray = null;

        try {

            responseArray = new JSONArray(response);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // The global branch list is replaced before parsing, so branches from an earlier call are
        // discarded even if every item below fails.
        GlobalClass.branchDataArrayList = new ArrayList<>();

        for (int i = 0; i < responseArray.length(); i++) {

            // Each branch is parsed in its own try block. A branch missing a required field is
            // skipped, and the remaining branches are still added.
            try {

                JSONObject jsonObject = responseArray.getJSONObject(i);

                BranchData branchData = new BranchData();
                branchData.setLocation_name(jsonObject.getString("location_name"));
                branchData.setLatitude(jsonObject.getString("latitude"));
                branchData.setLongitude(jsonObject.getString("longitude"));
                branchData.setSync_id(jsonObject.getString("sync_id"));

                // auto_coupon and auto_coupon_code are optional and may be JSON null. Either case
                // leaves the BranchData default in place.
                if (jsonObject.has("auto_coupon") && !jsonObject.isNull("auto_coupon")){

                    branchData.setAuto_coupon(jsonObject.getString("auto_coupon"));

                }

                if (jsonObject.has("auto_coupon_code") && !jsonObject.isNull("auto_coupon_code")){

                    branchData.setAuto_coupon_code(jsonObject.getString("auto_coupon_code"));

                }

                // branch_information is required. Every field read from it is mandatory for the
                // branch to be added.
                JSONObject branchInformationObject = jsonObject.getJSONObject("branch_information");

                branchData.setLocation_type(branchInformationObject.getString("location_type"));
                branchData.setLocation_number(branchInformationObject.getString("location_number"));
                branchData.setCountry(branchInformationObject.getString("country"));
                branchData.setState(branchInformationObject.getString("state"));
                branchData.setCity(branchInformationObject.getString("city"));
                branchData.setZip_code(branchInformationObject.getString("zip_code"));
                branchData.setTime_zone(branchInformationObject.getString("time_zone"));
                branchData.setCurrency(branchInformationObject.getString("currency"));
                branchData.setLocation_code(branchInformationObject.getString("location_code"));
                branchData.setAddress(branchInformationObject.getString("address"));
                branchData.setCountry_label(branchInformationObject.getString("country_label"));
                branchData.setState_label(branchInformationObject.getString("state_label"));
                branchData.setCity_label(branchInformationObject.getString("city_label"));
                branchData.setPrint_server(branchInformationObject.getString("print_server"));
                branchData.setPrint_server_ip(branchInformationObject.getString("print_server_ip"));

                GlobalClass.branchDataArrayList.add(branchData);

            }
            catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Sends the device type and current push token for the logged-in user. The outcome is only
     * logged, and a failure shows no error dialog.
     */
    private void getPushToken() {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("device", "Android");
            jsonObject.put("token", GlobalClass.push_token);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.getClient().getPushToken(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(),
                UserHelper.getCurrentUser().getSync_id(), jsonObject)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        Log.e("push token", response.body().toString());

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        Log.e("push token", t.toString());

                    }
                });

    }
}
