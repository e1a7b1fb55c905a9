/*
 * RecyclerView adapter showing each shuttle employee's name and status text in a
 * shuttle_boarding_list_row, one row per list entry.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.routematic.tripsheet.R;

import java.util.ArrayList;
import java.util.List;

public class ShuttleAdapter extends RecyclerView.Adapter<ShuttleAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list directly, and
     * that list's size sets the row count.
     */
    List<ShuttleEmployee> routes = new ArrayList<>();

    public ShuttleAdapter(Context context, List<ShuttleEmployee> routes, String customerType) {
        this.routes = routes;
    }

    @Override
    public void onBindViewHolder(final ViewHolder h, int i) {
        h.employeeName.setText(routes.get(i).getEmployeeName());
        h.status.setText(routes.get(i).getEmployeeStatus());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shuttle_boarding_list_row, parent, false);
        ViewHolder h = new ViewHolder(v);
        return h;
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    /**
     * Holds the name and status views, found once per inflated row, so binding doesn't repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView employeeName, status;

        public ViewHolder(View itemView) {
            super(itemView);
            employeeName = (TextView) itemView.findViewById(R.id.txtEmployeeName);
            status = (TextView) itemView.findViewById(R.id.txtStatus);
            ImageView employeeGender = (ImageView) itemView.findViewById(R.id.imgEmployeeGender);
        }
    }
}
