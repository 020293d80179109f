/*
 * Carries six string settings from the launcher's JSON to TvActivity across an intent as a
 * Parcelable. The JSON constructor reads each key with optString, so a missing key becomes "" and
 * a non-string value becomes its JSON text. The Parcel constructor and writeToParcel must keep the
 * same field order, because a Parcel's strings are read back by position.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * What TvActivity is started with. An array value is kept as its JSON text.
 */
public class AppDetail implements Parcelable {

    public String eventsData, categoriesData, eventsOptions, eventsExtras, eventsSettings, eventsArgs;

    public AppDetail(JSONObject json) {
        // For {"eventsData":[{"name":"A"}]} this field holds the text [{"name":"A"}], which a
        // reader must parse again.
        eventsData = json.optString("eventsData");
        categoriesData = json.optString("categoriesData");
        eventsOptions = json.optString("eventsOptions");
        eventsExtras = json.optString("eventsExtras");
        eventsSettings = json.optString("eventsSettings");
        eventsArgs = json.optString("eventsArgs");
    }

    public AppDetail(Parcel in) {
        // The reads must match writeToParcel's order exactly; swapping two lines would silently
        // swap the values.
        eventsData = in.readString();
        categoriesData = in.readString();
        eventsOptions = in.readString();
        eventsExtras = in.readString();
        eventsSettings = in.readString();
        eventsArgs = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(eventsData);
        out.writeString(categoriesData);
        out.writeString(eventsOptions);
        out.writeString(eventsExtras);
        out.writeString(eventsSettings);
        out.writeString(eventsArgs);
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, for example in
     * getParcelableExtra.
     */
    public static final Creator<AppDetail> CREATOR = new Creator<AppDetail>() {
        @Override
        public AppDetail createFromParcel(Parcel in) {
            return new AppDetail(in);
        }

        @Override
        public AppDetail[] newArray(int size) {
            return new AppDetail[size];
        }
    };
}
