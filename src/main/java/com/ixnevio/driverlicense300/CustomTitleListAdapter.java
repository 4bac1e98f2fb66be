/*
 * Binds a list of title strings to rows inflated from the given layout, setting each row's
 * custom_list_item_title text and the shared default typeface. The list is passed to ArrayAdapter
 * and also kept here, and the count and items are read from it directly.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class CustomTitleListAdapter extends ArrayAdapter<String> {
    private final ArrayList<String> mTitles;
    private final int resourceId;
    private final LayoutInflater inflater;

    CustomTitleListAdapter(final Context context, final int resource, final ArrayList<String> titles) {
        super(context, resource, titles);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
        mTitles = titles;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Reuses a recycled row when one is passed in and inflates a new row only when there is
        // none.
        if (inflater != null && convertView == null) {
            convertView = inflater.inflate(resourceId, parent, false);
        }

        final String title = getItem(position);

        final TextView textTitle = convertView.findViewById(R.id.custom_list_item_title);
        textTitle.setTypeface(Styles.DefaultFace);
        textTitle.setText(title);

        return convertView;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public String getItem(final int position) {
        return mTitles.get(position);
    }

    /**
     * The position doubles as the id, so an item's id changes when items before it are added or
     * removed.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }
}
