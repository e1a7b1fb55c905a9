/*
 * Drives a RecyclerView with one card per ShiftInfo from the list handed to the constructor,
 * numbering each card from 1 and styling it by the item's flag1 value. The adapter keeps the
 * caller's list object itself rather than a copy, so the item count and bound contents follow that
 * list. Taps on any card go to the single listener set through setOnItemClickListener, which has
 * to be set before the first tap because the row handler calls it directly.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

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

public class ShuttleEmployeeAdapter extends RecyclerView.Adapter<ShuttleEmployeeAdapter.EmployeeViewHolder> {

    List<ShiftInfo> shifts = new ArrayList<>();
    Context context;
    View.OnClickListener clickListener;
    /**
     * Looks up the title, subtitle, status icon and card views once per inflated row, so binding
     * does not search the view tree again.
     */
    public class EmployeeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,subtitleView;
        ImageView statusIcon;
        CardView cardView;
        public EmployeeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txtCardTitle);
            subtitleView = (TextView) itemView.findViewById(R.id.txtCardSubTitle);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.imgEmployeeGender);
            ImageView iconKpi = (ImageView) itemView.findViewById(R.id.imgEmployeeGender1);
            statusIcon = (ImageView) itemView.findViewById(R.id.cardActionRadio);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

    public ShuttleEmployeeAdapter(Context context,List<ShiftInfo> shifts,String rosterDate) {
        this.shifts = shifts;
        this.context = context;
    }

    @Override
    public ShuttleEmployeeAdapter.EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_shift_item_card, parent, false);

        // The click handler is attached once per holder here rather than in onBindViewHolder, so
        // recycling a row never stacks extra listeners; it hands the tapped row view on to
        // clickListener.
        final EmployeeViewHolder viewHolder = new EmployeeViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShuttleEmployeeAdapter.EmployeeViewHolder holder, int position) {

        // Numbering is 1-based: position 0 with code A1 shows as "1. A1".
        holder.titleView.setText((position+1)+". "+shifts.get(position).getCode());
        holder.subtitleView.setText(shifts.get(position).getTitle());

        // Both branches set icon, background colour and elevation, because a recycled card would
        // otherwise keep the previous item's style; a flagged item is drawn flat at elevation 0
        // with the done icon, any other raised to 5 with the action icon.
        if(shifts.get(position).flag1){
            holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done));
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.inactiveCard));
            holder.cardView.setCardElevation(0);
        }
        else{
            holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action));
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.newColorWhite));
            holder.cardView.setCardElevation(5);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return shifts.size();
    }
}
