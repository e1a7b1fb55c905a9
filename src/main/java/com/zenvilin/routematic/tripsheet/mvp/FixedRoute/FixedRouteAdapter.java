/*
 * Renders a list of ShiftInfo items as numbered cards in a RecyclerView. Cards whose flag1 is set
 * are greyed out and flattened. Every row click goes to one listener that the owner supplies. The
 * list is held by reference, so a caller that changes it must notify the adapter itself.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftInfo;

import java.util.ArrayList;
import java.util.List;

public class FixedRouteAdapter extends RecyclerView.Adapter<FixedRouteAdapter.FixedRouteViewHolder> {

    List<ShiftInfo> items = new ArrayList<>();

    /**
     * Read at click time rather than when the row is created, so setOnClickListener may be called
     * after rows exist, but it must be called before the first click.
     */
    View.OnClickListener clickListener;
    Context context;

    public FixedRouteAdapter(Context context, List<ShiftInfo> items, String transportRequests) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FixedRouteViewHolder holder, int position) {
        // Numbering starts at 1, so the item at position 0 with code "R7" shows as "1. R7".
        holder.titleView.setText((position + 1) + ". " + items.get(position).getCode());
        holder.subtitleView.setText(items.get(position).getTitle());

        // When flag1 is true the card gets the done icon, the inactive colour and no shadow; when
        // false it gets the action icon, a white card and an elevation of 5. Both branches set all
        // three properties, so a recycled view never keeps the previous row's look.
        if (items.get(position).flag1) {
            holder.actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done));
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.inactiveCard));
            holder.cardView.setCardElevation(0f);
        } else {
            holder.actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action));
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.newColorWhite));
            holder.cardView.setCardElevation(5f);
        }
    }

    @Override
    public FixedRouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_shift_item_card, parent, false);
        FixedRouteViewHolder vh = new FixedRouteViewHolder(rowItem);
        // The click handler is attached once per created holder, not on each bind, and passes the
        // tapped row view to the listener.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(view);
            }
        });
        return vh;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public class FixedRouteViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, subtitleView;
        ImageView actionIcon;
        CardView cardView;

        public FixedRouteViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.txtCardTitle);
            subtitleView = (TextView) view.findViewById(R.id.txtCardSubTitle);
            ImageView genderMaleView = (ImageView) view.findViewById(R.id.imgEmployeeGender);
            ImageView genderFemaleView = (ImageView) view.findViewById(R.id.imgEmployeeGender1);
            actionIcon = view.findViewById(R.id.cardActionRadio);
            cardView = view.findViewById(R.id.card_view);
        }
    }
}
