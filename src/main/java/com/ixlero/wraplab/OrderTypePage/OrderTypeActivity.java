/*
 * Drives the start screen where the user picks an order type and is then led to a branch. On
 * creation a type-3 user goes straight to the branch and order-type requests, while any other user
 * first re-sends the stored login and rebuilds the saved user. The order-type reply becomes
 * GlobalClass.parentOrderType, which feeds the list, slider, cities, delivery zones, timings and
 * payment options. Home delivery picks a branch by zone or radius around an address or map point;
 * take away goes through a city picker or BranchesFragment. Branch paths rebuild
 * GlobalClass.branchData's timing rows, then chain settings, menu and billing requests around one
 * shared loadingApiDialog.
 */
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import androidx.core.app.ActivityCompat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.TimerTask;
import android.view.ViewTreeObserver;
import android.view.Window;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixlero.wraplab.Branches.BranchesFragment;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import java.util.Iterator;
import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;
import java.io.IOException;
import java.util.List;
import androidx.annotation.NonNull;
import com.ixlero.wraplab.Cart.BillingData;
import com.ixlero.wraplab.Cart.OtherDetailsData;
import com.ixlero.wraplab.Dashboard.DashboardFragment;
import com.ixlero.wraplab.Order.OrderProducts;
import java.lang.reflect.Type;
import android.widget.AdapterView;
import android.widget.Spinner;
import com.ixlero.wraplab.Event.Events;
import com.ixlero.wraplab.Event.GlobalBus;
import com.ixlero.wraplab.Branches.InfoObject;
import com.ixlero.wraplab.Branches.RecieptSettings;
import org.greenrobot.eventbus.Subscribe;

public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {


    RecyclerView ordertyperecyclerview;
    OrderTypeAdapter ordertypeadapter;
    /**
     * Rows for the order-type list. It starts empty, so the first createLayout call in onCreate
     * shows nothing. getOrderTypes later replaces it with the rows
     * GlobalClass.getOrderTypeArrayList builds from the parsed app settings and calls createLayout
     * again. onOrderClick clears every row's selected flag before setting the tapped one, so at
     * most one row is marked at a time.
     */
    ArrayList<OrderType> orderTypeArrayList = new ArrayList<>();
    /**
     * Slides for the advertisement pager. It is empty at start, which makes initAdvertisements
     * hide the slider card during onCreate. After the order-type reply it becomes the very list
     * object held in the parsed general settings, not a copy, so a change made through either
     * reference shows in both.
     */
    ArrayList<Advertisements> advertisementsArrayList = new ArrayList<>();
    /**
     * Status tabs for the My Orders dialog, taken from GlobalClass.getOrderStatusArrayArrayList
     * each time that dialog opens. orderStatusLayout marks the first tab selected, tab taps move
     * the mark, and getOrders reads whichever tab is marked so that a refreshed list keeps the
     * same filter.
     */
    ArrayList<OrderStatusArray> orderStatusArrayArrayList = new ArrayList<>();
    /**
     * Orders shown in the My Orders list. It is always a new list holding those entries of
     * GlobalClass.ordersArrayView whose order status text equals the chosen tab's status, rebuilt
     * on every tab tap, refresh and dialog opening.
     */
    ArrayList<MyOrdersData> myOrdersDataArrayList = new ArrayList<>();
    /**
     * City names for the address form's spinner, filled in the same order as
     * GlobalClass.cityModelArrayList, so the position the spinner reports indexes both lists
     * alike.
     */
    ArrayList<String> city_list = new ArrayList<>();
    /**
     * Cities the city picker is currently showing. onCityModelClick and the Continue button both
     * scan this list, so they only see cities that pass the current search text.
     */
    ArrayList<CityModel> filteredCityArrayList = new ArrayList<>();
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
    /**
     * Postal code carried into the address form. The map dialog resets it to empty before each
     * geocoder lookup and fills it from the first result; a tapped saved address fills it from its
     * stored zip code.
     */
    String zipcode;
    /**
     * First address line carried into the address form's apartment field, filled the same two ways
     * as zipcode: by the geocoder in the map dialog or from a tapped saved address.
     */
    String address;
    /**
     * Gender chosen in the profile dialog. It is sent to the server as it stands when Done is
     * pressed and stored on the user only when the reply has status "1".
     */
    String genderType = "";
    /**
     * City name chosen in the address form's spinner or taken from a tapped saved address; it goes
     * into the AddressData built when the form is saved.
     */
    String city = "";
    TextView create_address;
    MyOrdersAdapter myOrdersAdapter;
    FirebaseAuth firebaseAuth;
    OrderStatusAdapter orderStatusAdapter;
    RecyclerView order_status_list;
    /**
     * The saved-address dialog for home delivery. It is created only when the home-delivery row is
     * tapped, and every location path that opens the map dismisses it first, as does the
     * address-tap handler once its check is done.
     */
    Dialog delivery_address;
    CityAdapter cityAdapter;
    /**
     * Index of the next page the auto slider moves to. The timer runnable wraps it to zero when it
     * reaches NUM_PAGES, and the page listener resets it on every scroll.
     */
    int currentPage = 0;

    TextView save_address;
    GoogleMap googleMap;
    /**
     * Shared loading dialog. Each call to loadingApiDialog() builds a new dialog into this field,
     * and every later dismiss() reaches only the newest one, so a request chain shows it once at
     * its start and leaves the last step or an error handler to close it.
     */
    Dialog loadingApiDialog;
    TextView order_found_tv;
    RecyclerView addressRecyclerView;
    AdressAdapter adressAdapter;
    ImageView no_order_found_iv;
    MapView mMapView;
    /**
     * Request code used both for the location permission request and for the location settings
     * screen, so onRequestPermissionsResult and onActivityResult both react to the same value.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 112;

    /**
     * Timer driving the advertisement slider. It is cancelled in onDestroy so its task does not
     * keep posting page moves after the screen is gone.
     */
    Timer swipeTimer;
    TextView location_name, location_info;


    RecyclerView my_order_list;

    SwipeRefreshLayout OrderSwipeRefresh;
    Button yes_btn;

    /**
     * Number of advertisement pages the auto slider cycles through, set from the advertisement
     * list size each time initAdvertisements runs with a non-empty list.
     */
    int NUM_PAGES = 0;

    /*Stores the current position and moves the map camera to it*/
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            try {

                // The point is built first so the camera can move to the same position just
                // stored. The camera moves only when onMapReady has already set googleMap; until
                // the map dialog opens, the fix is only kept in GlobalClass, where onMapReady and
                // the delivery check read it.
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
        // Maps are initialised before anything can build a MapView or camera update, including the
        // location callbacks that getCurrentLocation may fire right after.
        MapsInitializer.initialize(this);
        // Asking for a position this early gives GlobalClass.latitude and longitude a chance to be
        // filled before the user reaches the map, whose camera starts on those values.
        getCurrentLocation();
        firebaseAuth = FirebaseAuth.getInstance();

        // The options ask for an ID token for the app's web client and for the email. The client
        // built from them is kept in a field so logoutFromApp can sign the same Google account out
        // later.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(getApplicationContext(), googleSignInOptions);


        ordertyperecyclerview = findViewById(R.id.ordertyperecyclerview);
        imageSlider = findViewById(R.id.imageSlider);
        slider_constraint = findViewById(R.id.slider_constraint);
        indicator = findViewById(R.id.indicator);
        constraintLayout = findViewById(R.id.constraintLayout);
        // Tapping this layout starts the server logout. For a type-3 user the layout is made
        // invisible below, so it takes no taps and only other users can reach logout this way.
        constraintLayout.setOnClickListener(view -> logout());
        // Both lists are replaced with new empty ones before the first slider and list setup, so
        // initAdvertisements hides the slider and createLayout shows an empty list until the
        // order-type reply arrives.
        orderTypeArrayList = new ArrayList<>();
        advertisementsArrayList = new ArrayList<>();

        initAdvertisements();

        createLayout();

        // Type-3 users skip the login request and therefore the push-token registration. The
        // loading dialog is dismissed right after both requests are queued, before either reply,
        // because enqueue returns at once and the replies come later on their own.
        if (UserHelper.getCurrentUser().getType() == 3) {

            constraintLayout.setVisibility(View.INVISIBLE);

            loadingApiDialog();
            getAllBranches();
            getOrderTypes();
            loadingApiDialog.dismiss();

        }
        else {

            // Every other user first re-sends the stored login. Its success path saves the
            // refreshed user and only then, after a delay, queues the branch and order-type
            // requests, so those requests read the new sync id.
            getLoginRequest();

        }

    }

    /**
     * Tells the server to drop this device's push token, then on status "1" signs out locally
     * through logoutFromApp. Every failure closes the loading dialog and shows the error dialog,
     * leaving the user signed in on the device.
     */
    private void logout() {

        // The push token is read only after generateToken runs, so the body carries whatever value
        // GlobalClass.push_token holds at that moment.
        GlobalClass.generateToken();
        JSONObject jsonObject = new JSONObject();

        try {

            // A JSONException from put is only printed; the request still goes out with whatever
            // keys were added before it.
            jsonObject.put("token", GlobalClass.push_token);
            jsonObject.put("device", "Android");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingApiDialog();

        // Besides the body, the call carries the access token and the stored user's sync id, so it
        // needs a stored user; a null user would fail before any request is made.
        ApiClient.getClient().logout(GlobalClass.API_KEY,GlobalClass.SECRET_KEY,
                UserHelper.getAccessToken(),UserHelper.getCurrentUser().getSync_id(),jsonObject)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        // Retrofit gives a null body for non-2xx responses, so they take the
                        // error path, as in branchSettingsApi.
                        if (response.body() == null) {
                            loadingApiDialog.dismiss();
                            showErrorDialog();
                            return;
                        }

                        try {

                            JSONObject jsonObject = new JSONObject(response.body().toString());

                            String text = jsonObject.getString("text");

                            // Only status "1" signs the user out of the app. Any other status just
                            // closes the loading dialog, with no message and no change to the
                            // stored user, so the user stays on this screen.
                            if (jsonObject.getString("status").equals("1")){

                                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();

                                logoutFromApp();

                            }

                            loadingApiDialog.dismiss();


                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            loadingApiDialog.dismiss();
                            showErrorDialog();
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
     * Signs out of each sign-in provider that has a session, marks the stored user as logged out
     * and replaces this screen with the login screen.
     */
    private void logoutFromApp() {

        // The Facebook token is cleared and the login manager logged out only when a Facebook
        // session exists, so users who signed in another way skip this step.
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null);
            LoginManager.getInstance().logOut();
        }

        // A Firebase user is signed out of Firebase and of the Google client together. The
        // completion listener calls signOut on the Google client once more after the first
        // sign-out task has finished.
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
        // The stored user is kept but flagged as logged out and saved before LoginActivity starts.
        // finish() removes this screen, so pressing back on the login screen does not return here.
        user.setLogin(false);
        UserHelper.saveCurrentUser(user);

        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();

    }

    /**
     * Re-sends the stored login so the server returns the current profile, loyalty programs and
     * addresses, writes them onto the stored user, then starts the push-token, branch and
     * order-type requests.
     */
    private void getLoginRequest() {


        GlobalClass.generateToken();
        // The body resends the profile id, email, name and picture URL from the stored user; the
        // login type and the push token go as separate call arguments.
        JSONObject object = new JSONObject();

        try {

            object.put("profile_id", UserHelper.getCurrentUser().getProfile_id());
            object.put("email", UserHelper.getCurrentUser().getEmail());
            object.put("name", UserHelper.getCurrentUser().getName());
            object.put("picture_url", UserHelper.getCurrentUser().getPicture_url());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingApiDialog();

        // The request carries GlobalClass.push_token as refreshed by generateToken above. A
        // failure or a null body closes the loading dialog and shows the error dialog without
        // touching the stored user.
        ApiClient.getClient().userLogin(GlobalClass.API_KEY, GlobalClass.SECRET_KEY,
                UserHelper.getAccessToken(), UserHelper.getCurrentUser().getLogin_type(), object, "Android", GlobalClass.push_token)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        if (response.body() == null) {
                            loadingApiDialog.dismiss();
                            showErrorDialog();
                            return;
                        }

                        try {

                            Log.e("Response Recieved", response.body().toString());

                            // The reply is written onto the stored user, so any optional field the
                            // reply leaves out keeps its earlier value instead of being cleared.
                            User user = UserHelper.getCurrentUser();
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            user.setCustomer_id(jsonObject.getString("customer_id"));
                            user.setName(jsonObject.getString("customer_name"));
                            // info arrives as a JSON string inside the reply and is parsed a
                            // second time. gender is read without a has() check, so a reply
                            // lacking it drops to the error handler and nothing is saved.
                            String info = jsonObject.getString("info");
                            JSONObject infoObject = new JSONObject(info);
                            user.setGender(infoObject.getString("gender"));

                            // dob, email, contact_number, loyality_program and program_type are
                            // optional; each is copied only when its key is present.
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

                            // Discount and reward programs are read only when the loyalty flag is
                            // exactly "Yes". Any other text, including another letter case, leaves
                            // both program fields as they were on the stored user.
                            if (user.getLoyalty_program().equals("Yes")) {

                                if (infoObject.has("discount_programs")) {

                                    // discount_programs may be an object or a plain value. An
                                    // object is parsed into a DiscountData, including its own
                                    // nested info string and location list; anything else is kept
                                    // on the user as its string form.
                                    if (infoObject.get("discount_programs") instanceof JSONObject) {

                                        JSONObject discount_programs_object = infoObject.getJSONObject("discount_programs");
                                        DiscountData discountData = new DiscountData();

                                        discountData.setDiscount_name(discount_programs_object.getString("discount_name"));

                                        String discountProgramInfo = discount_programs_object.getString("info");

                                        JSONObject discountProgramInfoObject = new JSONObject(discountProgramInfo);
                                        discountData.setStatus(discountProgramInfoObject.getString("status"));
                                        discountData.setMaximum_discount_option(discountProgramInfoObject.getString("maximum_discount_option"));
                                        discountData.setDiscount_type(discountProgramInfoObject.getString("discount_type"));
                                        discountData.setDiscount_based(discountProgramInfoObject.getString("discount_based"));
                                        discountData.setSale_based(discountProgramInfoObject.getString("sale_based"));
                                        discountData.setDiscount_amount(discountProgramInfoObject.getString("discount_amount"));
                                        discountData.setMaximum_discount_amount(discountProgramInfoObject.getString("maximum_discount_amount"));

                                        // locations is a JSON array of branch sync ids;
                                        // getBillingDetails later adds the discount row only for a
                                        // branch whose sync id is in this list.
                                        JSONArray discountLocations = discount_programs_object.getJSONArray("locations");
                                        discountData.discount_locations = new ArrayList<>();

                                        for (int i = 0; i < discountLocations.length(); i++) {
                                            discountData.discount_locations.add(discountLocations.getString(i));
                                        }

                                        discountData.setDiscount_id(discount_programs_object.getString("sync_id"));

                                        user.setDiscountData(discountData);

                                    }
                                    else {

                                        user.setDiscount_programs(infoObject.getString("discount_programs"));

                                    }

                                    // After a discount program is read, the reward data is reset
                                    // to an empty RewardPointData; the reward block below replaces
                                    // it when reward_programs is also present.
                                    user.setRewardPointData(new RewardPointData());

                                }

                                if (infoObject.has("reward_programs")) {

                                    // reward_programs follows the same object-or-plain-value rule
                                    // as discount_programs: an object is parsed field by field,
                                    // anything else is kept as text.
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

                                        // sync_id may be JSON null; the isNull check leaves the
                                        // field unset in that case instead of storing the text
                                        // "null".
                                        if (!rewardPointsObject.isNull("sync_id")) {
                                            rewardPointData.setSync_id(rewardPointsObject.getString("sync_id"));
                                        }

                                        // locations is a string holding a JSON array; it is
                                        // parsed, written back out and turned by Gson into a list
                                        // of strings, so each entry keeps its string form.
                                        String locationPoints = rewardPointsObject.getString("locations");
                                        rewardPointData.locationBasedList = new ArrayList<>();

                                        JSONArray jsonArray = new JSONArray(locationPoints);
                                        rewardPointData.locationBasedList = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<String>>() {
                                        }.getType());

                                        user.setRewardPointData(rewardPointData);

                                    }
                                    else {

                                        user.setReward_programs(infoObject.getString("reward_programs"));

                                    }

                                    // The discount data is reset to an empty DiscountData here.
                                    // When a reply has both discount_programs and reward_programs,
                                    // this replaces the DiscountData parsed above, and only the
                                    // reward data is kept.
                                    user.setDiscountData(new DiscountData());

                                }
                            }

                            // The key is read under this exact spelling and is optional.
                            if (infoObject.has("prograpunch_cardm_type")) {
                                user.setProgramPunch_card_type(infoObject.getString("prograpunch_cardm_type"));
                            }

                            // sync_id is required; getPushToken, getOrderTypes and most later
                            // calls send it, so it has to be set before the user is saved.
                            user.setSync_id(jsonObject.getString("sync_id"));

                            // addresses is a JSON array sent as a string. It is parsed into a
                            // fresh list, so addresses held from an earlier login do not pile up
                            // with the new ones.
                            String addressStr = jsonObject.getString("addresses");
                            user.addressDataArrayList = new ArrayList<>();

                            JSONArray addressArray = new JSONArray(addressStr);

                            for (int j = 0; j < addressArray.length(); j++) {

                                JSONObject addressObject = addressArray.getJSONObject(j);
                                AddressData addressData = new AddressData();

                                // Each address field is optional and copied only when present;
                                // missing ones keep whatever AddressData starts with.
                                if (addressObject.has("street_address_1")) {
                                    addressData.setStreet_address_1(addressObject.getString("street_address_1"));
                                }

                                if (addressObject.has("city")) {
                                    addressData.setCity(addressObject.getString("city"));
                                }

                                if (addressObject.has("country")) {
                                    addressData.setCountry(addressObject.getString("country"));
                                }

                                if (addressObject.has("zip_code")) {
                                    addressData.setZip_code(addressObject.getString("zip_code"));
                                }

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

                                // The parsed numbers only decide whether the address is kept. The
                                // stored strings stay as the server sent them, apart from the
                                // empty ones set to "0" above.
                                double latitude = Double.parseDouble(addressData.getLatitude());
                                double longitude = Double.parseDouble(addressData.getLongitude());

                                // Only addresses whose latitude and longitude are both non-zero
                                // are kept. Empty coordinates were set to "0" above, so they fail
                                // this test and the address is skipped rather than stored.
                                if (latitude != 0 && longitude != 0) {

                                    user.getAddressDataArrayList().add(addressData);

                                }

                            }

                            // The user is saved only after every field and address has been
                            // parsed. A JSONException anywhere above skips the save, the
                            // push-token call and the delayed loading, and shows the error dialog.
                            UserHelper.saveCurrentUser(user);

                            // getPushToken runs only after the save because it reads the sync id
                            // from the stored user, which has just been refreshed.
                            getPushToken();

                            // Branches and order types are queued one second after the login
                            // reply. The loading dialog closes when that delay ends, not when
                            // those replies arrive, so their errors show through showErrorDialog
                            // alone.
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
                            loadingApiDialog.dismiss();
                            showErrorDialog();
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
     * Loads every branch into GlobalClass.branchDataArrayList through getBranchDetails; it shows
     * no loading dialog of its own.
     */
    private void getAllBranches() {

        // The branch list request. Unlike branchesApi it does not open its own loading dialog;
        // onCreate and the login path handle that around it.
        ApiClient.getClient().branches(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), "Android")
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        // A missing body closes whatever loading dialog the field holds and shows
                        // the error dialog. A good body leaves the loading dialog to the caller.
                        if (response.body() == null) {
                            loadingApiDialog.dismiss();
                            showErrorDialog();
                            return;
                        }
                        // The whole body is handed on as text; getBranchDetails expects it to be a
                        // JSON array of branch objects.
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
     * Parses the branch array into new BranchData objects and replaces
     * GlobalClass.branchDataArrayList with them.
     */
    private void getBranchDetails(String response) {

        JSONArray responseArray = null;

        try {

            responseArray = new JSONArray(response);

        }
        catch (JSONException e) {
            e.printStackTrace();
            // An answer that is not an array, such as an error object, keeps the branch list.
            showErrorDialog();
            return;
        }

        // The global list is replaced only after the reply parses as an array, so a malformed
        // reply keeps the old branches. Code that kept a reference to the old list object keeps
        // seeing the old list.
        GlobalClass.branchDataArrayList = new ArrayList<>();

        for (int i = 0; i < responseArray.length(); i++) {

            // Each entry has its own try, so a broken entry is skipped and the rest still load.
            // Example: three entries where the second lacks branch_information give a list of two,
            // the first and the third.
            try {

                JSONObject jsonObject = responseArray.getJSONObject(i);

                BranchData branchData = new BranchData();
                branchData.setLocation_name(jsonObject.getString("location_name"));
                branchData.setLatitude(jsonObject.getString("latitude"));
                branchData.setLongitude(jsonObject.getString("longitude"));
                branchData.setSync_id(jsonObject.getString("sync_id"));

                // auto_coupon and auto_coupon_code are optional and may be JSON null; both checks
                // leave the fields unset in either case instead of storing "null".
                if (jsonObject.has("auto_coupon") && !jsonObject.isNull("auto_coupon")){

                    branchData.setAuto_coupon(jsonObject.getString("auto_coupon"));

                }

                if (jsonObject.has("auto_coupon_code") && !jsonObject.isNull("auto_coupon_code")){

                    branchData.setAuto_coupon_code(jsonObject.getString("auto_coupon_code"));

                }

                // branch_information is required, and every field inside it is read without a
                // check, so one missing field drops the whole entry.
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
     * Registers the current push token against the stored user's sync id.
     */
    private void getPushToken() {

        // The body pairs the device name with GlobalClass.push_token as it stands; the token is
        // not regenerated here.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("device", "Android");
            jsonObject.put("token", GlobalClass.push_token);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply and any failure are only logged; nothing on screen waits for or reacts to this
        // call.
        ApiClient.getClient().getPushToken(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(),
                UserHelper.getCurrentUser().getSync_id(), jsonObject)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        Log.e("push token", String.valueOf(response.body()));

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        Log.e("push token", t.toString());

                    }
                });

    }


     // Loads the order types and app settings into the global state, then the user's orders.
     private  void getOrderTypes() {
        // Two requests start here together, this one and allUserOrders below. Neither waits for
        // the other, so their replies may arrive in either order, and each writes its own part of
        // GlobalClass.
        ApiClient.getClient().orderType(
                GlobalClass.API_KEY,
                GlobalClass.SECRET_KEY,
                UserHelper.getAccessToken(),
                UserHelper.getCurrentUser().getSync_id(),
                "Android"
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A missing body shows the error dialog but leaves the loading dialog alone;
                // onCreate and the login path close that on their own timing.
                if (response.body() == null) {
                    showErrorDialog();
                    return;
                }
                try {
                    JSONObject response_object = new JSONObject(response.body().toString());
                    // getString throws JSONException when a key is missing. That is caught at the
                    // bottom, drops the whole response and shows the error dialog, so every key
                    // read without a has() check is required.
                    String status = response_object.getString("status");
                    String text = response_object.getString("text");
                    // A status other than "1" is ignored without any message. Status "1" with the
                    // text "no_user_found" signs the user out instead of parsing anything further.
                    if (status.equals("1")) {
                        if (text.equals("no_user_found")) {
                            logout();
                        } else {
                            // The whole result is built in local objects and stored in GlobalClass
                            // only at the end, so a parse failure part way through leaves the
                            // previous parentOrderType untouched.
                            ParentOrderType parentOrderType = new ParentOrderType();
                            AvailabilityData availabilityData = new AvailabilityData();
                            JSONObject availability = response_object.getJSONObject("availability");
                            // Each availability array lists the branch sync ids allowed for one
                            // order type; the take-away and delivery paths later match
                            // GlobalClass.branchDataArrayList against these ids.
                            JSONArray delivery_branches = availability.getJSONArray("delivery_branches");
                            JSONArray take_away_branches = availability.getJSONArray("take_away_branches");
                            JSONArray dine_in_branches = availability.getJSONArray("dine_in_branches");
                            JSONArray reservation_branches = availability.getJSONArray("reservation_branches");
                            availabilityData.delivery_branches = new ArrayList<>();
                            for (int i = 0; i < delivery_branches.length(); i++) {
                                availabilityData.delivery_branches.add(delivery_branches.getString(i));
                            }
                            availabilityData.take_away_branches = new ArrayList<>();
                            for (int i = 0; i < take_away_branches.length(); i++) {
                                availabilityData.take_away_branches.add(take_away_branches.getString(i));
                            }
                            availabilityData.dine_in_branches = new ArrayList<>();
                            for (int i = 0; i < dine_in_branches.length(); i++) {
                                availabilityData.dine_in_branches.add(dine_in_branches.getString(i));
                            }
                            availabilityData.reservation_branches = new ArrayList<>();
                            for (int i = 0; i < reservation_branches.length(); i++) {
                                availabilityData.reservation_branches.add(reservation_branches.getString(i));
                            }

                            parentOrderType.setAvailabilityData(availabilityData);
                            CitiesData citiesData = new CitiesData();
                            // Each city array under app_settings holds objects with an id and a
                            // name. Delivery cities feed the address form's spinner and take-away
                            // cities feed the city picker.
                            JSONArray delivery_cities = response_object.getJSONObject("app_settings").getJSONArray("delivery_cities");
                            JSONArray take_away_cities = response_object.getJSONObject("app_settings").getJSONArray("take_away_cities");
                            JSONArray dine_in_cities = response_object.getJSONObject("app_settings").getJSONArray("dine_in_cities");
                            JSONArray reservation_cities = response_object.getJSONObject("app_settings").getJSONArray("reservation_cities");
                            citiesData.delivery_cities = new ArrayList<>();
                            for (int i = 0; i < delivery_cities.length(); i++) {
                                JSONObject objects = delivery_cities.getJSONObject(i);
                                CityModel cityModel = new CityModel();
                                cityModel.setId(objects.getString("id"));
                                cityModel.setName(objects.getString("name"));
                                citiesData.getDelivery_cities().add(cityModel);
                            }
                            citiesData.take_away_cities = new ArrayList<>();
                            for (int i = 0; i < take_away_cities.length(); i++) {
                                JSONObject objects = take_away_cities.getJSONObject(i);
                                CityModel cityModel = new CityModel();
                                cityModel.setId(objects.getString("id"));
                                cityModel.setName(objects.getString("name"));
                                citiesData.getTake_away_cities().add(cityModel);
                            }
                            citiesData.dine_in_cities = new ArrayList<>();
                            for (int i = 0; i < dine_in_cities.length(); i++) {
                                JSONObject objects = dine_in_cities.getJSONObject(i);
                                CityModel cityModel = new CityModel();
                                cityModel.setId(objects.getString("id"));
                                cityModel.setName(objects.getString("name"));
                                citiesData.getDine_in_cities().add(cityModel);
                            }

                            citiesData.reservation_cities = new ArrayList<>();
                            for (int i = 0; i < reservation_cities.length(); i++) {
                                JSONObject objects = reservation_cities.getJSONObject(i);
                                CityModel cityModel = new CityModel();
                                cityModel.setId(objects.getString("id"));
                                cityModel.setName(objects.getString("name"));
                                citiesData.getReservation_cities().add(cityModel);
                            }
                            parentOrderType.setCitiesData(citiesData);

                            AppSettings appSettings = new AppSettings();
                            JSONObject app_settings = response_object.getJSONObject("app_settings");
                            appSettings.setId(app_settings.getString("id"));
                            GeneralSettings generalSettings = new GeneralSettings();
                            JSONObject general_settings = app_settings.getJSONObject("general_settings");
                            // Each advertisement's title is stored as the slide's name; title,
                            // description and image are all required for every slide.
                            JSONArray advertisements = general_settings.getJSONArray("advertisements");
                            generalSettings.advertisementsArrayList = new ArrayList<>();
                            for (int i = 0; i < advertisements.length(); i++) {
                                JSONObject object = advertisements.getJSONObject(i);
                                Advertisements advertisements1 = new Advertisements();
                                advertisements1.setName(object.getString("title"));
                                advertisements1.setDescription(object.getString("description"));
                                advertisements1.setImage(object.getString("image"));
                                generalSettings.getAdvertisementsArrayList().add(advertisements1);
                            }
                            // The advertisement time is kept as text on the settings; the slider
                            // below moves on its own fixed two-second period.
                            generalSettings.setAdvertisement_time(general_settings.getString("advertisement_time"));
                            generalSettings.setDisplay_my_orders_at_order_type_screen(general_settings.getString("display_my_orders_at_order_type_screen"));
                            appSettings.setGeneralSettings(generalSettings);

                            OrderTypeSettings orderTypeSettings = new OrderTypeSettings();
                            JSONObject order_type_settings = app_settings.getJSONObject("order_type_settings");
                            orderTypeSettings.setDelivery(order_type_settings.getString("delivery"));
                            orderTypeSettings.setTake_away(order_type_settings.getString("take_away"));
                            orderTypeSettings.setDine_in(order_type_settings.getString("dine_in"));
                            orderTypeSettings.setReservation(order_type_settings.getString("reservation"));
                            appSettings.setOrderTypeSettings(orderTypeSettings);

                            // These are app_settings' own branch arrays, one for each order type,
                            // separate from the ones under availability parsed earlier.
                            JSONArray delivery_branch = app_settings.getJSONArray("delivery_branches");
                            appSettings.DeliveryBranches = new ArrayList<>();
                            for (int i = 0; i < delivery_branch.length(); i++) {
                                appSettings.DeliveryBranches.add(delivery_branch.getString(i));
                            }
                            JSONArray take_away_branch = app_settings.getJSONArray("take_away_branches");
                            appSettings.TakeAwayBranches = new ArrayList<>();
                            for (int i = 0; i < take_away_branch.length(); i++) {
                                appSettings.TakeAwayBranches.add(take_away_branch.getString(i));
                            }
                            JSONArray dine_in_branch = app_settings.getJSONArray("dine_in_branches");
                            appSettings.DineInBranches = new ArrayList<>();
                            for (int i = 0; i < dine_in_branch.length(); i++) {
                                appSettings.DineInBranches.add(dine_in_branch.getString(i));
                            }
                            JSONArray reservation_branch = app_settings.getJSONArray("reservation_branches");
                            appSettings.ReservationBranches = new ArrayList<>();
                            for (int i = 0; i < reservation_branch.length(); i++) {
                                appSettings.ReservationBranches.add(reservation_branch.getString(i));
                            }
                            MenuSettings menuSettings = new MenuSettings();
                            JSONObject menu_settings = app_settings.getJSONObject("menu_settings");
                            // Each banner carries an image, a product id, an open_product flag and
                            // the branch sync ids it belongs to in locations.
                            JSONArray banners = menu_settings.getJSONArray("banners");
                            menuSettings.bannersArrayList = new ArrayList<>();
                            for (int i = 0; i < banners.length(); i++) {
                                JSONObject object = banners.getJSONObject(i);
                                Banners banners1 = new Banners();
                                banners1.setImage(object.getString("image"));
                                banners1.setProduct_id(object.getString("product_id"));
                                banners1.setOpen_product(object.getString("open_product"));
                                JSONArray locations = object.getJSONArray("locations");
                                banners1.Locations = new ArrayList<>();
                                for (int a = 0; a < locations.length(); a++) {
                                    banners1.Locations.add(locations.getString(a));
                                }
                                menuSettings.bannersArrayList.add(banners1);
                            }
                            menuSettings.setBanner_time(menu_settings.getString("banner_time"));
                            appSettings.setMenuSettings(menuSettings);

                            JSONObject product_configuration_settings = app_settings.getJSONObject("product_configuration_settings");
                            appSettings.setSimple_product_open(product_configuration_settings.getString("simple_product_open"));
                            // This key is read with hyphens, unlike the other keys in the same
                            // object.
                            appSettings.setProduct_image_alignment(product_configuration_settings.getString("product-image-alignment"));
                            SettingsPage settingsPage = new SettingsPage();
                            JSONObject settings_page = app_settings.getJSONObject("settings_page");
                            // custom_tabs is optional and defaults to an empty array, so without
                            // it the loop adds nothing and the list stays empty rather than null.
                            JSONArray custom_tabs = new JSONArray();
                            if (settings_page.has("custom_tabs")) {
                                custom_tabs = settings_page.getJSONArray("custom_tabs");
                            }
                            settingsPage.customTabsArrayList = new ArrayList<>();
                            for (int i = 0; i < custom_tabs.length(); i++) {
                                JSONObject object = custom_tabs.getJSONObject(i);
                                CustomTabs customTabs = new CustomTabs();
                                customTabs.setTab_type(object.getString("tab_type"));
                                customTabs.setTab_content(object.getString("tab_content"));
                                customTabs.setTab_title(object.getString("tab_title"));
                                settingsPage.customTabsArrayList.add(customTabs);
                            }
                            SocialMedia socialMedia = new SocialMedia();
                            // social_media is required. In each link the key "Platform" is read
                            // with a capital letter, unlike url and display.
                            JSONObject social_media = settings_page.getJSONObject("social_media");
                            socialMedia.setTitle(social_media.getString("title"));
                            JSONArray social_links = social_media.getJSONArray("social_links");
                            socialMedia.socialLinksArrayList = new ArrayList<>();
                            for (int i = 0; i < social_links.length(); i++) {
                                JSONObject object = social_links.getJSONObject(i);
                                SocialLinks socialLinks = new SocialLinks();
                                socialLinks.setUrl(object.getString("url"));
                                socialLinks.setDisplay(object.getString("display"));
                                socialLinks.setPlatform(object.getString("Platform"));
                                socialMedia.socialLinksArrayList.add(socialLinks);
                            }
                            socialMedia.setDisplay_social(social_media.getString("display_social"));
                            settingsPage.setSocialMedia(socialMedia);
                            appSettings.setSettingsPage(settingsPage);

                            // The reverse tax settings supply a tax id and a reverse_tax flag,
                            // both kept as text.
                            JSONObject reverse_tax_settings = app_settings.getJSONObject("reverse_tax_settings");
                            appSettings.setTax_id(reverse_tax_settings.getString("tax_id"));
                            appSettings.setReverse_tax(reverse_tax_settings.getString("reverse_tax"));
                            JSONArray faqs = app_settings.getJSONArray("faqs");
                            appSettings.faqJsonArrayArrayList = new ArrayList<>();
                            for (int i = 0; i < faqs.length(); i++) {
                                JSONObject object = faqs.getJSONObject(i);
                                FAQJSONArray faqjsonArray = new FAQJSONArray();
                                // FAQ keys are read as "Answer" and "Question", each with a
                                // capital first letter.
                                faqjsonArray.setAnswer(object.getString("Answer"));
                                faqjsonArray.setQuestion(object.getString("Question"));
                                appSettings.faqJsonArrayArrayList.add(faqjsonArray);
                            }
                            // Each delivery zone names a branch and a delivery_type. Fees,
                            // distance, radius and unit are optional; zones holds the polygons
                            // used by zone-type entries and stays an empty list when absent.
                            JSONArray delivery_zones = app_settings.getJSONArray("delivery_zones");
                            appSettings.deliveryZoneArrayList = new ArrayList<>();
                            for (int i = 0; i < delivery_zones.length(); i++) {
                                JSONObject object = delivery_zones.getJSONObject(i);
                                DeliveryZone deliveryZone = new DeliveryZone();
                                deliveryZone.setBranch_id(object.getString("branch_id"));
                                deliveryZone.setDelivery_type(object.getString("delivery_type"));
                                if (object.has("delivery_fees"))
                                    deliveryZone.setDelivery_fees(object.getString("delivery_fees"));
                                if (object.has("delivery_distance"))
                                    deliveryZone.setDelivery_distance(object.getString("delivery_distance"));
                                if (object.has("radius"))
                                    deliveryZone.setRadius(object.getString("radius"));
                                if (object.has("unit"))
                                    deliveryZone.setUnit(object.getString("unit"));
                                deliveryZone.zoneDataArrayList = new ArrayList<>();
                                if (object.has("zones")) {
                                    JSONArray zones = object.getJSONArray("zones");

                                    for (int a = 0; a < zones.length(); a++) {
                                        JSONObject objectzone = zones.getJSONObject(a);
                                        ZoneData zoneData = new ZoneData();
                                        zoneData.setZone_name(objectzone.getString("zone_name"));
                                        zoneData.setDelivery_fees(objectzone.getString("delivery_fees"));
                                        zoneData.zoneCoordinatesArrayList = new ArrayList<>();
                                        // Each zone_coordinates element is itself an array of
                                        // numbers. Only the first two serve as latitude and
                                        // longitude, while every number also goes into the flat
                                        // doubleArrayList. Example: [[12.5, 77.1], [12.6, 77.2]]
                                        // gives two LatLongData points and four doubles.
                                        JSONArray zone_coordinates = objectzone.getJSONArray("zone_coordinates");
                                        // Every ZoneData gets exactly one ZoneCoordinates holding
                                        // all its points, which is why both delivery checks read
                                        // getZoneCoordinatesArrayList().get(0).
                                        ZoneCoordinates zoneCoordinates = new ZoneCoordinates();
                                        zoneCoordinates.doubleArrayList = new ArrayList<>();
                                        zoneCoordinates.latLongDataArrayList = new ArrayList<>();
                                        for (int j = 0; j < zone_coordinates.length(); j++) {
                                            JSONArray obj = zone_coordinates.getJSONArray(j);
                                            LatLongData latLongData = new LatLongData();
                                            // A pair with no numbers skips the inner loop, so its
                                            // point stays at 0, 0.
                                            double lat = 0;
                                            double longi = 0;

                                            for (int k = 0; k < obj.length(); k++) {
                                                // These read indexes 0 and 1 on every pass. A pair
                                                // with fewer than two numbers throws, and that
                                                // JSONException drops the whole reply.
                                                lat = obj.getDouble(0);
                                                longi = obj.getDouble(1);
                                                zoneCoordinates.doubleArrayList.add(obj.getDouble(k));
                                            }

                                            latLongData.setLat(lat);
                                            latLongData.setLog(longi);
                                            zoneCoordinates.latLongDataArrayList.add(latLongData);
                                        }
                                        zoneData.zoneCoordinatesArrayList.add(zoneCoordinates);
                                        deliveryZone.zoneDataArrayList.add(zoneData);
                                    }

                                }
                                appSettings.getDeliveryZoneArrayList().add(deliveryZone);
                            }
                            parentOrderType.setAppSettings(appSettings);
                            JSONArray timings = response_object.getJSONArray("timings");
                            parentOrderType.timingParentDataArrayList = new ArrayList<>();
                            // Formatting today with yyyy-MM-dd and parsing it back gives today at
                            // midnight, so compareTo against holiday dates parsed with the same
                            // pattern compares whole days rather than times of day.
                            SimpleDateFormat todayDate = new SimpleDateFormat("yyyy-MM-dd");
                            String todayDateString = todayDate.format(Calendar.getInstance().getTime());
                            Date date = null;
                            try {
                                date = todayDate.parse(todayDateString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            Log.e("current Day Name: ", new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()) + " Current Date: " + todayDate.format(date));
                            for (int i = 0; i < timings.length(); i++) {
                                JSONObject object = timings.getJSONObject(i);
                                TimingParentData timingParentData = new TimingParentData();
                                timingParentData.setId(object.getString("id"));
                                timingParentData.setBranch_id(object.getString("branch_id"));
                                timingParentData.setTimings(object.getString("timings"));
                                timingParentData.setSync_id(object.getString("sync_id"));
                                // holidays is a JSON array sent as a string; each entry is a
                                // yyyy-MM-dd date, parsed again by the weekday checks below and by
                                // getBillingDetails.
                                String holiday = object.getString("holidays");
                                JSONArray holidayArray = new JSONArray(holiday);
                                timingParentData.holiday = new ArrayList<>();
                                for (int k =0 ;k<holidayArray.length();k++){
                                    timingParentData.getHoliday().add(holidayArray.getString(k));
                                }


                                TimingChildData timingChildData = new TimingChildData();
                                // timings is a JSON string holding more JSON strings, one block
                                // per order type, so each level is parsed separately. Each block
                                // gives a minimum order and a restrict time, all kept as text.
                                JSONObject settings = new JSONObject(object.getString("timings"));
                                JSONObject dine_in_settings = new JSONObject(settings.getString("dine_in_settings"));
                                timingChildData.setDineInMinimumOrder(dine_in_settings.getString("minimum_order"));
                                timingChildData.setDineInRestrictTime(dine_in_settings.getString("restrict_time"));
                                JSONObject takeway_settings = new JSONObject(settings.getString("takeway_settings"));
                                timingChildData.setTakeAwayMinimumOrder(takeway_settings.getString("minimum_order"));
                                timingChildData.setTakeAwayRestrictTime(takeway_settings.getString("restrict_time"));
                                JSONObject delivery_settings = new JSONObject(settings.getString("delivery_settings"));
                                timingChildData.setDeliveryMinimumOrder(delivery_settings.getString("minimum_order"));
                                timingChildData.setDeliveryRestrictTime(delivery_settings.getString("restrict_time"));
                                JSONObject reservation_settings = new JSONObject(settings.getString("reservation_settings"));
                                timingChildData.setReservationMinimumOrder(reservation_settings.getString("minimum_order"));
                                timingChildData.setReservationRestrictTime(reservation_settings.getString("restrict_time"));

                                // The day keys are English weekday names, and all seven must be
                                // present or the whole reply fails.
                                JSONObject timmingOBjtect = settings.getJSONObject("timings");
                                ArrayList<BranchTimings> branchTimingsArrayList = new ArrayList<>();
                                BranchTimings branchTimings1 = new BranchTimings();
                                branchTimings1.setDayName("Monday");
                                branchTimings1.setDayAbbreviation("Mon");
                                // Each day's label gives the overall opening and closing shown in
                                // the timing rows, while its hours give the slots
                                // getBillingDetails uses to decide whether the branch is open
                                // right now.
                                JSONObject Monday = timmingOBjtect.getJSONObject("Monday");
                                JSONObject label = Monday.getJSONObject("label");
                                branchTimings1.setRestuarantCloseTime(label.getString("closing"));
                                branchTimings1.setRestuarantOpenTime(label.getString("opening"));
                                // A holiday on this weekday, today or later, clears the day's opening hours.
                                if(timingParentData.getHoliday().size() > 0) {
                                    for (String holidays : timingParentData.getHoliday()) {
                                        Date holidaysdate = new Date();
                                        try {
                                            holidaysdate = todayDate.parse(holidays);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Example: a holiday listed for a Monday later on, or
                                        // today if today is a Monday, clears Monday's label; one
                                        // on a Monday already past leaves it. A date that fails to
                                        // parse stays at the current moment, later than midnight,
                                        // so it counts as upcoming on today's weekday.
                                        if (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidaysdate.getTime()).equals("Monday")) {
                                            // Both branches clear the label in the same way, so a
                                            // holiday today and one later give the same result.
                                            if (date.compareTo(holidaysdate) < 0) {
                                                branchTimings1.setRestuarantCloseTime("");
                                                branchTimings1.setRestuarantOpenTime("");
                                                break;
                                            } else if (date.compareTo(holidaysdate) == 0) {
                                                branchTimings1.setRestuarantCloseTime("");
                                                branchTimings1.setRestuarantOpenTime("");
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The hours slots are kept even when a holiday has cleared the
                                // label, so only the empty label marks the day as closed for the
                                // timing rows.
                                JSONArray hours = Monday.getJSONArray("hours");
                                branchTimings1.dayTimingModelArrayList = new ArrayList<>();
                                for (int a = 0; a < hours.length(); a++) {
                                    JSONObject objecthour = hours.getJSONObject(a);
                                    DayTimingModel dayTimingModel = new DayTimingModel();
                                    dayTimingModel.setOpening(objecthour.getString("opening"));
                                    dayTimingModel.setClosing(objecthour.getString("closing"));
                                    branchTimings1.dayTimingModelArrayList.add(dayTimingModel);
                                }
                                branchTimingsArrayList.add(branchTimings1);
                                BranchTimings branchTimings2 = new BranchTimings();
                                branchTimings2.setDayName("Tuesday");
                                branchTimings2.setDayAbbreviation("Tue");
                                JSONObject Tuesday = timmingOBjtect.getJSONObject("Tuesday");
                                label = Tuesday.getJSONObject("label");
                                branchTimings2.setRestuarantCloseTime(label.getString("closing"));
                                branchTimings2.setRestuarantOpenTime(label.getString("opening"));
                               // The Tuesday pass repeats the Monday rule with its own name, and
                               // the first matching holiday ends the scan since one is enough to
                               // clear the label.
                               if(timingParentData.getHoliday().size() > 0) {
                                   for (String holidays : timingParentData.getHoliday()) {
                                       Date holidaysdate = new Date();
                                       try {
                                           holidaysdate = todayDate.parse(holidays);
                                       } catch (ParseException e) {
                                           e.printStackTrace();
                                       }
                                       if (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidaysdate.getTime()).equals("Tuesday")) {
                                           if (date.compareTo(holidaysdate) < 0) {
                                               branchTimings2.setRestuarantOpenTime("");
                                               branchTimings2.setRestuarantCloseTime("");
                                               break;
                                           } else if (date.compareTo(holidaysdate) == 0) {
                                               branchTimings2.setRestuarantOpenTime("");
                                               branchTimings2.setRestuarantCloseTime("");
                                               break;
                                           }
                                       }
                                   }
                               }hours = Tuesday.getJSONArray("hours");
                                branchTimings2.dayTimingModelArrayList = new ArrayList<>();
                                for (int a = 0; a < hours.length(); a++) {
                                    JSONObject objecthour = hours.getJSONObject(a);
                                    DayTimingModel dayTimingModel = new DayTimingModel();
                                    dayTimingModel.setOpening(objecthour.getString("opening"));
                                    dayTimingModel.setClosing(objecthour.getString("closing"));
                                    branchTimings2.dayTimingModelArrayList.add(dayTimingModel);
                                }
                                branchTimingsArrayList.add(branchTimings2);
                                BranchTimings branchTimings3 = new BranchTimings();
                                branchTimings3.setDayName("Wednesday");
                                branchTimings3.setDayAbbreviation("Wed");
                                JSONObject Wednesday = timmingOBjtect.getJSONObject("Wednesday");
                                label = Wednesday.getJSONObject("label");
                                branchTimings3.setRestuarantCloseTime(label.getString("closing"));
                                branchTimings3.setRestuarantOpenTime(label.getString("opening"));
                                if(timingParentData.getHoliday().size() > 0) {
                                    for (String holidays : timingParentData.getHoliday()) {
                                        Date holidaysdate = new Date();
                                        try {
                                            holidaysdate = todayDate.parse(holidays);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidaysdate.getTime()).equals("Wednesday")) {
                                            if (date.compareTo(holidaysdate) < 0) {
                                                branchTimings3.setRestuarantCloseTime("");
                                                branchTimings3.setRestuarantOpenTime("");
                                                break;
                                            } else if (date.compareTo(holidaysdate) == 0) {
                                                branchTimings3.setRestuarantOpenTime("");
                                                branchTimings3.setRestuarantCloseTime("");
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Wednesday through Sunday follow the same steps, each reading
                                // only its own day's object, label and hours.
                                hours = Wednesday.getJSONArray("hours");
                                branchTimings3.dayTimingModelArrayList = new ArrayList<>();
                                for (int a = 0; a < hours.length(); a++) {
                                    JSONObject objecthour = hours.getJSONObject(a);
                                    DayTimingModel dayTimingModel = new DayTimingModel();
                                    dayTimingModel.setOpening(objecthour.getString("opening"));
                                    dayTimingModel.setClosing(objecthour.getString("closing"));
                                    branchTimings3.dayTimingModelArrayList.add(dayTimingModel);
                                }
                                branchTimingsArrayList.add(branchTimings3);
                                BranchTimings branchTimings4 = new BranchTimings();
                                branchTimings4.setDayName("Thursday");
                                branchTimings4.setDayAbbreviation("Thu");
                                JSONObject Thursday = timmingOBjtect.getJSONObject("Thursday");
                                label = Thursday.getJSONObject("label");
                                branchTimings4.setRestuarantCloseTime(label.getString("closing"));
                                branchTimings4.setRestuarantOpenTime(label.getString("opening"));
                                if(timingParentData.getHoliday().size() > 0) {
                                    for (String holidays : timingParentData.getHoliday()) {
                                        Date holidaysdate = new Date();
                                        try {
                                            holidaysdate = todayDate.parse(holidays);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidaysdate.getTime()).equals("Thursday")) {
                                            if (date.compareTo(holidaysdate) < 0) {
                                                branchTimings4.setRestuarantCloseTime("");
                                                branchTimings4.setRestuarantOpenTime("");
                                                break;
                                            } else if (date.compareTo(holidaysdate) == 0) {
                                                branchTimings4.setRestuarantCloseTime("");
                                                branchTimings4.setRestuarantOpenTime("");
                                                break;
                                            }
                                        }
                                    }
                                }
                                hours = Thursday.getJSONArray("hours");
                                branchTimings4.dayTimingModelArrayList = new ArrayList<>();
                                for (int a = 0; a < hours.length(); a++) {
                                    JSONObject objecthour = hours.getJSONObject(a);
                                    DayTimingModel dayTimingModel = new DayTimingModel();
                                    dayTimingModel.setOpening(objecthour.getString("opening"));
                                    dayTimingModel.setClosing(objecthour.getString("closing"));
                                    branchTimings4.dayTimingModelArrayList.add(dayTimingModel);
                                }
                                branchTimingsArrayList.add(branchTimings4);
                                BranchTimings branchTimings5 = new BranchTimings();
                                branchTimings5.setDayName("Friday");
                                branchTimings5.setDayAbbreviation("Fri");
                                JSONObject Friday = timmingOBjtect.getJSONObject("Friday");
                                label = Friday.getJSONObject("label");
                                branchTimings5.setRestuarantCloseTime(label.getString("closing"));
                                branchTimings5.setRestuarantOpenTime(label.getString("opening"));
                                if(timingParentData.getHoliday().size() > 0) {
                                    for (String holidays : timingParentData.getHoliday()) {
                                        Date holidaysdate = new Date();
                                        try {
                                            holidaysdate = todayDate.parse(holidays);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidaysdate.getTime()).equals("Friday")) {
                                            if (date.compareTo(holidaysdate) < 0) {
                                                branchTimings5.setRestuarantCloseTime("");
                                                branchTimings5.setRestuarantOpenTime("");
                                                break;
                                            } else if (date.compareTo(holidaysdate) == 0) {
                                                branchTimings5.setRestuarantCloseTime("");
                                                branchTimings5.setRestuarantOpenTime("");
                                                break;
                                            }
                                        }
                                    }
                                }
                                hours = Friday.getJSONArray("hours");
                                branchTimings5.dayTimingModelArrayList = new ArrayList<>();
                                for (int a = 0; a < hours.length(); a++) {
                                    JSONObject objecthour = hours.getJSONObject(a);
                                    DayTimingModel dayTimingModel = new DayTimingModel();
                                    dayTimingModel.setOpening(objecthour.getString("opening"));
                                    dayTimingModel.setClosing(objecthour.getString("closing"));
                                    branchTimings5.dayTimingModelArrayList.add(dayTimingModel);
                                }
                                branchTimingsArrayList.add(branchTimings5);
                                BranchTimings branchTimings6 = new BranchTimings();
                                branchTimings6.setDayName("Saturday");
                                branchTimings6.setDayAbbreviation("Sat");
                                JSONObject Saturday = timmingOBjtect.getJSONObject("Saturday");
                                label = Saturday.getJSONObject("label");
                                branchTimings6.setRestuarantCloseTime(label.getString("closing"));
                                branchTimings6.setRestuarantOpenTime(label.getString("opening"));
                                if (timingParentData.getHoliday().size() > 0) {
                                    for (String holidays : timingParentData.getHoliday()) {
                                        Date holidaysdate = new Date();
                                        try {
                                            holidaysdate = todayDate.parse(holidays);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidaysdate.getTime()).equals("Saturday")) {
                                            if (date.compareTo(holidaysdate) < 0) {
                                                branchTimings6.setRestuarantCloseTime("");
                                                branchTimings6.setRestuarantOpenTime("");
                                                break;
                                            } else if (date.compareTo(holidaysdate) == 0) {
                                                branchTimings6.setRestuarantCloseTime("");
                                                branchTimings6.setRestuarantOpenTime("");
                                                break;
                                            }
                                        }

                                    }
                                }
                                hours = Saturday.getJSONArray("hours");
                                    branchTimings6.dayTimingModelArrayList = new ArrayList<>();
                                    for (int a = 0; a < hours.length(); a++) {
                                        JSONObject objecthour = hours.getJSONObject(a);
                                        DayTimingModel dayTimingModel = new DayTimingModel();
                                        dayTimingModel.setOpening(objecthour.getString("opening"));
                                        dayTimingModel.setClosing(objecthour.getString("closing"));
                                        branchTimings6.dayTimingModelArrayList.add(dayTimingModel);
                                    }
                                    branchTimingsArrayList.add(branchTimings6);

                                // Sunday goes last, so each branch's list always runs Monday to
                                // Sunday with seven entries, and the grouping code builds its
                                // "first to last" labels in that order.
                                BranchTimings branchTimings7 = new BranchTimings();
                                branchTimings7.setDayName("Sunday");
                                branchTimings7.setDayAbbreviation("Sun");
                                JSONObject Sunday = timmingOBjtect.getJSONObject("Sunday");
                                label = Sunday.getJSONObject("label");
                                branchTimings7.setRestuarantCloseTime(label.getString("closing"));
                                branchTimings7.setRestuarantOpenTime(label.getString("opening"));
                                if(timingParentData.getHoliday().size() > 0) {
                                    for (String holidays : timingParentData.getHoliday()) {
                                        Date holidaysdate = new Date();
                                        try {
                                            holidaysdate = todayDate.parse(holidays);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidaysdate.getTime()).equals("Sunday")) {
                                            if (date.compareTo(holidaysdate) < 0) {
                                                branchTimings7.setRestuarantCloseTime("");
                                                branchTimings7.setRestuarantOpenTime("");
                                                break;
                                            } else if (date.compareTo(holidaysdate) == 0) {
                                                branchTimings7.setRestuarantCloseTime("");
                                                branchTimings7.setRestuarantOpenTime("");
                                                break;
                                            }
                                        }

                                    }
                                }
                                hours = Sunday.getJSONArray("hours");
                                branchTimings7.dayTimingModelArrayList = new ArrayList<>();
                                for (int a = 0; a < hours.length(); a++) {
                                    JSONObject objecthour = hours.getJSONObject(a);
                                    DayTimingModel dayTimingModel = new DayTimingModel();
                                    dayTimingModel.setOpening(objecthour.getString("opening"));
                                    dayTimingModel.setClosing(objecthour.getString("closing"));
                                    branchTimings7.dayTimingModelArrayList.add(dayTimingModel);
                                }
                                branchTimingsArrayList.add(branchTimings7);
                                timingChildData.setBranchTimingsArrayList(branchTimingsArrayList);
                                timingParentData.setTimingChildData(timingChildData);
                                // The parent entry keeps the branch id, so each branch path can
                                // later find a branch's timings by matching the branch's sync id.
                                parentOrderType.timingParentDataArrayList.add(timingParentData);
                            }

                            // Each payment option lists the branch sync ids where it applies; the
                            // branch paths copy the options whose list names their branch onto
                            // GlobalClass.branchData.
                            JSONArray payment_options = response_object.getJSONArray("payment_options");
                            parentOrderType.paymentOptionsArrayList = new ArrayList<>();
                            for (int i = 0; i < payment_options.length(); i++) {
                                JSONObject object = payment_options.getJSONObject(i);
                                PaymentOptions paymentOptions = new PaymentOptions();
                                paymentOptions.setPayment_id(object.getString("payment_id"));
                                paymentOptions.setPayment_type(object.getString("payment_type"));
                                JSONArray branches = object.getJSONArray("branches");
                                paymentOptions.branches = new ArrayList<>();
                                for (int j = 0; j < branches.length(); j++) {
                                    paymentOptions.branches.add(branches.getString(j));
                                }
                                parentOrderType.paymentOptionsArrayList.add(paymentOptions);
                            }

                            // Stored in GlobalClass only now, after everything above parsed; the
                            // slider, the order-type list and every branch path read from it.
                            GlobalClass.parentOrderType = parentOrderType;
                            advertisementsArrayList = parentOrderType.getAppSettings().getGeneralSettings().getAdvertisementsArrayList();
                            // The order-type rows are derived from the parsed app settings rather
                            // than read from the reply directly.
                            orderTypeArrayList = GlobalClass.getOrderTypeArrayList(parentOrderType.getAppSettings());

                            User user = UserHelper.getCurrentUser();
                            // Users other than type 3 who lack a name, contact number or gender
                            // are asked for them now, in a dialog over the order-type screen.
                            if (user.getType() != 3) {
                                if (user.getName().isEmpty() || user.getContact_no().isEmpty() || user.getGender().isEmpty()) {
                                    showGenderDialog();
                                }
                            }

                            // The slider and list are built again with the new lists.
                            // initAdvertisements also starts a new timer when there are slides.
                            initAdvertisements();
                            createLayout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                showErrorDialog();
            }
        });

         // The order history is fetched alongside, so the My Orders dialog can read
         // GlobalClass.ordersArrayView later without a request of its own.
         ApiClient.getClient().allUserOrders(
                GlobalClass.API_KEY,
                GlobalClass.SECRET_KEY,
                UserHelper.getAccessToken(),
                UserHelper.getCurrentUser().getEmail(),
                "Android"
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try
                {
                    // A missing body makes toString throw; the catch only prints it, so
                    // ordersArrayView keeps its earlier value.
                    GlobalClass.ordersArrayView=parseOrders(response.body().toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                showErrorDialog();
            }
        });
    }



    /**
     * Asks for full name, contact number, gender and an optional birth date, prefilled from the
     * stored user, and sends them to the server. Back and outside taps cannot cancel it; only the
     * cross or a successful save closes it.
     */
    private void showGenderDialog() {
        final Dialog dialog = new Dialog(OrderTypeActivity.this);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.layout_gender_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(null);

        CardView headerLL = view.findViewById(R.id.genderCardView);
        ConstraintLayout headerCL = view.findViewById(R.id.genderHeaderCL);
        TextView headertext = view.findViewById(R.id.headertext);
        EditText contactValueEt = view.findViewById(R.id.contactValueEt);
        EditText fullNameEt = view.findViewById(R.id.fullNameEt);
        TextView optionalDOBEt = view.findViewById(R.id.optionalDOBEt);
        TextView tvOptional = view.findViewById(R.id.label_desc);
        Button DoneBtn = view.findViewById(R.id.btn_continue);

        ImageView cross_img = view.findViewById(R.id.cross_img);
        cross_img.setColorFilter(getResources().getColor(R.color.white));
        ImageView male_check_iv = view.findViewById(R.id.male_check_iv);
        ImageView female_check_iv = view.findViewById(R.id.female_check_iv);
        ImageView other_check_iv = view.findViewById(R.id.other_check_iv);
        ImageView male_iv = view.findViewById(R.id.male);
        ImageView female_iv = view.findViewById(R.id.female);
        ImageView other_iv = view.findViewById(R.id.other);
        TextView male_tv = view.findViewById(R.id.tv_m);
        TextView female_tv = view.findViewById(R.id.tv_f);
        TextView other_tv = view.findViewById(R.id.tv_o);

        // Birth date and name are prefilled when stored; the contact field always starts empty, so
        // the user has to type it again.
        if (!UserHelper.getCurrentUser().getDate_of_birth().isEmpty()){
            optionalDOBEt.setText(UserHelper.getCurrentUser().getDate_of_birth());
        }
        if (!UserHelper.getCurrentUser().getName().isEmpty()){
            fullNameEt.setText(UserHelper.getCurrentUser().getName());
        }

        // An empty stored gender defaults to "Other", which is set on the object getCurrentUser
        // returns but not saved here.
        if (UserHelper.getCurrentUser().getGender().isEmpty()){
            genderType = "Other";
            UserHelper.getCurrentUser().setGender(genderType);
            male_check_iv.setVisibility(View.GONE);female_check_iv.setVisibility(View.GONE);
            other_check_iv.setVisibility(View.VISIBLE);
        }else {
            if (UserHelper.getCurrentUser().getGender().equals("Male")){
                genderType = "Male";
                male_check_iv.setVisibility(View.VISIBLE);female_check_iv.setVisibility(View.GONE);other_check_iv.setVisibility(View.GONE);
            }else if (UserHelper.getCurrentUser().getGender().equals("Female")){
                genderType = "Female";
                male_check_iv.setVisibility(View.GONE);female_check_iv.setVisibility(View.VISIBLE);other_check_iv.setVisibility(View.GONE);
            }else if (UserHelper.getCurrentUser().getGender().equals("Other")){
                genderType = "Other";
                male_check_iv.setVisibility(View.GONE);female_check_iv.setVisibility(View.GONE);other_check_iv.setVisibility(View.VISIBLE);
            }
        }


        // Each option sets genderType and shows only its own check mark, so exactly one choice
        // appears selected at any time.
        male_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderType = "Male";
                male_check_iv.setVisibility(View.VISIBLE);female_check_iv.setVisibility(View.GONE);other_check_iv.setVisibility(View.GONE);
            }
        });
        female_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderType = "Female";
                male_check_iv.setVisibility(View.GONE);female_check_iv.setVisibility(View.VISIBLE);other_check_iv.setVisibility(View.GONE);
            }
        });
        other_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderType = "Other";
                male_check_iv.setVisibility(View.GONE);female_check_iv.setVisibility(View.GONE);other_check_iv.setVisibility(View.VISIBLE);
            }
        });

        optionalDOBEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(OrderTypeActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so one is added, and month and day
                                // are padded to two digits. Example: year Y, monthOfYear 2 and
                                // dayOfMonth 5 give "Y-03-05".
                                NumberFormat f = new DecimalFormat("00");
                                optionalDOBEt.setText(year + "-" + f.format((monthOfYear + 1)) + "-" + f.format(dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                // The newest date allowed is now, so a future birth date cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        DoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The name is checked before the contact number; the birth date is optional and
                 // is sent as empty text when left blank.
                 if (fullNameEt.getText().toString().isEmpty()){
                     Toast.makeText(OrderTypeActivity.this, "Please Enter Full Name", Toast.LENGTH_SHORT).show();
                }else if (contactValueEt.getText().toString().isEmpty()){
                     Toast.makeText(OrderTypeActivity.this, "Please Enter Contact Number", Toast.LENGTH_SHORT).show();
                }else{
                    // The user's fields are changed here, but UserHelper.saveCurrentUser runs only
                    // after a reply with status "1".
                    User user = UserHelper.getCurrentUser();
                    user.setContact_no(contactValueEt.getText().toString());
                    if (!optionalDOBEt.getText().toString().isEmpty()){
                        user.setDate_of_birth(optionalDOBEt.getText().toString());
                    }
                    user.setGender(genderType);
                    user.setName(fullNameEt.getText().toString());
                     loadingApiDialog();
                    // The request sends the current gender choice, the birth date text, the
                    // contact number and the full name as separate arguments, together with the
                    // stored user's sync id.
                    ApiClient.getClient().updateUserProfile(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(),
                            UserHelper.getCurrentUser().getSync_id(), genderType, optionalDOBEt.getText().toString(),contactValueEt.getText().toString(),
                            fullNameEt.getText().toString()).enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            try {
                                Log.e("profile response", response.body().toString());
                                JSONObject jsonObject = new JSONObject(response.body().toString());

                                // Status "1" closes the loading dialog, shows the server's text,
                                // saves the user and closes this dialog.
                                if (jsonObject.getString("status").equals("1")) {

                                    loadingApiDialog.dismiss();
                                    Toast.makeText(OrderTypeActivity.this, jsonObject.getString("text"), Toast.LENGTH_LONG).show();
                                    UserHelper.saveCurrentUser(user);
                                    dialog.dismiss();
                                } else {
                                    loadingApiDialog.dismiss();
                                    // errors is checked in the order gender, date_of_birth, phone,
                                    // and only the first non-empty message is shown. A key missing
                                    // from errors throws and lands in the catch, which shows the
                                    // error dialog.
                                    JSONObject error = jsonObject.getJSONObject("errors");
                                    String genderError = error.getString("gender");
                                    if (!genderError.isEmpty()){
                                        Toast.makeText(OrderTypeActivity.this, genderError, Toast.LENGTH_LONG).show();
                                    }else{
                                        String dobError = error.getString("date_of_birth");
                                        if (!dobError.isEmpty()){
                                            Toast.makeText(OrderTypeActivity.this, dobError, Toast.LENGTH_LONG).show();
                                        }else{
                                            String phoneError = error.getString("phone");
                                            if (!phoneError.isEmpty()){
                                                Toast.makeText(OrderTypeActivity.this, phoneError, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                loadingApiDialog.dismiss();
                                showErrorDialog();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            loadingApiDialog.dismiss();
                            showErrorDialog();
                        }
                    });
                }
            }
        });
        // The cross closes the dialog without saving or sending anything.
        cross_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is 90% of the screen width and as tall as its content, centred.
        params.width = width * 90 / 100;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Shows a fixed error layout with one OK button. A new dialog is made on every call, so two
     * failures in a row stack two dialogs, each closed by its own OK.
     */
    private void showErrorDialog() {
        Dialog dialog1 = new Dialog(OrderTypeActivity.this);
        dialog1.setCancelable(false);
        View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.error_dialog, null);
        dialog1.setContentView(view1);
        // An empty BitmapDrawable draws nothing, so the window background is transparent and only
        // the layout's own shape shows.
        dialog1.getWindow().setBackgroundDrawable(new BitmapDrawable());
        Button ok = view1.findViewById(R.id.ok_btn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
        int height1 = displayMetrics1.heightPixels;
        int width1 = displayMetrics1.widthPixels;

        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The dialog is 90% of the screen width; on a screen 1080 px wide that is 972 px.
        params.width = width1 * 90 / 100;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog1.getWindow().setAttributes(params);
        dialog1.show();
        dialog1.setCancelable(false);
    }
    private void loadingApiDialog() {
        // The field is replaced on every call; an earlier dialog still showing is then no longer
        // reachable through the field.
        loadingApiDialog = new Dialog(OrderTypeActivity.this);
        // Not cancellable, so neither back nor an outside tap closes it, only a dismiss() from
        // code.
        loadingApiDialog.setCancelable(false);
        View v = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.loading_dialog, null);
        loadingApiDialog.setContentView(v);
        loadingApiDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
        int height1 = displayMetrics1.heightPixels;
        int width1 = displayMetrics1.widthPixels;

        WindowManager.LayoutParams params = loadingApiDialog.getWindow().getAttributes();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The dialog takes 40% of the screen width, so 1080 px gives 432.
        params.width = width1 * 40 / 100;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        loadingApiDialog.getWindow().setAttributes(params);
        loadingApiDialog.show();
        loadingApiDialog.setCancelable(false);
    }




    /**
     * Opens the map for a new address when location permission is held and location is on in a
     * usable mode; otherwise it asks for permission or offers the location settings.
     */
    private void enableMyLocationIfPermitted() {
        // Either fine or coarse permission counts as held; permission is requested only when both
        // are missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else if (isLocationEnabled(getApplicationContext())) {
            // Only high accuracy and battery saving are accepted, plus -1, which getLocationMode
            // returns when the setting cannot be read. Any other mode opens the prompt to change
            // location settings.
            if (getLocationMode() == -1 || getLocationMode() == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY || getLocationMode() == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                // A fresh location request runs, the address list closes, and the map opens, so
                // the map can centre on the newest fix.
                getCurrentLocation();
                delivery_address.dismiss();
                mapDialog();
            } else {
                locationCheckDialog();
            }
        } else {
            // With permission held but location switched off, the permission request runs again,
            // and its result goes through onRequestPermissionsResult.
            requestPermission();

        }
    }

    /**
     * Asks whether to open the location settings. The local mapDialog declared here hides the
     * field of the same name, so dismissing it does not touch the map dialog.
     */
    private void locationCheckDialog() {
        final Dialog mapDialog = new Dialog(OrderTypeActivity.this);
        mapDialog.setCancelable(false);
        View view = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.check_location_layout, null);
        mapDialog.setContentView(view);
        mapDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        Button yes_btn = view.findViewById(R.id.yes_btn);
        Button no_btn = view.findViewById(R.id.no_btn);

        // Both buttons get a rounded shape in the theme colour, with the corner radius taken from
        // the _25sdp dimension.
        GradientDrawable yesBgShape = new GradientDrawable();
        yesBgShape.setColor(getResources().getColor(R.color.App_theme_color));
        yesBgShape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        yes_btn.setBackground(yesBgShape);

        GradientDrawable noBgShape = new GradientDrawable();
        noBgShape.setColor(getResources().getColor(R.color.App_theme_color));
        noBgShape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        no_btn.setBackground(noBgShape);


        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen shares the permission request code. onActivityResult reacts
                // to it whatever the settings screen returns.
                startActivityForResult(myIntent, LOCATION_PERMISSION_REQUEST_CODE);
                mapDialog.dismiss();
            }
        });
        // No only closes this prompt; the saved-address list stays open behind it.
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapDialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = mapDialog.getWindow().getAttributes();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The prompt is 85% of the screen width and as tall as its content.
        params.width = width * 85 / 100;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mapDialog.getWindow().setAttributes(params);
        mapDialog.show();
        mapDialog.setCancelable(false);

    }

    /**
     * Fills GlobalClass.latitude and longitude from the device and moves the map camera when a map
     * exists. Three sources can write those fields: a single-shot request, the last known GPS fix
     * and ongoing GPS updates.
     */
    private void getCurrentLocation() {

        try {
            // The single-shot request is made before any permission check; its callback writes the
            // coordinates and moves the camera at zoom 13 when the map is ready.
            SingleShotLocationProvider.requestSingleUpdate(getApplicationContext(),
                    new SingleShotLocationProvider.LocationCallback() {
                        @Override
                        public void onNewLocationAvailable(SingleShotLocationProvider.GPSCoordinates location) {
                            LatLng latLng = new LatLng(location.latitude, location.longitude);
                            GlobalClass.latitude = location.latitude;
                            GlobalClass.longitude = location.longitude;
                            Log.e("Latitiude", "" + GlobalClass.latitude);
                            Log.e("longitude", "" + GlobalClass.longitude);
                            if (googleMap != null) {
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                            }


                        }
                    });


            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // no location permission: only the single-shot request above applies
            } else {

                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

                // With permission, the last known GPS fix is used at once when there is one, and
                // no updates are requested.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());


                    GlobalClass.latitude = location.getLatitude();
                    GlobalClass.longitude = location.getLongitude();
                    Log.e("Latitiude", "" + GlobalClass.latitude);
                    Log.e("longitude", "" + GlobalClass.longitude);
                    if (googleMap != null) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    }

                } else {

                    // With no last fix, GPS updates arrive at most every 5000 ms and 300 m, and
                    // keep writing the coordinates until onDestroy removes the listener.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000,
                            300, locationListener);
                }
            }


        } catch (Exception e) {
            // Any exception, such as a security exception from the location manager, is only
            // printed, and the coordinates keep their earlier values.
            e.printStackTrace();
        }
    }

    /**
     * Reads the system location mode, giving -1 when the setting is missing; callers accept -1
     * like a usable mode.
     */
    private int getLocationMode() {
        try {
            return Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return -1;

        }
    }

    /**
     * True for any location mode but off; a missing setting counts as off.
     */
    private static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void requestPermission() {
        // Both branches make the same request, fine location only.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code is shared with the location-settings activity result in onActivityResult.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The same mode test as in enableMyLocationIfPermitted, but here the address list
                // closes before the location request.
                if (getLocationMode() == -1 || getLocationMode() == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY || getLocationMode() == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                    delivery_address.dismiss();
                    getCurrentLocation();
                    mapDialog();

                } else {
                    Log.e("ld.ikjfdef", String.valueOf(requestCode));

                    locationCheckDialog();
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // A denial goes back through enableMyLocationIfPermitted, which asks again, only
                // while the system still shows the request; a permanent denial stops here.
                enableMyLocationIfPermitted();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The map opens whatever result the settings screen returns, even if location was left
        // off, since the mode is not checked again here.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            delivery_address.dismiss();
            getCurrentLocation();
            mapDialog();
        }

    }

    /**
     * Binds the current advertisement list to the pager and, when it has slides, starts the timer
     * that advances them.
     */
    private void initAdvertisements() {
        // A new adapter is built each call, so the second call with the parsed list replaces the
        // empty one from onCreate.
        AdvertisementSlider advertisementSlider = new AdvertisementSlider(getApplicationContext(), advertisementsArrayList);
        imageSlider.setAdapter(advertisementSlider);
        advertisementSlider.notifyDataSetChanged();
        // No slides hides the whole card; a single slide keeps the card but hides the page dots.
        if (advertisementsArrayList.size() == 0) {
            slider_constraint.setVisibility(View.GONE);
        } else {
            slider_constraint.setVisibility(View.VISIBLE);
            if (advertisementsArrayList.size() == 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            // The indicator follows the pager, so swipes and timed moves update the dots alike.
            indicator.setViewPager(imageSlider);


            // With NUM_PAGES = 3, the ticks go round items 0, 1 and 2, wrapping back to 0.
            NUM_PAGES = advertisementsArrayList.size();

            //Auto start of viewpager
            final Handler handler = new Handler();
            // The timer thread cannot touch views, so each tick posts this runnable to the main
            // thread through the handler made here.
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    // The page moves with animation and currentPage advances afterwards, though
                    // onPageScrolled usually sets it again during the scroll.
                    imageSlider.setCurrentItem(currentPage++, true);
                }
            };
            swipeTimer = new Timer();
            // The first move comes after 2000 ms, then one every 2000 ms.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 2000, 2000);

            // Pager listener over indicator
            imageSlider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int pos, float arg1, int arg2) {
                    // Keeps currentPage on the page after the one being scrolled to, so the next
                    // tick, after a timed scroll or a manual swipe, moves on from the page on
                    // screen.
                    currentPage = pos + 1;
                }

                @Override
                public void onPageScrollStateChanged(int pos) {

                }
            });
        }

    }


    /**
     * Rebinds the order-type list to a new adapter over the current orderTypeArrayList, with this
     * activity taking row taps through onOrderClick.
     */
    private void createLayout() {

        LinearLayoutManager lnrMgr = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        ordertypeadapter = new OrderTypeAdapter(getApplicationContext(), orderTypeArrayList, this);

        ordertyperecyclerview.setLayoutManager(lnrMgr);
        ordertyperecyclerview.setAdapter(ordertypeadapter);
        ordertypeadapter.notifyDataSetChanged();
    }

    /**
     * Takes the branch for a take-away order: its timings, timing rows and payment options, then
     * its settings, menu and bill from the server.
     */
    public void selectBranch(BranchData branchData) {
        // The loading dialog stays up through the settings, menu and billing chain;
        // getBillingDetails or an error handler closes it.
        loadingApiDialog();
        // The passed object becomes the global branch and is changed in place by every step below.
        GlobalClass.branchData = branchData;

        // The branch's timings are found by matching its sync id to a timing entry's branch id.
        // The list is cloned, so removing closed days below leaves the list in parentOrderType
        // intact. Without a match, the branch keeps whatever timing list it already had.
        for (TimingParentData timingParentData:GlobalClass.parentOrderType.timingParentDataArrayList) {

            if(GlobalClass.branchData.getSync_id().equals(timingParentData.getBranch_id())) {
                GlobalClass.branchData.setBranchTimingsArrayList((ArrayList<BranchTimings>) timingParentData.getTimingChildData().getBranchTimingsArrayList().clone());
                GlobalClass.branchData.setHoliday(timingParentData.getHoliday());

                GlobalClass.branchData.setDineInMinimumOrder(timingParentData.getTimingChildData().getDineInMinimumOrder());
                GlobalClass.branchData.setDineInRestrictTime(timingParentData.getTimingChildData().getDineInRestrictTime());
                GlobalClass.branchData.setTakeAwayMinimumOrder(timingParentData.getTimingChildData().getTakeAwayMinimumOrder());
                GlobalClass.branchData.setTakeAwayRestrictTime(timingParentData.getTimingChildData().getTakeAwayRestrictTime());
                GlobalClass.branchData.setDeliveryMinimumOrder(timingParentData.getTimingChildData().getDeliveryMinimumOrder());
                GlobalClass.branchData.setDeliveryRestrictTime(timingParentData.getTimingChildData().getDeliveryRestrictTime());
                GlobalClass.branchData.setReservationMinimumOrder(timingParentData.getTimingChildData().getReservationMinimumOrder());
                GlobalClass.branchData.setReservationRestrictTime(timingParentData.getTimingChildData().getReservationRestrictTime());
                break;
            }

        }

        // All four timing lists start afresh, so rows from an earlier pick of the same branch
        // object do not stay.
        GlobalClass.branchData.branch_timingArray = new ArrayList<>();
        GlobalClass.branchData.closeArray = new ArrayList<>();
        GlobalClass.branchData.groupedArray = new ArrayList<>();
        GlobalClass.branchData.singleArray = new ArrayList<>();

        /* Close Arraylist from branchTimingsArrayList */
        for (BranchTimings branchTimings : (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone())
            if (branchTimings.getRestuarantOpenTime().isEmpty() && branchTimings.getRestuarantCloseTime().isEmpty()) {
                // A day whose label times are both empty was cleared by a holiday; it moves to
                // closeArray and leaves the timing list. The loop runs over a clone, so removing
                // from the real list while looping is allowed.
                GlobalClass.branchData.getCloseArray().add(branchTimings);
                GlobalClass.branchData.getBranchTimingsArrayList().remove(branchTimings);
            }

        /* Timing Arraylist from branchTimingsArrayList */
        ArrayList<BranchTimings> singleArray = (ArrayList) GlobalClass.branchData.getBranchTimingsArrayList().clone();

        /* Getting Grouped Arraylist from branchData.getBranchTimingsArrayList()*/
        for (int i = 0; i < GlobalClass.branchData.getBranchTimingsArrayList().size() - 1; i++)
            for (int j = 0; j < GlobalClass.branchData.getBranchTimingsArrayList().size() - i - 1; j++)
                if (GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantOpenTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(i + j + 1).getRestuarantOpenTime()) && GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantCloseTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(i + j + 1).getRestuarantCloseTime()))
                    if (!GlobalClass.branchData.getGroupedArray().contains(GlobalClass.branchData.getBranchTimingsArrayList().get(i))
                            && (GlobalClass.branchData.getGroupedArray().isEmpty() || GlobalClass.branchData.getGroupedArray().get(0).getRestuarantOpenTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantOpenTime()) && GlobalClass.branchData.getGroupedArray().get(0).getRestuarantCloseTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantCloseTime()))) {
                        // The contains check keeps an entry from being added to the
                        // grouped list more than once when it matches several others. Only
                        // days with the first grouped day's hours join, so the one grouped
                        // row never hides a second set of hours.
                        GlobalClass.branchData.getGroupedArray().add(GlobalClass.branchData.getBranchTimingsArrayList().get(i));
                        // Removal is by object, so each grouped day leaves singleArray once. The
                        // pairwise pass never groups the last open day, since no later day is left
                        // to match it; the next step picks it up.
                        singleArray.remove(GlobalClass.branchData.getBranchTimingsArrayList().get(i));
                    }

        /* Getting Single Arraylist from branchData.getBranchTimingsArrayList()*/
        ArrayList<BranchTimings> sindArray = (ArrayList) singleArray.clone();
        // Example: Monday to Friday 10:00-22:00, Saturday 11:00-23:00, Sunday cleared by a
        // holiday. Sunday goes to closeArray, the pairwise pass groups Monday to Thursday, this
        // loop adds Friday, and Saturday stays single. The rows become "Mon to Fri" 10:00-22:00,
        // "Saturday" 11:00-23:00 and "Sun" Closed.
        if (singleArray.size() > 0 && GlobalClass.branchData.getGroupedArray().size() > 0) {
            for (BranchTimings branchTimings1 : singleArray)
                if (branchTimings1.getRestuarantOpenTime().equals(GlobalClass.branchData.getGroupedArray().get(0).getRestuarantOpenTime()) && branchTimings1.getRestuarantCloseTime().equals(GlobalClass.branchData.getGroupedArray().get(0).getRestuarantCloseTime())) {
                    GlobalClass.branchData.getGroupedArray().add(branchTimings1);
                    sindArray.remove(branchTimings1);
                }
        }

        // sindArray was copied before the loop above, so removing from it while looping over
        // singleArray is allowed; it now holds only days with their own hours, under their full
        // day names.
        GlobalClass.branchData.getSingleArray().addAll(sindArray);

        /* Calculating Timtings Arraylist */
        for (int i = 0; i < GlobalClass.branchData.getGroupedArray().size(); i++) {
            // The first pass replaces the whole group with one summary row, so the list shrinks to
            // one entry and the loop ends. One grouped day keeps its own abbreviation; several get
            // "first to last".
            if (GlobalClass.branchData.getGroupedArray().size() == 1) {
                BranchTimings branchTimings = new BranchTimings();
                branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation());
                branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantOpenTime());
                branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantCloseTime());
                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                GlobalClass.branchData.getGroupedArray().add(branchTimings);
            } else {

                BranchTimings branchTimings = new BranchTimings();
                branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getGroupedArray().get(GlobalClass.branchData.getGroupedArray().size() - 1).getDayAbbreviation());
                branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantOpenTime());
                branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantCloseTime());
                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                GlobalClass.branchData.getGroupedArray().add(branchTimings);
            }
        }

        /* Adding Holiday Tag */
        String days="";
        // One closed day becomes a single Closed row. Several become one row on the last pass: a
        // comma list such as "Sat,Sun" when the branch has more than one holiday date, otherwise a
        // range such as "Sat to Sun".
        for (int i = 0; i < GlobalClass.branchData.getCloseArray().size(); i++) {
            if (GlobalClass.branchData.getCloseArray().size() == 1) {
                BranchTimings branchTimings = new BranchTimings();
                branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation());
                branchTimings.setRestuarantOpenTime("Closed");
                branchTimings.setRestuarantCloseTime("Closed");
                GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                GlobalClass.branchData.getCloseArray().add(branchTimings);
            } else {

                if (GlobalClass.branchData.getHoliday().size() > 1)
                    if (i == GlobalClass.branchData.getCloseArray().size() - 1)
                        days += GlobalClass.branchData.getCloseArray().get(i).getDayAbbreviation() ;
                    else
                        days += GlobalClass.branchData.getCloseArray().get(i).getDayAbbreviation() + "," ;

                if (i == GlobalClass.branchData.getCloseArray().size() - 1) {
                    BranchTimings branchTimings = new BranchTimings();
                    if (!days.isEmpty())
                        branchTimings.setDayName(days);
                    else
                        branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getCloseArray().get(GlobalClass.branchData.getCloseArray().size() - 1).getDayAbbreviation());

                    branchTimings.setRestuarantCloseTime("Closed");
                    branchTimings.setRestuarantOpenTime("Closed");
                    GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                    GlobalClass.branchData.getCloseArray().add(branchTimings);
                }
            }
        }

        // The display order is grouped, then single, then closed rows.
        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getGroupedArray());
        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getSingleArray());
        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getCloseArray());

        // Only options whose branch list names this branch are copied, so a branch that no option
        // names ends with an empty payment list.
        GlobalClass.branchData.paymentOptionsArrayList=new ArrayList<>();
        for(PaymentOptions paymentOptions:GlobalClass.parentOrderType.getPaymentOptionsArrayList())
            if(paymentOptions.getBranches().size()>0) {
                for(String branch_id:paymentOptions.getBranches())
                    if(branch_id.equals(GlobalClass.branchData.getSync_id()))
                        GlobalClass.branchData.getPaymentOptionsArrayList().add(paymentOptions);
            }

        // The branch settings request starts the chain to menu, billing and the dashboard.
        branchSettingsApi();
    }

    /**
     * Handles a tap on an order-type row: marks it, stores it in GlobalClass.orderType, clears any
     * previous branch and opens the path for that type. A row of any other type is only marked.
     */
    @Override
    public void onOrderClick(OrderType orderType, int position) {

        for(OrderType order_type:orderTypeArrayList)
            order_type.setSelected(false);
        orderType.setSelected(true);
        ordertypeadapter.setData(orderTypeArrayList);

        GlobalClass.orderType = orderType;
        GlobalClass.branchData=null;

        // The type strings here must match those GlobalClass.getOrderTypeArrayList puts into each
        // row, or the tap opens nothing.
        if(orderType.getType().equals("homeDelivery")) {

            // The delivery cities become the global city list, which the address form's spinner
            // reads.
            GlobalClass.cityModelArrayList=GlobalClass.parentOrderType.getCitiesData().getDelivery_cities();

            delivery_address = new Dialog(OrderTypeActivity.this);

            View vi = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.address_box, null);
            delivery_address.setContentView(vi);
            delivery_address.getWindow().setBackgroundDrawable(new BitmapDrawable());

            addressRecyclerView = vi.findViewById(R.id.addressRecyclerView);
            create_address = vi.findViewById(R.id.create_address);
            ImageView no_address_foundIV = vi.findViewById(R.id.no_address_foundIV);
            TextView no_address_foundTV = vi.findViewById(R.id.no_address_foundTV);

            // Creating an address goes through the permission and location-mode checks before the
            // map opens.
            create_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    enableMyLocationIfPermitted();
                }
            });

            DisplayMetrics displayMetrics =new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height= displayMetrics.heightPixels;
            int width=displayMetrics.widthPixels;

            WindowManager.LayoutParams layPar = delivery_address.getWindow().getAttributes();
            // The address list is 70% of the screen height and 90% of its width.
            layPar.height = height*70/100;
            layPar.width = width*90/100;
            layPar.gravity = Gravity.CENTER_HORIZONTAL;

            delivery_address.getWindow().setAttributes(layPar);

            // The dialog lists the stored user's addresses; onAddressCLick clears and marks
            // selection on this same list object.
            GlobalClass.addressDataArrayList= UserHelper.getCurrentUser().getAddressDataArrayList();
            if (GlobalClass.addressDataArrayList.size() == 0) {
                no_address_foundIV.setVisibility(View.VISIBLE);
                no_address_foundTV.setVisibility(View.VISIBLE);
            } else {
                no_address_foundIV.setVisibility(View.GONE);
                no_address_foundTV.setVisibility(View.GONE);
            }

            LinearLayoutManager lnrMgr = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            adressAdapter = new AdressAdapter(getApplicationContext(), GlobalClass.addressDataArrayList, this);

            addressRecyclerView.setLayoutManager(lnrMgr);
            addressRecyclerView.setAdapter(adressAdapter);
            adressAdapter.notifyDataSetChanged();

            delivery_address.show();

        } else if (orderType.getType().equals("takeAway")) {

            // The take-away cities decide the next step: more than one opens the city picker.
            GlobalClass.cityModelArrayList=GlobalClass.parentOrderType.getCitiesData().getTake_away_cities();

            if (GlobalClass.cityModelArrayList.size() > 1)
                showCityDialog(GlobalClass.parentOrderType);
            else {

                // With exactly one city its id becomes the branch city; with none, branchCityId
                // keeps its earlier value.
                if (GlobalClass.cityModelArrayList.size() == 1)
                    GlobalClass.branchCityId = GlobalClass.cityModelArrayList.get(0).getId();

                ArrayList<BranchData> branch = new ArrayList<>();

                // Branches allowed for take away, in the order of the branch list; the break adds
                // a branch once even when its id appears more than once.
                for (BranchData branchData : GlobalClass.branchDataArrayList)
                    for (String branch_id : GlobalClass.parentOrderType.getAvailabilityData().getTake_away_branches())
                        if (branchData.getSync_id().equals(branch_id)) {
                            branch.add(branchData);
                            break;
                        }

                // Exactly one branch skips the picker and goes to selectBranch. Zero or several
                // branches open BranchesFragment instead.
                if (branch.size() == 1) {

                    selectBranch(branch.get(0));

                } else {

                    BranchesFragment fragment = new BranchesFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The fragment is added over the framelayout and put on the back stack, so
                    // onBackPressed can pop it.
                    fragmentTransaction.add(R.id.framelayout, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }

            }

        } else if (orderType.getType().equals("myOrders")) {

            // The My Orders dialog uses the orders fetched with the order types; it does not fetch
            // them again when it opens.
            my_order_dialog = new Dialog(OrderTypeActivity.this);
            my_order_dialog.setCancelable(false);
            View vi = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.myorder_dialog, null);
            my_order_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            my_order_dialog.setContentView(vi);
            my_order_dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            order_status_list=vi.findViewById(R.id.order_status_list);
            my_order_list=vi.findViewById(R.id.my_order_list);
            OrderSwipeRefresh=vi.findViewById(R.id.OrderSwipeRefresh);
            NestedScrollView order_scrollView=vi.findViewById(R.id.order_scrollView);
            ConstraintLayout back_from_my_order=vi.findViewById(R.id.back_from_my_order);
            no_order_found_iv=vi.findViewById(R.id.no_order_found_iv);
            order_found_tv=vi.findViewById(R.id.order_found_tv);

            orderStatusArrayArrayList=new ArrayList<>();
            orderStatusArrayArrayList=GlobalClass.getOrderStatusArrayArrayList();

            myOrdersDataArrayList=new ArrayList<>();
            // It first lists the orders parseOrders marked "Current Orders".
            for(MyOrdersData myOrdersData:GlobalClass.ordersArrayView)
                if(myOrdersData.getOrder_status().equals("Current Orders"))
                    myOrdersDataArrayList.add(myOrdersData);

            OrderSwipeRefresh.setColorSchemeResources(R.color.App_theme_color,R.color.App_theme_color,R.color.App_theme_color,R.color.App_theme_color);
            OrderSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getOrders();
                }
            });

            orderStatusLayout();
            myOrdersLayout();

            // Pull to refresh is on only while the scroll view is at the top, so scrolling up
            // through the list does not start a refresh.
            order_scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int scrollY = order_scrollView.getScrollY();
                    OrderSwipeRefresh.setEnabled(scrollY == 0);
                }
            });

            back_from_my_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    my_order_dialog.dismiss();
                }
            });

            DisplayMetrics displayMetrics =new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height= displayMetrics.heightPixels;
            int width=displayMetrics.widthPixels;

            WindowManager.LayoutParams layPar1 = my_order_dialog.getWindow().getAttributes();
            // The dialog fills the screen; it becomes cancellable only after it is shown, so back
            // then closes it.
            layPar1.height =WindowManager.LayoutParams.MATCH_PARENT;
            layPar1.width =WindowManager.LayoutParams.MATCH_PARENT;
            layPar1.gravity = Gravity.CENTER_HORIZONTAL;

            my_order_dialog.getWindow().setAttributes(layPar1);
            my_order_dialog.show();
            my_order_dialog.setCancelable(true);

        } else if(orderType.getType().equals("sign_in")) {
            // sign_in sends the user to the login screen and closes this one.
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        }

    }


    /**
     * Lets the user pick a take-away city, filter the list by name and continue to that city's
     * branch.
     */
    private void showCityDialog(ParentOrderType parentOrderType) {
        Dialog mBottomSheetDialog = new Dialog(OrderTypeActivity.this);
        // inflating city dialog layout
        View sheetView = LayoutInflater.from(OrderTypeActivity.this)
                .inflate(R.layout.select_city_layout, null);
        // initialising the layout to dialog
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(null);
        // finding parent layouts by id
        CardView parentCardView = sheetView.findViewById(R.id.parentCardView);
        LinearLayout city_header = sheetView.findViewById(R.id.city_header);
        TextView city_header_tv = sheetView.findViewById(R.id.city_header_label);
        ConstraintLayout homeSearchCl = sheetView.findViewById(R.id.homeSearchCl);
        EditText searchEt = sheetView.findViewById(R.id.searchEt);
        Button continue_city = sheetView.findViewById(R.id.continue_city);
        RecyclerView city_RV = sheetView.findViewById(R.id.city_RV);
        // filteredCityArrayList starts as the same list object as the take-away cities. Only
        // take-away cities are offered here, whatever the order type.
        filteredCityArrayList = parentOrderType.getCitiesData().getTake_away_cities();
        city_RV.setLayoutManager(new LinearLayoutManager(OrderTypeActivity.this, LinearLayoutManager.VERTICAL, false));
        cityAdapter = new CityAdapter(OrderTypeActivity.this, filteredCityArrayList, this);
        city_RV.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter keeps cities whose name contains the typed text in any letter case;
                // typing "ON" keeps any name containing "on".
                if (searchEt.getText().length() > 0) {
                    filteredCityArrayList = new ArrayList<>();
                    for (CityModel name : parentOrderType.getCitiesData().getTake_away_cities()) {
                        if (name.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredCityArrayList.add(name);
                        }
                    }
                } else {
                    // Empty text brings back the full take-away list object itself, not a copy.
                    filteredCityArrayList = parentOrderType.getCitiesData().getTake_away_cities();
                }
                cityAdapter.setData(filteredCityArrayList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        continue_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection flag lives on the CityModel objects, so a city tapped and then
                // filtered out of view does not count here.
                boolean isSelectedCity = false;
                for (CityModel cityModel : filteredCityArrayList) {
                    if (cityModel.isSelected()) {
                        isSelectedCity = true;
                        break;
                    }
                }
                if (isSelectedCity) {
                    ArrayList<BranchData> branchDataArrayList = new ArrayList<>();
                    // Branches are matched by comparing each branch's city with the chosen city
                    // id; take-away availability is not checked here.
                    for (BranchData branchData : GlobalClass.branchDataArrayList) {
                        if (branchData.getCity().equals(GlobalClass.branchCityId)) {
                            branchDataArrayList.add(branchData);
                        }
                    }
                    // Exactly one branch runs the branch setup inline; none or several open
                    // BranchesFragment.
                    if (branchDataArrayList.size() == 1) {
                        // dismiss the dialog
                        mBottomSheetDialog.dismiss();
                        // show api loading dialog
                        loadingApiDialog();
                        // assigned data to global variable.
                        GlobalClass.branchData = branchDataArrayList.get(0);
                        // check branch timings array is empty or not
                        if (!GlobalClass.parentOrderType.timingParentDataArrayList.isEmpty()) {
                            for (TimingParentData timingParentData : GlobalClass.parentOrderType.timingParentDataArrayList) {
                                if (GlobalClass.branchData.getSync_id().equals(timingParentData.getBranch_id())) {
                                    GlobalClass.branchData.setBranchTimingsArrayList((ArrayList<BranchTimings>) timingParentData.getTimingChildData().getBranchTimingsArrayList().clone());
                                    GlobalClass.branchData.setHoliday(timingParentData.getHoliday());
                                    GlobalClass.branchData.setDineInMinimumOrder(timingParentData.getTimingChildData().getDineInMinimumOrder());
                                    GlobalClass.branchData.setDineInRestrictTime(timingParentData.getTimingChildData().getDineInRestrictTime());
                                    GlobalClass.branchData.setTakeAwayMinimumOrder(timingParentData.getTimingChildData().getTakeAwayMinimumOrder());
                                    GlobalClass.branchData.setTakeAwayRestrictTime(timingParentData.getTimingChildData().getTakeAwayRestrictTime());
                                    GlobalClass.branchData.setDeliveryMinimumOrder(timingParentData.getTimingChildData().getDeliveryMinimumOrder());
                                    GlobalClass.branchData.setDeliveryRestrictTime(timingParentData.getTimingChildData().getDeliveryRestrictTime());
                                    GlobalClass.branchData.setReservationMinimumOrder(timingParentData.getTimingChildData().getReservationMinimumOrder());
                                    GlobalClass.branchData.setReservationRestrictTime(timingParentData.getTimingChildData().getReservationRestrictTime());
                                    break;
                                }
                            }
                        }
                        GlobalClass.branchData.branch_timingArray = new ArrayList<BranchTimings>(); // it will have all timings
                        GlobalClass.branchData.closeArray = new ArrayList<>();
                        GlobalClass.branchData.groupedArray = new ArrayList<>();
                        GlobalClass.branchData.singleArray = new ArrayList<>();
                        // copied globalArray to run groupedArray looping and copying leftovers.
                        for (BranchTimings branchTimings1 : (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone()) {
                            // here identifying days for closed
                            if (branchTimings1.getRestuarantOpenTime().isEmpty() && branchTimings1.getRestuarantCloseTime().isEmpty()) {
                                // if this condition true means this day is closed so we are saving this day into closed array list. ex Sunday is closed.
                                GlobalClass.branchData.getCloseArray().add(branchTimings1);
                                // we are removing closed day from globalArray
                                GlobalClass.branchData.getBranchTimingsArrayList().remove(branchTimings1);
                            }
                        }

                        // days whose timings match are moved to groupedArray, the leftovers stay in cloneGlobalArray
                        ArrayList<BranchTimings> cloneGlobalArray = (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone();
                        // Entry i is compared with the entries after it. When both open and close
                        // times match, and equal those of the first grouped entry, i joins
                        // groupedArray and leaves cloneGlobalArray. The contains() check keeps an
                        // entry from being added twice when it matches several others. With fewer
                        // than two open days the outer loop does not run.
                        for (int i = 0; i < GlobalClass.branchData.getBranchTimingsArrayList().size() - 1; i++) {
                            for (int j = 0; j < GlobalClass.branchData.getBranchTimingsArrayList().size() - i - 1; j++) {
                                if (GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantOpenTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(i + j + 1).getRestuarantOpenTime())) {
                                    if (GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantCloseTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(i + j + 1).getRestuarantCloseTime())) {
                                        if (!GlobalClass.branchData.getGroupedArray().contains(GlobalClass.branchData.getBranchTimingsArrayList().get(i))
                                                && (GlobalClass.branchData.getGroupedArray().isEmpty() || GlobalClass.branchData.getGroupedArray().get(0).getRestuarantOpenTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantOpenTime()) && GlobalClass.branchData.getGroupedArray().get(0).getRestuarantCloseTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantCloseTime()))) {
                                            GlobalClass.branchData.getGroupedArray().add(GlobalClass.branchData.getBranchTimingsArrayList().get(i));
                                            cloneGlobalArray.remove(GlobalClass.branchData.getBranchTimingsArrayList().get(i));
                                        }
                                    }
                                }
                            }
                        }

                        ArrayList<BranchTimings> singleArray = (ArrayList<BranchTimings>) cloneGlobalArray.clone();
                        // Days with the group's hours that the pairwise pass missed, such as the
                        // last open day, join the group here.
                        if (cloneGlobalArray.size() > 0 && GlobalClass.branchData.getGroupedArray().size() > 0) {
                            for (BranchTimings branchTimings2 : cloneGlobalArray) {
                                if (branchTimings2.getRestuarantOpenTime().equals(GlobalClass.branchData.getGroupedArray().get(0).getRestuarantOpenTime())) {
                                    if (branchTimings2.getRestuarantCloseTime().equals(GlobalClass.branchData.getGroupedArray().get(0).getRestuarantCloseTime())) {
                                        GlobalClass.branchData.getGroupedArray().add(branchTimings2);
                                        singleArray.remove(branchTimings2);
                                    }
                                }
                            }
                        }
                        GlobalClass.branchData.getSingleArray().addAll(singleArray);

                        for (int x = 0; x < GlobalClass.branchData.getGroupedArray().size(); x++) {
                            // now replacing grouped days with one entry labelled by the first and last day abbreviation
                            if (GlobalClass.branchData.getGroupedArray().size() == 1) {
                                // we will pass single day i. e sunday
                                BranchTimings branchTimings = new BranchTimings();
                                branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation());
                                branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(x).getRestuarantOpenTime());
                                branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(x).getRestuarantCloseTime());
                                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                                GlobalClass.branchData.getGroupedArray().add(branchTimings);
                            } else {
                                BranchTimings branchTimings = new BranchTimings();
                                branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getGroupedArray().get(GlobalClass.branchData.getGroupedArray().size() - 1).getDayAbbreviation());
                                branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(x).getRestuarantOpenTime());
                                branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(x).getRestuarantCloseTime());
                                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                                GlobalClass.branchData.getGroupedArray().add(branchTimings);
                            }
                        }
                        // closedHolidays collects abbreviations only when the branch has more than
                        // one holiday date; otherwise the label falls back to "first to last".
                        String closedHolidays = "";
                        // now closed day array job
                        for (int x = 0; x < GlobalClass.branchData.getCloseArray().size(); x++) {

                            if (GlobalClass.branchData.getCloseArray().size() == 1) {
                                BranchTimings branchTimings = new BranchTimings();
                                branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation());
                                branchTimings.setRestuarantOpenTime("Closed");
                                branchTimings.setRestuarantCloseTime("Closed");
                                GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                                GlobalClass.branchData.getCloseArray().add(branchTimings);
                            } else {
                                if (GlobalClass.branchData.getHoliday().size() > 1) {
                                    if (x == GlobalClass.branchData.getCloseArray().size() - 1) {
                                        closedHolidays += GlobalClass.branchData.getCloseArray().get(x).getDayAbbreviation();
                                    } else {
                                        closedHolidays += GlobalClass.branchData.getCloseArray().get(x).getDayAbbreviation() + ",";
                                    }
                                }

                                if (x == GlobalClass.branchData.getCloseArray().size() - 1) {
                                    BranchTimings branchTimings = new BranchTimings();
                                    if (!closedHolidays.isEmpty()) {
                                        branchTimings.setDayName(closedHolidays);
                                    } else {
                                        branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getCloseArray().get(GlobalClass.branchData.getCloseArray().size() - 1).getDayAbbreviation());
                                    }
                                    branchTimings.setRestuarantCloseTime("Closed");
                                    branchTimings.setRestuarantOpenTime("Closed");

                                    // if there are multiple or single days in closed day array we will pass it to close day array
                                    GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                                    GlobalClass.branchData.getCloseArray().add(branchTimings);
                                }
                            }
                        }
                        // adding grouped applied days into final array

                        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getGroupedArray());
                        // adding single applied days into final array

                        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getSingleArray());
                        // adding closed days into final array
                        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getCloseArray());

                        GlobalClass.branchData.paymentOptionsArrayList = new ArrayList<>();
                        for (PaymentOptions paymentOptions : GlobalClass.parentOrderType.getPaymentOptionsArrayList()) {
                            if (paymentOptions.getBranches().size() > 0) {
                                for (String branch_id : paymentOptions.getBranches()) {
                                    if (branch_id.equals(GlobalClass.branchData.getSync_id())) {
                                        GlobalClass.branchData.getPaymentOptionsArrayList().add(paymentOptions);
                                    }
                                }
                            }
                        }
                        // The settings, menu and billing chain starts from here, as in
                        // selectBranch.
                        branchSettingsApi();
                    } else {
                        // dismiss the dialog
                        mBottomSheetDialog.dismiss();
                        // open branches fragment
                        androidx.fragment.app.Fragment fragment;
                        fragment = new BranchesFragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.framelayout, fragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }

                }
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The dialog is shown first and sized afterwards, to 90% of the screen width and 70% of
        // its height.
        mBottomSheetDialog.show();

        WindowManager.LayoutParams params = mBottomSheetDialog.getWindow().getAttributes();
        params.width = width * 90 / 100;
        params.height = height * 70 / 100;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mBottomSheetDialog.getWindow().setAttributes(params);
    }

    /**
     * Refreshes the order history for the My Orders dialog and filters it again to the marked tab.
     */
    private void getOrders() {
        loadingApiDialog();
        ApiClient.getClient().allUserOrders(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), UserHelper.getCurrentUser().getEmail(), "Android")
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            // Dismissed before parsing so the loading dialog and the refresh
                            // spinner stop even when parsing throws. Any exception in this block,
                            // including one from a missing body, shows the error dialog.
                            loadingApiDialog.dismiss();
                            OrderSwipeRefresh.setRefreshing(false);
                            GlobalClass.ordersArrayView = parseOrders(response.body().toString());
                            String status = "";
                            // The marked tab's status is kept so the refreshed list stays on the
                            // same tab; with no tab marked the status stays empty and no order
                            // matches.
                            for (OrderStatusArray orderStatusArray : orderStatusArrayArrayList) {
                                if (orderStatusArray.isSelected()) {
                                    status = orderStatusArray.getStatus();
                                    break;
                                }
                            }

                            myOrdersDataArrayList = new ArrayList<>();
                            for (MyOrdersData myOrdersData : GlobalClass.ordersArrayView) {
                                if (myOrdersData.getOrder_status().equals(status)) {
                                    myOrdersDataArrayList.add(myOrdersData);
                                }
                            }
                            // myOrdersLayout builds a new adapter over the new list and updates
                            // the empty-state views.
                            myOrdersLayout();

                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        loadingApiDialog.dismiss();
                        OrderSwipeRefresh.setRefreshing(false);
                        showErrorDialog();
                    }
                });
    }

    /**
     * Resets the tabs so only the first is marked and binds them in a two-column grid.
     */
    private void orderStatusLayout() {
        // An empty tab list leaves nothing marked and skips get(0).
        if (orderStatusArrayArrayList.size() > 0) {
            for (OrderStatusArray orderStatusArray1 : orderStatusArrayArrayList) {
                orderStatusArray1.setSelected(false);
            }
            orderStatusArrayArrayList.get(0).setSelected(true);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        order_status_list.setLayoutManager(gridLayoutManager);
        order_status_list.setItemAnimator(new DefaultItemAnimator());
        // Tab taps come back to this activity through onOrderClick(OrderStatusArray).
        orderStatusAdapter = new OrderStatusAdapter(getApplicationContext(), orderStatusArrayArrayList, this);
        order_status_list.setAdapter(orderStatusAdapter);
        orderStatusAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty-state image and text when no orders match, else the list. A new adapter is
     * created on every call.
     */
    private void myOrdersLayout() {
        if (myOrdersDataArrayList.size() == 0) {
            no_order_found_iv.setVisibility(View.VISIBLE);
            order_found_tv.setVisibility(View.VISIBLE);
            my_order_list.setVisibility(View.GONE);
        } else {
            no_order_found_iv.setVisibility(View.GONE);
            order_found_tv.setVisibility(View.GONE);
            my_order_list.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        my_order_list.setLayoutManager(linearLayoutManager);
        my_order_list.setItemAnimator(new DefaultItemAnimator());
        // The new adapter replaces the earlier one; onOrderClick(OrderStatusArray) later updates
        // this one through setData.
        myOrdersAdapter = new MyOrdersAdapter(getApplicationContext(), myOrdersDataArrayList);
        my_order_list.setAdapter(myOrdersAdapter);
        myOrdersAdapter.notifyDataSetChanged();
    }


    /**
     * Shows a map whose centre picks the delivery point, then tests that point against each
     * delivery branch's zone or radius.
     */
    private void mapDialog() {
        // custom dialog
        mapDialog = new Dialog(this);
        // The field was just replaced, so every call builds a new dialog and a new MapView.
        mapDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.map_layout,null);
        mapDialog.setContentView(view);
        mapDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        mMapView = mapDialog.findViewById(R.id.map);
        MapsInitializer.initialize(this);
        // A MapView in a dialog gets no lifecycle calls from a fragment, so onCreate and onResume
        // are passed on by hand here.
        mMapView.onCreate(mapDialog.onSaveInstanceState());
        mMapView.onResume();
        // The map arrives later through onMapReady, which sets the camera and starts tracking its
        // centre.
        mMapView.getMapAsync(this);
        // Pause and destroy are forwarded the same way when the dialog closes.
        MapView mapView = mMapView;
        mapDialog.setOnDismissListener(dialogInterface -> {
            mapView.onPause();
            mapView.onDestroy();
        });

        continue_btn = view.findViewById(R.id.continue_btn);
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A point still at 0, 0 means no location or map position was set, and delivery is
                // refused.
                if (GlobalClass.latitude!=0 && GlobalClass.longitude!=0){

                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    List<Address> addresses = null;
                    address = "";
                    zipcode = "";
                    try {
                        // At most one result is asked for; only its first address line and postal
                        // code are used.
                        addresses = geocoder.getFromLocation(GlobalClass.latitude, GlobalClass.longitude, 1);
                        // When the geocoder finds no match, or on IOException, address and zipcode
                        // stay empty for the user to fill in.
                        if (addresses.size() > 0) {
                            address = addresses.get(0).getAddressLine(0);
                            zipcode = addresses.get(0).getPostalCode();
                        }
                    } catch (IOException e ) {
                        e.printStackTrace();
                    }
                    // Only branches listed for delivery are tested; the break adds each branch
                    // once.
                    ArrayList<BranchData> filteredArray= new ArrayList<>();
                    for (BranchData branchData : GlobalClass.branchDataArrayList){
                        for (String delivery_id : GlobalClass.parentOrderType.getAvailabilityData().getDelivery_branches()){
                            if (delivery_id.equals(branchData.sync_id)){
                                filteredArray.add(branchData);
                                break;
                            }
                        }
                    }

                    // The labelled loop stops at the first branch and zone that cover the point,
                    // so branches earlier in the list win.
                    boolean isHomeDelivery = false;
                    outerloop:
                    for (BranchData branchData : filteredArray){
                        for (DeliveryZone deliveryZone : GlobalClass.parentOrderType.getAppSettings().getDeliveryZoneArrayList()){
                            if (branchData.getSync_id().equals(deliveryZone.getBranch_id())){
                                // A polygon zone is tested against the point by
                                // GlobalClass.checkLatLong; each ZoneData holds one coordinate
                                // set, hence get(0).
                                if (deliveryZone.getDelivery_type().equals("delivery_zone")){
                                    if (deliveryZone.getZoneDataArrayList().size()>0){
                                        for (ZoneData zoneData : deliveryZone.getZoneDataArrayList()){
                                            ArrayList<LatLongData> arrayList = zoneData.getZoneCoordinatesArrayList().get(0).getLatLongDataArrayList();
                                            boolean flag = GlobalClass.checkLatLong(arrayList,GlobalClass.latitude,GlobalClass.longitude);
                                            if (flag){
                                                GlobalClass.branchData = branchData;
                                                // The fee stored is the DeliveryZone's
                                                // delivery_fees, not the ZoneData's own fee.
                                                GlobalClass.deliveryFees = deliveryZone.getDelivery_fees();
                                                isHomeDelivery = true;
                                                break outerloop;
                                            }
                                        }
                                    }
                                }
                                else if (deliveryZone.getDelivery_type().equals("radius")) {
                                    // A radius zone compares the straight-line distance from the
                                    // branch with the zone's radius.
                                    String unit = deliveryZone.getUnit();
                                    double restLat = Double.parseDouble(branchData.getLatitude());
                                    double restLong = Double.parseDouble(branchData.getLongitude());

                                    float[] distance = new float[1];
                                    Location.distanceBetween(GlobalClass.latitude,GlobalClass.longitude,restLat, restLong, distance);
                                    // convert meters to the zone's unit (kilometers, nautical miles or miles)
                                    double distanceInMeters = distance[0];
                                    // Example: 4,200 m is 4.2 with unit "K", about 2.27 with "N",
                                    // and about 2.61 with any other unit, which is treated as
                                    // miles.
                                    if (unit.equals("K")){
                                        distanceInMeters = distanceInMeters / 1000.0;
                                    }else if (unit.equals("N")){
                                        distanceInMeters = distanceInMeters / 1851.999;
                                    }else {
                                        distanceInMeters = distanceInMeters / 1609.344;
                                    }
                                    // The radius is inclusive, so a point exactly on its edge is
                                    // covered.
                                    if (distanceInMeters <= Double.parseDouble(deliveryZone.getRadius())){
                                        GlobalClass.branchData = branchData;
                                        GlobalClass.deliveryUnit = deliveryZone.getUnit();
                                        GlobalClass.deliveryFees = deliveryZone.getDelivery_fees();
                                        GlobalClass.deliveryDistance = distanceInMeters;
                                        isHomeDelivery = true;
                                        break outerloop;
                                    }

                                }
                            }
                        }
                    }

                    // A covered point goes to the branch setup and the address form, and the map
                    // closes only then, so an uncovered point can be moved and tried again.
                    if (isHomeDelivery){
                        setBranchTimingDetails();
                        mapDialog.dismiss();

                    }
                    else {
                        showNotDelivery("Home Delivery","Sorry! home delivery is not available for the given address. Please change address location or order type. Thank you.");
                    }
                }else {
                    showNotDelivery("Home Delivery","Sorry! home delivery is not available for the given address. Please change address location or order type. Thank you.");

                }
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = mapDialog.getWindow().getAttributes();
        // The dialog takes 75% of the height and 90% of the width.
        layoutParams.height = height*75/100;
        layoutParams.width = width*90/100;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mapDialog.getWindow().setAttributes(layoutParams);

        mapDialog.show();
        mapDialog.setCancelable(true);
    }

    /**
     * Shows a heading and a message in the branch-closed layout with one OK button; used here for
     * points outside every delivery area.
     */
    private void showNotDelivery(String heading, String msg) {
        Dialog dialog = new Dialog(OrderTypeActivity.this);
        View view = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.branch_close_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(null);
        TextView ok_button = view.findViewById(R.id.ok_button);
        TextView info_tv = view.findViewById(R.id.info_tv);
        TextView message_tv = view.findViewById(R.id.message_tv);
        info_tv.setText(heading);
        message_tv.setText(msg);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The notice is 80% of the screen width and as tall as its content.
        layoutParams.width = width * 80 / 100;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }


    /**
     * Builds GlobalClass.branchData's timing rows and payment options for the branch the map check
     * picked, then opens the address form.
     */
    private void setBranchTimingDetails() {

        // The same lookup as in selectBranch: the timings are cloned from the entry whose branch
        // id matches the branch's sync id.
        for (TimingParentData timingParentData : GlobalClass.parentOrderType.timingParentDataArrayList){
            if (GlobalClass.branchData.getSync_id().equals(timingParentData.getBranch_id())){
                GlobalClass.branchData.setBranchTimingsArrayList((ArrayList<BranchTimings>)timingParentData.getTimingChildData().getBranchTimingsArrayList().clone());
                GlobalClass.branchData.setHoliday(timingParentData.getHoliday());
                GlobalClass.branchData.setDineInMinimumOrder(timingParentData.getTimingChildData().getDineInMinimumOrder());
                GlobalClass.branchData.setDineInRestrictTime(timingParentData.getTimingChildData().getDineInRestrictTime());
                GlobalClass.branchData.setTakeAwayMinimumOrder(timingParentData.getTimingChildData().getTakeAwayMinimumOrder());
                GlobalClass.branchData.setTakeAwayRestrictTime(timingParentData.getTimingChildData().getTakeAwayRestrictTime());
                GlobalClass.branchData.setDeliveryMinimumOrder(timingParentData.getTimingChildData().getDeliveryMinimumOrder());
                GlobalClass.branchData.setDeliveryRestrictTime(timingParentData.getTimingChildData().getDeliveryRestrictTime());
                GlobalClass.branchData.setReservationMinimumOrder(timingParentData.getTimingChildData().getReservationMinimumOrder());
                GlobalClass.branchData.setReservationRestrictTime(timingParentData.getTimingChildData().getReservationRestrictTime());

                break;
            }
        }

        GlobalClass.branchData.branch_timingArray = new ArrayList<>();
        GlobalClass.branchData.closeArray = new ArrayList<>();
        GlobalClass.branchData.groupedArray = new ArrayList<>();
        GlobalClass.branchData.singleArray = new ArrayList<>();

        for (BranchTimings branchTimings : (ArrayList<BranchTimings>)GlobalClass.branchData.getBranchTimingsArrayList().clone()) {
            if (branchTimings.getRestuarantOpenTime().isEmpty() && branchTimings.getRestuarantCloseTime().isEmpty()) {
                GlobalClass.branchData.getCloseArray().add(branchTimings);

                // Closed days leave the timing list that getBillingDetails later searches by day
                // name, so a holiday-cleared day finds no entry there.
                GlobalClass.branchData.getBranchTimingsArrayList().remove(branchTimings);
            }
        }
        // sorted starts with every open day and loses each day as it joins the group.
        ArrayList<BranchTimings> sorted = (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone();

        // group similar days
        for (int i = 0; i < GlobalClass.branchData.getBranchTimingsArrayList().size()-1; i++) {
            for (int j = 0; j < GlobalClass.branchData.getBranchTimingsArrayList().size()-i-1; j++) {
                BranchTimings timings1 = GlobalClass.branchData.getBranchTimingsArrayList().get(i);
                BranchTimings timings2 = GlobalClass.branchData.getBranchTimingsArrayList().get(i+j+1);
                // The contains check and the first-entry hours check keep one group with one set
                // of hours.
                if (timings1.getRestuarantOpenTime().equals(timings2.getRestuarantOpenTime()) && timings1.getRestuarantCloseTime().equals(timings2.getRestuarantCloseTime()) && !GlobalClass.branchData.getGroupedArray().contains(timings1)
                        && (GlobalClass.branchData.getGroupedArray().isEmpty() || GlobalClass.branchData.getGroupedArray().get(0).getRestuarantOpenTime().equals(timings1.getRestuarantOpenTime()) && GlobalClass.branchData.getGroupedArray().get(0).getRestuarantCloseTime().equals(timings1.getRestuarantCloseTime()))){
                    GlobalClass.branchData.getGroupedArray().add(timings1);
                    sorted.remove(timings1);
                }

            }
        }

        ArrayList<BranchTimings> single = (ArrayList<BranchTimings>) sorted.clone();

        // Days with the group's hours that the pairwise pass missed join it here.
        if (sorted.size()>0 && !GlobalClass.branchData.getGroupedArray().isEmpty()){
            for (BranchTimings timings : sorted){
                BranchTimings temp = GlobalClass.branchData.getGroupedArray().get(0);
                if (timings.getRestuarantOpenTime().equals(temp.getRestuarantOpenTime()) && timings.getRestuarantCloseTime().equals(temp.getRestuarantCloseTime())){
                    GlobalClass.branchData.getGroupedArray().add(timings);
                    single.remove(timings);
                }
            }
        }

        GlobalClass.branchData.getSingleArray().addAll(single);

        // One summary row replaces the group on the first pass, labelled by one abbreviation or a
        // range.
        for (int i = 0; i < GlobalClass.branchData.getGroupedArray().size(); i++) {
            if (GlobalClass.branchData.getGroupedArray().size() == 1) {
                BranchTimings timings = new BranchTimings();
                timings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation());
                timings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantOpenTime());
                timings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantCloseTime());
                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                GlobalClass.branchData.getGroupedArray().add(timings);
            } else {
                BranchTimings timings = new BranchTimings();
                timings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getGroupedArray().get(GlobalClass.branchData.getGroupedArray().size()-1).getDayAbbreviation());
                timings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantOpenTime());
                timings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantCloseTime());
                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                GlobalClass.branchData.getGroupedArray().add(timings);
            }
        }

        String daysName = "";
        // One closed day gets its abbreviation; several get a comma list with more than one
        // holiday date, else a range.
        for (int i = 0; i < GlobalClass.branchData.getCloseArray().size() ;i++){
            if (GlobalClass.branchData.getCloseArray().size() == 1){

                BranchTimings timings1 = new BranchTimings();
                timings1.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation());
                timings1.setRestuarantOpenTime("Closed");
                timings1.setRestuarantCloseTime("Closed");
                GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                GlobalClass.branchData.getCloseArray().add(timings1);
            }
            else {
                if (GlobalClass.branchData.getHoliday().size() > 1) {
                    if (i == (GlobalClass.branchData.getCloseArray().size() - 1)) {
                        daysName += GlobalClass.branchData.getCloseArray().get(i).getDayAbbreviation();
                    } else {
                        daysName += GlobalClass.branchData.getCloseArray().get(i).getDayAbbreviation() + ",";
                    }
                }

                if (i == (GlobalClass.branchData.getCloseArray().size() - 1)) {
                    BranchTimings timings1 = new BranchTimings();
                    if (!daysName.isEmpty()){
                        timings1.setDayName(daysName);
                    }else {
                        timings1.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getCloseArray().get(GlobalClass.branchData.getCloseArray().size() - 1).getDayAbbreviation());

                    }
                    timings1.setRestuarantCloseTime("Closed");
                    timings1.setRestuarantOpenTime("Closed");
                    GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                    GlobalClass.branchData.getCloseArray().add(timings1);

                }
            }
        }

        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getGroupedArray());
        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getSingleArray());
        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getCloseArray());

        GlobalClass.branchData.paymentOptionsArrayList = new ArrayList<>();
        for (PaymentOptions paymentOptions_child : GlobalClass.parentOrderType.getPaymentOptionsArrayList()){
            if (paymentOptions_child.getBranches().size()>0){
                for (String branch_id :paymentOptions_child.getBranches()){
                    if (branch_id.equals(GlobalClass.branchData.getSync_id())){
                        GlobalClass.branchData.getPaymentOptionsArrayList().add(paymentOptions_child);
                    }
                }
            }
        }

        // No settings request is made here; the chain resumes from userAddressApi once the address
        // is saved.
        addressInfoDialog();
    }


    /**
     * Fetches the chosen branch's menu, then its billing taxes.
     */
    private void hitMeuAPi() {
        // fetch the branch menu
        Call<JsonElement> apiCall = ApiClient.getClient().BranchMenu(GlobalClass.API_KEY, GlobalClass.SECRET_KEY,UserHelper.getAccessToken(),GlobalClass.branchData.getSync_id(),"Android",UserHelper.getCurrentUser().getSync_id());
        apiCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() == null) {
                    loadingApiDialog.dismiss();
                    showErrorDialog();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response.body().toString());
                    // Status "1" with "no_user_found" signs the user out instead of loading the
                    // menu.
                    if (obj.getString("status").equals("1") && obj.getString("text").equals("no_user_found")){
                        loadingApiDialog.dismiss();
                        logout();
                        return;
                    }
                    // The menu parse builds GlobalClass.menus, whose billing list the next step
                    // adds to, so billing has to come after it.
                    GlobalClass.menus = GlobalClass.generateMenus(response.body().toString());

                    hitBillingAPI();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingApiDialog.dismiss();
                    showErrorDialog();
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
     * Fetches the branch's tax list and passes the text to getBillingDetails.
     */
    private void hitBillingAPI() {
        // In this call the branch sync id comes before the access token among the arguments.
        Call<JsonElement> apiCall = ApiClient.getClient().Billing(GlobalClass.API_KEY,GlobalClass.SECRET_KEY,GlobalClass.branchData.getSync_id(),UserHelper.getAccessToken(),"Android");
        apiCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() == null) {
                    loadingApiDialog.dismiss();
                    showErrorDialog();
                    return;
                }
                getBillingDetails(response.body().toString());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loadingApiDialog.dismiss();
                showErrorDialog();
            }
        });
    }



    /**
     * Adds tax, discount and net-payable rows to the menu's billing list, resets the cart extras,
     * then decides from holidays and today's slots whether to open the dashboard or show a closed
     * notice first.
     */
    private void getBillingDetails(String response) {
        JSONArray taxDetails = null;
        try {
            taxDetails = new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
            loadingApiDialog.dismiss();
            showErrorDialog();
            return;
        }

        // A bad tax entry is skipped; the rest are still added.
        for (int j = 0; j < taxDetails.length(); j++) {
            try {
                JSONObject taxInfo = taxDetails.getJSONObject(j);

                BillingData billingData = new BillingData();

                // info is a JSON string, parsed again for the rate fields.
                String details = taxInfo.getString("info");
                JSONObject otherDetails = new JSONObject(details);
                billingData.setStatus(otherDetails.getString("status"));
                billingData.setAuto_add(otherDetails.getString("auto_add"));
                billingData.setTax_percentage(otherDetails.getString("tax_rate"));
                billingData.setTax_rate_both(otherDetails.getString("tax_rate_both"));
                billingData.setTax_rate_credit(otherDetails.getString("tax_rate_credit"));
                billingData.setBill_value("");
                billingData.setLabel_value("");
                billingData.setBilling_type("taxes");
                billingData.setPriority_id("30");
                billingData.setPrice_unit("Rs");
                billingData.setTax_name(taxInfo.getString("tax_name"));
                billingData.setBilling_id(taxInfo.getString("sync_id"));
                // Example: tax_name "VAT" with tax_rate "5" gives "VAT @ 5 %".
                billingData.setBilling_name(taxInfo.getString("tax_name") + " @ " + billingData.getTax_percentage() + " %");
                GlobalClass.menus.getBillingDataArrayList().add(billingData);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the first discount row found is removed, then the loop stops.
        for (int b = 0; b < GlobalClass.menus.getBillingDataArrayList().size(); b++) {
            if (GlobalClass.menus.getBillingDataArrayList().get(b).getBilling_type().equals("discounts")) {
                GlobalClass.menus.getBillingDataArrayList().remove(GlobalClass.menus.getBillingDataArrayList().get(b));
                break;
            }
        }

        // A discount row is added only when this branch is one of the discount's locations and its
        // status is "Active".
        if (UserHelper.getCurrentUser().getDiscountData() != null) {
            ArrayList<String> discountLocations = UserHelper.getCurrentUser().getDiscountData().getDiscount_locations();
            DiscountData discountData = UserHelper.getCurrentUser().getDiscountData();
            for (String dis : discountLocations) {
                if (dis.equals(GlobalClass.branchData.getSync_id())) {
                    BillingData billingData = new BillingData();

                    if (discountData.getStatus().equals("Active")) {

                        billingData.setBilling_id(discountData.getDiscount_id());
                        billingData.setBilling_name(discountData.getDiscount_name());
                        billingData.setBilling_type("discounts");

                        // Example: a Percentage discount of "10" named "Promo" becomes "Promo @ 10
                        // %" with an empty bill value; any other type keeps the plain name and
                        // puts the amount in the bill value.
                        if (discountData.getDiscount_type().equals("Percentage")) {
                            billingData.setTax_percentage(discountData.getDiscount_amount());
                            billingData.setBill_value("");
                            billingData.setBilling_name(discountData.getDiscount_name() + " @ " + billingData.getTax_percentage() + " %");
                        } else {
                            billingData.setTax_percentage("");
                            billingData.setBill_value(discountData.getDiscount_amount());
                        }
                        // sale_based goes into the limitizer field, and priority "0" sets this row
                        // apart from the tax rows at "30".
                        billingData.setBill_value_limitizer(discountData.getSale_based());
                        billingData.setPrice_unit("Rs.");
                        billingData.setLabel_value("");
                        billingData.setPriority_id("0");

                        GlobalClass.menus.getBillingDataArrayList().add(billingData);
                    }
                }
            }
        }

        // A net-payable row with priority "40" ends the list, after the tax rows at "30".
        BillingData billingData = new BillingData();

        billingData.setBilling_id("3");
        billingData.setBilling_name("Net Payable");
        billingData.setTax_percentage("");
        billingData.setBill_value("1130");
        billingData.setLabel_value("");
        billingData.setBilling_type("net_payable");
        billingData.setPriority_id("40");
        billingData.setPrice_unit("Rs.");

        GlobalClass.menus.getBillingDataArrayList().add(billingData);

        // The coupon, reward points and note values are reset, so each branch starts with a fresh
        // cart.
        GlobalClass.coupon_code = "";
        GlobalClass.usedRewardPoints = 0;
        GlobalClass.placeRewardPoints = 0;

        for (OtherDetailsData otherDetailsData : GlobalClass.getAddNoteDataArrayList()) {
            otherDetailsData.setAllowed_value("");
        }

        // Closed before the open check; getAllUserOrders shows its own loading dialog when it
        // sends a request.
        loadingApiDialog.dismiss();

        // Decide whether the branch is on holiday or open right now
        boolean isHoliday = false;
        boolean isOpen = false;

        try {

            // The current time is formatted and parsed as HH:mm, which drops the date, so it
            // compares with slot times parsed the same way by time of day alone.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date());
            System.out.println(time);
            Date currentTime = sdf.parse(time);

            Calendar calender = Calendar.getInstance();
            Date todayDate = calender.getTime();
            final String currentDay = new SimpleDateFormat("EEEE",
                    Locale.ENGLISH).format(todayDate.getTime());
            Log.e("Current Day", currentDay);

            SimpleDateFormat sdfHoliday = new SimpleDateFormat("yyyy-MM-dd");
            String todayDateString = sdfHoliday.format(calender.getTime());

            try {
                todayDate = sdfHoliday.parse(todayDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A holiday counts only when it falls on today's date; the weekday test comes first. A
            // holiday that fails to parse throws, the outer catch leaves both flags false, and the
            // closed notice shows.
            for (String holiday : GlobalClass.branchData.getHoliday()) {
                Date holidayDate = sdfHoliday.parse(holiday);
                String holidayDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidayDate.getTime());
                if (currentDay.equals(holidayDay)) {
                    if (todayDate.compareTo(holidayDate) == 0) {
                        isHoliday = true;
                        break;
                    }
                }
            }

            if (!isHoliday) {
                for (BranchTimings branchTimings : GlobalClass.branchData.getBranchTimingsArrayList()) {
                    // Day names here are the full English names set by the parser. A day cleared
                    // by a holiday was removed from this list, so it finds no entry and the branch
                    // counts as closed.
                    if (branchTimings.getDayName().equals(currentDay)) {
                        for (DayTimingModel dayTimingModel : branchTimings.getDayTimingModelArrayList()) {
                            // Example: slots 09:00-12:00 and 17:00-23:00 at 18:30 fail the first
                            // slot and pass the second; at 13:00 both fail and the branch is
                            // closed. Both ends of a slot count as open.
                            Date open_time = sdf.parse(dayTimingModel.getOpening());
                            Date close_time = sdf.parse(dayTimingModel.getClosing());

                            if (currentTime.before(open_time)) {
                                isOpen = false;
                                Log.e("branch1", "closed");
                            } else if (currentTime.after(open_time)) {
                                isOpen = true;
                                Log.e("branch2", "open");
                            } else if (currentTime.equals(open_time)) {
                                isOpen = true;
                                Log.e("branch3", "open");
                            }

                            if (isOpen) {
                                if (currentTime.before(close_time)) {
                                    isOpen = true;
                                    Log.e("branch4", "open");
                                    break;
                                } else if (currentTime.after(close_time)) {
                                    isOpen = false;
                                    Log.e("branch5", "closed");
                                } else if (currentTime.equals(close_time)) {
                                    isOpen = true;
                                    Log.e("branch6", "open");
                                    break;
                                }
                            }
                        }
                        // Only today's entry is checked; the loop ends after it.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Open goes straight to orders and the dashboard; closed or holiday shows a notice whose
        // OK does the same, so the menu can still be browsed.
        if (!isHoliday) {
            if (isOpen) {
                getAllUserOrders();
            } else {
                showClosedDialog("Info", "This branch is currently closed, but you can still look around!");
            }
        } else {
            showClosedDialog("Holiday", "This branch is currently closed due to holiday, but you can still look around!");
        }
    }


    /**
     * Loads the order history, then adds DashboardFragment over the framelayout on the back stack.
     */
    private void getAllUserOrders() {
        // Type-3 users get an empty order list and no request.
        if (UserHelper.getCurrentUser().getType() == 3) {
            GlobalClass.ordersArrayView = new ArrayList<>();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new DashboardFragment()).addToBackStack(null).commit();
        } else {
            loadingApiDialog();
            ApiClient.getClient().allUserOrders(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), UserHelper.getCurrentUser().getEmail(), "Android").enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        loadingApiDialog.dismiss();
                        // A missing body throws here; the catch shows the error dialog and the
                        // dashboard is not opened.
                        GlobalClass.ordersArrayView = parseOrders(response.body().toString());
                        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new DashboardFragment()).addToBackStack(null).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorDialog();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    loadingApiDialog.dismiss();
                    showErrorDialog();
                }
            });
        }
    }

    /**
     * Turns the orders reply into one list, active orders first, each marked with the status label
     * the filters match on.
     */
    private ArrayList<MyOrdersData> parseOrders(String response) {

        ArrayList<MyOrdersData> myOrdersDataArrayList = new ArrayList<>();

        try {
            JSONObject jsonObjectOrders = new JSONObject(response);

            JSONArray orders = new JSONArray();
            JSONArray past_orders = new JSONArray();

            // A missing active_orders or past_orders key leaves that part empty.
            if (jsonObjectOrders.has("active_orders")) {
                orders = jsonObjectOrders.getJSONArray("active_orders");
            }

            if (jsonObjectOrders.has("past_orders")) {
                past_orders = jsonObjectOrders.getJSONArray("past_orders");
            }

            for (int j = 0; j < orders.length(); j++) {
                JSONObject orderObject = orders.getJSONObject(j);
                MyOrdersData myOrdersData = new MyOrdersData();

                if (!orderObject.isNull("order_id")) {
                    myOrdersData.setOrder_id(orderObject.getString("order_id"));
                }

                // branch, total_sale and order_complete_time are required. A JSONException stops
                // parsing and returns the orders collected so far.
                myOrdersData.setBranch(orderObject.getString("branch"));
                myOrdersData.setTotal_sale(orderObject.getString("total_sale"));
                if (!orderObject.isNull("order_start_time")) {
                    myOrdersData.setOrder_start_time(orderObject.getString("order_start_time"));
                }
                myOrdersData.setOrder_complete_time(orderObject.getString("order_complete_time"));
                myOrdersData.productsList = new ArrayList<>();

                if (!orderObject.isNull("products")) {
                    String productsString = orderObject.getString("products");
                    JSONArray productsArray = new JSONArray(productsString);

                    // products is a string holding a JSON array, turned by Gson into a list of
                    // strings.
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    myOrdersData.setProductsList(new Gson().fromJson(productsArray.toString(), type));
                }

                if (!orderObject.isNull("order_start_time")) {
                    // The acceptance time is copied from order_start_time.
                    myOrdersData.setOnline_order_acceptance_time(orderObject.getString("order_start_time"));
                }

                if (!orderObject.isNull("online_order_ready_time")) {
                    myOrdersData.setOnline_order_ready_time(orderObject.getString("online_order_ready_time"));
                }

                if (!orderObject.isNull("online_order_rejected_time")) {
                    myOrdersData.setOnline_order_rejected_time(orderObject.getString("online_order_rejected_time"));
                }

                if (!orderObject.isNull("online_order_rejection_reason")) {
                    myOrdersData.setOnline_order_rejection_reason(orderObject.getString("online_order_rejection_reason"));
                }

                if (!orderObject.isNull("online_order_status")) {
                    myOrdersData.setOnline_order_status(orderObject.getString("online_order_status"));
                }

                if (!orderObject.isNull("product_info")) {
                    JSONArray productsArray = orderObject.getJSONArray("product_info");

                    Type type = new TypeToken<ArrayList<OrderProducts>>() {
                    }.getType();
                    // product_info is read as an array and mapped by Gson onto OrderProducts
                    // fields.
                    myOrdersData.setOrderProductsArrayList(new Gson().fromJson(productsArray.toString(), type));
                }

                // "Current Orders" is the label the My Orders dialog lists when it first opens.
                myOrdersData.setOrder_status("Current Orders");
                myOrdersDataArrayList.add(myOrdersData);
            }

            for (int j = 0; j < past_orders.length(); j++) {
                JSONObject orderObject = past_orders.getJSONObject(j);
                MyOrdersData myOrdersData = new MyOrdersData();

                if (!orderObject.isNull("order_id")) {
                    myOrdersData.setOrder_id(orderObject.getString("order_id"));
                }

                myOrdersData.setBranch(orderObject.getString("branch"));
                myOrdersData.setTotal_sale(orderObject.getString("total_sale"));
                if (!orderObject.isNull("order_start_time")) {
                    myOrdersData.setOrder_start_time(orderObject.getString("order_start_time"));
                }
                myOrdersData.setOrder_complete_time(orderObject.getString("order_complete_time"));
                myOrdersData.productsList = new ArrayList<>();

                if (!orderObject.isNull("products")) {
                    String productsString = orderObject.getString("products");
                    JSONArray productsArray = new JSONArray(productsString);

                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    myOrdersData.setProductsList(new Gson().fromJson(productsArray.toString(), type));
                }

                if (!orderObject.isNull("order_start_time")) {
                    myOrdersData.setOnline_order_acceptance_time(orderObject.getString("order_start_time"));
                }

                if (!orderObject.isNull("online_order_ready_time")) {
                    myOrdersData.setOnline_order_ready_time(orderObject.getString("online_order_ready_time"));
                }

                if (!orderObject.isNull("online_order_rejected_time")) {
                    myOrdersData.setOnline_order_rejected_time(orderObject.getString("online_order_rejected_time"));
                }

                if (!orderObject.isNull("online_order_rejection_reason")) {
                    myOrdersData.setOnline_order_rejection_reason(orderObject.getString("online_order_rejection_reason"));
                }

                if (!orderObject.isNull("online_order_status")) {
                    myOrdersData.setOnline_order_status(orderObject.getString("online_order_status"));
                }

                if (!orderObject.isNull("product_info")) {
                    JSONArray productsArray = orderObject.getJSONArray("product_info");

                    Type type = new TypeToken<ArrayList<OrderProducts>>() {
                    }.getType();
                    myOrdersData.setOrderProductsArrayList(new Gson().fromJson(productsArray.toString(), type));
                }

                // Past orders are labelled "Past Orders", so the status tabs can tell the two sets
                // apart.
                myOrdersData.setOrder_status("Past Orders");
                myOrdersDataArrayList.add(myOrdersData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myOrdersDataArrayList;
    }

    /**
     * Tells the user the branch is closed or on holiday and lets OK continue to the dashboard.
     */
    private void showClosedDialog(String info, String message) {
        Dialog dialog = new Dialog(this);
        View layout_dialog = LayoutInflater.from(this).inflate(R.layout.branch_close_layout, null);
        dialog.setContentView(layout_dialog);
        dialog.getWindow().setBackgroundDrawable(null);

        TextView okButtonTV = layout_dialog.findViewById(R.id.ok_button);
        TextView infoTV = layout_dialog.findViewById(R.id.info_tv);
        TextView messageTV = layout_dialog.findViewById(R.id.message_tv);
        infoTV.setText(info);
        messageTV.setText(message);

        okButtonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK still loads orders and opens the dashboard. The dialog keeps the default
                // cancellable setting, so closing it with back does not continue.
                getAllUserOrders();
                dialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The notice is 80% of the screen width and as tall as its content.
        lp.width = width * 80 / 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    /**
     * Reloads the branch list behind its own loading dialog.
     */
    private void branchesApi() {
        loadingApiDialog();

        ApiClient.getClient().branches(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), "Android").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() == null) {
                    loadingApiDialog.dismiss();
                    showErrorDialog();
                    return;
                }
                getBranchDetails(response.body().toString());
                // The loading dialog closes after parsing, even when getBranchDetails has shown
                // its error dialog.
                loadingApiDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loadingApiDialog.dismiss();
                showErrorDialog();
            }
        });
    }

    /**
     * Keeps the map, turns off zoom and toolbar controls, and with location permission centres on
     * the stored point and tracks the camera centre.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Without either permission it returns before the my-location layer, which needs it; the
        // camera then neither moves nor reports its centre.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setMaxZoomPreference(21);

        // The camera starts on the stored point at zoom 13, with zoom capped at 21.
        LatLng camera = new LatLng(GlobalClass.latitude, GlobalClass.longitude);
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(camera, 13));
        // Every camera move writes the map centre into the globals, so Continue tests the point
        // under the centre, not the device's position.
        this.googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                LatLng cameraPosition = googleMap.getCameraPosition().target;
                GlobalClass.latitude = cameraPosition.latitude;
                GlobalClass.longitude = cameraPosition.longitude;
            }
        });
    }


    /**
     * Collects the delivery address details for the chosen point and saves them through
     * userAddressApi.
     */
    private void addressInfoDialog() {
        Dialog addressInformationDialog = new Dialog(this);
        addressInformationDialog.setCancelable(false);
        View dialog_layout = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.deliveryaddress, null);
        addressInformationDialog.setContentView(dialog_layout);
        addressInformationDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        apartment = dialog_layout.findViewById(R.id.apartment);
        // Prefilled from the geocoder result or from a tapped saved address.
        apartment.setText(address);
        zip_code = dialog_layout.findViewById(R.id.zip_code);
        zip_code.setText(zipcode);
        street = dialog_layout.findViewById(R.id.street);
        save_address = dialog_layout.findViewById(R.id.save_address);
        Spinner city_spinner = dialog_layout.findViewById(R.id.city_spinner);
        city_list = new ArrayList<>();
        // The spinner lists the global city names in order, so its positions match
        // GlobalClass.cityModelArrayList.
        for (CityModel item :
                GlobalClass.cityModelArrayList) {
            city_list.add(item.getName());
        }
        city_spinner.setAdapter(new SpinnerAdapter(this, R.layout.items_city,
                city_list));
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A Spinner reports its first selection too, so the first city is taken when the
                // user does not change it.
                Log.e("label", "" + GlobalClass.cityModelArrayList.get(i));
                GlobalClass.city_id = GlobalClass.cityModelArrayList.get(i).getId();
                city = GlobalClass.cityModelArrayList.get(i).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        save_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressData addressData = new AddressData();
                // The apartment and street texts go into the two street lines; the point comes
                // from the map centre.
                addressData.setStreet_address_1(apartment.getText().toString());
                addressData.setStreet_address_2(street.getText().toString());
                addressData.setCity_id(GlobalClass.city_id);
                addressData.setCity(city);
                // The state and country ids are sent empty.
                addressData.setState_id("");
                addressData.setCountry_id("");
                addressData.setZip_code(zip_code.getText().toString());
                addressData.setLongitude(String.valueOf(GlobalClass.longitude));
                addressData.setLatitude(String.valueOf(GlobalClass.latitude));
                userAddressApi(addressData);

                // The form closes as soon as the save is started, whatever the reply.
                addressInformationDialog.dismiss();
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = addressInformationDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width * 90 / 100;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addressInformationDialog.getWindow().setAttributes(layoutParams);
        addressInformationDialog.show();
        addressInformationDialog.setCancelable(true);


    }

    /**
     * Saves a new address on the device for type-3 users or on the server for others, then resumes
     * the branch chain.
     */
    private void userAddressApi(AddressData addressData) {
        GlobalClass.generateToken();
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("street_address_1", addressData.getStreet_address_1());
            postparam.put("street_address_2", addressData.getStreet_address_2());
            postparam.put("country", addressData.getCountry_id());
            postparam.put("state", addressData.getState_id());
            postparam.put("city", addressData.getCity_id());
            postparam.put("zip_code", addressData.getZip_code());
            postparam.put("latitude", addressData.getLatitude());
            postparam.put("longitude", addressData.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog is dismissed here only when the address is not saved. Both success
        // paths continue into branchSettingsApi.
        loadingApiDialog();
        // A type-3 user's address is kept only on the device, with no request.
        if (UserHelper.getCurrentUser().getType() == 3) {
            User user_info = UserHelper.getCurrentUser();
            user_info.getAddressDataArrayList().add(addressData);
            UserHelper.saveCurrentUser(user_info);
            GlobalClass.addressInformation = apartment.getText().toString();
            GlobalClass.optionalAddress = street.getText().toString();
            branchSettingsApi();
        } else {
            Call<JsonElement> call = ApiClient.getClient().getUserAddress(GlobalClass.API_KEY,
                    GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), UserHelper.getCurrentUser().getSync_id(),
                    postparam, "Android");
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (response.body() == null) {
                        loadingApiDialog.dismiss();
                        showErrorDialog();
                        return;
                    }
                    Log.e("Address Response", response.body().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // The address is added to the user's list only when status is "1". Any
                        // other status leaves the list unchanged and shows the server's text.
                        if (jsonObject.getString("status").equals("1")) {
                            String text = jsonObject.getString("text");
                            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                            User user_info = UserHelper.getCurrentUser();
                            // The new address joins the stored list only after the server accepts
                            // it.
                            user_info.getAddressDataArrayList().add(addressData);
                            UserHelper.saveCurrentUser(user_info);
                            GlobalClass.addressInformation = apartment.getText().toString();
                            GlobalClass.optionalAddress = street.getText().toString();
                            branchSettingsApi();

                        } else {
                            loadingApiDialog.dismiss();
                            Toast.makeText(getApplicationContext(), jsonObject.getString("text"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingApiDialog.dismiss();
                        showErrorDialog();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    loadingApiDialog.dismiss();
                    showErrorDialog();
                }
            });
        }

    }


    /**
     * With fragments on the back stack, pops one when GlobalClass.viewPagerCount is zero and
     * otherwise posts a SelectHomeTab event; with none, asks before exiting.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            if (GlobalClass.viewPagerCount == 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                Events.SelectHomeTab selectHomeTab = new Events.SelectHomeTab("Home");
                GlobalBus.getBus().post(selectHomeTab);
            }

        } else {
            exitDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked first because onResume runs on every return, and EventBus throws when the same
        // subscriber registers twice.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner timer, the location updates and the bus registration end with the screen.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
        GlobalBus.getBus().unregister(this);
    }

    /**
     * Reuses the location prompt layout with its texts changed to ask whether to exit.
     */
    private void exitDialog() {
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.check_location_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView title = view.findViewById(R.id.textView);
        TextView description = view.findViewById(R.id.textView2);
        Button yes_btn = view.findViewById(R.id.yes_btn);
        Button no_btn = view.findViewById(R.id.no_btn);
        title.setText("Exit");
        description.setText("Are you sure you want to exit?");
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(R.color.App_theme_color));
        shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        yes_btn.setBackground(shape);
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(getResources().getColor(R.color.App_theme_color));
        shape2.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        no_btn.setBackground(shape2);
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes the activity.
                finish();
                dialog.dismiss();
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width * 85 / 100;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }


    /**
     * Marks the tapped saved address, then after 400 ms makes it the delivery point and looks for
     * a delivery branch that covers it.
     */
    @Override
    public void onAddressCLick(AddressData addressData, int position) {
        for (AddressData addressData1 : GlobalClass.addressDataArrayList) {
            addressData1.setSelected(false);
        }
        addressData.setSelected(true);
        adressAdapter.setData(GlobalClass.addressDataArrayList);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The saved coordinates become the delivery point the checks below test.
                GlobalClass.latitude = Double.valueOf(addressData.getLatitude());
                GlobalClass.longitude = Double.valueOf(addressData.getLongitude());
                address = addressData.getStreet_address_1();
                // The street lines, city, city id and postal code are copied so the address form
                // and the order reuse them.
                GlobalClass.addressInformation = addressData.getStreet_address_1();
                GlobalClass.optionalAddress = addressData.getStreet_address_2();
                city = addressData.getCity();
                GlobalClass.city_id = addressData.getCity_id();
                zipcode = addressData.getZip_code();
                loadingApiDialog();
                ArrayList<BranchData> localArrayList = new ArrayList<>();
                for (BranchData branchData : GlobalClass.branchDataArrayList){
                    for (String delivery_id : GlobalClass.parentOrderType.getAvailabilityData().getDelivery_branches()){
                        if (delivery_id.equals(branchData.getSync_id())){
                            localArrayList.add(branchData);
                            break;
                        }
                    }
                }
                // Pick the first delivery branch with a zone that covers the selected address
                boolean move_to_home = false;
                for (BranchData branchData : localArrayList) {
                    for (DeliveryZone deliveryZone : GlobalClass.parentOrderType.getAppSettings().getDeliveryZoneArrayList()) {
                        if (branchData.getSync_id().equals(deliveryZone.getBranch_id())) {
                            if (deliveryZone.getDelivery_type().equals("delivery_zone")) {
                                if (deliveryZone.getZoneDataArrayList().size() > 0) {
                                    for (ZoneData zoneData : deliveryZone.getZoneDataArrayList()) {
                                        boolean isPolyCheck = GlobalClass.checkLatLong(zoneData.getZoneCoordinatesArrayList().get(0).getLatLongDataArrayList(), GlobalClass.latitude, GlobalClass.longitude);
                                        if (isPolyCheck) {
                                            move_to_home = true;
                                            GlobalClass.branchData = branchData;
                                            GlobalClass.deliveryFees = deliveryZone.getDelivery_fees();
                                            // This break leaves only the zone loop; the
                                            // move_to_home checks below stop the outer loops.
                                            break;
                                        }
                                    }
                                }
                            } else if (deliveryZone.getDelivery_type().equals("radius")) {
                                String delivery_unit = deliveryZone.getUnit();
                                double lat = Double.parseDouble(branchData.getLatitude());
                                double longi = Double.parseDouble(branchData.getLongitude());
                                float[] datas = new float[1];
                                Location.distanceBetween(GlobalClass.latitude, GlobalClass.longitude, lat, longi, datas);
                                double radius = datas[0];
                                Log.e("radius", "" + radius);
                                if (delivery_unit.equals("K")) {
                                    radius = radius / 1000;
                                } else if (delivery_unit.equals("N")) {
                                    radius = radius / 1851.999;
                                } else {
                                    radius = radius / 1609.344;
                                }
                                // A point exactly on the radius counts as covered.
                                if (radius <= Double.parseDouble(deliveryZone.getRadius())) {
                                    move_to_home = true;
                                    GlobalClass.branchData = branchData;
                                    GlobalClass.deliveryUnit = deliveryZone.getUnit();
                                    GlobalClass.deliveryFees = deliveryZone.getDelivery_fees();
                                    GlobalClass.deliveryDistance = radius;
                                    break;
                                }
                            }
                            if (move_to_home) {
                                break;
                            }
                        }
                    }
                    if (move_to_home) {
                        break;
                    }
                }
                if (move_to_home) {
                    // The same timing lookup as in selectBranch.
                    for (TimingParentData timingParentData : GlobalClass.parentOrderType.timingParentDataArrayList) {
                        if (GlobalClass.branchData.getSync_id().equals(timingParentData.getBranch_id())) {
                            GlobalClass.branchData.setBranchTimingsArrayList((ArrayList<BranchTimings>) timingParentData.getTimingChildData().getBranchTimingsArrayList().clone());
                            GlobalClass.branchData.setHoliday(timingParentData.getHoliday());
                            GlobalClass.branchData.setDineInMinimumOrder(timingParentData.getTimingChildData().getDineInMinimumOrder());
                            GlobalClass.branchData.setDineInRestrictTime(timingParentData.getTimingChildData().getDineInRestrictTime());
                            GlobalClass.branchData.setTakeAwayMinimumOrder(timingParentData.getTimingChildData().getTakeAwayMinimumOrder());
                            GlobalClass.branchData.setTakeAwayRestrictTime(timingParentData.getTimingChildData().getTakeAwayRestrictTime());
                            GlobalClass.branchData.setDeliveryMinimumOrder(timingParentData.getTimingChildData().getDeliveryMinimumOrder());
                            GlobalClass.branchData.setDeliveryRestrictTime(timingParentData.getTimingChildData().getDeliveryRestrictTime());
                            GlobalClass.branchData.setReservationMinimumOrder(timingParentData.getTimingChildData().getReservationMinimumOrder());
                            GlobalClass.branchData.setReservationRestrictTime(timingParentData.getTimingChildData().getReservationRestrictTime());
                            break;
                        }
                    }
                    // The four timing lists start afresh, so nothing an earlier run left on the
                    // same BranchData object carries over.
                    GlobalClass.branchData.branch_timingArray = new ArrayList<>();
                    GlobalClass.branchData.closeArray = new ArrayList<>();
                    GlobalClass.branchData.groupedArray = new ArrayList<>();
                    GlobalClass.branchData.singleArray = new ArrayList<>();
                    for (BranchTimings branchTimings : (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone()) {
                        if (branchTimings.getRestuarantOpenTime().isEmpty() && branchTimings.getRestuarantCloseTime().isEmpty()) {
                            GlobalClass.branchData.getCloseArray().add(branchTimings);
                            GlobalClass.branchData.getBranchTimingsArrayList().remove(branchTimings);
                        }
                    }
                    ArrayList<BranchTimings> singleArray = (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone();
                    // contains() keeps an entry from being added to groupedArray more than once,
                    // and only entries with the first grouped entry's hours join it. Each entry
                    // that is added is also taken out of singleArray, so a day ends up in only one
                    // of the two lists.
                    for (int i = 0; i < GlobalClass.branchData.getBranchTimingsArrayList().size() - 1; i++) {
                        for (int j = 0; j < GlobalClass.branchData.getBranchTimingsArrayList().size() - i - 1; j++) {
                            BranchTimings branchTimings = GlobalClass.branchData.getBranchTimingsArrayList().get(i);
                            BranchTimings branchTimings1 = GlobalClass.branchData.getBranchTimingsArrayList().get(i + j + 1);
                            if (branchTimings.getRestuarantOpenTime().equals(branchTimings1.getRestuarantOpenTime()) && branchTimings.getRestuarantCloseTime().equals(branchTimings1.getRestuarantCloseTime())) {
                                if (!GlobalClass.branchData.getGroupedArray().contains(branchTimings)
                                        && (GlobalClass.branchData.getGroupedArray().isEmpty() || GlobalClass.branchData.getGroupedArray().get(0).getRestuarantOpenTime().equals(branchTimings.getRestuarantOpenTime()) && GlobalClass.branchData.getGroupedArray().get(0).getRestuarantCloseTime().equals(branchTimings.getRestuarantCloseTime()))) {
                                    GlobalClass.branchData.getGroupedArray().add(branchTimings);
                                    singleArray.remove(branchTimings);
                                }
                            }
                        }
                    }
                    ArrayList<BranchTimings> tempArray = (ArrayList<BranchTimings>) singleArray.clone();
                    if (singleArray.size() > 0 && GlobalClass.branchData.getGroupedArray().size() > 0) {
                        for (BranchTimings branchTimings : singleArray) {
                            BranchTimings branchTimings1 = GlobalClass.branchData.getGroupedArray().get(0);
                            if (branchTimings.getRestuarantOpenTime().equals(branchTimings1.getRestuarantOpenTime()) && branchTimings.getRestuarantCloseTime().equals(branchTimings1.getRestuarantCloseTime())) {
                                GlobalClass.branchData.getGroupedArray().add(branchTimings);
                                tempArray.remove(branchTimings);
                            }
                        }
                    }
                    // tempArray now holds only the days with their own hours.
                    GlobalClass.branchData.getSingleArray().addAll(tempArray);
                    for (int k = 0; k < GlobalClass.branchData.getGroupedArray().size(); k++) {
                        if (GlobalClass.branchData.getGroupedArray().size() == 1) {
                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(k).getRestuarantOpenTime());
                            branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(k).getRestuarantCloseTime());
                            GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                            GlobalClass.branchData.getGroupedArray().add(branchTimings);
                        } else {
                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getGroupedArray().get(GlobalClass.branchData.getGroupedArray().size() - 1).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(k).getRestuarantOpenTime());
                            branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(k).getRestuarantCloseTime());
                            GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                            GlobalClass.branchData.getGroupedArray().add(branchTimings);
                        }
                    }
                    String days = "";
                    for (int l = 0; l < GlobalClass.branchData.getCloseArray().size(); l++) {
                        if (GlobalClass.branchData.getCloseArray().size() == 1) {
                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime("Closed");
                            branchTimings.setRestuarantCloseTime("Closed");
                            GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                            GlobalClass.branchData.getCloseArray().add(branchTimings);
                        } else {
                            if (GlobalClass.branchData.getHoliday().size() > 1) {
                                if (l == GlobalClass.branchData.getCloseArray().size() - 1) {
                                    days = days + GlobalClass.branchData.getCloseArray().get(l).getDayAbbreviation();
                                } else {
                                    days = days + GlobalClass.branchData.getCloseArray().get(l).getDayAbbreviation() + ",";
                                }
                            }
                            if (l == GlobalClass.branchData.getCloseArray().size() - 1) {
                                BranchTimings branchTimings = new BranchTimings();

                                if (!days.isEmpty()) {
                                    branchTimings.setDayName(days);
                                } else {
                                    branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getCloseArray().get(GlobalClass.branchData.getCloseArray().size() - 1).getDayAbbreviation());
                                }
                                branchTimings.setRestuarantCloseTime("Closed");
                                branchTimings.setRestuarantOpenTime("Closed");
                                GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                                GlobalClass.branchData.getCloseArray().add(branchTimings);
                            }
                        }
                    }
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getGroupedArray());
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getSingleArray());
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getCloseArray());
                    GlobalClass.branchData.paymentOptionsArrayList = new ArrayList<PaymentOptions>();
                    for (PaymentOptions paymentOptions : GlobalClass.parentOrderType.paymentOptionsArrayList) {
                        if (paymentOptions.getBranches().size() > 0) {
                            for (String branch_ids : paymentOptions.getBranches()) {
                                if (branch_ids.equals(GlobalClass.branchData.getSync_id())) {
                                    GlobalClass.branchData.getPaymentOptionsArrayList().add(paymentOptions);
                                }
                            }
                        }
                    }
                    // The settings, menu and billing chain starts from here.
                    branchSettingsApi();
                } else {
                    loadingApiDialog.dismiss();
                    showNotDelivery("Home Delivery", "Sorry! home delivery is not available for the given address. Please change address location or order type. Thank you.");
                }
                // The address list closes in both outcomes.
                delivery_address.dismiss();
            }
        }, 400);
    }

    /**
     * Fetches settings for GlobalClass.branchData and hands the text to getBranchSettings.
     */
    private void branchSettingsApi() {
        Call<JsonElement> call = ApiClient.getClient().BranchSettings(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), GlobalClass.branchData.getSync_id(), "Android");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() == null) {
                    loadingApiDialog.dismiss();
                    showErrorDialog();
                    return;
                }
                getBranchSettings(response.body().toString());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loadingApiDialog.dismiss();
                showErrorDialog();
            }
        });
    }

    /**
     * Reads the branch's id, currency, information block and receipt settings into a temporary
     * BranchData, copies four of those parts onto GlobalClass.branchData, then loads the menu.
     */
    private void getBranchSettings(String data) {
        BranchData branchData = new BranchData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            //Branch
            String branch_id = jsonObject.getString("branch_id");
            String currency = jsonObject.getString("currency");
            String location_name = jsonObject.getString("location_name");

            branchData.setBranch_id(branch_id);
            branchData.setCurrency(currency);
            branchData.setLocation_name(location_name);

            //BranchInformation Start
            BranchInformation branchInformation = new BranchInformation();
            JSONObject branchInformationObject = jsonObject.getJSONObject("branch_information");
            String location_type = branchInformationObject.getString("location_type");
            String location_number = branchInformationObject.getString("location_number");
            String country = branchInformationObject.getString("country");
            String state = branchInformationObject.getString("state");
            String city = branchInformationObject.getString("city");
            String zip_code = branchInformationObject.getString("zip_code");
            String time_zone = branchInformationObject.getString("time_zone");
            String branch_currency = branchInformationObject.getString("currency");
            String location_code = branchInformationObject.getString("location_code");
            String address = branchInformationObject.getString("address");
            String country_label = branchInformationObject.getString("country_label");
            String state_label = branchInformationObject.getString("state_label");
            String city_label = branchInformationObject.getString("city_label");
            String print_server = branchInformationObject.getString("print_server");
            String print_server_ip = branchInformationObject.getString("print_server_ip");

            branchInformation.setLocation_type(location_type);
            branchInformation.setLocation_number(location_number);
            branchInformation.setCountry(country);
            branchInformation.setState(state);
            branchInformation.setCity(city);
            branchInformation.setZip_code(zip_code);
            branchInformation.setTime_zone(time_zone);
            branchInformation.setCurrency(branch_currency);
            branchInformation.setLocation_code(location_code);
            branchInformation.setAddress(address);
            branchInformation.setCountry_label(country_label);
            branchInformation.setState_label(state_label);
            branchInformation.setCity_label(city_label);
            branchInformation.setPrint_server(print_server);
            branchInformation.setPrint_server_ip(print_server_ip);

            branchData.setBranchInformation(branchInformation);
            //BranchInformation End

            //ReceiptSetting
            RecieptSettings recieptSettings = new RecieptSettings();
            JSONObject recieptSettingObj = jsonObject.getJSONObject("receipt_settings");
            JSONObject infoObj = recieptSettingObj.getJSONObject("info");
            InfoObject infoObject = new InfoObject();
            infoObject.setShow_branch(infoObj.getString("show_branch"));
            infoObject.setShow_address(infoObj.getString("show_address"));
            infoObject.setShow_telephone(infoObj.getString("show_telephone"));
            infoObject.setView_logo(infoObj.getString("view_logo"));
            infoObject.setKitchen_receipt_pay_now(infoObj.getString("kitchen_receipt_pay_now"));
            infoObject.setChoices_addons_kitchen_heading(infoObj.getString("choices_addons_kitchen_heading"));
            infoObject.setDefault_kitchen_receipt(infoObj.getString("default_kitchen_receipt"));
            infoObject.setCollate_kitchen_items(infoObj.getString("collate_kitchen_items"));
            infoObject.setChoices_addons(infoObj.getString("choices_addons"));
            infoObject.setTax_multi_print(infoObj.getString("tax_multi_print"));
            infoObject.setTax_charged(infoObj.getString("tax_charged"));
            infoObject.setShow_deleted_item(infoObj.getString("show_deleted_item"));
            infoObject.setOnline_orders(infoObj.getString("online_orders"));
            infoObject.setAuto_print(infoObj.getString("auto_print"));
            infoObject.setMulti_printer(infoObj.getString("multi_printer"));
            infoObject.setLogo(infoObj.getString("logo"));
            recieptSettings.setInfoObject(infoObject);
            recieptSettings.setText_top(recieptSettingObj.getString("text_top"));
            recieptSettings.setText_bottom(recieptSettingObj.getString("text_bottom"));
            branchData.setRecieptSettings(recieptSettings);
            //ReceiptSetting End
            GlobalClass.branchData.setCurrency(branchData.getCurrency());
            GlobalClass.branchData.setBranch_id(branchData.getBranch_id());
            GlobalClass.branchData.setBranchInformation(branchData.getBranchInformation());
            GlobalClass.branchData.setRecieptSettings(branchData.getRecieptSettings());
            hitMeuAPi();
        } catch (JSONException e) {
            // A JSONException is only printed, and the chain stops here without loading the menu.
            e.printStackTrace();
        }
    }

    /**
     * Marks the tapped status tab and filters the cached orders to it, updating the existing
     * adapter.
     */
    @Override
    public void onOrderClick(OrderStatusArray orderStatusArray, int position) {
        for (OrderStatusArray orderStatusArray1 : orderStatusArrayArrayList) {
            orderStatusArray1.setSelected(false);
        }
        orderStatusArray.setSelected(true);
        orderStatusAdapter.setData(orderStatusArrayArrayList);
        myOrdersDataArrayList = new ArrayList<>();
        for (MyOrdersData myOrdersData : GlobalClass.ordersArrayView) {
            if (myOrdersData.getOrder_status().equals(orderStatusArray.getStatus())) {
                myOrdersDataArrayList.add(myOrdersData);
            }
        }
        if (myOrdersDataArrayList.size() == 0) {
            no_order_found_iv.setVisibility(View.VISIBLE);
            order_found_tv.setVisibility(View.VISIBLE);
            my_order_list.setVisibility(View.GONE);
        } else {
            no_order_found_iv.setVisibility(View.GONE);
            order_found_tv.setVisibility(View.GONE);
            my_order_list.setVisibility(View.VISIBLE);
        }
        myOrdersAdapter.setData(myOrdersDataArrayList);
    }


    /**
     * Marks one city among those now shown and stores its id as GlobalClass.branchCityId for
     * Continue.
     */
    @Override
    public void onCityModelClick(CityModel cityModel, int position) {
        for (CityModel cityModel1 : filteredCityArrayList) {
            cityModel1.setSelected(false);
        }
        GlobalClass.branchCityId =   cityModel.getId();
        cityModel.setSelected(true);
        cityAdapter.setData(filteredCityArrayList);
    }
    @Subscribe
    public void getMessage(Events.SelectHomeTab events) {
    }
}
