package com.wa.sdk.track;

import android.content.Context;

import com.wa.sdk.track.model.WAEvent;

/**
 * Base type for tracking components, registered under module "TRA".
 */
public abstract class WAITrack {

    public abstract void setUserId(String userId);

    public abstract void trackEvent(Context context, WAEvent event);
}
