package com.ixlero.wraplab.Dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.R;

/**
 * The dashboard of the chosen branch. It holds the menu tab, HomeFragment.
 */
public class DashboardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        if (savedInstanceState == null)
            getChildFragmentManager().beginTransaction().add(R.id.dashboard_frame, new HomeFragment()).commit();
        return view;
    }

    /**
     * Tells the user that the product is now in the cart.
     */
    public static void showToastView() {
        Toast.makeText(GlobalClass.getContext(), "Added to cart", Toast.LENGTH_SHORT).show();
    }
}
