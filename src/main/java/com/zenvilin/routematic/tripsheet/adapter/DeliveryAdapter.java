/*
 * Supplies rows for a list of NameCount items, each row showing the item's name as text and an
 * image taken from its count. getView inflates the given layout once per new row and caches its
 * two child views in a ViewHolder stored as the view's tag. On recycled rows it reads that holder
 * back instead of searching the layout again.
 */
package com.zenvilin.routematic.tripsheet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.model.NameCount;

import java.util.List;

public class DeliveryAdapter extends ArrayAdapter<NameCount> {

    Context context;

    int layoutResource;

    List<NameCount> items;

    public DeliveryAdapter(Context context, int layoutResource, List<NameCount> objects) {
        super(context, layoutResource, objects);
        this.context = context;
        this.items = objects;
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;
        if (convertView == null) {
            // The context passed in must be an Activity, because it is cast here to reach its
            // inflater; any other Context type fails with a ClassCastException.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            holder = new ViewHolder();
            view = layoutInflater.inflate(layoutResource, parent, false);

            holder.nameView = (TextView) view.findViewById(R.id.drawer_itemName);
            holder.iconView = (ImageView) view.findViewById(R.id.drawer_icon);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        NameCount nameCount = items.get(position);

        // The count is used as a drawable resource id, so each NameCount's count must name an
        // existing drawable.
        holder.iconView.setImageDrawable(view.getResources().getDrawable(nameCount.getCount()));
        holder.nameView.setText(nameCount.getName());

        return view;
    }

    private static class ViewHolder {
        TextView nameView;
        ImageView iconView;
    }
}
