/*
 * Wraps one private preferences file, named "filename", with a pair of methods for each stored
 * value. Each setter opens an editor, writes one key and calls commit(), which writes
 * synchronously on the calling thread and whose result is ignored. Each loader returns the stored
 * value, or a fixed default when the key was never written. The remote config parser fills the
 * version, config URL and native-ad keys.
 */
package com.norvato.lightpulseflash.liter;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefranceChecker {

    /**
     * Key names are public and not final, so reassigning one changes which entry both its setter
     * and its loader use.
     */
    public static String pref_FIRST_TIME_USER_INSTALL = "pref_FIRST_USER_INSTALL";

    public static String pref_version_name = "pref_Previous_Version";
    public static String pref_version_code = "pref_Previous_Version_code";
    public static String pref_config_url = "pref_config_url";

    public static String pref_native_ad_size = "pref_native_ad_size";
    public static String pref_native_ad_switch = "pref_native_ad_switch";

    /**
     * Opened once in the constructor; every method reads or writes through this same instance.
     */
    SharedPreferences mshared;

    public SharedPrefranceChecker(Context context) {
        mshared =  context.getSharedPreferences("filename", Context.MODE_PRIVATE);

    }


    /**
     * The parameter is a Boolean object, so passing null throws when it is unboxed for putBoolean;
     * the same holds for the other Boolean setters.
     */
    public void Setage18(Boolean arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("age_alert", arg);
        mEditor.commit();
    }
    public Boolean loadage18(){
        return mshared.getBoolean("age_alert",false);

    }


    public void setReviewCounter(int arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putInt("setReview", arg);
        mEditor.commit();
    }
    public int loadReviewCounter(){
        return mshared.getInt("setReview",0);
    }






    public void setDailyJokes(String arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString("setDailyDose", arg);
        mEditor.commit();
    }
    /**
     * Returns null until setDailyJokes has been called, so callers must check for null.
     */
    public String loadDailyJokes(){
        return mshared.getString("setDailyDose",null);
    }




    public void setFirstInstall(boolean arg) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean(pref_FIRST_TIME_USER_INSTALL, arg);
        mEditor.commit();
    }
    /**
     * This flag and the one read by loadIsFirstTime use different keys, and both default to false.
     */
    public boolean loadFirstInstall(){
        return mshared.getBoolean(pref_FIRST_TIME_USER_INSTALL,false);
    }



    public void setAdCounter(int arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putInt("setAd", arg);
        mEditor.commit();
    }
    public int loadAdCounter(){
        return mshared.getInt("setAd",0);
    }



    public void setAppPurchase(Boolean arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("purchase", arg);
        mEditor.commit();
    }
    public Boolean loadAppPurchase(){
        return mshared.getBoolean("purchase",false);

    }



    public void setAdBuffer(int arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putInt("setAdBuffer", arg);
        mEditor.commit();
    }
    public int loadAdBuffer(){
        // Defaults to 4 when no config has been stored yet, unlike the other counters, which
        // default to 0.
        return mshared.getInt("setAdBuffer",4);
    }



    public void setReviewBuffer(int arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putInt("reviewBuffer", arg);
        mEditor.commit();
    }
    public int loadReviewBuffer(){
        return mshared.getInt("reviewBuffer",0);
    }



    public void setIsFirstTime(Boolean arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("setIsFirstTime", arg);
        mEditor.commit();
    }
    public Boolean loadIsFirstTime(){
        return mshared.getBoolean("setIsFirstTime",false);

    }


    public void setVersionName(String versionName){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString(pref_version_name, versionName);
        mEditor.commit();
    }
    public String loadVersionName(){
        // Before any config is parsed the stored version is "1.0" with code 1.
        return mshared.getString(pref_version_name,"1.0");
    }



    public void setVersionCode(int arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putInt(pref_version_code, arg);
        mEditor.commit();
    }
    public int loadVersionCode(){
        return mshared.getInt(pref_version_code,1);
    }


    public void setConfigURL(String arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString(pref_config_url, arg);
        mEditor.commit();
    }
    public String loadConfigURL(){
        // Before any config is stored, a fixed default URL is returned.
        return mshared.getString(pref_config_url,"https://config-host.example/ConfigFiles/PicSay.json");
    }

    public void setNativeAdSize(String size){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString(pref_native_ad_size, size);
        mEditor.commit();
    }
    public String loadNativeAdSize(){
        return mshared.getString(pref_native_ad_size,"small");
    }
    public void setNativeStatus(boolean arg){
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean(pref_native_ad_switch, arg);
        mEditor.commit();
    }
    public boolean loadNativeStatus(){
        // Native ads count as switched on until a config stores false.
        return mshared.getBoolean(pref_native_ad_switch,true);
    }


}
