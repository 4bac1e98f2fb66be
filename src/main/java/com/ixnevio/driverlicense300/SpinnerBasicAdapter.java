/*
 * An ArrayAdapter for a spinner that keeps its strings in its own list instead of the superclass's
 * storage, so the count, item lookup, add and clear overrides all work on mTexts. The list passed
 * in is used directly, not copied, and a null list becomes a new empty one. The closed spinner
 * shows the inflated row layout with no text set. Each drop-down row shows its string, highlights
 * the position given to setSelected, and hides its divider if it is the last row.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class SpinnerBasicAdapter extends ArrayAdapter<String> {
    private final ArrayList<String>  mTexts;

    private final int resourceId;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no row is highlighted until setSelected is called.
     */
    private int mSelectedPosition = -1;

    SpinnerBasicAdapter(@NonNull Context context, int resourceId, ArrayList<String> texts) {
        // The superclass gets only the layout id, so its own list stays empty and the overrides
        // below bypass it.
        super(context, resourceId);
        this.resourceId = resourceId;
        this.mTexts = texts == null ? new ArrayList<>() : texts;
    }

    public void setSelected(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mTexts.size();
    }

    @Override
    public String getItem(int position) {
        return mTexts.get(position);
    }

    @Override
    public void add(String text) {
        mTexts.add(text);
    }

    @Override
    public void addAll(String... texts) {
        mTexts.addAll(Arrays.asList(texts));
    }

    @Override
    public void addAll(@NonNull Collection<? extends String> collection) {
        mTexts.addAll(collection);
    }

    @Override
    public void clear() {
        mTexts.clear();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself; for example, row 3 has id 3.
        return position;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is, and only a new row is inflated from resourceId.
        if (convertView == null) {
            inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                convertView = inflater.inflate(resourceId, parent, false);
            }
        }
        View view = convertView;
        // This is null only when nothing was recycled and no inflater could be obtained.
        if (view == null) {
            return null;
        }

        // The background is set in both branches because a recycled row may still carry the
        // highlight from another position.
        if (mSelectedPosition == position) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.yellow_btn_color));
        } else {
            view.setBackgroundResource(R.drawable.basic_spinner_item_bg);
        }

        TextView tvItemTitle = view.findViewById(R.id.spinner_item_title);
        String item = getItem(position);
        tvItemTitle.setText(item);

        // Hide the divider under the last item
        View divideLine = view.findViewById(R.id.spinner_item_line);
        // With 4 items, only position 3 hides its line, and the else branch shows the line again
        // on a recycled row.
        if (position == getCount() - 1) {
            divideLine.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                convertView = inflater.inflate(resourceId, parent, false);
            }
        }

        // The closed view gets no text, and an empty View is returned when no inflater was
        // available.
        return convertView != null ? convertView : new View(getContext());
    }
}
