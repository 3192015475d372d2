// Stand-in for the SDK's WINGA analytics component (a WAITrack): no server is reached. It
// reports each event, with its values and the user id, in the log (tag "WATrack").
package com.wa.sdk.wa.track;

import android.content.Context;
import android.util.Log;

import com.wa.sdk.track.WAITrack;
import com.wa.sdk.track.model.WAEvent;

public class WAWingaTrack extends WAITrack {

    public static final String TAG = "WATrack";

    private String userId = "";

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void trackEvent(Context context, WAEvent event) {
        Log.i(TAG, event.getDefaultEventName() + " " + event.getDefaultEventValues() + " user=" + userId);
    }
}
