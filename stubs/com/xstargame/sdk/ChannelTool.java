package com.xstargame.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for the publisher SDK's settings: the static switches the game reads, and the
 * per-ad-point lookups, over the ad points of adpoints.json beside this file.
 */
public class ChannelTool {
    public static String AppId = "YOUR_APP_ID";
    public static String companyName = "YOUR_COMPANY_NAME";
    public static boolean isApackage = false;
    /** Only the new-style consent flow starts the ad SDK and reports the user's consent. */
    public static boolean isUseNewStyle = true;
    public static boolean showYS = true;
    public static boolean isOverseas = false;
    public static boolean isCancelable = false;
    public static boolean orInit = false;
    public static boolean kpSwitch = true;
    public static boolean isSuccessKP = true;

    private static JSONObject adPoints;

    private static synchronized JSONObject point(String id) {
        if (adPoints == null) {
            try (InputStream in = ChannelTool.class.getResourceAsStream("adpoints.json")) {
                adPoints = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("adpoints.json", e);
            }
        }
        JSONObject point = adPoints.optJSONObject(id);
        return point == null ? new JSONObject() : point;
    }

    private static JSONArray slots(String id) {
        JSONArray slots = point(id).optJSONArray("slots");
        return slots == null ? new JSONArray() : slots;
    }

    private static JSONObject slot(String id, int location) {
        JSONObject slot = slots(id).optJSONObject(location);
        return slot == null ? new JSONObject() : slot;
    }

    public static String getJson(String id) { return point(id).optString("json"); }

    public static String isBlack(String id) { return point(id).optString("isBlack"); }

    public static String hasAd(String id) { return point(id).optString("hasAd", "0"); }

    public static String getADRange(String id) { return point(id).optString("range"); }

    public static String getADRPB(String id) { return point(id).optString("rpb"); }

    public static int getAdsLength(String id) { return slots(id).length(); }

    public static String getADID(String id, int location) { return slot(id, location).optString("adId"); }

    public static String getEF(String id, int location) { return slot(id, location).optString("ef"); }

    public static int getChannelName(String id, int location) { return slot(id, location).optInt("channel"); }

    public static int getADForm(String id) { return point(id).optInt("form"); }

    public static String getADTime(String id) { return point(id).optString("time"); }

    public static String getADTCT(String id) { return point(id).optString("tct"); }

    public static String getRDI(String id) { return point(id).optString("rdi"); }

    public static String getBHP(String id) { return point(id).optString("bhp"); }

    public static String getBSP(String id) { return point(id).optString("bsp"); }

    public static String getBWP(String id) { return point(id).optString("bwp"); }
}
