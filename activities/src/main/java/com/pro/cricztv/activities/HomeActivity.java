package com.pro.cricztv.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pro.cricztv.R;

import java.util.Scanner;

import model.AppDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher, and where TvActivity's home item and last back go: reads the shipped app detail and
 * hands it to TvActivity.
 */
public class HomeActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token.
        String json = new Scanner(getResources().openRawResource(R.raw.app_detail)).useDelimiter("\\A").next();
        try {
            Intent intent = new Intent(this, TvActivity.class);
            intent.putExtra("appDetail", new AppDetail(new JSONObject(json)));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs whether or not parsing failed, so bad JSON ends here without starting
        // TvActivity.
        finish();
    }
}
