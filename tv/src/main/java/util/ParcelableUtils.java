package util;

import android.content.Intent;

import model.AppDetail;

/**
 * The typed getParcelableExtra, which exists from API 33.
 */
public class ParcelableUtils {

    public static AppDetail getAppDetail(Intent intent) {
        // Returns null when the intent carries no "appDetail" extra.
        return intent.getParcelableExtra("appDetail", AppDetail.class);
    }
}
