/*
 * Answers ad-configuration lookups for an ad point id by calling, through reflection, a static
 * method of the same name and parameter list on a class loaded by its full name at run time. Each
 * wrapper stores a successful result in its own private static field before returning it. If the
 * class or method is missing or the call throws, the wrapper prints the stack trace and returns
 * that field instead. So a failed lookup yields the last good answer, or "" or 0 if none has
 * succeeded yet. getState combines two of these lookups into a single state code.
 */
package torsavan.sns.com.admodel;

import java.lang.reflect.Method;

import org.json.JSONArray;

public class ChannelTool {
    /**
     * Last value returned by hasAd. Starting at "" means a failure before any success returns an
     * empty string, which getState does not match and so maps to "0".
     */
    private static String hasAd = "";
    private static String isBlack = "";
    private static String styleJson = "";
    private static String adRange = "";
    private static String adRPB = "";
    private static String adTCT = "";
    private static String adTime = "";
    private static String isEF = "";
    private static String adid = "";
    private static String oid = "";
    private static String adRDI = "";
    /**
     * The int caches start at 0, so a failed first getAdsLength gives 0 and
     * FirstNativeAdActivity.next finds no later slot, because location + 1 < 0 is false.
     */
    private static int length;
    private static int channelName;
    private static int adForm;

    private static JSONArray adIds;
    public static boolean isFirst = true;
    public static boolean SPINT = false;
    public static boolean kpSwitch = true;//开屏广告，默认开
    /**
     * Caches for getBSP, getBHP and getBWP, kept the same way as the other string fields.
     */
    private static String bannerBSP = "";
    private static String bannerBHP = "";
    private static String bannerBWP = "";

    /**
     * getDeclaredMethod finds the target even if it is not public, and setAccessible lets it be
     * called. The null receiver in invoke means the target must be static. A non-String return
     * makes the cast throw inside the try, so the previous styleJson comes back.
     */
    public static String getJson(String id) {
        MLog.e("xybChannelTool getJson ","id = " + id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getJson", String.class);
            mMethod.setAccessible(true);
            // The assignment inside the return updates the cache only when invoke and the cast
            // both succeed.
            return styleJson = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getJson ","Json = " + styleJson);
            return styleJson;
        }
    }
    /**
     * Same pattern as getJson. The "0" or "1" it returns is read by getState.
     */
    public static String isBlack(String id) {
        MLog.e("xybChannelTool isBlack ","id = " + id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("isBlack", String.class);
            mMethod.setAccessible(true);
            return isBlack = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool isBlack ","isBlack = " + isBlack);
            return isBlack;
        }
    }

    /**
     * Same pattern as getJson. Its "0" or "1" result is the second input to getState.
     */
    public static String hasAd(String id) {
        MLog.e("xybChannelTool hasAd ","id = " + id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("hasAd", String.class);
            mMethod.setAccessible(true);
            return hasAd = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool hasAd ","hasAd = " + hasAd);
            return hasAd;
        }
    }

    /**
     * Maps the pair (isBlack, hasAd) to a code: ("0","0") gives "0", ("0","1") gives "1",
     * ("1","0") gives "2" and ("1","1") gives "3", that is 2 × isBlack + hasAd. Each branch calls
     * the lookups again instead of reusing a result. For isBlack "1" and hasAd "1" that is six
     * reflective calls before "3" is returned, and the branches may see different answers if the
     * target changes between calls.
     */
    public static String getState(String id) {
        MLog.e("xybChannelTool getState ","id = " + id);
        if(isBlack(id).equals("0") && hasAd(id).equals("0")){
            MLog.e("xybChannelTool","state为0");
            return "0";
        }else if(isBlack(id).equals("0") && hasAd(id).equals("1")){
            MLog.e("xybChannelTool","state为1");
            return "1";
        }else if(isBlack(id).equals("1") && hasAd(id).equals("0")){
            MLog.e("xybChannelTool","state为2");
            return "2";
        }else if(isBlack(id).equals("1") && hasAd(id).equals("1")){
            MLog.e("xybChannelTool","state为3");
            return "3";
        }else {
            // Any other pair lands here, including "" from both caches when no lookup has ever
            // succeeded.
            return "0";
        }
    }

    public static String getADRange(String id){
        MLog.e("xybChannelTool getADRange ","id = "+id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getADRange", String.class);
            mMethod.setAccessible(true);
            return adRange = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getADRange ","adRange = " + adRange);
            return adRange;
        }
    }

    public static String getADRPB(String id){
        MLog.e("xybChannelTool getADPB ","id = "+id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getADRPB", String.class);
            mMethod.setAccessible(true);
            return adRPB = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getADPB ","adpb = " + adRPB);
            return adRPB;
        }
    }

    /**
     * Number of ad slots configured for the point id. The Integer result is unboxed into length,
     * so a null return throws inside the try and the previous length is returned.
     */
    public static int getAdsLength(String id){
        MLog.e("xybChannelTool getAdsLength ","id = " + id);
       try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getAdsLength", String.class);
            mMethod.setAccessible(true);
            return length = (Integer)mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getAdsLength ","length = " +length);
            return length;
        }
    }

    /**
     * Ad unit id for slot number location of the point id. The location is passed to the target as
     * a primitive int.
     */
    public static String getADID(String id,int location){
        MLog.e("xybChannelTool getADID ","id = " + id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getADID", String.class,int.class);
            mMethod.setAccessible(true);
            return adid = (String)mMethod.invoke(null,id,location);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getADID ","adid = " +adid);
            return adid;
        }
    }

    /**
     * Per-slot string flag, fetched and cached the same way as getADID.
     */
    public static String getEF(String id,int location){
        MLog.e("xybChannelTool getEF ","id = " + id);
        try{
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getEF", String.class,int.class);
            mMethod.setAccessible(true);
            return isEF = (String)mMethod.invoke(null,id,location);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getEF ","isEF = " +isEF);
            return isEF;
        }
    }

    /**
     * Channel number for one slot. FirstNativeAdActivity.next switches on it, treating 2 and 11
     * specially and anything else as "go to the game".
     */
    public static int getChannelName(String id,int location){
        MLog.e("xybChannelTool getChannelName ","id = " + id);
        try{
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getChannelName", String.class,int.class);
            mMethod.setAccessible(true);
            return channelName = (Integer) mMethod.invoke(null,id,location);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getChannelName ","channelName = " +channelName);
            return channelName;
        }
    }

    /**
     * Integer lookup unboxed like getAdsLength, so a null result also falls back to the previous
     * adForm.
     */
    public static int getADForm(String id){
        MLog.e("xybChannelTool getADForm ","id = " + id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getADForm", String.class);
            mMethod.setAccessible(true);
            return adForm = (Integer) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getADForm ","adForm = " +adForm);
            return adForm;
        }
    }

    /**
     * String lookup cached in adTime, with the same fallback.
     */
    public static String getADTime(String id){
        MLog.e("xybChannelTool getADTime ","id = " + id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getADTime", String.class);
            mMethod.setAccessible(true);
            return adTime = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getADTime ","adTime = " +adTime);
            return adTime;
        }
    }

    /**
     * String lookup cached in adTCT, with the same fallback.
     */
    public static String getADTCT(String id){
        MLog.e("xybChannelTool getADTCT ","id = " + id);
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getADTCT", String.class);
            mMethod.setAccessible(true);
            return adTCT = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("xybChannelTool getADTCT ","adTCT = " +adTCT);
            return adTCT;
        }
    }

    /**
     * Unlike the methods above it logs nothing, and it returns after the try. The outcome is the
     * same: the new value on success, otherwise the previous adRDI.
     */
    public static String getRDI(String id){
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getRDI", String.class);
            mMethod.setAccessible(true);
            adRDI = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adRDI;
    }

    /**
     * Banner value fetched like getRDI. A failure returns the last bannerBHP, or "".
     */
    public static String getBHP(String id){
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getBHP", String.class);
            mMethod.setAccessible(true);
            bannerBHP = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerBHP;
    }

    /**
     * Banner value fetched like getRDI. A failure returns the last bannerBSP, or "".
     */
    public static String getBSP(String id){
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getBSP", String.class);
            mMethod.setAccessible(true);
            bannerBSP = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerBSP;
    }

    /**
     * Banner value fetched like getRDI. A failure returns the last bannerBWP, or "".
     */
    public static String getBWP(String id){
        try {
            Class<?> mClass =  Class.forName("com.xstargame.sdk.ChannelTool");// 设置要反射包名类名
            Method mMethod = mClass.getDeclaredMethod("getBWP", String.class);
            mMethod.setAccessible(true);
            bannerBWP = (String) mMethod.invoke(null,id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerBWP;
    }
}
