#!/usr/bin/env python3
"""Stand-in for the trip-sheet app's REST backend (login and API hosts) and its GPS tracking server.

The real servers can't be had here, so this small HTTP server answers the calls the app makes, on
127.0.0.1 only, with state held in memory and loaded from a JSON data file:

    python3 stubs/backend/server.py --port PORT --data stubs/backend/data.json

Login paths, API paths and the tracking path are all served from the one port, so the app's
settings tripsheet.api.url, tripsheet.login.url, tripsheet.tracking.url and tripsheet.time.url can
all point here. Paths are matched without their leading slash and case-insensitively, and runs of
slashes count as one, so "base/" + "/api/..." works too.

Conventions (request keys are looked up case-insensitively, in the JSON body, the form fields and
the query string; several spellings are accepted where the app's code names more than one):
- Authorization: "Bearer <access_token>" from POST /api/mob/driver/token/v1. An unknown, revoked or
  expired token gets HTTP 401, which is what starts the app's refresh path.
- Most answers are {"Status": {"Code": "200", "Message": text}, "Data": ...}. The few that the
  app's code reads otherwise keep that shape (trip list, shift detail, link trip, can-reject,
  driver profile, event syncs), as noted at each handler.
- An error is HTTP 4xx with {"Status": {"Code", "Message"}, "status": {"code", "message"},
  "Message", "message"}, which every error listener of the app can read.
- The data file's "{{base}}" is this server's URL: each account's API URL (a trip's "u", where
  the app posts delivery reports) is {{base}}accounts/<name>/ and answered here.
- Test hooks: GET /_stub/state (the whole state), POST /_stub/reset (reload the data file;
  issued tokens stay valid),
  POST /_stub/expire (expire every access token, or only {"token": ...}).
- Any other GET answers 404 with a Date header; GET / answers 200 (the app's time check reads the
  Date header); GET of the upgrade's url in the data file ({{base}}files/TripSheet.apk) answers
  a few placeholder bytes, not a signed APK.
"""
import argparse
import copy
import datetime
import json
import math
import re
import secrets
import threading
import time
import traceback
import urllib.parse
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

LOCK = threading.RLock()
STATE = {}
DATA_FILE = None
BASE = ""
TIME_TEMPLATE = re.compile(r"\{\{now([+-]\d+)([mhd])(?:\|([^}]*))?\}\}")


def expand_times(value):
    """Replaces "{{now+90m}}" (m, h or d; optional "|strftime format") with a local time, so the
    data file's trips stay current (the default format is the app's dd-MM-yyyy HH:mm:ss), and
    "{{base}}" with this server's URL (accounts' API URLs point back here)."""
    if isinstance(value, dict):
        return {expand_times(k): expand_times(v) for k, v in value.items()}
    if isinstance(value, list):
        return [expand_times(v) for v in value]
    if isinstance(value, str):
        def repl(m):
            unit = {"m": 60, "h": 3600, "d": 86400}[m.group(2)]
            t = datetime.datetime.now() + datetime.timedelta(seconds=int(m.group(1)) * unit)
            return t.strftime(m.group(3) or "%d-%m-%Y %H:%M:%S")
        return TIME_TEMPLATE.sub(repl, value).replace("{{base}}", BASE)
    return value


def load():
    with open(DATA_FILE, encoding="utf-8") as f:
        data = expand_times(json.load(f))
    data.update({"tokens": {}, "refreshTokens": {}, "otps": {}, "events": [], "locations": [],
                 "images": [], "devices": {}, "calls": [], "panics": [], "reaches": []})
    with LOCK:
        STATE.clear()
        STATE.update(data)


def now_text():
    return datetime.datetime.now().strftime("%d-%m-%Y %H:%M:%S")


def iso_now():
    return datetime.datetime.now().strftime("%Y-%m-%dT%H:%M:%S")


class ApiError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code
        self.message = message


def ok(message, data=None):
    body = {"Status": {"Code": "200", "Message": message}}
    if data is not None:
        body["Data"] = data
    return body


def error_body(code, message):
    return {"Status": {"Code": str(code), "Message": message},
            "status": {"code": str(code), "message": message},
            "Message": message, "message": message}


# ---------------------------------------------------------------- lookups

def same_id(a, b):
    """Trip ids compare without case, and the app's "RMFR" spelling of fixed routes equals "RMR"."""
    norm = lambda s: str(s or "").strip().upper().replace("RMFR", "RMR")
    return norm(a) == norm(b) and norm(a) != ""


def driver(mobile):
    for d in STATE["drivers"]:
        if d["mobile"] == str(mobile or "").strip():
            return d
    return None


def trip(trip_id, drv=None):
    """The driver's trip; a rejected trip has left the driver's list and is not found."""
    for t in STATE["trips"]:
        if same_id(t["data"]["ti"], trip_id) and (drv is None or t["driver"] == drv["mobile"]) and not t.get("rejected"):
            return t
    raise ApiError(404, "Trip %s not found" % trip_id)


def keyed(table, trip_id):
    for key, value in STATE[table].items():
        if same_id(key, trip_id):
            return value
    raise ApiError(404, "No details for trip %s" % trip_id)


def passenger(shift, employee_id):
    for e in shift["RouteList"][0]["EmployeeList"]:
        if str(e.get("EmployeeID")) == str(employee_id) or str(e.get("EmployeeNo")) == str(employee_id):
            return e
    raise ApiError(404, "Employee %s is not on this trip" % employee_id)


def haversine_km(a, b):
    lat1, lng1, lat2, lng2 = map(math.radians, (a["lat"], a["lng"], b["lat"], b["lng"]))
    h = math.sin((lat2 - lat1) / 2) ** 2 + math.cos(lat1) * math.cos(lat2) * math.sin((lng2 - lng1) / 2) ** 2
    return 2 * 6371.0 * math.asin(math.sqrt(h))


def track_km(t):
    pts = t.get("track", [])
    return round(sum(haversine_km(pts[i - 1], pts[i]) for i in range(1, len(pts))), 2)


def new_otp(key):
    otp = str(STATE.get("otp") or "%04d" % secrets.randbelow(10000))
    STATE["otps"][key] = otp
    return otp


def check_otp(key, otp):
    if not otp or STATE["otps"].get(key) != str(otp).strip():
        raise ApiError(400, "Invalid OTP")
    del STATE["otps"][key]


# ---------------------------------------------------------------- request

class Request:
    def __init__(self, handler, path, query, fields, body, drv):
        self.handler, self.path, self.query, self.fields, self.body, self.driver = handler, path, query, fields, body, drv

    def get(self, *names, default=""):
        """First value under any of names, case-insensitively: form/JSON fields, then query."""
        wanted = [n.lower() for n in names]
        for source in (self.fields, self.query):
            lower = {k.lower(): v for k, v in source.items()}
            for n in wanted:
                if n in lower and lower[n] not in (None, ""):
                    return lower[n]
        return default

    def trip_id(self):
        value = self.get("tripid", "tripsheetid", "trip_id", "tripsheet_id", "shiftid", "routeid", "title", "ti")
        if not value:
            raise ApiError(400, "tripid is required")
        return str(value)

    def record(self, kind, **extra):
        entry = {"kind": kind, "time": iso_now(), "driver": self.driver["mobile"] if self.driver else None,
                 "fields": self.fields}
        entry.update(extra)
        STATE["events"].append(entry)
        return entry


# ---------------------------------------------------------------- login host

def h_token(req):
    """POST /api/mob/driver/token/v1, form. grant_type=password with username (or mobilenumber) and
    password (or pin), or grant_type=refresh_token with refresh_token. Answers access_token,
    refresh_token (kept across refreshes), token_type, expires_in, trackee_id, account_url,
    driver_name, mobilenumber. A wrong PIN or refresh token is 400 (error, error_description)."""
    grant = req.get("grant_type", default="password")
    if grant == "refresh_token":
        mobile = STATE["refreshTokens"].get(req.get("refresh_token"))
        if not mobile:
            raise ApiError(400, "Refresh token is not valid")
        refresh = req.get("refresh_token")
    else:
        mobile = req.get("username", "mobilenumber", "mobile", "mobileno")
        d = driver(mobile)
        if d is None or not d.get("pin"):
            raise ApiError(400, "This mobile number is not registered")
        if str(req.get("password", "pin")) != str(d["pin"]):
            raise ApiError(400, "Mobile number or PIN is wrong")
        refresh = secrets.token_hex(16)
        STATE["refreshTokens"][refresh] = mobile
    d = driver(mobile)
    access = secrets.token_hex(16)
    life = int(STATE.get("tokenLifetime", 3600))
    STATE["tokens"][access] = {"mobile": mobile, "expires": time.time() + life, "refresh": refresh}
    return {"access_token": access, "token_type": "bearer", "expires_in": life, "refresh_token": refresh,
            "trackee_id": d["trackeeId"], "account_url": d["accountUrl"], "driver_name": d["name"],
            "mobilenumber": mobile, "registration_id": d.get("registrationId", "")}


def registered(req, want):
    mobile = req.get("mobilenumber", "mobile", "username", "mobileno", "phone")
    d = driver(mobile)
    if d is None:
        raise ApiError(404, "This mobile number is not known to the fleet")
    if want is not None and bool(d.get("pin")) != want:
        raise ApiError(409, "This mobile number is already registered" if want is False
                       else "This mobile number is not registered")
    return d


def h_registration_otp(req):
    """POST /api/mob/driver/registration/otp/v1: mobilenumber of a known, unregistered driver. The
    OTP "sent" by SMS is the data file's "otp" (or a random one, seen in /_stub/state)."""
    d = registered(req, False)
    new_otp("reg:" + d["mobile"])
    return ok("OTP sent to %s" % d["mobile"])


def h_registration(req):
    """POST /api/mob/driver/registration/v1: mobilenumber, pin, otp. Sets the driver's PIN."""
    d = registered(req, False)
    pin = str(req.get("pin", "password", "newpin"))
    if not pin:
        raise ApiError(400, "PIN is required")
    check_otp("reg:" + d["mobile"], req.get("otp"))
    d["pin"] = pin
    return ok("Registration successful")


def h_forgot_otp(req):
    """POST /api/mob/driver/password/forgot/otp/v1: mobilenumber of a registered driver."""
    d = registered(req, True)
    new_otp("pin:" + d["mobile"])
    return ok("OTP sent to %s" % d["mobile"])


def h_reset_pin(req):
    """POST /api/mob/driver/password/reset/v1: mobilenumber, pin, otp. Sets a new PIN and revokes
    the driver's tokens."""
    d = registered(req, True)
    pin = str(req.get("pin", "newpin", "password"))
    if not pin:
        raise ApiError(400, "PIN is required")
    check_otp("pin:" + d["mobile"], req.get("otp"))
    d["pin"] = pin
    revoke(d["mobile"])
    return ok("PIN reset successful")


def revoke(mobile):
    for table in ("tokens", "refreshTokens"):
        for k in [k for k, v in STATE[table].items() if (v if isinstance(v, str) else v["mobile"]) == mobile]:
            del STATE[table][k]


def h_logout(req):
    """POST /api/mob/driver/logout/v1 (auth): revokes the driver's tokens and checks them out."""
    req.driver["checkedIn"] = False
    revoke(req.driver["mobile"])
    return ok("Logged out")


# ---------------------------------------------------------------- driver

def h_profile(req):
    """GET api/ts/driver/profile/v1: {"code": "200", "DriverName", "data": [{name, imageurl,
    vaccinationstatus}]}."""
    d = req.driver
    return {"code": "200", "DriverName": d["name"], "data": [{"name": d["name"], "imageurl": d.get("imageurl", ""),
                                     "vaccinationstatus": d.get("vaccinationstatus", ""),
                                     "mobilenumber": d["mobile"]}]}


def h_rating(req):
    """GET api/rm/ts/driver/rating/v1: Data.Rating."""
    return ok("Rating", {"Rating": req.driver.get("rating", 0)})


def h_features(req):
    """GET or POST api/rm/ts/features/v1[?mobilenumber=..]: "Features" holds boolean flags named
    like the app's preference keys."""
    return dict(ok("Features"), Features=STATE["features"])


def h_driver_checkin(checkin):
    def handler(req):
        """POST api/rm/ts/driver/checkin/v1 and checkout/v1: lat, lng. Refuses a repeat."""
        if bool(req.driver.get("checkedIn")) == checkin:
            raise ApiError(409, "Driver is already checked %s" % ("in" if checkin else "out"))
        req.driver["checkedIn"] = checkin
        req.record("driverCheckin" if checkin else "driverCheckout")
        return ok("Driver checked %s at %s" % ("in" if checkin else "out", now_text()))
    return handler


def h_accounts(req):
    """POST /api/rm/ts/driverstats/accounts/v2: Data is [{AccountName, CAPI}] of the driver."""
    capis = req.driver.get("accounts", [])
    return ok("Accounts", [a for a in STATE["accounts"] if a["CAPI"] in capis])


def month_filter(req):
    """Year, Month (1 to 12, or MonthIndex 0 to 11 as the trip log screen counts) and
    AccountName (or Capi) to filter trip records by; empty ones match all."""
    month = req.get("month")
    if not month and req.get("monthindex") != "":
        month = int(req.get("monthindex")) + 1
    account = str(req.get("accountname", "capi", "accounturl"))
    capis = [a["CAPI"] for a in STATE["accounts"] if account in (a["AccountName"], a["CAPI"])]
    return lambda r: ((not req.get("year") or int(r["Year"]) == int(req.get("year")))
                      and (not month or int(r["Month"]) == int(month))
                      and (not account or account.lower() == "all" or r["Csid"] in capis))


def h_past_trips(req):
    """POST api/rm/ts/driverstats/trips/v2 (the app's getPastTrips URL): Data is [TripRecord] of
    the driver (or of DriverId when that is a driver's number; the app sends the account's CAPI), filtered as month_filter says. Stopped trips are added here."""
    rows = STATE["pastTrips"].get((driver(req.get("driverid")) or req.driver)["mobile"], [])
    return ok("Trips", [r for r in rows if month_filter(req)(r)])


def h_summary(req):
    """POST api/rm/ts/driverstats/summary/v2 (the app's getSummary URL): Data is the summary with
    its Filters (the trip statuses to choose from); the counts come from the trip records that
    month_filter keeps."""
    mobile = (driver(req.get("driverid", "cabnumber")) or req.driver)["mobile"]
    s = copy.deepcopy(STATE["summaries"].get(mobile))
    if s is None:
        raise ApiError(404, "No summary")
    rows = [r for r in STATE["pastTrips"].get(mobile, []) if month_filter(req)(r)]
    done = [r for r in rows if r["TripStatus"] == "TP"]
    s["TripsPerformed"] = str(len(done))
    s["TripDistance"] = str(round(sum(float(r["Distance"] or 0) for r in done), 1))
    return ok("Summary", s)


# ---------------------------------------------------------------- trip list and configs

def visible_trips(drv):
    return [t for t in STATE["trips"] if t["driver"] == drv["mobile"] and not t.get("rejected")]


def h_trips(req):
    """POST v1/getPastTripsForDriver: the driver's current trips, rejected ones left out, as
    {"status": "200", "data": [{"data": trip}]} (trip keys as in the app's Trip class). With no
    Authorization header (getAllTrips) the body's mobilenumber names the driver."""
    drv = req.driver or driver(req.get("mobilenumber", "drivernumber", "mobile"))
    if drv is None:
        raise ApiError(401, "Unauthorized")
    return {"status": "200", "data": [{"data": dict(t["data"], status=t["status"])} for t in visible_trips(drv)]}


def h_trip_status(req):
    """POST api/rm/ts/gettripinfo/v1: Data is [{tripid, status ("0", "S" or "C"), accepted}] for
    the trips named in the body (tripid, or a list under tripids), else all the driver's trips."""
    wanted = req.get("tripids", "tripsheetids", "trips")
    if isinstance(wanted, str):
        wanted = [w for w in wanted.split(",") if w]
    single = req.get("tripid", "tripsheetid")
    if single and not wanted:
        wanted = [single]
    out = [{"tripid": t["data"]["ti"], "status": t["status"], "accepted": "1" if t.get("accepted") else "0"}
           for t in visible_trips(req.driver)
           if not wanted or any(same_id(w, t["data"]["ti"]) for w in wanted)]
    return ok("Trip status", out)


def h_trip_config(req):
    """POST api/rm/ts/trips/ccfgs/v1: Data.tripcfgs is [{tripid, capi, "ts.*" flags}]."""
    cfgs = [dict(t.get("config", {}), tripid=t["data"]["ti"], capi=t["data"]["u"]) for t in visible_trips(req.driver)]
    return ok("Trip configs", {"tripcfgs": cfgs})


def h_declaration(req):
    """POST api/rm/ts/driver/tnc/v1: capi (or accounturl) and tripid; Data holds DeclarationId,
    Text and TCAcceptDisclaimer of the account, or Text "null" when it has none."""
    capi = req.get("capi", "accounturl", "accountid")
    if not capi and req.get("tripid"):
        capi = trip(req.trip_id(), req.driver)["data"]["u"]
    dec = STATE["declarations"].get(capi)
    return ok("Declaration", dec or {"DeclarationId": "0", "Text": "null", "TCAcceptDisclaimer": ""})


def h_accept(req):
    """POST api/rm/ts/trip/accept/v1: tripid."""
    t = trip(req.trip_id(), req.driver)
    t["accepted"] = True
    req.record("accept", tripid=t["data"]["ti"])
    return ok("Trip %s accepted" % t["data"]["ti"])


def h_can_reject(req):
    """POST api/rm/ts/trip/canreject/v1: tripid. Answers HTTP 200 with a plain
    {"Status": "200" | "403", "Description": text}, as the app reads it."""
    t = trip(req.trip_id(), req.driver)
    if t["status"] != "0":
        return {"Status": "403", "Description": "Trip %s has already started and can't be rejected" % t["data"]["ti"]}
    return {"Status": "200", "Description": "Do you want to reject trip %s?" % t["data"]["ti"]}


def h_reject(req):
    """POST api/rm/ts/trip/reject/v1: tripid, remarks (or reason). The trip leaves the list."""
    t = trip(req.trip_id(), req.driver)
    if t["status"] != "0":
        raise ApiError(409, "Trip %s has already started and can't be rejected" % t["data"]["ti"])
    t["rejected"] = True
    t["rejectReason"] = req.get("remarks", "reason", "rejectreason", "comment")
    req.record("reject", tripid=t["data"]["ti"])
    return ok("Trip %s rejected" % t["data"]["ti"])


# ---------------------------------------------------------------- shift trips (P and D)

def h_shift_detail(req):
    """POST api/rm/ts/trips/gettripdetail/v1: tripid. Answers {"Status": "200", DriverName,
    DriverContactNo, VehicleRegNo, CanCallEmployee, CanAddEmployee, POIRadius, OTPKey, ParkingSlot,
    ProgramType, "RouteList": [{..., "EmployeeList": [...]}]} as the shift screen reads it."""
    t = trip(req.trip_id(), req.driver)
    shift = keyed("shifts", t["data"]["ti"])
    d = req.driver
    out = {"Status": "200", "DriverName": d["name"], "DriverContactNo": d["mobile"],
           "VehicleRegNo": d.get("vehicleRegNo", "")}
    out.update(shift)
    return out


def start_stop(t, started, req, **extra):
    if started and t["status"] != "0":
        raise ApiError(409, "Trip %s is already %s" % (t["data"]["ti"], "started" if t["status"] == "S" else "completed"))
    if not started and t["status"] != "S":
        raise ApiError(409, "Trip %s is not started" % t["data"]["ti"])
    t["status"] = "S" if started else "C"
    t["startedAt" if started else "stoppedAt"] = now_text()
    if started:
        t["track"] = []
        dec = req.get("declarationid")
        if dec:
            t["declarationId"] = dec
    if not started:
        d, start = t["data"], datetime.datetime.strptime(t["startedAt"], "%d-%m-%Y %H:%M:%S")
        STATE["pastTrips"].setdefault(t["driver"], []).append({
            "Csid": d["u"], "TripId": d["ti"], "StartLocality": d["on"], "EndLocality": d["od"],
            "Distance": str(track_km(t)), "TripType": d["tt"], "Month": start.strftime("%m"), "Year": start.strftime("%Y"),
            "Day": start.strftime("%d"), "StartTime": start.strftime("%Y-%m-%dT%H:%M:%S+05:30"), "EndTime": datetime.datetime.now().strftime("%Y-%m-%dT%H:%M:%S+05:30"),
            "TripStatus": "TP", "Delayed": False, "DriverNumber": t["driver"]})
    req.record("start" if started else "stop", tripid=t["data"]["ti"], **extra)


def h_trip_event(req):
    """POST /api/v2/driver/tripsheetevent, form: tripid with status (or eventtype) "S" to start or
    "E"/"C" to stop a trip; or eventid of a delivery to mark delivered. Answers
    {"status": "200", "message": text} (the sync reads a plain "status")."""
    event_id = req.get("eventid", "deliveryid")
    status = str(req.get("status", "eventtype", "startstopstatus", "checkinstatus")).upper()
    if status in ("S", "E", "C"):
        t = trip(req.trip_id(), req.driver)
        if (status == "S") == (t["status"] == "0"):
            start_stop(t, status == "S", req)
        msg = "Trip %s %s" % (t["data"]["ti"], "started" if status == "S" else "stopped")
    elif event_id:
        req.record("delivery", eventid=event_id)
        msg = "Event %s delivered" % event_id
    else:
        raise ApiError(400, "status or eventid is required")
    return {"status": "200", "message": msg}


def apply_shift_event(tripid, empid, event_type, when, lat="", lng=""):
    shift = keyed("shifts", tripid)
    e = passenger(shift, empid)
    event_type = int(event_type or 0)
    if event_type == 101:
        e["Status"] = 1
    elif event_type == 102:
        e["Status"] = 2
    elif event_type in (1, 2):
        e["VehicleArrivalTime"] = when
    elif event_type == 3:
        e["SkippedPOITime"] = when
    elif event_type == 4:
        e["Status"], e["IsNoShow"] = -1, 1
    return e


def h_checkin_checkout(req):
    """POST /api/v2/driver/checkincheckout, form: tripid, empid, eventtype 101 (check-in, Status 1)
    or 102 (check-out, Status 2), lat, lng, eventtime. Answers {"status": "200", ...}."""
    empid = req.get("empid", "employeeid")
    e = apply_shift_event(req.trip_id(), empid, req.get("eventtype", "type"), req.get("eventtime", "time", default=iso_now()))
    req.record("checkinCheckout", tripid=req.trip_id(), empid=empid)
    return {"status": "200", "message": "Employee %s updated" % e["EmployeeID"]}


def h_driver_events(req):
    """POST /api/v2/drivers/WaitAndMove, JSON: one event or a list (also under "events") with
    tripid, empid, eventtype (1, 2 reach; 3 skip; 4 no-show; 101/102 check-in/out), eventtime."""
    body = req.body
    events = body if isinstance(body, list) else body.get("events", [body]) if isinstance(body, dict) else []
    for ev in events:
        sub = Request(req.handler, req.path, {}, ev, ev, req.driver)
        empid = sub.get("empid", "employeeid")
        if empid:
            apply_shift_event(sub.trip_id(), empid, sub.get("eventtype", "type"), sub.get("eventtime", "time", default=iso_now()))
        req.record("driverEvent", tripid=sub.get("tripid"), empid=empid)
    return ok("%d events synced" % len(events))


def h_call_employee(req):
    """POST /api/v2/driver/CallEmployee: tripid (or routeid), empid, callnumber: a masked call."""
    empid = req.get("empid", "employeeid")
    shift = keyed("shifts", req.trip_id())
    e = passenger(shift, empid)
    STATE["calls"].append({"empid": e["EmployeeID"], "from": req.get("callnumber", "drivernumber", default=req.driver["mobile"]),
                           "to": e["ContactNo"], "time": iso_now()})
    return ok("Connecting your call to %s" % e["EmployeeName"])


def h_guard_otp(checkout):
    def handler(req):
        """POST api/rm/ts/trips/sendotp/v1 and sendcheckoutotp/v1: tripid, guardnumber. Sends
        the guard an OTP for check-in, or for check-out of the guard checked in on the trip."""
        t = trip(req.trip_id(), req.driver)
        shift = keyed("shifts", t["data"]["ti"])
        number = str(req.get("guardnumber", "mobilenumber", "contactno"))
        g = guard(shift, number)
        if checkout and (g is None or g["Status"] != 1):
            raise ApiError(404, "No guard is checked in on this trip")
        if not number and not checkout:
            raise ApiError(400, "Guard number is required")
        new_otp(("guardout:" if checkout else "guardin:") + t["data"]["ti"])
        shift["PendingGuard"] = g["ContactNo"] if checkout else number
        return ok("OTP sent to guard %s" % shift["PendingGuard"])
    return handler


def guard(shift, number=""):
    """The trip's guard with this number, or without a number the one checked in."""
    for e in shift["RouteList"][0]["EmployeeList"]:
        if e.get("EmployeeType") == "G" and (number in (str(e.get("ContactNo")), str(e.get("EmployeeID"))) if number else e["Status"] == 1):
            return e
    return None


def h_guard_check(checkout):
    def handler(req):
        """POST api/rm/ts/trips/guardcheckin/v2 and guardcheckout/v2: tripid, otp (and
        guardnumber, else the one the OTP went to). Check-in adds the guard to the route
        (EmployeeType "G", Status 1); check-out sets Status 2."""
        t = trip(req.trip_id(), req.driver)
        shift = keyed("shifts", t["data"]["ti"])
        check_otp(("guardout:" if checkout else "guardin:") + t["data"]["ti"], req.get("otp"))
        number = str(req.get("guardnumber", "mobilenumber", "contactno") or shift.get("PendingGuard", ""))
        g = guard(shift, number)
        if g is None:
            route = shift["RouteList"][0]
            g = dict(STATE["guardTemplate"], EmployeeID="G" + number[-4:], ContactNo=number, RouteID=route["RouteID"])
            route["EmployeeList"].append(g)
        g["Status"] = 2 if checkout else 1
        req.record("guardCheckout" if checkout else "guardCheckin", tripid=t["data"]["ti"], guard=number)
        return ok("Guard checked %s" % ("out" if checkout else "in"))
    return handler


def h_validate_employee(req):
    """POST /api/v2/Driver/ValidateEmployee: employeeno (or mobile). Data is the directory entry."""
    key = str(req.get("employeeno", "employeenumber", "empno", "employeeid", "empid"))
    mobile = str(req.get("mobilenumber", "employeemobile", "mobile", "contactno"))
    for e in STATE["employees"]:
        if (key and key == e["EmployeeNo"]) or (mobile and mobile == e["ContactNo"]):
            return ok("Employee found", e)
    raise ApiError(404, "Employee not found")


def current_shift(req):
    """The shift named by tripid, else the driver's started P or D trip, else the next one."""
    if req.get("tripid", "routeid", "tripsheetid"):
        return keyed("shifts", req.trip_id())
    trips = [t for t in visible_trips(req.driver) if t["data"]["tt"] in ("P", "D") and t["status"] != "C"]
    trips.sort(key=lambda t: t["status"] != "S")
    if not trips:
        raise ApiError(404, "No shift trip to add the employee to")
    return keyed("shifts", trips[0]["data"]["ti"])


def h_add_employee(req):
    """POST /api/v2/Driver/AddEmployeeByEmployee and AddEmployeeBySupervisor: employeenumber (or
    employeemobile), supervisorid, and tripid (else the driver's current shift trip). Adds the
    employee to the route as an ad hoc passenger."""
    found = h_validate_employee(req)["Data"]
    shift = current_shift(req)
    route = shift["RouteList"][0]
    if any(e["EmployeeID"] == found["EmployeeID"] for e in route["EmployeeList"]):
        raise ApiError(409, "%s is already on this trip" % found["EmployeeName"])
    row = dict(STATE["guardTemplate"], EmployeeType="E", IsAdhocRequest=1, RouteID=route["RouteID"],
               RouteIndex=len(route["EmployeeList"]) + 1)
    row.update(found)
    route["EmployeeList"].append(row)
    req.record("addEmployee", tripid=route["RouteID"], empid=found["EmployeeID"],
               supervisor=req.get("supervisorid", "supervisor"))
    return ok("%s added to the trip" % found["EmployeeName"])


def h_signoff(req):
    """POST /api/v2/driver/ProcessSecuritySignoff: tripid, empid (or seqnumber)."""
    shift = keyed("shifts", req.trip_id())
    shift.setdefault("SecuritySignOffs", []).append(req.get("empid", "employeeid", "seqnumber", default="trip"))
    req.record("securitySignoff", tripid=req.trip_id())
    return ok("Security sign-off recorded")


def h_slots(req):
    """POST api/rm/ts/trips/pslot/v1: Data is the list of parking slots."""
    return ok("Parking slots", STATE["parkingSlots"])


def h_set_slot(req):
    """POST api/rm/ts/trips/parkingslot/v1: tripid, slot (or parkingslot). Shows in later shift
    details as ParkingSlot."""
    slot = str(req.get("parkingslot", "slot", "slotid", "pslot"))
    if slot not in STATE["parkingSlots"]:
        raise ApiError(400, "Unknown parking slot %s" % slot)
    keyed("shifts", req.trip_id())["ParkingSlot"] = slot
    return ok("Parking slot updated to %s" % slot)


def h_photo(req):
    """POST api/rm/ts/trips/faceimage/v1 (the gateway's default upload path), dp/starttrip/v1
    and dp/stoptrip/v1: the driver's photo at trip start or stop (multipart file, or base64 under
    image), tripid, capi, isstop ("1" for the stop photo), imagename, metadata."""
    t = trip(req.trip_id(), req.driver)
    size = sum(len(v) for v in req.fields.values() if isinstance(v, (bytes, str)) and len(v) > 256)
    if size == 0:
        raise ApiError(400, "Image is required")
    stop = req.path.endswith("stoptrip/v1") or str(req.get("isstop")) == "1"
    STATE["images"].append({"tripid": t["data"]["ti"], "kind": "stop" if stop else "start", "bytes": size,
                            "name": req.get("imagename"), "time": iso_now()})
    return ok("Image uploaded")


def h_delivery(req):
    """POST <an account's URL> (the "u" of a trip, e.g. {{base}}accounts/acme/): a delivery
    report of a push message (eventid, tripid, eventtype, geocode, eventtime, detail)."""
    event_id = req.get("eventid")
    if not event_id:
        raise ApiError(400, "eventid is required")
    req.record("delivery", eventid=event_id, account=req.path)
    return ok("Event %s delivered" % event_id)


def h_panic(req):
    """POST api/ts/panic/v1: tripid, lat, lng."""
    STATE["panics"].append({"tripid": req.get("tripid"), "lat": req.get("lat", "latitude"),
                            "lng": req.get("lng", "longitude"), "time": iso_now()})
    return ok("Panic alert raised")


def h_reach(kind):
    def handler(req):
        """POST api/rm/ts/driver/traveldesk/reach/v1 and officereach/v1: tripid, lat, lng."""
        STATE["reaches"].append({"kind": kind, "tripid": req.get("tripid"), "empid": req.get("empid", "employeeid"),
                                 "lat": req.get("lat", "latitude"), "lng": req.get("lng", "longitude"), "time": iso_now()})
        return ok("%s reach recorded" % kind)
    return handler


# ---------------------------------------------------------------- fixed routes, shuttles, link trips

def h_fixed_detail(req):
    """GET api/rm/ts/trips/fixedroute/details/v1?tripid=&capi=: Data.Trip with Waypoints."""
    return ok("Trip", {"Trip": keyed("fixedRoutes", req.trip_id())})


def h_shuttle_detail(req):
    """POST api/rm/ts/trips/shuttle/tripdetail/v1: tripid (the app's gateway may name it
    EmployeeId, after the presenter's parameter). Data is the trip with Stop[].Ticket[]."""
    return ok("Trip", keyed("shuttles", req.get("tripid", "employeeid") or req.trip_id()))


def h_route_start_stop(started):
    def handler(req):
        """POST .../fixedroute|shuttle/start|stop/v1: tripid, capi, lat, lng, distance, remarks,
        time, declarationid."""
        t = trip(req.trip_id(), req.driver)
        start_stop(t, started, req, distance=req.get("distance", "odometer"))
        return ok("Trip %s %s" % (t["data"]["ti"], "started" if started else "stopped"))
    return handler


def waypoint(req, table, index_key, id_key):
    detail = keyed(table, req.trip_id())
    points = detail["Waypoints"] if table == "fixedRoutes" else detail["Stop"]
    want = str(req.get("routeindex", "index", "waypointid", "wayPointId", "locationid"))
    for p in points:
        if want in (str(p[index_key]), str(p[id_key])):
            return p
    raise ApiError(404, "Stop %s not found" % want)


def h_fixed_point(action):
    def handler(req):
        """POST api/rm/ts/trips/fixedroute/reach|skip|leave/v1: tripid, routeindex (or
        waypointid), lat, lng, distance. Sets IsReached/ReachTime, IsSkipped/SkipTime or
        LeaveTime of the waypoint."""
        t = trip(req.trip_id(), req.driver)
        if t["status"] != "S":
            raise ApiError(409, "Start the trip first")
        p = waypoint(req, "fixedRoutes", "RouteIndex", "WaypointID")
        if action == "reach":
            p["IsReached"], p["ReachTime"] = True, iso_now()
        elif action == "skip":
            p["IsSkipped"], p["SkipTime"] = True, iso_now()
        else:
            p["LeaveTime"] = iso_now()
        req.record("fixedRoute" + action.title(), tripid=t["data"]["ti"], point=p["WaypointID"])
        return ok("%s %s" % (p["WaypointName"], {"reach": "reached", "skip": "skipped", "leave": "left"}[action]))
    return handler


def h_shuttle_point(action):
    def handler(req):
        """POST api/rm/ts/trips/shuttle/reach|skip|leave/v1: tripid, routeindex (or waypointid or
        locationid). Sets ReachStatus, SkipStatus or LeaveStatus of the stop to "1"."""
        t = trip(req.trip_id(), req.driver)
        if t["status"] != "S":
            raise ApiError(409, "Start the trip first")
        p = waypoint(req, "shuttles", "RouteIndex", "WayPointID")
        p[{"reach": "ReachStatus", "skip": "SkipStatus", "leave": "LeaveStatus"}[action]] = "1"
        p["WayPointStatus"] = {"reach": "Reached", "skip": "Skipped", "leave": "Left"}[action]
        req.record("shuttle" + action.title(), tripid=t["data"]["ti"], point=p["WayPointID"])
        return ok("%s %s" % (p["WayPointName"], p["WayPointStatus"].lower()))
    return handler


def h_shuttle_checkin(req):
    """POST api/rm/ts/trips/shuttle/empcheckin/v1: tripid, ticketid (or ticketno). Marks the ticket
    checked in and counts it on its stop."""
    shuttle = keyed("shuttles", req.trip_id())
    want = str(req.get("ticketid", "ticketno", "empid", "employeeid"))
    for stop in shuttle["Stop"]:
        for ticket in stop["Ticket"]:
            if want in (str(ticket["TicketID"]), str(ticket["EmployeeID"])):
                if ticket["EmployeeStatus"]:
                    raise ApiError(409, "%s is already checked in" % ticket["EmployeeName"])
                ticket["EmployeeStatus"] = "CheckedIn"
                stop["CheckInCount"] = str(int(stop["CheckInCount"] or 0) + 1)
                req.record("shuttleCheckin", tripid=req.trip_id(), ticket=ticket["TicketID"])
                return ok("%s checked in" % ticket["EmployeeName"])
    raise ApiError(404, "Ticket %s not found" % want)


def h_link(started):
    def handler(req):
        """POST api/rm/ts/ltrip/start|stop/v1: tripid, lat, lng, distance. Answers a plain
        {"Status": "200", "Message": text}, as the link trip screen reads it."""
        t = trip(req.trip_id(), req.driver)
        start_stop(t, started, req, distance=req.get("distance"))
        return {"Status": "200", "Message": "Trip %s %s" % (t["data"]["ti"], "started" if started else "stopped")}
    return handler


def h_distance(req):
    """POST api/rm/ts/trip/rmcabs/distance/v1: tripid. The distance is worked out from the GPS
    batches received since the trip started; Data.Distance in km."""
    t = trip(req.trip_id(), req.driver)
    km = track_km(t)
    t["distance"] = km
    return ok("Total distance travelled: %.2f km" % km, {"Distance": km, "TripID": t["data"]["ti"]})


def h_link_distance(req):
    """POST api/rm/ts/ltrip/rmcabs/distance/v1: tripid, distance. Answers as h_distance, and is
    the link trip's stop: it is recorded as ltrip/stop/v1 records it (status C)."""
    answer = h_distance(req)
    start_stop(trip(req.trip_id(), req.driver), False, req, distance=req.get("distance"))
    return answer


# ---------------------------------------------------------------- devices and tracking

def h_upgrade(req):
    """POST api/devices/v1/getTripsheetUGVersion, form: version (the app's version name, e.g.
    "1.0"). Answers upgradeAvailable (true when the latest versionName is newer), versionName,
    url and forced ("1" or "0")."""
    up = STATE["upgrade"]
    numbers = lambda v: [int(n) for n in re.findall(r"\d+", str(v))]
    newer = numbers(req.get("version", "versionname", "appversion", default="0")) < numbers(up["versionName"])
    return dict(ok("Upgrade available" if newer else "App is up to date"), upgradeAvailable=newer, **up)


def h_device(req):
    """POST api/devices/v1/updateDeviceRegistration, form: the push token (pushyid, token or
    registrationid), mobilenumber, imei."""
    token = req.get("pushyid", "token", "registrationid", "deviceid", "pushid")
    if not token:
        raise ApiError(400, "Device token is required")
    STATE["devices"][token] = {"fields": req.fields, "time": iso_now()}
    d = driver(req.get("mobilenumber", "mobile", "drivernumber", "username"))
    if d is not None:
        d["registrationId"] = token
    return ok("Device registered")


def h_locations(req):
    """POST lib/process_location_update.php, form: data ("mcc:mnc:lac:cid:lat,lng,speed,accuracy,
    0,fetch,ss ddMMyyHHmmss" packets joined by "|"), imei, imsi, trackeeid, tag, batt. Points feed
    the trip distance of the trackee's started trip."""
    trackee = req.get("trackeeid")
    points = []
    for packet in str(req.get("data")).split("|"):
        try:
            head, stamp = packet.strip().rsplit(" ", 1)
            values = head.split(":")[4].split(",")
            points.append({"lat": float(values[0]), "lng": float(values[1]), "speed": float(values[2]),
                           "accuracy": float(values[3]), "time": stamp})
        except (ValueError, IndexError):
            continue
    if not points:
        raise ApiError(400, "No location packets")
    points.reverse()
    STATE["locations"].append({"trackeeid": trackee, "imei": req.get("imei"), "tag": req.get("tag"),
                               "points": points, "time": iso_now()})
    for d in STATE["drivers"]:
        if d["trackeeId"] == trackee:
            for t in STATE["trips"]:
                if t["driver"] == d["mobile"] and t["status"] == "S":
                    t.setdefault("track", []).extend(points)
    return {"status": "200", "count": len(points)}


# ---------------------------------------------------------------- test hooks

def h_stub_state(req):
    return STATE


def h_stub_reset(req):
    sessions = STATE["tokens"], STATE["refreshTokens"]
    load()
    STATE["tokens"], STATE["refreshTokens"] = sessions
    return ok("Reset")


def h_stub_expire(req):
    token = req.get("token")
    for key, value in STATE["tokens"].items():
        if not token or key == token:
            value["expires"] = 0
    return ok("Expired")


# path (lower case, no leading slash) -> (handler, needs a valid token)
ROUTES = {
    "api/mob/driver/token/v1": (h_token, False),
    "api/mob/driver/registration/otp/v1": (h_registration_otp, False),
    "api/mob/driver/registration/v1": (h_registration, False),
    "api/mob/driver/password/forgot/otp/v1": (h_forgot_otp, False),
    "api/mob/driver/password/reset/v1": (h_reset_pin, False),
    "api/mob/driver/logout/v1": (h_logout, True),
    "api/ts/driver/profile/v1": (h_profile, True),
    "api/rm/ts/driver/rating/v1": (h_rating, True),
    "api/rm/ts/features/v1": (h_features, True),
    "api/rm/ts/driver/checkin/v1": (h_driver_checkin(True), True),
    "api/rm/ts/driver/checkout/v1": (h_driver_checkin(False), True),
    "api/rm/ts/driverstats/accounts/v2": (h_accounts, True),
    "api/rm/ts/driverstats/trips/v2": (h_past_trips, True),
    "api/rm/ts/driverstats/summary/v2": (h_summary, True),
    "v1/getpasttripsfordriver": (h_trips, None),
    "api/rm/ts/gettripinfo/v1": (h_trip_status, True),
    "api/rm/ts/trips/ccfgs/v1": (h_trip_config, True),
    "api/rm/ts/driver/tnc/v1": (h_declaration, True),
    "api/rm/ts/trip/accept/v1": (h_accept, True),
    "api/rm/ts/trip/canreject/v1": (h_can_reject, True),
    "api/rm/ts/trip/reject/v1": (h_reject, True),
    "api/rm/ts/trips/gettripdetail/v1": (h_shift_detail, True),
    "api/v2/driver/tripsheetevent": (h_trip_event, True),
    "api/v2/driver/checkincheckout": (h_checkin_checkout, True),
    "api/v2/drivers/waitandmove": (h_driver_events, True),
    "api/v2/driver/callemployee": (h_call_employee, True),
    "api/rm/ts/trips/sendotp/v1": (h_guard_otp(False), True),
    "api/rm/ts/trips/sendcheckoutotp/v1": (h_guard_otp(True), True),
    "api/rm/ts/trips/guardcheckin/v2": (h_guard_check(False), True),
    "api/rm/ts/trips/guardcheckout/v2": (h_guard_check(True), True),
    "api/v2/driver/validateemployee": (h_validate_employee, True),
    "api/v2/driver/addemployeebyemployee": (h_add_employee, True),
    "api/v2/driver/addemployeebysupervisor": (h_add_employee, True),
    "api/v2/driver/processsecuritysignoff": (h_signoff, True),
    "api/rm/ts/trips/pslot/v1": (h_slots, True),
    "api/rm/ts/trips/parkingslot/v1": (h_set_slot, True),
    "api/rm/ts/trips/faceimage/v1": (h_photo, True),
    "api/rm/ts/trips/dp/starttrip/v1": (h_photo, True),
    "api/rm/ts/trips/dp/stoptrip/v1": (h_photo, True),
    "api/ts/panic/v1": (h_panic, True),
    "api/rm/ts/driver/traveldesk/reach/v1": (h_reach("Location"), True),
    "api/rm/ts/driver/officereach/v1": (h_reach("Office"), True),
    "api/rm/ts/trips/fixedroute/details/v1": (h_fixed_detail, True),
    "api/rm/ts/trips/fixedroute/start/v1": (h_route_start_stop(True), True),
    "api/rm/ts/trips/fixedroute/stop/v1": (h_route_start_stop(False), True),
    "api/rm/ts/trips/fixedroute/reach/v1": (h_fixed_point("reach"), True),
    "api/rm/ts/trips/fixedroute/skip/v1": (h_fixed_point("skip"), True),
    "api/rm/ts/trips/fixedroute/leave/v1": (h_fixed_point("leave"), True),
    "api/rm/ts/trips/shuttle/tripdetail/v1": (h_shuttle_detail, True),
    "api/rm/ts/trips/shuttle/start/v1": (h_route_start_stop(True), True),
    "api/rm/ts/trips/shuttle/stop/v1": (h_route_start_stop(False), True),
    "api/rm/ts/trips/shuttle/reach/v1": (h_shuttle_point("reach"), True),
    "api/rm/ts/trips/shuttle/skip/v1": (h_shuttle_point("skip"), True),
    "api/rm/ts/trips/shuttle/leave/v1": (h_shuttle_point("leave"), True),
    "api/rm/ts/trips/shuttle/empcheckin/v1": (h_shuttle_checkin, True),
    "api/rm/ts/ltrip/start/v1": (h_link(True), True),
    "api/rm/ts/ltrip/stop/v1": (h_link(False), True),
    "api/rm/ts/trip/rmcabs/distance/v1": (h_distance, True),
    "api/rm/ts/ltrip/rmcabs/distance/v1": (h_link_distance, True),
    "api/devices/v1/gettripsheetugversion": (h_upgrade, False),
    "api/devices/v1/updatedeviceregistration": (h_device, False),
    "lib/process_location_update.php": (h_locations, False),
    "_stub/state": (h_stub_state, False),
    "_stub/reset": (h_stub_reset, False),
    "_stub/expire": (h_stub_expire, False),
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if self.server.verbose:
            super().log_message(fmt, *args)

    def do_GET(self):
        self.serve()

    def do_POST(self):
        self.serve()

    def send_json(self, code, body):
        raw = json.dumps(body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def read_fields(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        kind = (self.headers.get("Content-Type") or "").lower()
        if "multipart/form-data" in kind:
            msg = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + kind.encode() + b"\r\n\r\n" + raw)
            fields = {}
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                data = part.get_payload(decode=True) or b""
                fields[name] = data if part.get_filename() else data.decode("utf-8", "replace")
            return fields, fields
        text = raw.decode("utf-8", "replace").strip()
        if text.startswith("{") or text.startswith("["):
            body = json.loads(text)
            return (body if isinstance(body, dict) else {}), body
        fields = {k: v[0] for k, v in urllib.parse.parse_qs(text, keep_blank_values=True).items()}
        return fields, fields

    def serve(self):
        url = urllib.parse.urlsplit(self.path)
        path = re.sub("/+", "/", url.path).strip("/").lower()
        query = {k: v[0] for k, v in urllib.parse.parse_qs(url.query).items()}
        route = ROUTES.get(path) or ((h_delivery, True) if path.startswith("accounts/") else None)
        try:
            fields, body = self.read_fields()
            if route is None:
                if self.command == "GET" and path == "":
                    return self.send_json(200, {"time": iso_now()})
                if self.command == "GET" and BASE + path == STATE["upgrade"]["url"].lower():
                    raw = b"not a signed APK"
                    self.send_response(200)
                    self.send_header("Content-Type", "application/vnd.android.package-archive")
                    self.send_header("Content-Length", str(len(raw)))
                    self.end_headers()
                    return self.wfile.write(raw)
                raise ApiError(404, "No such path: /" + path)
            handler, needs_auth = route
            with LOCK:
                drv = None
                auth = self.headers.get("Authorization")
                if needs_auth or (needs_auth is None and auth):
                    token = STATE["tokens"].get((auth or "").replace("Bearer", "", 1).strip())
                    if token is None or token["expires"] <= time.time():
                        raise ApiError(401, "Unauthorized")
                    drv = driver(token["mobile"])
                answer = handler(Request(self, path, query, fields, body, drv))
                answer = json.loads(json.dumps(answer))
            self.send_json(200, answer)
        except ApiError as e:
            body = error_body(e.code, e.message)
            if route and route[0] is h_token and e.code == 400:
                body.update({"error": "invalid_grant", "error_description": e.message})
            self.send_json(e.code, body)
        except (ValueError, KeyError, TypeError, AttributeError, IndexError) as e:
            traceback.print_exc()
            self.send_json(400, error_body(400, "Bad request: %r" % e))


def main():
    global DATA_FILE, BASE
    parser = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    parser.add_argument("--port", type=int, required=True)
    parser.add_argument("--data", required=True)
    parser.add_argument("--verbose", action="store_true")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.verbose = args.verbose
    BASE = "http://127.0.0.1:%d/" % server.server_address[1]
    DATA_FILE = args.data
    load()
    server.daemon_threads = True
    print("listening on " + BASE, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
