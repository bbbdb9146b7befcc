/*
 * Shows search suggestions from a list of Tag objects. Each row displays the tag's name in the
 * R.id.auto_text view of the layout passed to the constructor.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Tag;

import java.util.List;

public class SearchSuggestAdapter extends ArrayAdapter {
    final SearchActivity activity;
    private int layoutResId;

    public SearchSuggestAdapter(SearchActivity activity, Context context, int resource, List<Tag> objects) {
        super(context, resource, objects);
        this.activity = activity;
        layoutResId = resource;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        Tag item = (Tag) getItem(position);
        LinearLayout newConvertView = new LinearLayout(getContext());
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(layoutResId, newConvertView, true);
        TextView suggestions = (TextView) newConvertView.findViewById(R.id.auto_text);
        suggestions.setText(item.getName());
        return newConvertView;
    }

}
