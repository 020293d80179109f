/*
 * Turns the app's JSON configuration into ten strings and carries them as a Parcelable Intent
 * extra. writeToParcel and the Parcel constructor walk the fields in one order, so adding or
 * moving a field means changing both, or every later value lands in the wrong field.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * What TvActivity is started with. An array value is kept as its JSON text.
 */
public class AppDetail implements Parcelable {

    public String eventsSource, eventsLink, eventsData, eventsExtra, playlistUrl, whatsappStatus,
            whatsappNumber, shareText, websiteUrl, telegramUrl;

    /**
     * optString yields "" for a missing key, so after this constructor no field is null.
     */
    public AppDetail(JSONObject json) {
        eventsSource = json.optString("eventsSource");
        eventsLink = json.optString("eventsLink");
        eventsData = json.optString("eventsData");
        eventsExtra = json.optString("eventsExtra");
        playlistUrl = json.optString("playlistUrl");
        whatsappStatus = json.optString("whatsappStatus");
        whatsappNumber = json.optString("whatsappNumber");
        shareText = json.optString("shareText");
        websiteUrl = json.optString("websiteUrl");
        telegramUrl = json.optString("telegramUrl");
    }

    /**
     * Reads in exactly writeToParcel's order.
     */
    public AppDetail(Parcel in) {
        eventsSource = in.readString();
        eventsLink = in.readString();
        eventsData = in.readString();
        eventsExtra = in.readString();
        playlistUrl = in.readString();
        whatsappStatus = in.readString();
        whatsappNumber = in.readString();
        shareText = in.readString();
        websiteUrl = in.readString();
        telegramUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(eventsSource);
        out.writeString(eventsLink);
        out.writeString(eventsData);
        out.writeString(eventsExtra);
        out.writeString(playlistUrl);
        out.writeString(whatsappStatus);
        out.writeString(whatsappNumber);
        out.writeString(shareText);
        out.writeString(websiteUrl);
        out.writeString(telegramUrl);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is set.
        return 0;
    }

    /**
     * Android finds this through its CREATOR name when it unparcels the extra; newArray sizes
     * arrays of this type.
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
