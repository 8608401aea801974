package com.ixlero.wraplab.OrderTypePage;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.JsonElement;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.Event.Events;
import com.ixlero.wraplab.Event.GlobalBus;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.User;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.R;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback,
        AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick
        , CityAdapter.CityModelClick {
    Button yes_btn, no_btn;
    ArrayList<String> city_list = new ArrayList<>();
    EditText apartment, street, zip_code;
    String city = "";
    TextView save_address;
    Dialog loadingApiDialog;
    String address, zipcode;

    private void addressInfoDialog() {
        Dialog addressInformationDialog = new Dialog(this);
        // Back and outside taps cannot dismiss the dialog while it is built. It becomes cancelable
        // only after show().
        addressInformationDialog.setCancelable(false);
        View dialog_layout = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.deliveryaddress, null);
        addressInformationDialog.setContentView(dialog_layout);
        // An empty BitmapDrawable draws nothing, leaving the window transparent around the
        // inflated layout.
        addressInformationDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        apartment = dialog_layout.findViewById(R.id.apartment);
        apartment.setText(address);
        zip_code = dialog_layout.findViewById(R.id.zip_code);
        zip_code.setText(zipcode);
        street = dialog_layout.findViewById(R.id.street);
        save_address = dialog_layout.findViewById(R.id.save_address);
        Spinner city_spinner = dialog_layout.findViewById(R.id.city_spinner);
        // The list is rebuilt on every open so spinner position i always matches index i of
        // GlobalClass.cityModelArrayList, which onItemSelected relies on.
        city_list = new ArrayList<>();
        for (CityModel item :
                GlobalClass.cityModelArrayList) {
            city_list.add(item.getName());
        }
        city_spinner.setAdapter(new SpinnerAdapter(this, R.layout.items_city,
                city_list));
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("label", "" + GlobalClass.cityModelArrayList.get(i));
                // Spinner reports its initial selection once laid out, so city_id and city default
                // to the first city. With an empty list no callback fires and city stays "".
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
                addressData.setStreet_address_1(apartment.getText().toString());
                addressData.setStreet_address_2(street.getText().toString());
                // The city id is read from GlobalClass at click time, as last set by the spinner.
                addressData.setCity_id(GlobalClass.city_id);
                addressData.setCity(city);
                addressData.setState_id("");
                addressData.setCountry_id("");
                addressData.setZip_code(zip_code.getText().toString());
                addressData.setLongitude(String.valueOf(GlobalClass.longitude));
                addressData.setLatitude(String.valueOf(GlobalClass.latitude));
                userAddressApi(addressData);

                // The dialog closes as soon as the request is started. The callback still reads
                // apartment and street, whose views keep their text.
                addressInformationDialog.dismiss();
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = addressInformationDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs before scaling, so the width snaps down to a multiple of 90: 1080
        // px gives 10 * 90 = 972, but 1079 px gives 9 * 90 = 810.
        layoutParams.width = (width / 100) * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addressInformationDialog.getWindow().setAttributes(layoutParams);
        addressInformationDialog.show();
        addressInformationDialog.setCancelable(true);


    }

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
        // The loading dialog is dismissed here only on failure. Both success paths continue into
        // branchSettingsApi.
        loadingApiDialog();
        // Users of type 3 skip the server call and the address is stored only locally.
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
                    Log.e("Address Response", response.body().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // The address is added to the user's list only when status is "1". Any
                        // other status leaves the list unchanged.
                        if (jsonObject.getString("status").equals("1")) {
                            String text = jsonObject.getString("text");
                            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                            User user_info = UserHelper.getCurrentUser();
                            user_info.getAddressDataArrayList().add(addressData);
                            UserHelper.saveCurrentUser(user_info);
                            GlobalClass.addressInformation = apartment.getText().toString();
                            GlobalClass.optionalAddress = street.getText().toString();
                            branchSettingsApi();

                        }
                    } catch (JSONException e) {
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

    }


    /**
     * Back pops a fragment only while viewPagerCount is 0. Otherwise it asks the home screen, via
     * the bus, to switch to the Home tab. With an empty back stack it asks to exit.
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
        // onResume runs on every return to the foreground, so registration is checked to avoid
        // registering the same subscriber twice.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }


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
        // Each button gets its own GradientDrawable because a single drawable instance keeps state
        // and callbacks for only one view.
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
                // The dialog is dismissed even after finish() so its window is not left attached
                // to the finishing activity.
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
        // Same truncation at 85 percent: 1080 px gives 918, 1079 px gives 765.
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

}
