package com.ixsafen.sportzfy.app;

import android.app.Application;

import listeners.TvActivityCallbacks;

import org.json.JSONObject;

/**
 * Holds what the TV screens share: the callbacks of the running TvActivity and the item playing.
 */
public class ProApplication extends Application {

    /**
     * TvActivity.onDestroy clears this only while it still points at that activity.
     */
    public TvActivityCallbacks tvCallbacks;
    /**
     * The url TvPlayerActivity plays. It stays set until the player finishes.
     */
    public String currentStream;
    /**
     * Each TvActivity section switch resets this to null.
     */
    public JSONObject selectedItem;
}
