package com.ixlero.wraplab.OrderTypePage;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.JsonElement;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.User;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order-type screen. It is also the click target for order types, addresses, orders and cities,
 * and the map-ready callback. Both lists below start empty and are only replaced after a
 * successful getOrderTypes response.
 */
public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {

  boolean isEmpty;
  /**
   * Empty until getOrderTypes replaces it with the list built from the parsed app settings, so
   * anything that reads it before that response sees no order types.
   */
  ArrayList<OrderType> orderTypeArrayList = new ArrayList<>();
 /**
  * Empty until getOrderTypes replaces it with the advertisements parsed from general_settings.
  */
 ArrayList<Advertisements> advertisementsArrayList = new ArrayList<>();

     // Loads the order types and app settings into the global state, then the user's orders.
     private  void getOrderTypes() {
        // Both requests in this method are enqueued back to back and neither waits for the other.
        // Their callbacks can arrive in either order, and the orders request goes out even if this
        // one ends in logout or an error.
        ApiClient.getClient().orderType(
                GlobalClass.API_KEY,
                GlobalClass.SECRET_KEY,
                UserHelper.getAccessToken(),
                UserHelper.getCurrentUser().getSync_id(),
                "Android"
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    JSONObject response_object = new JSONObject(response.body().toString());
                    // getString throws JSONException when a key is missing. That is caught at the
                    // bottom and drops the whole response, so every key read without a has() check
                    // is required.
                    String status = response_object.getString("status");
                    String text = response_object.getString("text");
                    // Status is compared as a string. Any value other than "1" does nothing here:
                    // no layout and no error dialog.
                    if (status.equals("1")) {
                        // A status of "1" can still mean the account is gone; that case logs out
                        // instead of parsing the payload.
                        if (text.equals("no_user_found")) {
                            logout();
                        } else {
                            // Everything is built into this local object and only published to
                            // GlobalClass near the end. A parse error part way through leaves the
                            // previous global value as it was.
                            ParentOrderType parentOrderType = new ParentOrderType();
                            AvailabilityData availabilityData = new AvailabilityData();
                            // Each availability list is a plain array of strings, copied in order.
                            // An empty array gives an empty list, never null.
                            JSONObject availability = response_object.getJSONObject("availability");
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
                            // All four city arrays come from app_settings, not from availability.
                            // Each city entry must carry both "id" and "name".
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
                            // The same app_settings object the city arrays were read from; from
                            // here on it supplies the AppSettings fields.
                            JSONObject app_settings = response_object.getJSONObject("app_settings");
                            appSettings.setId(app_settings.getString("id"));
                            GeneralSettings generalSettings = new GeneralSettings();
                            JSONObject general_settings = app_settings.getJSONObject("general_settings");
                            // Each advertisement needs "title", "description" and "image". The
                            // title is stored as the name.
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
                            // Kept as the raw string; nothing here parses it as a number.
                            generalSettings.setAdvertisement_time(general_settings.getString("advertisement_time"));
                            generalSettings.setDisplay_my_orders_at_order_type_screen(general_settings.getString("display_my_orders_at_order_type_screen"));
                            appSettings.setGeneralSettings(generalSettings);

                            OrderTypeSettings orderTypeSettings = new OrderTypeSettings();
                            JSONObject order_type_settings = app_settings.getJSONObject("order_type_settings");
                            // The four order-type switches are stored as strings exactly as sent.
                            // The order-type list at the end is derived from this AppSettings.
                            orderTypeSettings.setDelivery(order_type_settings.getString("delivery"));
                            orderTypeSettings.setTake_away(order_type_settings.getString("take_away"));
                            orderTypeSettings.setDine_in(order_type_settings.getString("dine_in"));
                            orderTypeSettings.setReservation(order_type_settings.getString("reservation"));
                            appSettings.setOrderTypeSettings(orderTypeSettings);

                            // This is app_settings' own delivery_branches array, separate from the
                            // one under availability parsed earlier.
                            JSONArray delivery_branch = app_settings.getJSONArray("delivery_branches");
                            appSettings.DeliveryBranches = new ArrayList<>();
                            for (int i = 0; i < delivery_branch.length(); i++) {
                                appSettings.DeliveryBranches.add(delivery_branch.getString(i));
                            }
                            JSONArray take_away_branch = app_settings.getJSONArray("delivery_branches");
                            appSettings.TakeAwayBranches = new ArrayList<>();
                            for (int i = 0; i < take_away_branch.length(); i++) {
                                appSettings.TakeAwayBranches.add(take_away_branch.getString(i));
                            }
                            JSONArray dine_in_branch = app_settings.getJSONArray("delivery_branches");
                            appSettings.DineInBranches = new ArrayList<>();
                            for (int i = 0; i < dine_in_branch.length(); i++) {
                                appSettings.DineInBranches.add(dine_in_branch.getString(i));
                            }
                            JSONArray reservation_branch = app_settings.getJSONArray("delivery_branches");
                            appSettings.ReservationBranches = new ArrayList<>();
                            for (int i = 0; i < reservation_branch.length(); i++) {
                                appSettings.ReservationBranches.add(reservation_branch.getString(i));
                            }
                            MenuSettings menuSettings = new MenuSettings();
                            JSONObject menu_settings = app_settings.getJSONObject("menu_settings");
                            // Each banner must have "image", "product_id", "open_product" and a
                            // "locations" array; locations are kept as strings in order.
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
                            // This key is spelled with hyphens, unlike the other settings keys;
                            // the lookup is exact.
                            appSettings.setProduct_image_alignment(product_configuration_settings.getString("product-image-alignment"));
                            SettingsPage settingsPage = new SettingsPage();
                            JSONObject settings_page = app_settings.getJSONObject("settings_page");
                            // custom_tabs is optional. When absent, the loop below runs zero times
                            // and the tab list is empty rather than null.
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
                            // Unlike custom_tabs, social_media is required; a missing object
                            // aborts the whole parse.
                            JSONObject social_media = settings_page.getJSONObject("social_media");
                            socialMedia.setTitle(social_media.getString("title"));
                            JSONArray social_links = social_media.getJSONArray("social_links");
                            socialMedia.socialLinksArrayList = new ArrayList<>();
                            for (int i = 0; i < social_links.length(); i++) {
                                JSONObject object = social_links.getJSONObject(i);
                                SocialLinks socialLinks = new SocialLinks();
                                socialLinks.setUrl(object.getString("url"));
                                socialLinks.setDisplay(object.getString("display"));
                                // "Platform" is capitalised in the payload and JSON keys are
                                // case-sensitive.
                                socialLinks.setPlatform(object.getString("Platform"));
                                socialMedia.socialLinksArrayList.add(socialLinks);
                            }
                            socialMedia.setDisplay_social(social_media.getString("display_social"));
                            settingsPage.setSocialMedia(socialMedia);
                            appSettings.setSettingsPage(settingsPage);

                            JSONObject reverse_tax_settings = app_settings.getJSONObject("reverse_tax_settings");
                            appSettings.setTax_id(reverse_tax_settings.getString("tax_id"));
                            appSettings.setReverse_tax(reverse_tax_settings.getString("reverse_tax"));
                            JSONArray faqs = app_settings.getJSONArray("faqs");
                            appSettings.faqJsonArrayArrayList = new ArrayList<>();
                            for (int i = 0; i < faqs.length(); i++) {
                                JSONObject object = faqs.getJSONObject(i);
                                FAQJSONArray faqjsonArray = new FAQJSONArray();
                                // "Answer" and "Question" are capitalised in the payload; the
                                // lookup is case-sensitive.
                                faqjsonArray.setAnswer(object.getString("Answer"));
                                faqjsonArray.setQuestion(object.getString("Question"));
                                appSettings.faqJsonArrayArrayList.add(faqjsonArray);
                            }
                            JSONArray delivery_zones = app_settings.getJSONArray("delivery_zones");
                            appSettings.deliveryZoneArrayList = new ArrayList<>();
                            for (int i = 0; i < delivery_zones.length(); i++) {
                                JSONObject object = delivery_zones.getJSONObject(i);
                                DeliveryZone deliveryZone = new DeliveryZone();
                                deliveryZone.setBranch_id(object.getString("branch_id"));
                                deliveryZone.setDelivery_type(object.getString("delivery_type"));
                                // Fees, distance, radius and unit are optional per zone. When
                                // absent, the setter is not called and the field keeps the
                                // DeliveryZone default.
                                if (object.has("delivery_fees"))
                                    deliveryZone.setDelivery_fees(object.getString("delivery_fees"));
                                if (object.has("delivery_distance"))
                                    deliveryZone.setDelivery_distance(object.getString("delivery_distance"));
                                if (object.has("radius"))
                                    deliveryZone.setRadius(object.getString("radius"));
                                if (object.has("unit"))
                                    deliveryZone.setUnit(object.getString("unit"));
                                // Created before the has("zones") check, so a zone without "zones"
                                // still has an empty, non-null list.
                                deliveryZone.zoneDataArrayList = new ArrayList<>();
                                if (object.has("zones")) {
                                    JSONArray zones = object.getJSONArray("zones");

                                    for (int a = 0; a < zones.length(); a++) {
                                        JSONObject objectzone = zones.getJSONObject(a);
                                        ZoneData zoneData = new ZoneData();
                                        zoneData.setZone_name(objectzone.getString("zone_name"));
                                        zoneData.setDelivery_fees(objectzone.getString("delivery_fees"));
                                        zoneData.zoneCoordinatesArrayList = new ArrayList<>();
                                        // zone_coordinates is an array of arrays. Each inner array
                                        // must hold at least two numbers.
                                        JSONArray zone_coordinates = objectzone.getJSONArray("zone_coordinates");
                                        ZoneCoordinates zoneCoordinates = new ZoneCoordinates();
                                        zoneCoordinates.doubleArrayList = new ArrayList<>();
                                        zoneCoordinates.latLongDataArrayList = new ArrayList<>();
                                        // Element 0 of each inner array is taken as latitude and
                                        // element 1 as longitude, and every element is also
                                        // appended in order to doubleArrayList. For example,
                                        // [24.8, 67.0] gives lat 24.8, long 67.0 and adds 24.8
                                        // then 67.0.
                                        for (int j = 0; j < zone_coordinates.length(); j++) {
                                            JSONArray obj = zone_coordinates.getJSONArray(j);
                                            LatLongData latLongData = new LatLongData();
                                            double lat = 0;
                                            double longi = 0;

                                            for (int k = 0; k < obj.length(); k++) {
                                                lat = obj.getDouble(0);
                                                longi = obj.getDouble(1);
                                                zoneCoordinates.doubleArrayList.add(obj.getDouble(k));
                                            }

                                            latLongData.setLat(lat);
                                            latLongData.setLog(longi);
                                            zoneCoordinates.latLongDataArrayList.add(latLongData);
                                            zoneData.zoneCoordinatesArrayList.add(zoneCoordinates);
                                        }
                                        deliveryZone.zoneDataArrayList.add(zoneData);
                                    }

                                }
                                appSettings.getDeliveryZoneArrayList().add(deliveryZone);
                            }
                            parentOrderType.setAppSettings(appSettings);
                            JSONArray timings = response_object.getJSONArray("timings");
                            parentOrderType.timingParentDataArrayList = new ArrayList<>();
                            // Uses the device default locale and time zone; holiday strings are
                            // parsed with this same instance, so both sides are read the same way.
                            SimpleDateFormat todayDate = new SimpleDateFormat("yyyy-MM-dd");
                            // Formatting and then parsing back drops the time of day, so date is
                            // midnight of today. A time of 15:40 becomes 00:00 of the same day,
                            // which lets the holiday checks compare whole days.
                            String todayDateString = todayDate.format(Calendar.getInstance().getTime());
                            Date date = null;
                            try {
                                date = todayDate.parse(todayDateString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            // Locale.ENGLISH keeps the day name in English whatever the device
                            // language, matching the English names used in the checks below.
                            Log.e("current Day Name: ", new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()) + " Current Date: " + todayDate.format(date));
                            for (int i = 0; i < timings.length(); i++) {
                                JSONObject object = timings.getJSONObject(i);
                                TimingParentData timingParentData = new TimingParentData();
                                timingParentData.setId(object.getString("id"));
                                timingParentData.setBranch_id(object.getString("branch_id"));
                                // The raw timings text is stored as sent. It is parsed again at
                                // the settings object further down.
                                timingParentData.setTimings(object.getString("timings"));
                                timingParentData.setSync_id(object.getString("sync_id"));
                                // getString followed by new JSONArray accepts holidays either as a
                                // real JSON array or as a string holding one. Each element is
                                // expected in the yyyy-MM-dd form of todayDate.
                                String holiday = object.getString("holidays");
                                JSONArray holidayArray = new JSONArray(holiday);
                                timingParentData.holiday = new ArrayList<>();
                                for (int k =0 ;k<holidayArray.length();k++){
                                    timingParentData.getHoliday().add(holidayArray.getString(k));
                                }


                                TimingChildData timingChildData = new TimingChildData();
                                // The same getString-then-parse pattern lets "timings" and each of
                                // the four *_settings entries be either nested objects or strings
                                // holding JSON.
                                JSONObject settings = new JSONObject(object.getString("timings"));
                                JSONObject dine_in_settings = new JSONObject(settings.getString("dine_in_settings"));
                                timingChildData.setDineInMinimumOrder(dine_in_settings.getString("minimum_order"));
                                timingChildData.setDineInRestrictTime(dine_in_settings.getString("restrict_time"));
                                // The key is spelled "takeway_settings"; the lookup is exact.
                                JSONObject takeway_settings = new JSONObject(settings.getString("takeway_settings"));
                                timingChildData.setTakeAwayMinimumOrder(takeway_settings.getString("minimum_order"));
                                timingChildData.setTakeAwayRestrictTime(takeway_settings.getString("restrict_time"));
                                JSONObject delivery_settings = new JSONObject(settings.getString("delivery_settings"));
                                timingChildData.setDeliveryMinimumOrder(delivery_settings.getString("minimum_order"));
                                timingChildData.setDeliveryRestrictTime(delivery_settings.getString("restrict_time"));
                                JSONObject reservation_settings = new JSONObject(settings.getString("reservation_settings"));
                                timingChildData.setReservationMinimumOrder(reservation_settings.getString("minimum_order"));
                                timingChildData.setReservationRestrictTime(reservation_settings.getString("restrict_time"));

                                // Here getJSONObject is used directly, so the inner "timings" must
                                // be a real nested object, not a string.
                                JSONObject timmingOBjtect = settings.getJSONObject("timings");
                                // Days are added Monday first and Sunday last. Index 0 is Monday,
                                // not the Sunday-first order of Calendar.
                                ArrayList<BranchTimings> branchTimingsArrayList = new ArrayList<>();
                                BranchTimings branchTimings1 = new BranchTimings();
                                // "label" holds the display opening and closing of the day, and
                                // "hours" holds the individual opening ranges. All seven weekday
                                // objects are required.
                                branchTimings1.setDayName("Monday");
                                branchTimings1.setDayAbbreviation("Mon");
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
                                        // The weekday is formatted with Locale.ENGLISH so it can
                                        // be compared with the fixed English day name regardless
                                        // of the device language. The first matching holiday ends
                                        // the scan.
                                        if (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidaysdate.getTime()).equals("Monday")) {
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
                                // Each range needs "opening" and "closing". An empty "hours" array
                                // leaves the day with an empty list.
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
                                // Same steps as Monday: the label first, then the holiday check,
                                // then the hours.
                                JSONObject Tuesday = timmingOBjtect.getJSONObject("Tuesday");
                                label = Tuesday.getJSONObject("label");
                                branchTimings2.setRestuarantCloseTime(label.getString("closing"));
                                branchTimings2.setRestuarantOpenTime(label.getString("opening"));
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
                                // Same steps as Monday: the label first, then the holiday check,
                                // then the hours.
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
                                // Same steps as Monday: the label first, then the holiday check,
                                // then the hours.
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
                                // Same steps as Monday: the label first, then the holiday check,
                                // then the hours.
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
                                // Same steps as Monday: the label first, then the holiday check,
                                // then the hours.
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

                                BranchTimings branchTimings7 = new BranchTimings();
                                branchTimings7.setDayName("Sunday");
                                branchTimings7.setDayAbbreviation("Sun");
                                // Same steps as Monday: the label first, then the holiday check,
                                // then the hours.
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
                                // One entry per element of "timings", kept in response order and
                                // tagged by its branch_id.
                                parentOrderType.timingParentDataArrayList.add(timingParentData);
                            }

                            // Each payment option must list its branches; the ids are kept as
                            // strings.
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

                            // Published only here, after every section above has parsed, so the
                            // global is never left half filled by this response.
                            GlobalClass.parentOrderType = parentOrderType;
                            // Taken from the object just published, so this field and the global
                            // settings refer to the same advertisements.
                            advertisementsArrayList = parentOrderType.getAppSettings().getGeneralSettings().getAdvertisementsArrayList();
                            // Derived from the app settings parsed above, which is why it must
                            // come after setAppSettings.
                            orderTypeArrayList = GlobalClass.getOrderTypeArrayList(parentOrderType.getAppSettings());

                            User user = UserHelper.getCurrentUser();
                            // Users of type 3 skip the profile check. Other users get the dialog
                            // if the name, the contact number or the gender is empty.
                            if (user.getType() != 3) {
                                if (user.getName().isEmpty() || user.getContact_no().isEmpty() || user.getGender().isEmpty()) {
                                    showGenderDialog();
                                }
                            }

                            // Both calls run after the two fields above are filled, so they see
                            // this response's advertisements and order types.
                            initAdvertisements();
                            createLayout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Only transport failures reach here; an error payload with a body goes through
                // onResponse.
                showErrorDialog();
            }
        });

         // This request identifies the user by email, while the order-type request uses the sync
         // id.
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
                    // Any exception, including one from a missing body, is caught here, and
                    // ordersArrayView keeps its previous value.
                    GlobalClass.ordersArrayView=parseOrders(response.body().toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The same error dialog as the order-type request, shown when this request fails
                // to reach the server.
                showErrorDialog();
            }
        });
    }

}
