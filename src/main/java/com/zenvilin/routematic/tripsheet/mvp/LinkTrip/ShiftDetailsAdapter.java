/*
 * Shows each ShiftInfo as a card with its code, its title and an icon: ic_done when flag1 is set,
 * ic_action otherwise. The list is kept by reference, so the owner can index it with the positions
 * RecyclerView reports. Every row's click goes to one listener, supplied through
 * setItemClickListener after the adapter is created.
 */
package com.zenvilin.routematic.tripsheet.mvp.LinkTrip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftInfo;

import java.util.ArrayList;
import java.util.List;

public class ShiftDetailsAdapter extends RecyclerView.Adapter<ShiftDetailsAdapter.ShiftViewHolder>{

    List<ShiftInfo> shiftDetails = new ArrayList<>();
    Context context;
    View.OnClickListener itemClickListener;
    /**
     * Stores the given list itself rather than a copy. The context is used for drawables when
     * binding.
     */
    public ShiftDetailsAdapter(Context context,List<ShiftInfo> shiftDetails, String tripId) {
        this.shiftDetails = shiftDetails;
        this.context = context;
    }

    @Override
    public ShiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shift_item_card, parent, false);
        final ShiftViewHolder viewHolder = new ShiftViewHolder(view);
        // The listener field is read at click time, not here, so a listener set after the adapter
        // is attached still reaches rows created earlier.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(view);
            }
        });
        return viewHolder;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ShiftViewHolder viewHolder, final int position) {
        viewHolder.titleView.setText(shiftDetails.get(position).getCode());
        viewHolder.subtitleView.setText(shiftDetails.get(position).getTitle());

        // flag1 marks a done step. Both branches set a drawable, so a recycled row never keeps the
        // previous row's icon.
        if (shiftDetails.get(position).flag1) {
            viewHolder.actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done));
        } else {
            viewHolder.actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action));
        }
    }

    @Override
    public int getItemCount() {
        return shiftDetails.size();
    }

    public class ShiftViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, subtitleView;
        ImageView actionIcon;

        /**
         * Looks up the title, subtitle and action icon views once per row, so binding does not
         * search the layout again.
         */
        public ShiftViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txtCardTitle);
            subtitleView = (TextView) itemView.findViewById(R.id.txtCardSubTitle);
            ImageView genderIcon = (ImageView) itemView.findViewById(R.id.imgEmployeeGender);
            ImageView pickupImage = (ImageView) itemView.findViewById(R.id.imgEmployeeGender1);
            actionIcon = (ImageView) itemView.findViewById(R.id.cardActionRadio);
        }
    }
}
