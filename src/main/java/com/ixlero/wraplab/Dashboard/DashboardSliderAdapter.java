/*
 * Feeds a ViewPager with advertisement pages. Each page is inflated on demand, filled with the
 * advertisement's name, description and Glide-loaded image, and attached to the container. A tap
 * on the image reports the item and its position to SliderClick. The page View is its own key
 * object: destroyItem removes it and isViewFromObject compares it directly. State saving is
 * disabled, since saveState returns null and restoreState does nothing.
 */
package com.ixlero.wraplab.Dashboard;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.wraplab.R;

import java.util.ArrayList;

public class DashboardSliderAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Kept by reference from the constructor. getCount reads its size on every call.
     */
    private ArrayList<DashboardAdvertisements> dashboardAdvertisementsArrayList = new ArrayList<>();
    private SliderClick sliderClick;

    public DashboardSliderAdapter(Context context, ArrayList<DashboardAdvertisements> dashboardAdvertisementsArrayList, SliderClick sliderClick) {
        this.dashboardAdvertisementsArrayList = dashboardAdvertisementsArrayList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sliderClick=sliderClick;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override

    public int getCount() {
        return dashboardAdvertisementsArrayList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because bind adds the view to the container itself.
        View view = inflater.inflate(R.layout.dashboard_advertisement, container, false);
        bind(container, view, dashboardAdvertisementsArrayList.get(position), position);

        return view;

    }


    private void bind(ViewGroup container, View view, DashboardAdvertisements sliderItem, final int position) {
        TextView dashboard_slider_text_1 = view.findViewById(R.id.dashboard_slider_text_1);
        TextView dashboard_slider_text_2 = view.findViewById(R.id.dashboard_slider_text_2);
        ImageView dashboard_img = view.findViewById(R.id.dashboard_img);
        dashboard_slider_text_1.setText(sliderItem.getName());
        dashboard_slider_text_2.setText(sliderItem.getDescription());
        Glide.with(context).load(sliderItem.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(dashboard_img);
        // PagerAdapter expects instantiateItem to attach the page to the container before
        // returning it.
        container.addView(view, 0);
        dashboard_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sliderClick.onSlideItem(sliderItem, position);
            }
        });
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works only because instantiateItem returns the page view itself as the key.
        return view.equals(o);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
