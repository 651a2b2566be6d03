/*
 * Runs a config fetch off the main thread and hands the result to JSONParser. Only the first URL
 * argument is used; an IOException becomes a null result, which is logged instead of parsed.
 */
package com.norvato.lightpulseflash.remoteconfig;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

public class FetchAndParseJSONTask extends AsyncTask<String, Void, String> {

    Context mContext;
    public FetchAndParseJSONTask(Context context){
        mContext = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            return NetworkUtils.fetchJSON(strings[0]);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String jsonStr) {
        // onPostExecute runs on the main thread, so the parser can show its update dialog from
        // here.
        if (jsonStr != null) {
            // Parse the fetched config and store its values
            new JSONParser().parseJSON(jsonStr, mContext);
            Log.d("josnStr", ": "+jsonStr);
        } else {
            Log.e("onPostExecute", "Failed to fetch JSON");
        }
    }
}
