/*
 * Lists the branches from GlobalClass.branchDataArrayList that the current order type offers for
 * take-away and, when a city is chosen, that lie in that city. The list is built once when the
 * view is created, so later changes to the global data appear only after the view is recreated.
 * Tapping a row hands its branch to OrderTypeActivity.selectBranch.
 */
package com.ixlero.wraplab.Branches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.OrderTypePage.OrderTypeActivity;
import com.ixlero.wraplab.R;

import java.util.ArrayList;

/**
 * The take-away branches of the chosen city. A tapped branch is taken the way a city's only
 * branch is.
 */
public class BranchesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_branches, container, false);
        ArrayList<BranchData> branches = new ArrayList<>();
        // A branch is kept when its sync_id is among the take-away branch ids and either the city
        // id is empty or the branch's city equals it. With city id "3", a take-away branch in city
        // "5" is left out.
        for (BranchData branchData : GlobalClass.branchDataArrayList)
            if (GlobalClass.parentOrderType.getAvailabilityData().getTake_away_branches().contains(branchData.getSync_id())
                    && (GlobalClass.branchCityId.isEmpty() || branchData.getCity().equals(GlobalClass.branchCityId)))
                branches.add(branchData);
        // The no-branch message shows only when the filter kept nothing.
        view.findViewById(R.id.no_branch_tv).setVisibility(branches.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView branches_list = view.findViewById(R.id.branches_list);
        branches_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        branches_list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is wrapped
                // around the inflated row.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.branch_item_layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BranchData branchData = branches.get(position);
                ((TextView) holder.itemView.findViewById(R.id.branch_name_tv)).setText(branchData.getLocation_name());
                ((TextView) holder.itemView.findViewById(R.id.branch_address_tv)).setText(branchData.getAddress());
                // The cast needs this fragment to be hosted by OrderTypeActivity; any other host
                // throws ClassCastException on tap.
                holder.itemView.setOnClickListener(v -> ((OrderTypeActivity) requireActivity()).selectBranch(branchData));
            }

            @Override
            public int getItemCount() {
                return branches.size();
            }
        });
        return view;
    }
}
