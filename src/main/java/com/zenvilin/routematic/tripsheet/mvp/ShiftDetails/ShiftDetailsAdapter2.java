/*
 * Binds a list of ShiftInfo rows to shift cards in a RecyclerView. For each row it picks either
 * the reject layout or the data layout, then fills title, subtitle, icons and card styling from
 * the item's type code. For employee rows (type E) it also reads the stored shift record through
 * the DAO on every bind, keyed by the adapter's date and the item's name. That record decides
 * whether binding continues and whether the adhoc and special badges show. The date is fixed at
 * construction, and clicks go to whatever listener was last passed to setOnItemClickListener.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import java.util.List;

public class ShiftDetailsAdapter2 extends RecyclerView.Adapter<ShiftDetailsAdapter2.ShiftViewHolder> {

    /**
     * Rows are read by position on every bind; the constructor keeps the caller's list reference
     * rather than a copy, so later changes to that list show after the usual notify calls.
     */
    List<ShiftInfo> items;
    /**
     * Used only for resources: strings, drawables and colors.
     */
    Context context;
    View.OnClickListener onItemClickListener;
    /**
     * The day key for DAO lookups; with its hyphens removed it also prefixes the POI time key.
     */
    String date;

    public ShiftDetailsAdapter2(Context context, List<ShiftInfo> items, String date) {
        this.items = items;
        this.context = context;
        this.date = date;
    }


    @Override
    public int getItemCount() {
                // A null list is shown as empty instead of failing.
                return (this.items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ShiftDetailsAdapter2.ShiftViewHolder shiftViewHolder, final int position) {
        // Logs the flag and address of each bound row.
        Log.d("alex card data ",items.get(position).isFlag1()+" "+items.get(position).getAddress());
        // A Reject code switches the card to the reject layout and skips all other styling,
        // including the action icon and card color set at the end of the bind.
        if(items.get(position).getCode().equalsIgnoreCase("Reject")) {
            shiftViewHolder.cardView.setCardElevation(0);
            shiftViewHolder.cardView.setBackground(null);
            // Hiding shiftData and showing layoutReject keeps the two layouts exclusive; the
            // non-reject path below reverses both.
            shiftViewHolder.shiftDataLayout.setVisibility(View.GONE);
            shiftViewHolder.rejectLayout.setVisibility(View.VISIBLE);
        }else{
            // Restores elevation and the data layout, because a recycled holder may last have
            // shown a reject row.
            shiftViewHolder.cardView.setCardElevation(5);
            shiftViewHolder.shiftDataLayout.setVisibility(View.VISIBLE);
            shiftViewHolder.rejectLayout.setVisibility(View.GONE);
        // Numbering is 1-based: position 0 with code " A7 " shows "1. A7".
        shiftViewHolder.titleText.setText(position+1 + ". "+ items.get(position).getCode().trim());
            if(items.get(position).type.equalsIgnoreCase("E")){
                shiftViewHolder.secondGenderImage.setVisibility(View.GONE);
                shiftViewHolder.genderImage.setVisibility(View.VISIBLE);
                // The count includes the employee, so only the extras are shown: a count of 3
                // gives "+2", and a count of 1 or less hides the label.
                if(items.get(position).getCount()>1) {
                    shiftViewHolder.seatCountText.setText("+" + (items.get(position).getCount() - 1));
                    shiftViewHolder.seatCountText.setVisibility(View.VISIBLE);
                }else
                    shiftViewHolder.seatCountText.setVisibility(View.GONE);

                if(items.get(position).getTotal()!=0)
                    shiftViewHolder.comfySeatImage.setVisibility(View.VISIBLE);
                else
                    shiftViewHolder.comfySeatImage.setVisibility(View.GONE);
                // The record is fetched again for each badge below rather than kept. A null result
                // returns early, which also skips the action icon and card color at the end of the
                // bind.
                if (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findShiftRecord(date,
                            String.valueOf(items.get(position).getName())) == null) {
                    // No stored record for this employee: the rest of the card is left as it is
                    return;
                }else {

                    // Any mode other than "m" (case-insensitive) gets the female image.
                    if (items.get(position).getMode().equalsIgnoreCase("m")) {
                        shiftViewHolder.genderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.img_employee_male));
                    } else {
                        shiftViewHolder.genderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.img_employee_female));
                    }


                // With no address the raw title is shown, without formatting.
                if(items.get(position).getAddress() != null) {
                    // A title equal to the no-show string takes precedence over any address text.
                    if (items.get(position).getTitle().equalsIgnoreCase(context.getResources().
                            getString(R.string.shift_sc_no_show))){
                        shiftViewHolder.subtitleText.setText(items.get(position).getTitle());
                    }
                   // The formatted time is shown only while no status text has been recorded
                   else if (!items.get(position).getAddress().contains(context.getResources().
                            getString(R.string.shift_status_skipped)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_dropped)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_checked_out)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_checked_in)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_not_checked_in)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_checked_in_at)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_checked_out_at)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_skipped_at)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_reached_at)) &&
                            !items.get(position).getAddress().contains(context.getResources().
                                    getString(R.string.shift_status_dropped_at)) &&
                            !items.get(position).isFlag1() &&
                            TripHelper.getEmployeePoiTime(date.replace("-", "") +
                                    items.get(position).getName()).equalsIgnoreCase("")) {
                        // Besides the address lacking every status word, the item must be
                        // unflagged and TripHelper must hold no POI time under the hyphen-free
                        // date followed by the employee name; otherwise the address text is shown
                        // instead.
                        shiftViewHolder.subtitleText.setText(TripHelper.formatTime12h(items.get(position).getTitle()));
                    } else
                        shiftViewHolder.subtitleText.setText(items.get(position).getAddress());
                } else {
                    shiftViewHolder.subtitleText.setText(items.get(position).getTitle());
                }


                // A value of 1 shows the badge and any other value hides it; the special badge
                // below follows the same rule.
                if (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findShiftRecord(date,
                        String.valueOf(items.get(position).getName())).getAdhocRequest() == 1)
                    shiftViewHolder.adhocImage.setVisibility(View.VISIBLE);
                else
                    shiftViewHolder.adhocImage.setVisibility(View.GONE);
                if (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findShiftRecord(date,
                        String.valueOf(items.get(position).getName())).getSpecial() == 1)
                    shiftViewHolder.specialImage.setVisibility(View.VISIBLE);
                else
                    shiftViewHolder.specialImage.setVisibility(View.GONE);
                }}else if(items.get(position).type.equalsIgnoreCase("G")||items.get(position).type.equalsIgnoreCase("GD")){
                shiftViewHolder.secondGenderImage.setVisibility(View.GONE);
                shiftViewHolder.genderImage.setVisibility(View.VISIBLE);
                // Guard rows call a method on the address directly, so it must be non-null; an
                // empty address falls back to the formatted title.
                if(!items.get(position).getAddress().equalsIgnoreCase(""))
                    shiftViewHolder.subtitleText.setText(items.get(position).getAddress());
                else
                    shiftViewHolder.subtitleText.setText(TripHelper.formatTime12h(items.get(position).getTitle()));
                shiftViewHolder.genderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.img_security));
            }else if(items.get(position).type.equalsIgnoreCase("PE")){
                // Both person images show; the subtitle is cleared further down, so this type
                // carries no text.
                shiftViewHolder.genderImage.setVisibility(View.VISIBLE);
                shiftViewHolder.secondGenderImage.setVisibility(View.VISIBLE);
            } else {
                // Other types are trip events with no person image: unflagged ones show the
                // formatted title, flagged ones a status text.
                shiftViewHolder.genderImage.setVisibility(View.GONE);
                shiftViewHolder.secondGenderImage.setVisibility(View.GONE);
                // Flagged event rows call methods on getAddress() directly, so it must be
                // non-null.
                if (items.get(position).isFlag1()) {
                    if (items.get(position).getType().equalsIgnoreCase("ST")) {
                        // ST and ET use the plain started or stopped string when the address is
                        // empty, and otherwise pass the address as the format argument; DC does
                        // the same with the reached strings.
                        shiftViewHolder.subtitleText.setText(items.get(position).getAddress().equalsIgnoreCase("") ? context.getResources().getString(R.string.shift_trip_started) : context.getResources().getString(R.string.shift_trip_started_at, items.get(position).getAddress()));
                    } else if (items.get(position).getType().equalsIgnoreCase("ET")) {
                        shiftViewHolder.subtitleText.setText(items.get(position).getAddress().equalsIgnoreCase("") ? context.getResources().getString(R.string.shift_trip_stopped) : context.getResources().getString(R.string.shift_trip_stopped_at, items.get(position).getAddress()));
                    } else if (items.get(position).getType().equalsIgnoreCase("DC")) {
                        if(!items.get(position).getAddress().equalsIgnoreCase(""))
                            shiftViewHolder.subtitleText.setText(context.getResources().getString(R.string.shift_status_reached_at, items.get(position).getAddress()));
                        else
                            shiftViewHolder.subtitleText.setText(context.getResources().getString(R.string.shift_status_reached));
                    } else
                        shiftViewHolder.subtitleText.setText(items.get(position).getAddress());

                } else
                    shiftViewHolder.subtitleText.setText(TripHelper.formatTime12h(items.get(position).getTitle()));
            }

                // Both branches set the same icon, color and elevation from the flag; PE differs
                // only by clearing the subtitle first. A flagged row gets the done icon, the
                // inactive color and no elevation; an unflagged row gets the action icon, white
                // and elevation 5.
                if(items.get(position).getType().equalsIgnoreCase("PE")) {
                    shiftViewHolder.subtitleText.setText("");
                    if (items.get(position).isFlag1()) {
                        shiftViewHolder.actionRadioImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done));
                        shiftViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.inactiveCard));
                        shiftViewHolder.cardView.setCardElevation(0);

                    } else {
                        shiftViewHolder.actionRadioImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action));
                        shiftViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.newColorWhite));
                        shiftViewHolder.cardView.setCardElevation(5);
                    }
                }else {
                    if (items.get(position).isFlag1()) {
                        shiftViewHolder.actionRadioImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done));
                        shiftViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.inactiveCard));
                        shiftViewHolder.cardView.setCardElevation(0);
                    } else {
                        shiftViewHolder.actionRadioImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action));
                        shiftViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.newColorWhite));
                        shiftViewHolder.cardView.setCardElevation(5);
                    }
                }
        }

    }

    @Override
    public ShiftDetailsAdapter2.ShiftViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with attachToRoot false, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_shift_item_card, viewGroup, false);

        ShiftViewHolder tripHolder = new ShiftViewHolder(view);
        // The listener is set on the inflated view, which the returned holder also wraps, so
        // clicks reach it. The field is read at click time, so it must be set before the first
        // click but may be set after rows exist.
        tripHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(view);
            }
        });

        return new ShiftViewHolder(view);
    }


    /**
     * Replaces the single handler shared by all rows, including rows already created.
     */
    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }



    /**
     * Looks up the row's child views once per inflation, so binds reuse them instead of searching
     * again.
     */
    public class ShiftViewHolder extends RecyclerView.ViewHolder {

        TextView titleText, subtitleText;
        ImageView genderImage,secondGenderImage, actionRadioImage,adhocImage,specialImage,comfySeatImage;
        CardView cardView;
        LinearLayout shiftDataLayout;
        RelativeLayout rejectLayout;
        TextView seatCountText;
        public ShiftViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.txtCardTitle);
            subtitleText = v.findViewById(R.id.txtCardSubTitle);
            seatCountText = v.findViewById(R.id.txtNoOfSeats);
            genderImage = v.findViewById(R.id.imgEmployeeGender);
            secondGenderImage = v.findViewById(R.id.imgEmployeeGender1);
            adhocImage = v.findViewById(R.id.imgAdhocEmployee);
            specialImage = v.findViewById(R.id.imgSpecialEmployee);
            comfySeatImage = v.findViewById(R.id.imgEmpComfySeat);
            actionRadioImage = v.findViewById(R.id.cardActionRadio);
            cardView = v.findViewById(R.id.card_view);
            shiftDataLayout = v.findViewById(R.id.shiftData);
            rejectLayout = v.findViewById(R.id.layoutReject);
        }
    }
}
