// Plain stand-in for Google's consent SDK: there is no consent server, so an update answers, later
// on the main looper, with the stored status (UNKNOWN) and an unknown location. Only a test's own
// call sets another status, location or a failed update.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context app;
    private ConsentStatus status = ConsentStatus.UNKNOWN;
    /** null while the location is unknown. */
    private Boolean inEea;
    private String updateError;

    private ConsentInformation(Context app) {
        this.app = app;
    }

    /** One per app. */
    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updateError != null) {
                listener.onFailedToUpdateConsentInfo(updateError);
            } else {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEea == null || inEea;
    }

    public void setConsentStatus(ConsentStatus status) {
        this.status = status;
    }

    public void setLocationInEea(Boolean inEea) {
        this.inEea = inEea;
    }

    public void setUpdateError(String updateError) {
        this.updateError = updateError;
    }
}
