/*
 * PagerAdapter that builds one page per advertisement, filling in its name and description and
 * loading its image with Glide. Each page view is added to the container when created and removed
 * when the pager discards it. The view itself is the key object, which is why isViewFromObject
 * compares by identity.
 */
package com.ixlero.wraplab.OrderTypePage;

import android.content.Context;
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

/**
 * ViewPager adapter for the order-type screen's advertisements: name, description and image.
 */
public class AdvertisementSlider extends PagerAdapter {
    private final Context context;
    /**
     * Held by reference. The adapter never calls notifyDataSetChanged, so changing this list while
     * the pager is shown leaves getCount out of step with the pages.
     */
    private final ArrayList<Advertisements> advertisementsArrayList;

    public AdvertisementSlider(Context context, ArrayList<Advertisements> advertisementsArrayList) {
        this.context = context;
        this.advertisementsArrayList = advertisementsArrayList;
    }

    @Override
    public int getCount() {
        return advertisementsArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because the view is added to the container explicitly below;
        // attaching here as well would add it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.dashboard_advertisement, container, false);
        Advertisements advertisements = advertisementsArrayList.get(position);
        ((TextView) view.findViewById(R.id.dashboard_slider_text_1)).setText(advertisements.getName());
        ((TextView) view.findViewById(R.id.dashboard_slider_text_2)).setText(advertisements.getDescription());
        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, so
        // revisiting a page does not reload it from the source.
        Glide.with(context).load(advertisements.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) view.findViewById(R.id.dashboard_img));
        container.addView(view);
        // The returned view is the key later handed to destroyItem and isViewFromObject.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view itself, so removing it releases that page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity matches each page to its key because instantiateItem returns the view as the
        // key.
        return view == object;
    }
}
