package com.ixlero.wraplab.OrderTypePage;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.rd.PageIndicatorView;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.User;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.R;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that handles the gender/profile dialog, location permission and location-settings
 * prompts, and the auto-scrolling advertisement slider. It is also the click target for several
 * adapters and the map-ready callback.
 */
public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {

    Button yes_btn,no_btn;
    Dialog loadingApiDialog,mapDialog,delivery_address;
    boolean isEmpty;
    GoogleMap googleMap;
    ArrayList<Advertisements> advertisementsArrayList = new ArrayList<>();
    ViewPager imageSlider;
    PageIndicatorView indicator;
    CardView slider_constraint;
    Timer swipeTimer;
    /**
     * Holds the gender picked in the profile dialog. The Done handler sends this value, not the
     * one stored on the user.
     */
    String genderType = "";
    /**
     * Index of the next slider page to show. The auto-scroll runnable and the page listener both
     * write it.
     */
    int currentPage = 0;
    int NUM_PAGES = 0;


    /**
     * Profile dialog. It cannot be cancelled by tapping outside or pressing back, so only the
     * cross image or a successful save closes it.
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

        if (!UserHelper.getCurrentUser().getDate_of_birth().isEmpty()){
            optionalDOBEt.setText(UserHelper.getCurrentUser().getDate_of_birth());
        }
        if (!UserHelper.getCurrentUser().getName().isEmpty()){
            fullNameEt.setText(UserHelper.getCurrentUser().getName());
        }

        // An empty stored gender defaults to "Other" and is written to the current user at once,
        // before Done is pressed. A stored value other than Male, Female or Other leaves
        // genderType unchanged and shows no check mark.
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
                                // DatePicker months are zero-based, hence the +1. The "00" format
                                // pads single digits, so monthOfYear 2 and dayOfMonth 5 give
                                // "-03-05".
                                NumberFormat f = new DecimalFormat("00");
                                optionalDOBEt.setText(year + "-" + f.format((monthOfYear + 1)) + "-" + f.format(dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                // Caps the picker at the current moment, so no future birth date can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        DoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Name is checked before contact number, so only one toast appears at a time.
                 // Date of birth is optional.
                 if (fullNameEt.getText().toString().isEmpty()){
                     Toast.makeText(OrderTypeActivity.this, "Please Enter Full Name", Toast.LENGTH_SHORT).show();
                }else if (contactValueEt.getText().toString().isEmpty()){
                     Toast.makeText(OrderTypeActivity.this, "Please Enter Contact Number", Toast.LENGTH_SHORT).show();
                }else{
                    // The fields are set on this User before the request is sent. It is persisted
                    // through saveCurrentUser only when the server answers with status "1".
                    User user = UserHelper.getCurrentUser();
                    user.setContact_no(contactValueEt.getText().toString());
                    if (!optionalDOBEt.getText().toString().isEmpty()){
                        user.setDate_of_birth(optionalDOBEt.getText().toString());
                    }
                    user.setGender(genderType);
                    user.setName(fullNameEt.getText().toString());
                     loadingApiDialog();
                    // The date sent is the text of the date field even when it is empty. The
                    // stored date of birth is overwritten only when that text is non-empty.
                    ApiClient.getClient().updateUserProfile(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(),
                            UserHelper.getCurrentUser().getSync_id(), genderType, optionalDOBEt.getText().toString(),contactValueEt.getText().toString(),
                            fullNameEt.getText().toString()).enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            try {
                                Log.e("profile response", response.body().toString());
                                JSONObject jsonObject = new JSONObject(response.body().toString());

                                // The status is compared as the string "1". Any other value is
                                // treated as a validation failure with an "errors" object.
                                if (jsonObject.getString("status").equals("1")) {

                                    loadingApiDialog.dismiss();
                                    Toast.makeText(OrderTypeActivity.this, jsonObject.getString("text"), Toast.LENGTH_LONG).show();
                                    UserHelper.saveCurrentUser(user);
                                    dialog.dismiss();
                                } else {
                                    loadingApiDialog.dismiss();
                                    // Only the first non-empty message is shown, checked in the
                                    // order gender, date_of_birth, phone.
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
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            // On a network failure the profile dialog stays open, so the user can
                            // retry.
                            loadingApiDialog.dismiss();
                            showErrorDialog();
                        }
                    });
                }
            }
        });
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
        // Integer division runs first. A width of 1080 px gives 10 * 90 = 900, and 1079 px also
        // gives 900.
        params.width = (width / 100) * 90;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    private void showErrorDialog() {
        Dialog dialog1 = new Dialog(OrderTypeActivity.this);
        // The dialog is not cancellable, so only the OK button dismisses it.
        dialog1.setCancelable(false);
        View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.error_dialog, null);
        dialog1.setContentView(view1);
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
        params.width = (width1 / 100) * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog1.getWindow().setAttributes(params);
        dialog1.show();
        dialog1.setCancelable(false);
    }
    private void loadingApiDialog() {
        // Each call replaces the field. The response and failure callbacks dismiss whichever
        // loading dialog was created last.
        loadingApiDialog = new Dialog(OrderTypeActivity.this);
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
        // The dialog takes 40% of the screen width, using the same truncating division, so 1080 px
        // gives 10 * 40 = 400.
        params.width = (width1 / 100) * 40;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        loadingApiDialog.getWindow().setAttributes(params);
        loadingApiDialog.show();
        loadingApiDialog.setCancelable(false);
    }




    /**
     * Either fine or coarse permission is enough to proceed. When neither is held, only fine
     * location is requested.
     */
    private void enableMyLocationIfPermitted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else if (isLocationEnabled(getApplicationContext())) {
            // Only modes 3 and 2 are accepted, plus -1, which getLocationMode returns when the
            // setting cannot be read. Any other mode opens the prompt to change location settings.
            if (getLocationMode() == -1 || getLocationMode() == 3 || getLocationMode() == 2) {
                // The location fetch starts before the address dialog is replaced by the map
                // dialog.
                getCurrentLocation();
                delivery_address.dismiss();
                mapDialog();
            } else {
                locationCheckDialog();
            }
        } else {
            requestPermission();

        }
    }

    private void locationCheckDialog() {
        // This local dialog shadows the mapDialog field. Dismissing it here never touches the map
        // dialog.
        final Dialog mapDialog = new Dialog(OrderTypeActivity.this);
        mapDialog.setCancelable(false);
        View view = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.check_location_layout, null);
        mapDialog.setContentView(view);
        mapDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        Button yes_btn = view.findViewById(R.id.yes_btn);
        Button no_btn = view.findViewById(R.id.no_btn);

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
                // Code 112 is also the permission request code. onActivityResult reacts to it
                // whatever the settings screen returns.
                startActivityForResult(myIntent, 112);
                mapDialog.dismiss();
            }
        });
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
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mapDialog.getWindow().setAttributes(params);
        mapDialog.show();
        mapDialog.setCancelable(false);

    }

    /**
     * Two sources feed GlobalClass.latitude and longitude: a single-shot request and the last
     * known GPS fix. Whichever reports last wins. The camera moves to zoom 13 only once the map
     * exists.
     */
    private void getCurrentLocation() {

        try {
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

                    // With no cached GPS fix, updates are requested at most every 5000 ms or 300 m
                    // through locationListener.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000,
                            300, locationListener);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the setting is missing. Callers treat -1 as an acceptable mode.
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
     * A missing setting counts as disabled here, unlike getLocationMode.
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
        // Both branches make the same request, fine location only, with code 112.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 112);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 112);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 112 is shared with the location-settings activity result in onActivityResult.
        if (requestCode == 112) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The steps run in a different order than in enableMyLocationIfPermitted: the
                // address dialog is dismissed before the fetch starts.
                if (getLocationMode() == -1 || getLocationMode() == 3 || getLocationMode() == 2) {
                    delivery_address.dismiss();
                    getCurrentLocation();
                    mapDialog();

                } else {
                    Log.e("ld.ikjfdef", String.valueOf(requestCode));

                    locationCheckDialog();
                }
            } else {
                // A denial or a cancelled request goes back through enableMyLocationIfPermitted,
                // which asks again while neither permission is held.
                enableMyLocationIfPermitted();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This runs after returning from the location settings screen, whether or not location was
        // turned on. The result code is not checked.
        if (requestCode == 112) {
            delivery_address.dismiss();
            getCurrentLocation();
            mapDialog();
        }

    }

    /**
     * Binds the advertisement list to the pager. An empty list hides the card and starts no timer.
     */
    private void initAdvertisements() {
        AdvertisementSlider advertisementSlider = new AdvertisementSlider(getApplicationContext(), advertisementsArrayList);
        imageSlider.setAdapter(advertisementSlider);
        advertisementSlider.notifyDataSetChanged();
        if (advertisementsArrayList.size() == 0) {
            slider_constraint.setVisibility(View.GONE);
        } else {
            slider_constraint.setVisibility(View.VISIBLE);
            // A single advertisement hides the indicator, but the auto-scroll timer still runs.
            if (advertisementsArrayList.size() == 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            indicator.setViewPager(imageSlider);


            // With NUM_PAGES = 3, successive ticks show items 0, 1, 2 and then wrap back to 0.
            NUM_PAGES = advertisementsArrayList.size();

            //Auto start of viewpager
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    imageSlider.setCurrentItem(currentPage++, true);
                }
            };
            swipeTimer = new Timer();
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
                    // Keeps currentPage in line with the page being scrolled, so after a manual
                    // swipe the next tick continues from the page on screen.
                    currentPage = pos;
                }

                @Override
                public void onPageScrollStateChanged(int pos) {

                }
            });
        }

    }
}
