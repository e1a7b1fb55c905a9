/*
 * Loads one shift's trip sheet. When online, it requests trip data, and a background task passes
 * the response to parseTripResponse. That method replaces the stored trip info, reconciles
 * per-employee selection rows and POI status, and stores each passenger. Offline, it shows a
 * connection error along with the passengers and trip info already in the local database. The view
 * is shared with RouteFetchCallback, which reports request errors on it, and saveEmployee shows
 * the shift once the stored passenger count reaches the response's employee count.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.networkGateway.RetrofitClient;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PoiStatus;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShiftDetailsPresenter implements ShiftListener {

    /**
     * Package-private so RouteFetchCallback can report errors on it.
     */
    ShiftView view;

    public ShiftDetailsPresenter(ShiftView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.hideLoading();
    }

    /**
     * Inserts the trip info built in parseTripResponse through the shift-details DAO.
     */
    private void saveRoute(ShiftTripInfo data) {
        TripSheetDataBase db = TripSheetDataBase.getInstance(AppController.getInstance());

        db.getShiftDetailsDao().insertTripInfo(data);
    }

    /**
     * Called once per EmployeeList entry with the list length as trtSize, so the size check is met
     * after the last insert when each insert adds a row. With three entries, the count for shiftID
     * reaches 3 on the third call and the view gets the stored passengers and trip info.
     */
    private void saveEmployee(ShiftPassenger data, String shiftID, int trtSize) {
        TripSheetDataBase db = TripSheetDataBase.getInstance(AppController.getInstance());

        db.getShiftDetailsDao().insertPassenger(data);

        // Show the shift only once every passenger of the response is stored
        if (trtSize == db.getShiftDetailsDao().getPassengers(shiftID).size())
            view.showShifts(db.getShiftDetailsDao().getPassengers(shiftID), TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getTripInfo(shiftID));
    }

    @Override
    public void onCheckResult(String shiftID, String driverID, String vehicleID) {

        // Both checks must pass before a request is made; otherwise the error is shown, followed
        // by whatever is cached locally for shiftID.
        if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
            TripSheetApi.fetchTripData(new RouteFetchCallback(this, shiftID), shiftID, driverID, vehicleID);
        } else {
            view.showError(AppController.getInstance().getResources().getString(R.string.sc_network_connect_failure_message));
            view.showShifts(TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getPassengers(shiftID), TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getTripInfo(shiftID));
        }
    }


    /**
     * Runs on the background thread from TripDataTask. A missing required key throws
     * JSONException, which is only printed, so the rest of the response is skipped after any
     * deletes and inserts that already ran.
     */
    final void parseTripResponse(JsonObject result, String shiftID) {
        try {

            // Re-parsed into org.json so the getters below can be used, while the Gson object
            // still answers the has checks.
            JSONObject jsonObject = new JSONObject(result.toString());

            String status = "";

            if (result.has("Status")) {
                status = jsonObject.getString("Status");
            }
            // Checked after Status, so lowercase status wins when both are present; with neither,
            // status stays empty and the failure message is shown.
            if (result.has("status")) {
                status = jsonObject.getString("status");
            }

            if (status.equals("200")) {

                TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().deleteShiftDetails(shiftID);

                // Only the first RouteList entry is used, both for the trip info and for
                // EmployeeList.
                ShiftTripInfo info = RetrofitClient.getGson().fromJson(jsonObject.getJSONArray("RouteList").getJSONObject(0).toString(), ShiftTripInfo.class);

                info.setDriverContactNo(jsonObject.getString("DriverContactNo"));
                info.setDriverName(jsonObject.getString("DriverName"));
                info.setVehicleRegNo(jsonObject.getString("VehicleRegNo"));
                info.setCanCallEmployee(jsonObject.getInt("CanCallEmployee"));
                info.setCanAddEmployee(jsonObject.getInt("CanAddEmployee"));
                info.setPoiRadius(jsonObject.getInt("POIRadius"));
                info.setOtpKey(jsonObject.getString("OTPKey"));
                // The ParkingSlot value is stored as the trip category.
                info.setTripCategory(jsonObject.getString("ParkingSlot"));

                if (jsonObject.has("ProgramType")) {
                    info.setProgramType(jsonObject.getString("ProgramType"));
                }

                // Hyphens are removed, so shift 12-34 becomes 1234; the same stripped id prefixed
                // to an employee id, such as 1234E7, keys POI status and time below.
                info.setShiftId(shiftID.replace("-", ""));

                // Also copied to preferences under SPEED_LIMIT.
                PreferenceStore.putString(PreferenceStore.PrefKey.SPEED_LIMIT.toString(), info.getSpeedLimit());


                saveRoute(info);

                TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().deleteShiftRecords(shiftID);

                JSONArray TrtArray = jsonObject.getJSONArray("RouteList").getJSONObject(0).getJSONArray("EmployeeList");

                List<ShiftSelection> selectionList = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getSelections(shiftID);


                // Drop stored employees that are no longer part of the route
                for (ShiftSelection selection : selectionList) {

                    // A label counts as present if it matches any substring of the serialized
                    // array, so label E1 is kept when only E12 appears.
                    if (!TrtArray.toString().contains(selection.getLabel())) {
                        TripHelper.removeEmployeePoiStatus(shiftID.replace("-", "") + selection.getLabel());
                        TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().deleteSelection(shiftID, selection.getLabel());

                    }

                }




                for (int i = 0; i < TrtArray.length(); i++) {


                    final ShiftPassenger trt =

                            RetrofitClient.getGson().fromJson(TrtArray.getJSONObject(i).toString(), ShiftPassenger.class);
                    // Each passenger gets the current epoch millis, past the one before, as its stop name.
                    trt.setStopName(String.valueOf(TripHelper.nextIdMillis()));




                    // Only type E employees get selection rows and POI status; DC and G entries
                    // only get a route index, and every type is stored by saveEmployee.
                    if (trt.getEmployeeType().equalsIgnoreCase("E")) {

                        if (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getSelection(shiftID, trt.getEmployeeId()) == null) {
                            ShiftSelection selection = new ShiftSelection();
                            // A new selection is selected for status 1 or 2 and enabled only for
                            // 2; dropTime keeps the raw shiftID, while pickupTime holds the
                            // stripped key.
                            if (trt.getStatus() == 1 || trt.getStatus() == 2) {
                                selection.setSelected(true);
                            } else {
                                selection.setSelected(false);
                            }
                            selection.setEnabled(trt.getStatus() == 2);
                            selection.setLabel(trt.getEmployeeId());
                            selection.setDropTime(shiftID);
                            selection.setPickupTime(shiftID.replace("-", "") + trt.getEmployeeId());
                            TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().insertSelection(selection);
                        } else {
                            ShiftSelection selection = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getSelection(shiftID, trt.getEmployeeId());
                            // An existing selection is only raised to selected or enabled, never
                            // lowered, except that status -1 clears both flags.
                            if (!selection.isSelected() && trt.getStatus() == 1)
                                selection.setSelected(true);
                            if (!selection.isEnabled() && trt.getStatus() == 2)
                                selection.setEnabled(true);
                            if (trt.getStatus() == -1) {
                                selection.setSelected(false);
                                selection.setEnabled(false);
                            }
                            TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().saveShift(selection);

                        }

                        // Status -1 sets the server no-show POI status; any other status removes a
                        // stored POI status of -1.
                        if (trt.getStatus() == -1) {
                            TripHelper.setEmployeePoiStatus(PoiStatus.POI_STATUS_NO_SHOW_SERVER.getValue(), shiftID.replace("-", "") + trt.getEmployeeId());
                        } else if (TripHelper.getEmployeePoiStatus(shiftID.replace("-", "") + trt.getEmployeeId()) == -1) {
                            TripHelper.removeEmployeePoiStatus(shiftID.replace("-", "") + trt.getEmployeeId());
                        }

                        // A skipped time takes precedence over an arrival time. Either one has its
                        // T replaced by a space, so xT08:30 becomes x 08:30, and sets the matching
                        // POI status.
                        if (!trt.getSkippedPoiTime().equalsIgnoreCase("")) {
                            TripHelper.setEmployeePoiTime(shiftID.replace("-", "") + trt.getEmployeeId(), trt.getSkippedPoiTime().replace("T", " "));
                            TripHelper.setEmployeePoiStatus(PoiStatus.POI_STATUS_SKIPPED.getValue(), shiftID.replace("-", "") + trt.getEmployeeId());

                        } else if (!trt.getVehicleArrivalTime().equalsIgnoreCase("")) {
                            TripHelper.setEmployeePoiTime(shiftID.replace("-", "") + trt.getEmployeeId(), trt.getVehicleArrivalTime().replace("T", " "));
                            TripHelper.setEmployeePoiStatus(PoiStatus.POI_STATUS_REACHED.getValue(), shiftID.replace("-", "") + trt.getEmployeeId());
                        }

                    }

                    if (trt.getEmployeeType().equalsIgnoreCase("DC")) {
                        // DC entries get route index 1000 on trip type P and 0 otherwise; G
                        // entries get -1.
                        if (info.getTripType().equalsIgnoreCase("P")) {
                            trt.setRouteIndex(1000);
                        } else
                            trt.setRouteIndex(0);
                    }
                    if (trt.getEmployeeType().equalsIgnoreCase("G")) {
                        trt.setRouteIndex(-1);
                    }

                    saveEmployee(trt, shiftID, TrtArray.length());
                }



            } else {
                // Any status other than 200, including a missing one, ends here with nothing
                // deleted.
                view.showError(AppController.getInstance().getResources().getString(R.string.trip_data_fetch_fail));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
