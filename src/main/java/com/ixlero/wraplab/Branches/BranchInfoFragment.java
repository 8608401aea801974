/*
 * Builds the branch info screen from the branch stored in GlobalClass.branchData. It shows the
 * name and address, then adds one text row per opening-hours entry and one per payment option to
 * their layouts, in list order. Back pops this screen off the fragment stack.
 */
package com.ixlero.wraplab.Branches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.OrderTypePage.BranchTimings;
import com.ixlero.wraplab.OrderTypePage.PaymentOptions;
import com.ixlero.wraplab.R;

/**
 * The chosen branch's name, address, opening hours and payment options.
 */
public class BranchInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_branch_info, container, false);
        // GlobalClass.branchData must be set before this screen opens; if it is null, the first
        // getter throws.
        BranchData branchData = GlobalClass.branchData;
        ((TextView) view.findViewById(R.id.branch_name_tv)).setText(branchData.getLocation_name());
        ((TextView) view.findViewById(R.id.branch_address_tv)).setText(branchData.getAddress());
        LinearLayout timing_layout = view.findViewById(R.id.timing_layout);
        for (BranchTimings branchTimings : branchData.getBranch_timingArray()) {
            // An open time of exactly "Closed" is printed alone; otherwise the open and close
            // times are joined, so a row reads "Monday: 09:00 - 22:00" or "Sunday: Closed".
            String hours = branchTimings.getRestuarantOpenTime().equals("Closed") ? "Closed"
                    : branchTimings.getRestuarantOpenTime() + " - " + branchTimings.getRestuarantCloseTime();
            timing_layout.addView(row(branchTimings.getDayName() + ": " + hours));
        }
        LinearLayout payment_layout = view.findViewById(R.id.payment_layout);
        for (PaymentOptions paymentOptions : branchData.getPaymentOptionsArrayList())
            payment_layout.addView(row(paymentOptions.getPayment_type()));
        view.findViewById(R.id.back_tv).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return view;
    }

    /**
     * Makes a plain black TextView in the host activity's context for one row.
     */
    private TextView row(String text) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.black));
        return textView;
    }
}
