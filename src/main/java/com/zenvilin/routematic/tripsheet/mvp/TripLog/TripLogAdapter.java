/*
 * Turns a list of past trips into a RecyclerView list of date headers, each followed by that
 * date's trips. The constructor does all the preparation: it copies and sorts the trips, groups
 * them under a day, month and year label, and flattens the groups into rows, where a String is a
 * header and a TripRecord is a trip. getItemViewType reads that row type as 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, formatting times
 * with formatTime. rows is not changed after construction.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter for showing past trips in recyclerview.
 */
public class TripLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private copy of the caller's trips, so the sort below does not reorder the list that was
     * passed in.
     */
    private final List<TripRecord> trips = new ArrayList<>();


    public static class TripHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerText;

        public TripHeaderViewHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.txtHeader);
        }
    }

    public static class TripViewHolder extends RecyclerView.ViewHolder {
        public final TextView startLocalityView, endLocalityView, startTimeView, endTimeView, kmView, statusView;
        public final TextView tripIdView;
        public final View dividerView;
        public final ImageView typeIcon;
        public TripViewHolder(View view) {
            super(view);


            startLocalityView = (TextView) view.findViewById(R.id.txtStartLocality);
            endLocalityView = (TextView) view.findViewById(R.id.txtEndLocality);
            startTimeView = (TextView) view.findViewById(R.id.txtStartTime);
            endTimeView = (TextView) view.findViewById(R.id.txtEndTime);
            kmView = (TextView) view.findViewById(R.id.txtTripKms);
            statusView = (TextView) view.findViewById(R.id.txtTripStatus);
            tripIdView = (TextView) view.findViewById(R.id.txtTripId);
            dividerView = (View) view.findViewById(R.id.rowDivider);
            typeIcon = (ImageView) view.findViewById(R.id.imgTriptype);

        }
    }

    /**
     * LinkedHashMap keeps labels in the order their first trip appears after sorting, which fixes
     * the order of the headers.
     */
    private Map<String, List<TripRecord>> groupedTrips = new LinkedHashMap<>();
    /**
     * Mixed list read by position: String entries are headers and TripRecord entries are trips;
     * getItemViewType and onBindViewHolder both rely on this.
     */
    private List<Object>                  rows         = new ArrayList<>();
    private Context context;

    public TripLogAdapter(Context mContext, final List<TripRecord> trips) {
        this.context = mContext;
        this.trips.addAll(trips);

        // Sorts by TripRecord.compareTo, which compares the day number alone, so month and year do
        // not affect the order.
        Collections.sort(this.trips);

        // Group trips by "day, month, year" header, then flatten into header and trip rows
        for (TripRecord tripRecord : this.trips) {
            // Builds the label from the English short month name regardless of device locale: day
            // 5 and month 3 give getMonths()[2], March, cut to Mar, so the label starts "5, Mar, "
            // followed by the year. Month must be "1" to "12": 0 indexes below the array, 13
            // reaches its empty last entry where substring(0, 3) fails, and non-digits fail
            // parseInt.
            final String tripDate = tripRecord.getDay() + ", " +
                    new DateFormatSymbols(Locale.ENGLISH).getMonths()[Integer.parseInt(tripRecord.getMonth()) - 1].substring(0, 3) +
                    ", " + tripRecord.getYear();

            final List<TripRecord> currentTrips;
            // An existing label reuses its list; putting the same list back into the map changes
            // nothing.
            if (groupedTrips.containsKey(tripDate)) {
                currentTrips = groupedTrips.get(tripDate);
            } else {
                currentTrips = new ArrayList<>();
            }
            currentTrips.add(tripRecord);
            groupedTrips.put(tripDate, currentTrips);
        }

        for (String header : groupedTrips.keySet()) {
            rows.add(header);
            for (TripRecord tripRecord : groupedTrips.get(header)) {
                rows.add(tripRecord);
            }
        }
    }

    /**
     * Needs a non-null string shaped like yyyy-MM-ddTHH:mm:ss with an optional +offset. The T
     * becomes a space, everything from the first + onward is dropped without being applied, and
     * the rest is parsed and formatted in the device's default time zone, so the clock time
     * written in the string is what appears: a time part of 14:05:00+05:30 becomes 2:05 PM. If
     * that parse fails, the value from TripHelper.parseIstDate is formatted instead.
     */
    private String formatTime(String dateString) {
        String formattedString = dateString.replace("T", " ");

        Date oldUtcDate = TripHelper.parseIstDate(formattedString);

        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            oldUtcDate = originalFormat.parse(formattedString.split("\\+")[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat target = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        SimpleDateFormat targetDate = new SimpleDateFormat("dd MMM", Locale.ENGLISH);

         formattedString = target.format(oldUtcDate);
        targetDate.format(oldUtcDate);

        return formattedString;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v;

        // viewType comes from getItemViewType, which yields only 0 for headers and 1 for trips.
        switch (viewType) {
            case 0:
                // inflate the header layout
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.past_trip_header, parent, false);
                return new TripHeaderViewHolder(v);

            case 1:
                // inflate your layout and pass it to view holder
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.past_trip_items, parent, false);
                return new TripViewHolder(v);

            default:
                return null;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof TripRecord ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                final TripHeaderViewHolder headerViewHolder = (TripHeaderViewHolder) holder;
                final String headerTitle = (String) rows.get(position);
                // Each comma becomes a space, so the label keeps two spaces between its parts.
                headerViewHolder.headerText.setText(headerTitle.replace(",", " "));

                break;

            case 1:
                final TripViewHolder tripViewHolder = (TripViewHolder) holder;
                final TripRecord trip = (TripRecord) rows.get(position);

                tripViewHolder.startLocalityView.setText(trip.getStartLocality());
                tripViewHolder.endLocalityView.setText(trip.getEndLocality());
                tripViewHolder.startTimeView.setText(formatTime(trip.getStartTime()));
                tripViewHolder.endTimeView.setText(formatTime(trip.getEndTime()));
                tripViewHolder.tripIdView.setText(context.getResources().getString(R.string.trip_id)+trip.getTripId());

                // The status is shown only when present and non-empty; TP in any case is drawn
                // green and every other value red, and the else branch hides the view so a
                // recycled row does not show an old status.
                if(trip.getTripStatus()!=null && !trip.getTripStatus().toString().isEmpty()) {
                    tripViewHolder.statusView.setVisibility(View.VISIBLE);
                    tripViewHolder.statusView.setText(trip.getTripStatus());
                    if (!trip.getTripStatus().equalsIgnoreCase("TP")) {
                        tripViewHolder.statusView.setTextColor(Color.parseColor("#a60712"));
                    } else {
                        tripViewHolder.statusView.setTextColor(Color.parseColor("#135f07"));
                    }
                }
                else{
                    tripViewHolder.statusView.setVisibility(View.GONE);
                }

                // Distance is hidden when null or when it is the text null in any case; otherwise
                // 12.5 shows as "12.5 KM".
                if(trip.getDistance()!=null && !trip.getDistance().equalsIgnoreCase("null") ){
                tripViewHolder.kmView.setVisibility(View.VISIBLE);
                tripViewHolder.kmView.setText(trip.getDistance() + " KM");
            }
                else{
                    tripViewHolder.kmView.setVisibility(View.GONE);
                }

                // Checks run in this order: P gets icon_login and D icon_logout, then a trip id
                // containing ADH gets ic_ns_adhoc, then S gets icon_shuttle, else icon_link_trip;
                // so a P or D trip keeps its login or logout icon even with ADH in its id.
                // getTripType must not be null, and tripId must not be null once the third check
                // is reached.
                if(trip.getTripType().equalsIgnoreCase("P")){
                    tripViewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_login));
                }
                else if(trip.getTripType().equalsIgnoreCase("D")){
                    tripViewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_logout));
                }
                else if(trip.getTripId().contains("RMADH") || trip.getTripId().contains("ADH")){
                    tripViewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ns_adhoc));
                }
                else if(trip.getTripType().equalsIgnoreCase("S")){
                    tripViewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_shuttle));
                }
                else{
                    tripViewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_link_trip));
                }

                // Both branches set the right-side drawable on the trip id, so a recycled row
                // never keeps the other state.
                if(trip.isDelayed()){
                    tripViewHolder.tripIdView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.pickup_delayed,0);
                }
                else{
                    tripViewHolder.tripIdView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.pickup_ontime,0);
                }

                // Only the final row of the whole list hides its divider; a trip just before
                // another header still shows one.
                if (position < rows.size() - 1) {
                    tripViewHolder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    tripViewHolder.dividerView.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

}
