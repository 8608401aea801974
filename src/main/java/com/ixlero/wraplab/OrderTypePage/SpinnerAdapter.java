/*
 * An ArrayAdapter of strings with two looks: the closed view uses the layout id given to the
 * constructor and needs a TextView with id text1, while each drop-down row uses dropdown_textview
 * with a divider. Both read their text from the list passed to the constructor, which is the same
 * list handed to the ArrayAdapter superclass.
 */
package com.ixlero.wraplab.OrderTypePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlero.wraplab.R;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mResource;
    private ArrayList<String>cityModelArrayList=new ArrayList<>();


    /**
     * modelList is a raw ArrayList, so it must hold only Strings, because each view reads its
     * items as String.
     */
    public SpinnerAdapter(Context context, int resource, ArrayList modelList) {
        super(context, resource, 0, modelList);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        cityModelArrayList=modelList;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.dropdown_textview, parent, false);
        View divider = view.findViewById(R.id.dropDivider);
        // Hides the divider under the last row only; for 3 items, only position 2 loses it, and
        // INVISIBLE still keeps its space.
        int lastPosition = getCount()-1;
        if(position==lastPosition)divider.setVisibility(View.INVISIBLE);
        TextView label = view.findViewById(R.id.textViewLabel);
        label.setText(cityModelArrayList.get(position));
        return view;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        return createItemView(position, converView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        // Inflates a new view on every call, so the layout given to the constructor must contain a
        // TextView with id text1.
        final View view = mInflater.inflate(mResource, parent, false);
        TextView text = view.findViewById(R.id.text1);
        text.setText(cityModelArrayList.get(position));
        return view;
    }
}
