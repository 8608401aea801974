/*
 * Builds the menu home screen from the menu, branch and settings held in GlobalClass. The screen
 * has a banner slider, a horizontal category strip, a product list that switches between a
 * two-column grid and a single list, and a search overlay. onCreateView keeps the banners for the
 * current branch and may start an automatic coupon check. It then groups products in category
 * order, works out reverse-tax amounts, and shows either the grid or an empty-menu dialog.
 * Category taps scroll the products to that category, and scrolling the products moves the
 * category highlight back through scrollCategorySelected. Product taps open a detail screen or a
 * quantity sheet, or add straight to GlobalClass.cartDataArrayList, while the coupon path checks
 * status, weekday, date range, time window and expiry before placing a coupon line in the shared
 * billing list.
 */
package com.ixlero.wraplab.Dashboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.rd.PageIndicatorView;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.Branches.BranchInfoFragment;
import com.ixlero.wraplab.Cart.BillingData;
import com.ixlero.wraplab.Cart.CartData;
import com.ixlero.wraplab.Cart.CouponModel;
import com.ixlero.wraplab.Cart.Products_Categories;
import com.ixlero.wraplab.CartItemDetails.AddOnsData;
import com.ixlero.wraplab.CartItemDetails.ItemDetailFragment;
import com.ixlero.wraplab.CartItemDetails.ProductChoices;
import com.ixlero.wraplab.Event.Events;
import com.ixlero.wraplab.Event.GlobalBus;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.OrderTypePage.Banners;
import com.ixlero.wraplab.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the three click interfaces so that the category, product and slider adapters built
 * here can call back into onClickCategory, onProductClick and onSlideItem. Each adapter is given
 * this fragment as its listener when it is created.
 */
public class HomeFragment extends Fragment implements
        ClickCategory, ProductClick, SliderClick {

    RecyclerView category_list, product_list,search_list;
    /**
     * These adapters are static, so they belong to the class rather than to one fragment instance.
     * Each is replaced with a new adapter whenever ProductList, ProductGrid or searchList runs.
     */
    public static ProductListAdapter productListAdapter,searchListAdapter;
    public static ProductGridAdapter productGridAdapter;
    ArrayList<CategoryData> categoryDataArrayList = new ArrayList<>();
    /**
     * Holds the products shown in the main list, grouped in category order. onCreateView and
     * onClickCategory build it as a new list each time, so adapters that already exist receive the
     * new reference through setData.
     */
    public static ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    ArrayList<DashboardAdvertisements> dashboardAdvertisementsArrayList = new ArrayList<>();
    CategoryAdapter categoryAdapter;
    RecyclerView cart_item_list;
    AppBarLayout appbar;
    ViewPager imageSlider;
    ImageView notification_image, branch_info_icon, close_search_bar;
    PageIndicatorView indicator;
    EditText search_bar;
    TextView delicious_label;
    ConstraintLayout search_layout,search_constraint;
    Timer swipeTimer;
    /**
     * Holds every product of the menu in menu order. Search filtering, the search overlay's full
     * list and banner lookups read this list, not the grouped one.
     */
    ArrayList<ProductData> allProductList = new ArrayList<>();
    /**
     * Only its findSnapView method is called here. It picks the product child nearest the centre
     * of product_list, and that child drives the category highlight.
     */
    SnapHelper snapHelper = new LinearSnapHelper();
    /**
     * currentPage is the next page the slider timer will show. NUM_PAGES is the banner count that
     * initAdvertisements sets before the timer starts.
     */
    int currentPage = 0;
    int NUM_PAGES = 0;
    /**
     * Holds the quantity picked in the bottom sheet and starts at 1. addProductToCart also reads
     * it as the step added to a cart line that already exists.
     */
    int quantity = 1;
    /**
     * Unit price and running total for the bottom sheet currently open. totalPrice is only
     * recomputed when plus or minus is pressed, so until then it keeps the value from an earlier
     * sheet.
     */
    float totalPrice = 0;

    Dialog orderAcceptedDialog;
    float price = 0;
    ConstraintLayout constraintLayout2;
    ImageView listType_iv;
    /**
     * False while the two-column grid is shown and true while the single-column list is shown. The
     * layout toggle icon flips it.
     */
    boolean isList = false;
    LinearLayout no_product_layout;
    CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        appbar = view.findViewById(R.id.appbar);
        close_search_bar = view.findViewById(R.id.close_search_bar);
        delicious_label = view.findViewById(R.id.delicious_label);

        search_list = view.findViewById(R.id.search_list);
        search_constraint = view.findViewById(R.id.search_constraint);
        search_bar = view.findViewById(R.id.search_bar);
        search_layout = view.findViewById(R.id.search_layout);
        notification_image = view.findViewById(R.id.notification_image);
        branch_info_icon = view.findViewById(R.id.branch_info_icon);
        imageSlider = view.findViewById(R.id.dashboard_img_slider);
        indicator = view.findViewById(R.id.indicator);
        category_list = view.findViewById(R.id.category_list);
        product_list = view.findViewById(R.id.product_list);
        constraintLayout2 = view.findViewById(R.id.constraintLayout2);
        listType_iv = view.findViewById(R.id.listType_iv);
        no_product_layout = view.findViewById(R.id.no_product_layout);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        listType_iv.setColorFilter(getResources().getColor(R.color.App_theme_color));
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and negative while it collapses.
                // With a scroll range of 300, an offset of -300 hides the label, 0 shows it again,
                // and -150 leaves it as it was.
                if (Math.abs(i)-appBarLayout.getTotalScrollRange()==0){
                    delicious_label.setVisibility(View.GONE);
                }
                else  if (i==0){
                    delicious_label.setVisibility(View.VISIBLE);
                }
            }
        });


        // Gaining focus opens the overlay with every product listed; losing it leaves the
        // overlay as it is.
        search_bar.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                search_layout.setVisibility(View.VISIBLE);

                searchListAdapter.setData(allProductList);
            }
        });

        // Tapping a bar that already has focus fires no focus change, so the click listener opens
        // the overlay and loads the full list as well.
        search_bar.setOnClickListener(view2 -> {

            search_layout.setVisibility(View.VISIBLE);
            searchListAdapter.setData(allProductList);
        });

        close_search_bar.setOnClickListener(view1 -> {
            // The keyboard is hidden first, while the search bar still holds focus and a window
            // token can be read from it.
            hideKeyboard();
            search_layout.setVisibility(View.GONE);
            // Clearing the text fires onTextChanged with an empty bar, which hands the full list
            // to the current adapter. searchList then swaps in a new adapter with an empty list,
            // so the overlay opens empty next time until the focus or click listeners fill it.
            search_bar.setText("");
            searchList();
        });


        // The whole header area acts as a back button for the hosting activity.
        constraintLayout2.setOnClickListener(v -> getActivity().onBackPressed());
        notification_image.setOnClickListener(view12 -> {
        });

        branch_info_icon.setOnClickListener(v -> {
            // Adds BranchInfoFragment on top of this fragment in framelayout instead of replacing
            // it. The back-stack entry lets Back remove it and show this screen again.
            BranchInfoFragment fragment = new BranchInfoFragment();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

            ft.add(R.id.framelayout, fragment);
            ft.addToBackStack(null);
            ft.commit();
        });
        listType_iv.setOnClickListener(v -> {

            // Swaps the layout manager and adapter for the other layout and changes the icon to
            // match. The block below then keeps the view on the selected category.
            if (!isList){
                isList=true;
                ProductList();
                listType_iv.setImageResource(R.drawable.listviewimage);
                listType_iv.setColorFilter(getResources().getColor(R.color.App_theme_color));

            }else {
                isList=false;
                ProductGrid();
                listType_iv.setImageResource(R.drawable.gridimage);
                listType_iv.setColorFilter(getResources().getColor(R.color.App_theme_color));
            }
            try {
                int list=0;

                // Counts the products that come before the first product of the selected category,
                // then scrolls to that index. For example, if the second category is selected and
                // the first holds three products, the list scrolls to position 3. Each return
                // leaves the whole click handler.
                for (CategoryData categoryData:categoryDataArrayList) {
                    if (categoryData.isSelected()){
                        for (int i = 0; i < productDataArrayList.size(); i++) {
                            if (productDataArrayList.get(i).getCategoryID().equals(categoryData.getCategory_id())) {
                                product_list.scrollToPosition(list);
                                return;
                            }
                            list++;
                        }
                        return;
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }


        });

        // Resets the lists before they are refilled below. productDataArrayList is static, so this
        // also drops whatever an earlier instance of this fragment left in it.
        categoryDataArrayList = new ArrayList<>();
        allProductList = new ArrayList<>();
        productDataArrayList = new ArrayList<>();

        // Keeps a banner only when app settings exist and the banner's locations include the sync
        // id of the current branch.
        if(GlobalClass.parentOrderType !=null && GlobalClass.parentOrderType.getAppSettings() !=null){
            dashboardAdvertisementsArrayList =new ArrayList<>();
            for (Banners banners : GlobalClass.parentOrderType.getAppSettings().menuSettings.getBannersArrayList()) {
                for(String branch_id:banners.getLocations()){
                    if(branch_id.equals(GlobalClass.branchData.getSync_id())){
                        DashboardAdvertisements dashboardAdvertisements=new DashboardAdvertisements();
                        dashboardAdvertisements.setImage(banners.getImage());
                        dashboardAdvertisements.setProduct_id(banners.getProduct_id());
                        dashboardAdvertisements.setOpen_product(banners.getOpen_product());
                        dashboardAdvertisementsArrayList.add(dashboardAdvertisements);
                        // The break stops after the first match, so a banner that lists the same
                        // branch twice is still added only once.
                        break;
                    }
                }

            }

        }

        // Starts the branch's automatic coupon check in the background. Its result is applied
        // later, in the callback, through parseCouponResponse.
        if (GlobalClass.branchData !=null && GlobalClass.branchData.getAuto_coupon().equals("Yes")){
            autoCouponApi(GlobalClass.branchData.getAuto_coupon_code());
        }


        // Init Advertisement Slider
        initAdvertisements(GlobalClass.parentOrderType.getAppSettings().menuSettings.getBanner_time());

        // Add Categories & products into Array List
        categoryDataArrayList = GlobalClass.menus.getCategoryDataArrayList();
        // Both lists must be filled before initiateCategory, the tax pass and the grouping below,
        // because each of those reads them.
        allProductList.addAll(GlobalClass.menus.getProductDataArrayList());

        // Populate Categories

        initiateCategory();
        // Attaches the text watcher once. searchList then creates the adapter that the focus,
        // click and watcher callbacks all use, so it must run before any of them fires.
        searchProducts();
        searchList();

        try {
            // Works out reverse tax for every product up front, so the grid, list and search rows
            // all show products that already hold their tax amount.
            for (ProductData productData:allProductList) {
                // an empty price is treated as zero
                if( productData.getProduct_price().isEmpty()){
                    productData.setProduct_price("0");
                }
                float taxPrice=0;
                float productBasePrice=0;
                // The base amount is the price times the product's own quantity. Both strings must
                // parse as numbers, otherwise the catch below skips the rest of this block,
                // including the grouping, and the product list stays empty.
                float productPrice= (Float.parseFloat(productData.getProduct_price()))*(Float.parseFloat(productData.getProduct_quantity()));
                productBasePrice=productBasePrice+productPrice;
                // Tax is set only when reverse tax is on. A taxable product gets the rate of the
                // billing entry whose id equals the settings' tax id. A product that is not
                // taxable, or has no matching entry, gets 0.
                if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")){
                    if(productData.getProductInfo().getTaxable().equals("Yes")) {
                        for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                            if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())) {

                                // For example, a price of 120, a quantity of 1 and a rate of 5
                                // give 120 / 100 * 5 = 6.0.
                                taxPrice = ((productBasePrice / 100) * Float.parseFloat(data.getTax_percentage()));

                                break;
                            }
                        }
                    }
                    productData.setProductTaxPrice(taxPrice);

                }
            }

            productDataArrayList = new ArrayList<>();

            // Groups products by walking the categories in order and taking each category's
            // products in menu order. For example, categories A and B with products b1, a1, a2
            // give a1, a2, b1. Products whose category is not listed are left out, and contains
            // stops a product from being added twice.
            for (CategoryData categoryData:categoryDataArrayList) {
                for(ProductData data:allProductList){
                    if(data.getCategoryID().equals(categoryData.getCategory_id())){
                        if(!productDataArrayList.contains(data)){
                            productDataArrayList.add(data);
                        }
                        product_list.scrollToPosition(0);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // The grid is the first layout shown, matching isList being false. It has to come after
        // the grouping because the adapter is given the current productDataArrayList.
        ProductGrid();
        // Posts the loaded menu to every other subscriber on the bus.
        Events.PresenterToAllTabs presenterToAllTabs = new Events.PresenterToAllTabs(GlobalClass.menus);
        GlobalBus.getBus().post(presenterToAllTabs);

        // If there are no categories or no products, the screen switches to the empty-menu state
        // and shows the menu dialog instead of the lists.
        if (categoryDataArrayList.size() == 0 || allProductList.size() == 0) {
            search_constraint.setVisibility(View.INVISIBLE);
            no_product_layout.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            delicious_label.setVisibility(View.GONE);
            listType_iv.setVisibility(View.GONE);
            showMenuDialog();

        }else {
            search_constraint.setVisibility(View.VISIBLE);
            no_product_layout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            delicious_label.setVisibility(View.VISIBLE);
            listType_iv.setVisibility(View.VISIBLE);


        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The fragment is registered only while it is resumed. Any failure to register is
            // printed and ignored.
            GlobalBus.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onPause() {
        super.onPause();


        try {
            // Pairs with onResume, so bus events stop reaching this fragment while it is paused.
            GlobalBus.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner timer started with this view ends with it.
        swipeTimer.cancel();
    }


    /**
     * Reads the window token from the activity's current focus, so some view is expected to hold
     * focus when this is called.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Creates a new search adapter with an empty list each time it runs, which is how closing the
     * overlay clears the results. The static searchListAdapter field then points at this new
     * adapter.
     */
    private void searchList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        search_list.setLayoutManager(linearLayoutManager);
        search_list.setItemAnimator(new DefaultItemAnimator());
        searchListAdapter = new ProductListAdapter(getActivity(), new ArrayList<>(), this);
        search_list.setAdapter(searchListAdapter);

        searchListAdapter.notifyDataSetChanged();


    }

    private void searchProducts() {

        // Filters on every change of the text. The before and after callbacks are left empty.
        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any non-empty text reopens the overlay and filters the products. Empty text
                // shows every product but leaves the overlay's visibility as it is.
                if (search_bar.length() > 0) {
                    search_layout.setVisibility(View.VISIBLE);
                    filterData(charSequence.toString());

                } else {
                    searchListAdapter.setData(allProductList);

                }
            }

            @Override
            public void afterTextChanged(Editable edit) {

            }
        });
    }

    /**
     * Keeps the products whose name contains the text, ignoring case, in menu order. For example,
     * "ch" matches both "Chicken Wrap" and "Peach Tea".
     */
    private void filterData(String text) {
        ArrayList<ProductData> filteredList = new ArrayList<>();
        for (ProductData data : allProductList) {
            if (data.getProduct_name().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(data);
            }
        }
        searchListAdapter.setData(filteredList);
    }


    /**
     * Switches product_list to a single vertical column, using a new ProductListAdapter over the
     * current productDataArrayList. productListAdapter then points at that adapter.
     */
    private void ProductList() {

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        product_list.setLayoutManager(linearLayoutManager);
        product_list.setItemAnimator(new DefaultItemAnimator());
        productListAdapter = new ProductListAdapter(getActivity(), productDataArrayList, this);
        product_list.setAdapter(productListAdapter);

        productListAdapter.notifyDataSetChanged();

        // Maps the product nearest the centre back to its category whenever scrolling starts,
        // settles or stops.
        product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Returns the child closest to the centre of the visible area, or null when the
                // list has no children.
                View centerView = snapHelper.findSnapView(linearLayoutManager);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // RecyclerView stopped

                        // Once the list comes to rest, the position of the centred product picks
                        // the highlighted category.
                        if (centerView != null) {
                            try {
                                int pos = linearLayoutManager.getPosition(centerView);
                                scrollCategorySelected(pos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // User dragging the Recyclerview
                    case RecyclerView.SCROLL_STATE_SETTLING: // RecyclerView moving to the new position
                        // While the list is dragged or settling, the highlight follows the centred
                        // product as it moves.
                        if (centerView != null) {
                            int pos = linearLayoutManager.getPosition(centerView);
                            scrollCategorySelected(pos);
                        }

                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    /**
     * Switches product_list to the two-column grid, using a new ProductGridAdapter over the
     * current productDataArrayList, and adds the same category-tracking scroll listener as the
     * list layout.
     */
    private void ProductGrid() {

        // Two columns stacked vertically. Adapter positions still follow productDataArrayList
        // order, so looking up a category by position works as it does in the list layout.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);

        product_list.setLayoutManager(layoutManager);
        product_list.setItemAnimator(new DefaultItemAnimator());
        productGridAdapter = new ProductGridAdapter(getActivity(), productDataArrayList, this);
        product_list.setAdapter(productGridAdapter);

        productGridAdapter.notifyDataSetChanged();

        product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View centerView = snapHelper.findSnapView(layoutManager);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // RecyclerView stopped


                        if (centerView != null) {
                            try {
                                int pos = layoutManager.getPosition(centerView);
                                scrollCategorySelected(pos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // User dragging the Recyclerview
                    case RecyclerView.SCROLL_STATE_SETTLING: // RecyclerView moving to the new position
                        if (centerView != null) {
                            int pos = layoutManager.getPosition(centerView);
                            scrollCategorySelected(pos);
                        }

                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Highlights the category of the product at pos. For example, if A holds three products and B
     * holds two, pos 4 is a B product, so index 1 is selected and the strip scrolls to it.
     */
    private void scrollCategorySelected(int pos) {

        try {
            // An empty product list skips all of this. A pos outside the list throws, and the
            // catch below swallows it.
            if(productDataArrayList.size()>0){
                int position = 0;
                for (CategoryData categoryData : categoryDataArrayList) {
                    // There is no break, so every category is checked. Each match clears all flags
                    // and then selects that category, so if ids repeat, the last match wins.
                    if(categoryData.getCategory_id().equals(productDataArrayList.get(pos).getCategoryID())){

                        for (CategoryData data : categoryDataArrayList) {
                            data.setSelected(false);
                        }
                        categoryDataArrayList.get(position).setSelected(true);
                        categoryAdapter.setData(categoryDataArrayList);
                        category_list.scrollToPosition(position);
                    }
                    position ++;
                }
                // When the list cannot scroll further down, the last category is selected instead.
                // This covers a final category that is too short to ever reach the centre.
                if (!product_list.canScrollVertically(1)) {

                    // Category Selected
                    for (CategoryData data : categoryDataArrayList) {
                        data.setSelected(false);
                    }
                    categoryDataArrayList.get(categoryDataArrayList.size()-1).setSelected(true);
                    categoryAdapter.setData(categoryDataArrayList);
                    category_list.scrollToPosition(categoryDataArrayList.size()-1);
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Binds the horizontal category strip to categoryDataArrayList with the first category
     * selected. With no categories, the adapter is still attached, over the empty list.
     */
    private void initiateCategory() {

        // Clears every flag before selecting index 0, so exactly one category starts highlighted.
        if (categoryDataArrayList.size() > 0) {
            for (CategoryData categoryData : categoryDataArrayList) {
                categoryData.setSelected(false);
            }
            categoryDataArrayList.get(0).setSelected(true);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);

        category_list.setLayoutManager(linearLayoutManager);
        categoryAdapter = new CategoryAdapter(getActivity(), categoryDataArrayList, this);
        category_list.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();



    }

    private void initAdvertisements(String banner_time) {
        // The slider adapter is given the application context from the Facebook SDK rather than
        // the activity.
        DashboardSliderAdapter adapter = new DashboardSliderAdapter(FacebookSdk.getApplicationContext(), dashboardAdvertisementsArrayList, this);
        imageSlider.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Add Indicators
        if (dashboardAdvertisementsArrayList.size() == 1) {
            indicator.setVisibility(View.GONE);
        }
        // The pager is attached to the indicator in every case. The indicator is hidden only for
        // exactly one banner, so with no banners it stays visible.
        indicator.setViewPager(imageSlider);

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Wraps before advancing. With 3 banners it goes round 0, 1, 2, back to 0. With none,
        // NUM_PAGES is 0 and it keeps calling setCurrentItem(0).
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                imageSlider.setCurrentItem(currentPage++, true);
            }
        };

        // NUM_PAGES must be set before the timer's first tick, because the Runnable compares
        // currentPage with it.
        NUM_PAGES = dashboardAdvertisementsArrayList.size();
        String temp_time = "";
        // An empty banner time falls back to 5 seconds. For example, "3" gives a delay and period
        // of 3000 ms, while text that is not an integer throws NumberFormatException here.
        if (banner_time.isEmpty()) {
            temp_time = "5";
        } else {
            temp_time = banner_time;
        }
        int updatePageTime = (Integer.parseInt(temp_time) * 1000);

        // The first page change comes one period after the timer starts, then one every period
        // after that, until onDestroyView cancels the timer.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // handler.post moves each tick from the Timer's background thread onto the thread
                // that created the Handler, the one running onCreateView, where the pager can be
                // changed.
                handler.post(Update);
            }
        }, updatePageTime, updatePageTime);

        // Pager listener over indicator
        imageSlider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
                // A scroll, by the timer or by hand, leaves currentPage on the page after the one
                // shown, so the next tick moves on from the page on screen.
                currentPage = pos + 1;
            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    /**
     * Selects the tapped category, rebuilds the grouped product list and scrolls the products to
     * the first product of that category. For example, tapping B when A holds three products
     * scrolls to position 3.
     */
    @Override
    public void onClickCategory(CategoryData category, int pos) {

         for (CategoryData categoryData : categoryDataArrayList) {
             categoryData.setSelected(false);
        }
         // category is expected to be one of the objects in categoryDataArrayList, because the
         // flags are cleared on those objects and then set on this one.
         category.setSelected(true);



        // Uses the same grouping as onCreateView, built as a new list. The adapters receive it
        // through setData below.
        productDataArrayList = new ArrayList<>();
        for (CategoryData data : categoryDataArrayList) {
            for(ProductData productData:allProductList){
                if(productData.getCategoryID().equals(data.getCategory_id())){
                    if(!productDataArrayList.contains(productData)){
                        productDataArrayList.add(productData);
                        // pos 0 is the first category, so the list is sent back to the top.
                        if (pos==0)
                        product_list.scrollToPosition(0);
                    }
                }
            }

        }
        productGridAdapter.setData(productDataArrayList);

        // Finds the index of the first product in the tapped category. If none matches, the list
        // stays where the earlier scroll left it.
        int position = 0;
        for (ProductData productData : productDataArrayList) {
                if(productData.getCategoryID().equals(category.getCategory_id())){
                    product_list.scrollToPosition(position);
                    break;
                }
            position++;
        }


        categoryAdapter.setData(categoryDataArrayList);
        category_list.scrollToPosition(pos);

        // The grid adapter above is updated every time. The list adapter exists only after the
        // first switch to the list layout, hence the null check.
        if(productListAdapter !=null){
            productListAdapter.setData(productDataArrayList);
        }

    }

    /**
     * Copies the category's choices into the product, then takes one of three paths: the detail
     * screen when any option flag is YES, a direct cart add when the settings open simple products
     * straight to the cart, and the quantity sheet otherwise.
     */
    @Override
    public void onProductClick(ProductData productData, int pos) {

        for (CategoryData categoryData : categoryDataArrayList) {
            // Matches the product's category id against each category's sync_id. The break after
            // the first matching category means later categories are not read.
            if(productData.getCategoryID().equals(categoryData.getSync_id())){
                // category_addons is replaced on every tap, so repeated taps do not pile up
                // copies.
                productData.category_addons=new ArrayList<>();
                // The list clone is shallow, so each ProductChoices and AddOnsData is rebuilt
                // field by field. The product ends up holding its own choice and add-on objects
                // instead of the category's.
                ArrayList<ProductChoices> array=  (ArrayList<ProductChoices>) categoryData.getProductChoicesArrayList().clone();
                for (ProductChoices choices:array) {
                    ProductChoices array1= new ProductChoices();
                    array1.setSync_id(choices.getSync_id());
                    array1.setChoices_title(choices.getChoices_title());
                    array1.setAllow_multiple_choices(choices.getAllow_multiple_choices());
                    array1.setOptional_maximum_limit(choices.getOptional_maximum_limit());
                    array1.setNo_limit(choices.getNo_limit());
                    array1.setNo_limit_optional(choices.getNo_limit_optional());
                    array1.setForce_maximum(choices.getForce_maximum());
                    array1.setForce_minimum(choices.getForce_minimum());
                    array1.setChoices_option(choices.getChoices_option());
                    array1.setChoices_order(choices.getChoices_order());
                    array1.setMax_value(choices.getMax_value());
                    // A choice with no add-ons gets no new add-on list here.
                    if (choices.getAddOnsListArrayList().size() >0){
                        array1.addOnsListArrayList=new ArrayList<>();
                        for (AddOnsData addOnsData: choices.getAddOnsListArrayList()) {
                            AddOnsData addOnsData1=new AddOnsData();
                            addOnsData1.setSelected(addOnsData.isSelected());
                            addOnsData1.setPre_select(addOnsData.getPre_select());
                            addOnsData1.setAdd_on_item_id(addOnsData.getAdd_on_item_id());
                            addOnsData1.setName(addOnsData.getName());
                            addOnsData1.setPrice(addOnsData.getPrice());
                            addOnsData1.setAdd_on_item_price_unit(addOnsData.getAdd_on_item_price_unit());
                            addOnsData1.setQuantity(addOnsData.getQuantity());
                            array1.addOnsListArrayList.add(addOnsData1);
                        }

                    }

                    productData.getCategory_addons().add(array1);

                }
                break;
            }
        }
        // Any copied choice marks add-ons as available, and that sends the tap to the detail
        // screen below.
        if (productData.getCategory_addons().size() >0){
            productData.setAddOns_available("YES");
        }
        // Formats the current instant as UTC "yyyy-MM-dd HH:mm:ss" and parses it back. The string
        // passed on later is that UTC time, to the second.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentTime=sdf.format(new Date());
        Date date=null;
        try {
            date = sdf.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (productData.getSize_available().equals("YES") || productData.getFlavor_available().equals("YES") || productData.getAddOns_available().equals("YES") || productData.getWeight_available().equals("YES")) {
            ItemDetailFragment fragment = new ItemDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Product", productData);
            fragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.framelayout, fragment).addToBackStack(null).commit();
        } else {

            // When the setting is "Yes", the product is added at once without the sheet. Otherwise
            // the sheet lets the user pick a quantity first.
            if(GlobalClass.parentOrderType.getAppSettings().getSimple_product_open().equals("Yes")){
                addProductToCart(productData, sdf.format(date));
            }else {
                showBottomSheet(productData);
            }


        }

    }
    /**
     * Shows a bottom dialog for a product without options. It has a quantity stepper with a live
     * total, a link to the detail screen for instructions, and an add-to-cart button.
     */
    private void showBottomSheet(ProductData productData) {
        final Dialog mBottomSheetDialog = new Dialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sheet_layout, null);
        mBottomSheetDialog.setContentView(sheetView);
        // Clearing the window background lets the card's rounded top corners show through.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(null);

        CardView parentDetailCV1 =  sheetView.findViewById(R.id.parentDetailCV);
        parentDetailCV1.setBackgroundResource(R.drawable.top_corner_rounded);

        CardView itemImageCv =  sheetView.findViewById(R.id.itemImageCv);
        ImageView itemPhotoIv =  sheetView.findViewById(R.id.itemPhotoIv);
        TextView product_name =  sheetView.findViewById(R.id.product_name);
        TextView product_price =  sheetView.findViewById(R.id.product_price);
        TextView product_description =  sheetView.findViewById(R.id.product_description);

        ImageView plus_icon =  sheetView.findViewById(R.id.plus_icon);
        plus_icon.setColorFilter(getActivity().getResources().getColor(R.color.App_theme_color));

        Button add_cart_btn =  sheetView.findViewById(R.id.add_cart_btn);
        ImageView minusTv =  sheetView.findViewById(R.id.minusTv);
        TextView quantityTv =  sheetView.findViewById(R.id.quantityTv);
        ImageView plusTv =  sheetView.findViewById(R.id.plusTv);
        TextView product_instructions =  sheetView.findViewById(R.id.product_instructions);
        ConstraintLayout instruction_layout =  sheetView.findViewById(R.id.instruction_layout);
        plusTv.setColorFilter(getActivity().getResources().getColor(R.color.App_theme_color));

        // The sheet starts from the product's own quantity and price. Because quantity and price
        // are fields, the listeners below and addProductToCart all see the latest values from the
        // sheet.
        quantity = Integer.parseInt(productData.getProduct_quantity());
        quantityTv.setText(quantity+"");

        // An empty image URL hides the image card instead of loading a placeholder.
        if (productData.getProduct_image().equals("")){
            itemImageCv.setVisibility(View.GONE);

        }else {
            itemImageCv.setVisibility(View.VISIBLE);
            Glide.with(getActivity())

                    .load(productData.getProduct_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.white)
                    .into(itemPhotoIv);

        }
        if (productData.getProduct_description().isEmpty()){
            product_description.setVisibility(View.GONE);
            }else  {
            product_description.setVisibility(View.VISIBLE);
            product_description.setText(productData.getProduct_description());
        }

        product_name.setText(productData.getProduct_name());

        price=Float.parseFloat(productData.getProduct_price());
        // Shows the price unit followed by the price to two decimals. For example, a unit of "Rs."
        // and a price of 120 show as "Rs.120.00".
        product_price.setText(productData.getProduct_price_unit()+ String.format("%.2f", price));

        plusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity stops at 99. For example, a price of 120 at quantity 3 shows 360.00.
                if (quantity < 99) {

                        quantity++;
                        quantityTv.setText("" + quantity);
                        totalPrice = price * quantity;
                        product_price.setText(productData.getProduct_price_unit() + String.format("%.2f", totalPrice));


                }
            }
        });

        minusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // Quantity never goes below 1, and the total is recomputed the same way as for
                    // plus.
                    if (quantity > 1) {

                            quantity--;
                            quantityTv.setText("" + quantity);
                            totalPrice = price * quantity;
                            product_price.setText(productData.getProduct_price_unit() + String.format("%.2f", totalPrice));

                    }
            }
        });

        // Builds a copy of the product with the sheet's price and quantity, opens the detail
        // screen with that copy, and closes the sheet.
        instruction_layout.setOnClickListener(v -> {
            ProductData pro=createModel(totalPrice,price,quantity,productData);
            ItemDetailFragment fragment = new ItemDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Product", pro);
            fragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().
                    add(R.id.framelayout, fragment).addToBackStack(null).commit();
            mBottomSheetDialog.dismiss();
        });

        add_cart_btn.setOnClickListener(v -> {

            // Builds the same UTC timestamp as onProductClick, stored as the new line's add time.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String currentTime=sdf.format(new Date());
            Date date=null;
            try {
                date = sdf.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int position =0;
            boolean isProductExistInCart=false;
            // Cart lines are matched by product id against the product's sync id, and only the
            // first match is updated.
            for (CartData cartData : GlobalClass.cartDataArrayList) {
                if(cartData.getProduct_id().equals(productData.getSync_id())){
                    isProductExistInCart=true;


                    // The sheet quantity is added and the stored count stops at 99. Example: 98
                    // plus 5 stores 99. At 99 or more nothing changes, but isProductExistInCart
                    // stays true, so no new line is added either.
                    if (Integer.parseInt(cartData.getProduct_quantity()) < 99) {

                        cartData.setProduct_quantity(String.valueOf(Math.min(99, Integer.parseInt(cartData.getProduct_quantity()) +quantity)));
                        productData.setCartCounter(Integer.parseInt(cartData.getProduct_quantity()));
                        GlobalClass.cartDataArrayList.set(position,cartData);
                        DashboardFragment.showToastView();
                    }
                    break;
                }
                position++;
            }
            if(!isProductExistInCart){
                CartData cartData = new CartData();
                cartData.setProduct_id(productData.getSync_id());
                cartData.setMenu_id(productData.getMenu_id());
                cartData.setProduct_name(productData.getProduct_name());
                cartData.setProduct_description(productData.getProduct_description());
                cartData.setProduct_image(productData.getProduct_image());
                // A new line takes the unit price and the sheet quantity. No total is stored here.
                cartData.setProduct_price(String.valueOf(price));
                cartData.setProduct_price_unit(productData.getProduct_price_unit());
                cartData.setProduct_quantity(String.valueOf(quantity));
                cartData.setProduct_initial_prize(price);
                cartData.setCategoryID(productData.getCategoryID());
                cartData.setUnit_price(price);
                cartData.setType(productData.getType());
                cartData.setSize_available(productData.getSize_available());
                cartData.setSpecial_instructions("");
                cartData.setWeight_property(productData.getWeight_property());
                cartData.setWeight_price(productData.getWeight_price());
                cartData.setWeight_quantity(productData.getWeight_quantity());
                cartData.setAdd_time(sdf.format(date));
                cartData.setProduct_index(productData.getProduct_index());
                cartData.setProductInfo(productData.getProductInfo());

                float taxPrice=0;
                // Tax is worked from the product's listed price and quantity, not from the sheet
                // quantity, and is set only when reverse tax is on.
                float productPrice= (Float.parseFloat(productData.getProduct_price()))* (Float.parseFloat(productData.getProduct_quantity()));
                if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")){
                    if(productData.getProductInfo().getTaxable().equals("Yes")){

                        for (BillingData data: GlobalClass.menus.getBillingDataArrayList()) {
                            if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())){
                                taxPrice=(Float.parseFloat(data.getTax_percentage()))*(productPrice/100);

                                break;
                            }
                        }
                    }

                    cartData.setProductTaxPrice(taxPrice);

                }

                cartData.setSizeDataArrayList(productData.getSizeDataArrayList());
                cartData.setFlavorDataArrayList(productData.getFlavorDataArrayList());
                cartData.setProductChoicesArrayList(productData.getProductChoicesArrayList());
                cartData.setFlavor_available(productData.getFlavor_available());
                cartData.setAddOns_available(productData.getAddOns_available());
                cartData.setWeight_available(productData.getWeight_available());

                // New lines go to the front of the cart list.
                GlobalClass.cartDataArrayList.add(0, cartData);
                DashboardFragment.showToastView();
            }

            // The counter is reset after either branch, so the value set while merging is cleared
            // before the adapters redraw.
            productData.setCartCounter(0);
            productGridAdapter.setData(productDataArrayList);
            if(productListAdapter !=null){
                productListAdapter.setData(productDataArrayList);
            }

            // Posts an "Update" message so cart subscribers learn the cart changed.
            Events.HomeToCartMessage homeTocartMessage = new Events.HomeToCartMessage("Update");
            GlobalBus.getBus().post(homeTocartMessage);

            mBottomSheetDialog.dismiss();
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Without an attached activity, the sheet is built but never shown.
        if(getActivity() == null){
            return;
        }
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams params = mBottomSheetDialog.getWindow().getAttributes();
        // The sheet is full width with its natural height and anchored to the bottom. The slide
        // animation style is set before the attributes are applied.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity =   Gravity.BOTTOM;
        mBottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mBottomSheetDialog.getWindow().setAttributes(params);
        mBottomSheetDialog.show();
    }


    /**
     * Builds a fresh ProductData from the product, using the sheet's price as both product price
     * and unit price, the sheet quantity, empty instructions and the same option lists. The
     * totalPrice argument is not read.
     */
    private ProductData createModel(float totalPrice, float price, int quantity, ProductData productData) {
        ProductData cartData = new ProductData();
        cartData.setSync_id(productData.getSync_id());
        cartData.setMenu_id(productData.getMenu_id());
        cartData.setProduct_name(productData.getProduct_name());
        cartData.setProduct_description(productData.getProduct_description());
        cartData.setProduct_image(productData.getProduct_image());
        cartData.setProduct_price(String.valueOf(price));
        cartData.setProduct_price_unit(productData.getProduct_price_unit());
        cartData.setProduct_quantity(String.valueOf(quantity));
        cartData.setCategoryID(productData.getCategoryID());
        cartData.setUnit_price(price);
        cartData.setType(productData.getType());
        cartData.setSize_available(productData.getSize_available());
        cartData.setSpecial_instructions("");
        cartData.setWeight_property(productData.getWeight_property());
        cartData.setWeight_price(productData.getWeight_price());
        cartData.setWeight_quantity(productData.getWeight_quantity());
        cartData.setProduct_index(productData.getProduct_index());
        cartData.setProductInfo(productData.getProductInfo());
        float taxPrice=0;
        // Tax is taken from the source product's own price and quantity under the same reverse-tax
        // rule used elsewhere in this class.
        float productPrice= (Float.parseFloat(productData.getProduct_price()))* (Float.parseFloat(productData.getProduct_quantity()));
        if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")){
            if(productData.getProductInfo().getTaxable().equals("Yes")){
                for (BillingData data: GlobalClass.menus.getBillingDataArrayList()) {
                    if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())){
                        taxPrice=(productPrice/100) * Float.parseFloat(data.getTax_percentage());
                        break;
                    }
                }
            }
            cartData.setProductTaxPrice(taxPrice);
        }

        cartData.setSizeDataArrayList(productData.getSizeDataArrayList());
        cartData.setFlavorDataArrayList(productData.getFlavorDataArrayList());
        cartData.setProductChoicesArrayList(productData.getProductChoicesArrayList());
        cartData.setFlavor_available(productData.getFlavor_available());
        cartData.setAddOns_available(productData.getAddOns_available());
        cartData.setWeight_available(productData.getWeight_available());

        return cartData;
    }

    /**
     * Direct add for products without options. An existing line grows by the quantity field, up to
     * 99. Otherwise a new line is built from the product's own price, quantity and instructions
     * and placed first.
     */
    private void addProductToCart(ProductData productData, String currentTime) {
        int position =0;
        boolean isProductExistInCart=false;
        for (CartData cartData : GlobalClass.cartDataArrayList) {
            if(cartData.getProduct_id().equals(productData.getSync_id())){
                isProductExistInCart=true;


                if (Integer.parseInt(cartData.getProduct_quantity()) < 99) {

                    cartData.setProduct_quantity(String.valueOf(Math.min(99, Integer.parseInt(cartData.getProduct_quantity()) +quantity)));
                    productData.setCartCounter(Integer.parseInt(cartData.getProduct_quantity()));
                    GlobalClass.cartDataArrayList.set(position,cartData);
                    DashboardFragment.showToastView();
                }
                break;
            }
            position++;
        }
        if(!isProductExistInCart){
            CartData cartData = new CartData();
            cartData.setProduct_id(productData.getSync_id());
            cartData.setMenu_id(productData.getMenu_id());
            cartData.setProduct_name(productData.getProduct_name());
            cartData.setProduct_description(productData.getProduct_description());
            cartData.setProduct_image(productData.getProduct_image());
            // A new line copies the product's price and quantity strings as they are, and parses
            // the price for the initial and unit price fields.
            cartData.setProduct_price(productData.getProduct_price());
            cartData.setProduct_price_unit(productData.getProduct_price_unit());
            cartData.setProduct_quantity(productData.getProduct_quantity());
            cartData.setProduct_initial_prize(Float.parseFloat(productData.getProduct_price()));
            cartData.setCategoryID(productData.getCategoryID());
            cartData.setUnit_price(Float.parseFloat(productData.getProduct_price()));
            cartData.setType(productData.getType());
            cartData.setSize_available(productData.getSize_available());
            cartData.setSpecial_instructions(productData.getSpecial_instructions());
            cartData.setWeight_property(productData.getWeight_property());
            cartData.setWeight_price(productData.getWeight_price());
            cartData.setWeight_quantity(productData.getWeight_quantity());
            // currentTime is the UTC timestamp prepared by onProductClick.
            cartData.setAdd_time(currentTime);
            cartData.setProduct_index(productData.getProduct_index());
            cartData.setProductInfo(productData.getProductInfo());

            float taxPrice=0;
            float productPrice= (Float.parseFloat(productData.getProduct_price()))* (Float.parseFloat(productData.getProduct_quantity()));
            if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")){
                if(productData.getProductInfo().getTaxable().equals("Yes")){
                    for (BillingData data: GlobalClass.menus.getBillingDataArrayList()) {
                        if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())){
                            taxPrice=(Float.parseFloat(data.getTax_percentage()))*(productPrice/100);
                            break;
                        }
                    }
                }
                cartData.setProductTaxPrice(taxPrice);

            }

            cartData.setSizeDataArrayList(productData.getSizeDataArrayList());
            cartData.setFlavorDataArrayList(productData.getFlavorDataArrayList());
            cartData.setProductChoicesArrayList(productData.getProductChoicesArrayList());
            cartData.setFlavor_available(productData.getFlavor_available());
            cartData.setAddOns_available(productData.getAddOns_available());
            cartData.setWeight_available(productData.getWeight_available());

            GlobalClass.cartDataArrayList.add(0, cartData);
            DashboardFragment.showToastView();
        }

        // The counter is cleared as in the sheet path, and then both adapters redraw the grouped
        // list.
        productData.setCartCounter(0);

        productGridAdapter.setData(productDataArrayList);
        if(productListAdapter !=null){
            productListAdapter.setData(productDataArrayList);
        }
        // Sends the same "Update" message as the sheet, so cart screens refresh the same way after
        // either path.
        Events.HomeToCartMessage homeTocartMessage = new Events.HomeToCartMessage("Update");
        GlobalBus.getBus().post(homeTocartMessage);
    }

    /**
     * Shows a centred notice that no menu is active, and OK only dismisses it. The dialog is 80%
     * of the screen width, so a 1080-pixel-wide screen gives an 864-pixel dialog.
     */
    private void showMenuDialog() {
        final Dialog mBottomSheetDialog = new Dialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.error_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(null);



        TextView cart_title =  sheetView.findViewById(R.id.textView60);
        cart_title.setText("Menu");

        TextView cart_msg =  sheetView.findViewById(R.id.textView62);
        cart_msg.setText("No active menu found at this moment");

        Button ok_btn=  sheetView.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        // As in the sheet, if there is no attached activity the dialog is not shown.
        if(getActivity() == null){
            return;
        }
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams params = mBottomSheetDialog.getWindow().getAttributes();
        params.width = width * 80 / 100;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity =   Gravity.CENTER;
        mBottomSheetDialog.getWindow().setAttributes(params);
        mBottomSheetDialog.show();
    }

    /**
     * Handles HomeToCartMessage events delivered while this fragment is registered, between
     * onResume and onPause, and does nothing with them.
     */
    @Subscribe
    public void getMessage(Events.HomeToCartMessage message) {
    }



    /**
     * Acts only on banners whose open_product is "Yes". It finds the product by sync id in
     * allProductList, fills in reverse tax and opens the detail screen for it whatever its option
     * flags are. A banner with no matching product does nothing.
     */
    @Override
    public void onSlideItem(DashboardAdvertisements dashboardAdvertisements, int position) {

        if(dashboardAdvertisements.getOpen_product().equals("Yes")){
            for(ProductData productData:allProductList){
                if(productData.getSync_id().equals(dashboardAdvertisements.getProduct_id())){
                    // an empty price is treated as zero
                    if( productData.getProduct_price().isEmpty()){
                        productData.setProduct_price("0");
                    }
                    float taxPrice=0;
                    float productBasePrice=0;
                    // Uses the same tax rule as onCreateView. For example, a price of 80, a
                    // quantity of 2 and a rate of 5 give 160 / 100 * 5 = 8.0.
                    float productPrice= (Float.parseFloat(productData.getProduct_price()))*(Float.parseFloat(productData.getProduct_quantity()));
                    productBasePrice=productBasePrice+productPrice;
                    if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")){

                        if(productData.getProductInfo().getTaxable().equals("Yes")){
                            for (BillingData data: GlobalClass.menus.getBillingDataArrayList()) {
                                if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())){
                                    taxPrice=(productBasePrice/100) * Float.parseFloat(data.getTax_percentage());

                                    break;
                                }
                            }
                        }
                        productData.setProductTaxPrice(taxPrice);

                    }
                    // The price unit is set to "Rs." before opening, the same unit the coupon bill
                    // line uses.
                    productData.setProduct_price_unit("Rs.");

                    ItemDetailFragment fragment = new ItemDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Product", productData);
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().
                            add(R.id.framelayout, fragment).addToBackStack(null).commit();

                    break;
                }
            }
        }


    }


    /**
     * Asks the API in the background whether code is valid for the current branch and user. Only
     * the status field of the reply is checked before acting.
     */
    private void autoCouponApi(String code){

        ApiClient.getClient().getCouponCheck(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), GlobalClass.branchData.getSync_id(), code,"Android").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // A non-2xx answer has no body and, like a failure, changes nothing.
                if (response.body() == null) {
                    return;
                }
                try {
                    // A body with no string status field throws JSONException, which is printed
                    // and changes nothing.
                    JSONObject object=new JSONObject(response.body().toString());
                    String status=object.getString("status");
                    if (status.equals("1")) {
                        // The code is stored before parsing, so it stays set even when
                        // parseCouponResponse later rejects the coupon.
                        GlobalClass.coupon_code=code;
                        parseCouponResponse(object);
                    } else {
                        GlobalClass.coupon_code="";
                        // Removes only the first coupon line. Breaking right after the remove
                        // stops the loop from moving its iterator over the changed list.
                        for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                            if (data.getBilling_type().equals("discounts-coupon")) {
                                GlobalClass.menus.getBillingDataArrayList().remove(data);
                                break;
                            }
                        }
                        // Priority ids are compared as strings, so "10" sorts before "9". The sort
                        // is stable, so lines with equal ids keep their order.
                        Collections.sort(GlobalClass.menus.getBillingDataArrayList(), new Comparator<BillingData>() {
                            @Override
                            public int compare(BillingData o1, BillingData o2) {
                                return o1.getPriority_id().compareTo(o2.getPriority_id());
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the coupon state as it was.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }
    /**
     * Turns the coupon JSON into a CouponModel and then checks status, weekday, date range, time
     * window and expiry in that order. Passing every check adds the coupon through
     * addCouponIntoBill. Failing status, date range, time window or expiry removes any coupon line
     * and re-sorts the bill.
     */
    private void parseCouponResponse( JSONObject object) {
        try {
            ArrayList<Products_Categories> products_categoriesArrayList=new ArrayList<>();
            ArrayList<String> weekdaysArrayList=new ArrayList<>();

            CouponModel couponModel = new Gson().fromJson(object.toString(), CouponModel.class);
            JSONObject info=new JSONObject(object.getString("info"));
            // products_categories may be an array, an object or a string. Each of the first two
            // shapes is stored in its own field, and a string is ignored.
            if (info.get("products_categories") instanceof JSONArray) {
                JSONArray products_categories=info.getJSONArray("products_categories");
                products_categoriesArrayList=new Gson().fromJson(products_categories.toString(), new TypeToken<ArrayList<Products_Categories>>() {
                }.getType());
                couponModel.setProducts_categoriesArrayList(products_categoriesArrayList);

            }else if (info.get("products_categories") instanceof String) {
            } else {
                JSONObject products_categories = info.getJSONObject("products_categories");
                Products_Categories products_categories1=new Gson().fromJson(products_categories.toString(), Products_Categories.class);

                couponModel.setProducts_categories(products_categories1);
            }
            // Only an array of weekday names is read. Any other shape leaves the weekday list
            // unset.
            if (info.get("week_days") instanceof JSONArray) {
                JSONArray products_categories=info.getJSONArray("week_days");
                weekdaysArrayList=new Gson().fromJson(products_categories.toString(), new TypeToken<ArrayList<String>>() {
                }.getType());
                couponModel.setWeekdays(weekdaysArrayList);

            }
            // A usage limit of "0" stops here, before the model is stored and before any bill
            // change.
            if (couponModel.getInfo().getUsage_limit().equals("0")){
                return;
            }
            // The model is stored globally even when a later check fails.
            GlobalClass.couponModel=couponModel;
            if (couponModel.getInfo().getStatus().equals("Active")){
                Date d = Calendar.getInstance().getTime();
                // English full day names, such as "Monday", are what the week_days entries are
                // compared with.
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                String dayOfTheWeek = sdf.format(d.getTime());
                Log.e("current Day", dayOfTheWeek);
                boolean isWeekDayAdded=false;
                // Weekday limits apply only when the weekdays flag is "Yes". If today is not
                // listed, nothing further happens and the bill is left as it was.
                if (couponModel.getInfo().getWeekdays().equals("Yes")){

                    for (String weekDays:couponModel.getWeekdays()) {
                        if (weekDays.equals(dayOfTheWeek)){
                            isWeekDayAdded=true;
                            break;
                        }
                    }
                }else {
                    isWeekDayAdded=true;
                }

                if (isWeekDayAdded){
                    // Any parse failure inside this block is caught below and leaves the bill
                    // unchanged.
                    try {

                    boolean isDateRangeAdded = false;
                    if (couponModel.getInfo().getDate_range().equals("Yes")) {

                        // Today is formatted and parsed back, so it becomes midnight in the
                        // default zone, the same base as the parsed limits.
                        DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        String currentTime = sdf1.format(new Date());

                        System.out.println(currentTime);

                        Date currentDate = sdf1.parse(currentTime);
                        Date dateFrom = sdf1.parse(couponModel.getInfo().getDate_from());
                        Date dateTo = sdf1.parse(couponModel.getInfo().getExpiration_date());

                        // The first test reduces to today being on or after date_from. The block
                        // below then requires today to be on or before the expiration date, so
                        // both ends are inclusive. For example, a range from the 1st to the 10th
                        // accepts both the 1st and the 10th and rejects the 11th.
                        if (!currentDate.before(dateFrom) && (currentDate.after(dateFrom) || currentDate.equals(dateFrom))) {
                            isDateRangeAdded = true;
                        }
                        if (isDateRangeAdded) {
                            if (currentDate.before(dateTo)) {
                                isDateRangeAdded = true;
                            } else if (currentDate.after(dateTo)) {
                                isDateRangeAdded = false;
                            } else if (currentDate.equals(dateTo)) {
                                isDateRangeAdded = true;
                            }
                        }


                    } else {
                        isDateRangeAdded = true;
                    }

                        if (isDateRangeAdded){

                        boolean isTimeAdded = false;
                        if (couponModel.getInfo().getTime_period().equals("Yes")) {

                            // All three times are parsed onto the same base day, so only hours and
                            // minutes are compared. For example, 09:00 to 17:00 accepts 17:00 and
                            // rejects 17:01, and a window whose end is before its start, such as
                            // 22:00 to 02:00, accepts no time.
                            DateFormat sdf1 = new SimpleDateFormat("HH:mm");
                            String currentTime = sdf1.format(new Date());

                            System.out.println(currentTime);

                            Date currentDate = sdf1.parse(currentTime);
                            Date dateFrom = sdf1.parse(couponModel.getInfo().getTime_from());
                            Date dateTo = sdf1.parse(couponModel.getInfo().getTime_to());

                            if (!currentDate.before(dateFrom) && (currentDate.after(dateFrom) || currentDate.equals(dateFrom))) {
                                isTimeAdded = true;
                            }
                            if (isTimeAdded) {
                                if (currentDate.before(dateTo)) {
                                    isTimeAdded = true;
                                } else if (currentDate.after(dateTo)) {
                                    isTimeAdded = false;
                                } else if (currentDate.equals(dateTo)) {
                                    isTimeAdded = true;
                                }
                            }


                        } else {
                            isTimeAdded = true;
                        }

                            if (isTimeAdded){
                                boolean isDateValid = false;

                                    // The expiry check runs whether or not a date range is set.
                                    // dateFrom is today, so the first test always holds, and the
                                    // result is true when today is on or before the expiration
                                    // date.
                                    DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    String currentTime = sdf1.format(new Date());

                                    System.out.println(currentTime);

                                    Date currentDate = sdf1.parse(currentTime);
                                    Date dateFrom = sdf1.parse(currentTime);
                                    Date dateTo = sdf1.parse(couponModel.getInfo().getExpiration_date());

                                    if (!currentDate.before(dateFrom) && (currentDate.after(dateFrom) || currentDate.equals(dateFrom))) {
                                        isDateValid = true;
                                    }
                                    if (isDateValid) {
                                        if (currentDate.before(dateTo)) {
                                            isDateValid = true;
                                        } else if (currentDate.after(dateTo)) {
                                            isDateValid = false;
                                        } else if (currentDate.equals(dateTo)) {
                                            isDateValid = true;
                                        }
                                    }

                                // A valid coupon goes into the bill, and an expired one removes
                                // any coupon line already there.
                                if (isDateValid) {
                                    addCouponIntoBill(object,couponModel);
                                }else {
                                    for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                                        if (data.getBilling_type().equals("discounts-coupon")) {
                                            GlobalClass.menus.getBillingDataArrayList().remove(data);
                                            break;
                                        }
                                    }
                                    Collections.sort(GlobalClass.menus.getBillingDataArrayList(), new Comparator<BillingData>() {
                                        @Override
                                        public int compare(BillingData o1, BillingData o2) {
                                            return o1.getPriority_id().compareTo(o2.getPriority_id());
                                        }
                                    });
                                }

                            }else {
                                // Outside the time window, the coupon line is removed.
                                for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                                    if (data.getBilling_type().equals("discounts-coupon")) {
                                        GlobalClass.menus.getBillingDataArrayList().remove(data);
                                        break;
                                    }
                                }
                                Collections.sort(GlobalClass.menus.getBillingDataArrayList(), new Comparator<BillingData>() {
                                    @Override
                                    public int compare(BillingData o1, BillingData o2) {
                                        return o1.getPriority_id().compareTo(o2.getPriority_id());
                                    }
                                });
                            }

                        }else {
                            // Outside the date range, the coupon line is removed.
                            for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                                if (data.getBilling_type().equals("discounts-coupon")) {
                                    GlobalClass.menus.getBillingDataArrayList().remove(data);
                                    break;
                                }
                            }
                            Collections.sort(GlobalClass.menus.getBillingDataArrayList(), new Comparator<BillingData>() {
                                @Override
                                public int compare(BillingData o1, BillingData o2) {
                                    return o1.getPriority_id().compareTo(o2.getPriority_id());
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }else {
                // Any status other than "Active" removes the coupon line.
                for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                    if (data.getBilling_type().equals("discounts-coupon")) {
                        GlobalClass.menus.getBillingDataArrayList().remove(data);
                        break;
                    }
                }
                Collections.sort(GlobalClass.menus.getBillingDataArrayList(), new Comparator<BillingData>() {
                    @Override
                    public int compare(BillingData o1, BillingData o2) {
                        return o1.getPriority_id().compareTo(o2.getPriority_id());
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a coupon bill line with priority "10", removes any existing coupon line and inserts
     * the new one. It then re-sorts by priority, stores the model and raw response globally, and
     * asks the cart to redo the bill.
     */
    private void addCouponIntoBill(JSONObject couponResponse,CouponModel couponModel){
        try {

            final BillingData billingData = new BillingData();
            billingData.setBilling_id(couponModel.getSync_id());
            billingData.setLabel_value("");
            billingData.setBilling_type("discounts-coupon");
            billingData.setPriority_id("10");
            billingData.setPrice_unit("Rs.");

            // A "Fixed Amount" coupon carries its amount in bill_value. Any other type carries the
            // percentage in tax_percentage and in the name, so 15 gives "Coupon Discount @ 15 %".
            if (couponModel.getInfo().getCoupon_type().equals("Fixed Amount")) {
                billingData.setTax_percentage("");
                billingData.setBill_value(couponModel.getInfo().getAmount_percentage());
                billingData.setBilling_name("Coupon Discount");
            } else {
                billingData.setBilling_name("Coupon Discount @ " + couponModel.getInfo().getAmount_percentage() + " %");
                billingData.setBill_value("");
                billingData.setTax_percentage(couponModel.getInfo().getAmount_percentage());
            }



            // The first line decides where the coupon is inserted: after a reward or "discounts"
            // line at the top, otherwise at the top. The sort afterwards sets the final order, so
            // this index only matters among lines with the same priority id. An empty bill makes
            // get(0) throw, and the catch leaves the coupon out.
            if(GlobalClass.menus.getBillingDataArrayList().get(0).getBilling_type().contains("Reward Dis.")){
                for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                    if (data.getBilling_type().equals("discounts-coupon")) {
                        Log.e("Discount Coupon", String.valueOf(data.getBilling_type()));
                        GlobalClass.menus.getBillingDataArrayList().remove(data);
                        break;
                    }

                }
                GlobalClass.menus.getBillingDataArrayList().add(1, billingData);
            }else {
                if(GlobalClass.menus.getBillingDataArrayList().get(0).getBilling_type().equals("discounts")){
                    for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {

                        if (data.getBilling_type().equals("discounts-coupon")) {
                            Log.e("Discount Coupon", String.valueOf(data.getBilling_type()));

                            GlobalClass.menus.getBillingDataArrayList().remove(data);
                            break;
                        }
                    }
                    GlobalClass.menus.getBillingDataArrayList().add(1, billingData);
                }else {
                    for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                        if (data.getBilling_type().equals("discounts-coupon")) {
                            Log.e("Coupon", String.valueOf(data.getBilling_type()));
                            GlobalClass.menus.getBillingDataArrayList().remove(data);
                            break;
                        }
                    }
                    GlobalClass.menus.getBillingDataArrayList().add(0, billingData);


                }

            }





            // Stable string sort on priority_id, the same ordering used on every other coupon
            // path.
            Collections.sort(GlobalClass.menus.getBillingDataArrayList(), new Comparator<BillingData>() {
                @Override
                public int compare(BillingData o1, BillingData o2) {
                    return o1.getPriority_id().compareTo(o2.getPriority_id());
                }
            });
            // The model and the raw response are stored only after the bill list holds its new
            // coupon line.
            GlobalClass.couponModel=couponModel;
            GlobalClass.couponResponse=couponResponse.toString();

            updateCartBill();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts a "bill" HomeToCartMessage, the message sent after a coupon is added, unlike the
     * "Update" message sent after cart changes.
     */
    public void updateCartBill(){
        Events.HomeToCartMessage homeTocartMessage = new Events.HomeToCartMessage("bill");
        GlobalBus.getBus().post(homeTocartMessage);
    }
}
