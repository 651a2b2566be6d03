/*
 * Reads a remote config JSON string, saves its six values through SharedPrefranceChecker, and
 * shows an update dialog when the remote version code is greater than the one built in. All six
 * keys are read before anything is stored, so if any key is missing or has the wrong type the
 * JSONException is logged and no value is saved. The dialog's button opens the app's store page,
 * falling back to a web page when no app handles the market link.
 */
package com.norvato.lightpulseflash.remoteconfig;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.norvato.lightpulseflash.R;
import com.norvato.lightpulseflash.liter.SharedPrefranceChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {


    /**
     * Built-in version compared with the remote integer code: a remote value of 2 is above 1.8 and
     * shows the dialog, while 1 does not.
     */
    private double versionCode = 1.8;
    SharedPrefranceChecker sharedPrefranceChecker;

    public void parseJSON(String jsonString, Context context){
        // Created on each call, so parseJSON can be used with different contexts.
        sharedPrefranceChecker = new SharedPrefranceChecker(context);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            String configURL = jsonObject.getString("configURL");
            String versionName = jsonObject.getString("versionName");
            String nativeAdSize = jsonObject.getString("nativeAdSize");
            boolean nativeAdSwitch = jsonObject.getBoolean("nativeAdSwitch");
            int adBuffer = jsonObject.getInt("adBuffer");
            // This local variable hides the field of the same name, which is why the comparison
            // below uses this.versionCode.
            int versionCode = jsonObject.getInt("versionCode");

            sharedPrefranceChecker.setConfigURL(configURL);
            sharedPrefranceChecker.setVersionName(versionName);
            sharedPrefranceChecker.setVersionCode(versionCode);
            sharedPrefranceChecker.setAdBuffer(adBuffer);
            sharedPrefranceChecker.setNativeAdSize(nativeAdSize);
            sharedPrefranceChecker.setNativeStatus(nativeAdSwitch);

            // Reads the values back from the file, so the log shows what was actually stored.
            Log.d("valueLog", "configURL: "+ sharedPrefranceChecker.loadConfigURL()+"\nVersionName: "+sharedPrefranceChecker.loadVersionName()+
                    "\nVersionCode: "+sharedPrefranceChecker.loadVersionCode()+"\nadBuffer: "+sharedPrefranceChecker.loadAdBuffer()+
                    "\nnativeAdSize: "+ sharedPrefranceChecker.loadNativeAdSize()+"nativeAdStatus: "+sharedPrefranceChecker.loadNativeStatus());

            // The dialog needs a context that can host a window, such as an Activity; the context
            // comes from the caller of parseJSON.
            if(this.versionCode < versionCode){
                dialogUpdateDownloaded(context);
            }

        } catch (JSONException e) {
            Log.d("valueLog", "exception: "+e);
            e.printStackTrace();

        }
    }


    public void dialogUpdateDownloaded(Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the user can dismiss it with back or an outside tap without going to the
        // store.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_update);
        Button btnDone = dialog.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme is handled by a store app if one is installed.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // With no app for the market scheme, the same package id is opened as a web
                    // page instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                // Dismissed after either intent is started, so the dialog does not stay over the
                // app on return.
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
