/*
 * Shows trips as swipeable cards inflated from row_trip_card in a RecyclerView. For each position,
 * onBindViewHolder first registers the row's swipe layout with a SwipeStateManager under the
 * position string, then the holder's bind fills in the text, icon and card style. bind also
 * decides whether the row can be swiped and whether the reject and accept buttons appear, based on
 * the trip's computed status, its stored trip config and its type. A tap on the row body goes to
 * the item listener. Reject hands the trip to the action listener. Accept calls
 * TripSheetApi.acceptTrip directly.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.TripViewHolder> {

    /**
     * The constructor stores the caller's list itself, and getItemCount and binding read it
     * directly.
     */
    List<Trip> trips = new ArrayList<>();
    /**
     * A single manager per adapter. Swipe state is keyed by adapter position, so a stored open
     * state belongs to a position rather than to a particular trip.
     */
    private final SwipeStateManager swipeManager = new SwipeStateManager();
    Context context;
    /**
     * Must be set before any row body is tapped; the click handler calls it without a null check.
     */
    View.OnClickListener onItemClickListener;
    /**
     * Must be set before reject is tapped; it receives the reject view tagged with its Trip.
     */
    View.OnClickListener onActionClickListener;

    public TripAdapter(Context context, List<Trip> trips) {
        this.trips = trips;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        swipeManager.setEnabled(true);
        // The key is the position as text, so row 3 is stored under "3".
        swipeManager.bindLayout(holder.swipeLayout, String.valueOf(position));
        // bind runs after bindLayout, so the drag lock bind sets overrides the one bindLayout
        // applied.
        holder.bind(trips.get(position));

    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_card, parent, false);
        final TripViewHolder tripViewHolder = new TripViewHolder(itemView);
        // Closes an opened row with animation before forwarding. It passes the row's root
        // itemView, not the tapped view, so the listener can resolve the row from it.
        tripViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tripViewHolder.swipeLayout.isOpened())
                    tripViewHolder.swipeLayout.close(true);
                onItemClickListener.onClick(tripViewHolder.itemView);
            }
        });
        return tripViewHolder;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnActionClickListener(View.OnClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public void setOnItemSwipeListener(View.OnClickListener swipeListener) {

    }

    /**
     * Caches the row's child views once per inflated row so binding does not look them up again.
     */
    public class TripViewHolder extends RecyclerView.ViewHolder {
        SwipeRevealLayout swipeLayout;
        LinearLayout linearLayout;
        TextView txtTripId, txtShiftDate, txtShiftTimings, txtReject, txtAccept, txtCompanyName, txtTripInfo;
        CardView cardView;
        ImageView imgIcon;

        public TripViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgPickDrop);
            txtTripInfo = (TextView) itemView.findViewById(R.id.txtTripInfo);
            txtTripId = (TextView) itemView.findViewById(R.id.txtTripId);
            txtShiftTimings = (TextView) itemView.findViewById(R.id.txtShiftTimings);
            txtCompanyName = (TextView) itemView.findViewById(R.id.txtCompanyName);
            txtShiftDate = (TextView) itemView.findViewById(R.id.txtShiftDate);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            swipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_layout);
            txtReject = (TextView) itemView.findViewById(R.id.txtReject);
            txtAccept = (TextView) itemView.findViewById(R.id.txtAccept);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_tripdata);
        }

        /**
         * Listeners are re-installed on every bind because a recycled holder can show a different
         * trip; each closure captures the trip passed in this call.
         */
        public void bind(final Trip trip) {
            txtReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TripHelper.disableTemporarily(txtReject);
                    swipeLayout.close(true);
                    // The trip travels as the view's tag, so the action listener can read it back
                    // with getTag.
                    v.setTag(trip);
                    onActionClickListener.onClick(v);
                }
            });
            // Status "0" trips get a white, raised card and a drag lock chosen by the rules below.
            // Every other status is shown flat, on the inactive colour, with swiping locked.
            if (TripHelper.computeTripStatus(trip.getTitle()).equalsIgnoreCase("0")) {
                // Swiping is allowed when a stored config exists and is enabled, or rmcAbsent is
                // "1", or the type is "L". For example, a type "L" trip with no stored config can
                // still be swiped.
                if ((TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(trip.getTitle(), trip.getUserId()) != null && TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(trip.getTitle(), trip.getUserId()).isEnabled()) || trip.getRmcAbsent().equalsIgnoreCase("1") || trip.getTripType().equalsIgnoreCase("L"))
                    swipeLayout.setLockDrag(false);
                else
                    swipeLayout.setLockDrag(true);
                // Reject needs an enabled config or type "L"; rmcAbsent alone unlocks swiping but
                // keeps reject hidden.
                if ((TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(trip.getTitle(), trip.getUserId()) != null && TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(trip.getTitle(), trip.getUserId()).isEnabled()) || trip.getTripType().equalsIgnoreCase("L"))
                    txtReject.setVisibility(View.VISIBLE);
                else
                    txtReject.setVisibility(View.GONE);
                // Accept is hidden once TripHelper reports the accept status as "true" for this
                // title.
                if (TripHelper.getTripAcceptStatus(trip.getTitle()).equalsIgnoreCase("true")) {
                    txtAccept.setVisibility(View.GONE);
                } else
                    txtAccept.setVisibility(View.VISIBLE);
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.newColorWhite));
                cardView.setCardElevation(5);
            } else {
                swipeLayout.setLockDrag(true);
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.inactiveCard));
                cardView.setCardElevation(0);
            }

            // Shows the start and end times joined as "start - end".
            txtShiftTimings.setText(TripHelper.formatTimeFromDateTime(trip.getStartTime()) + " - " + TripHelper.formatTimeFromDateTime(trip.getEndTime()));
            txtTripId.setText(context.getResources().getString(R.string.trip_id) + trip.getTitle());
            txtCompanyName.setText(trip.getComments());
            txtCompanyName.setSelected(true);
            // Only the text before the first space is parsed, as dd-MM-yyyy, and then shown as day
            // and short English month name.
            SimpleDateFormat fdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat tdf = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
            // If parsing throws, any date not yet formatted stays empty and an empty label is
            // shown.
            String fromDate = "";
            String toDate = "";
            try {
                fromDate = tdf.format(fdf.parse(trip.getStartTime().split(" ")[0]));
                toDate = tdf.format(fdf.parse(trip.getEndTime().split(" ")[0]));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Type "D" shows the start date; every other type shows the end date.
            if (trip.getTripType().equalsIgnoreCase("D"))
                txtShiftDate.setText(fromDate);
            else
                txtShiftDate.setText(toDate);

            // A title containing "ADH" (which also covers "RMADH") takes the adhoc icon before the
            // type is checked. Types other than D, P and S, "L" included, fall to the link-trip
            // icon.
            if (trip.getTitle().contains("RMADH")||trip.getTitle().contains("ADH")) {
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ns_adhoc));
                txtTripInfo.setText(context.getResources().getString(R.string.nsa_trip));
            } else if (trip.getTripType().equalsIgnoreCase("D")) {
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_logout));
                txtTripInfo.setText(context.getResources().getString(R.string.logout_trip));
            } else if (trip.getTripType().equalsIgnoreCase("P")) {
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_login));
                txtTripInfo.setText(context.getResources().getString(R.string.login_trip));
            } else if (trip.getTripType().equalsIgnoreCase("S")) {
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_shuttle));
                txtTripInfo.setText(context.getResources().getString(R.string.shuttle_trip));
            } else {
                imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_link_trip));
                txtTripInfo.setText(context.getResources().getString(R.string.link_trip));
            }
            txtAccept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The button is disabled briefly before the accept request is sent, then the
                    // row is closed.
                    TripHelper.disableTemporarily(txtAccept);
                    TripSheetApi.acceptTrip(context, "", trip.getTitle(), trip.getUserId());
                    swipeLayout.close(true);
                }
            });
        }
    }
}
