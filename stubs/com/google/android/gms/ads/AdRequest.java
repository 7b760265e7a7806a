// Plain stand-in for Google's ads SDK: an ad request that keeps what its builder was given.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposes what the builder was given as public fields that tests read. The real AdRequest keeps
 * these internal and offers getters such as getNetworkExtrasBundle.
 */
public class AdRequest {
    /** -1 when not set. */
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    /** null when not set. */
    public final Boolean childDirected;
    public final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
        maxAdContentRating = builder.maxAdContentRating;
        childDirected = builder.childDirected;
        networkExtras = builder.networkExtras;
    }

    public static class Builder {
        private int tagForUnderAgeOfConsent = -1;
        private String maxAdContentRating;
        private Boolean childDirected;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder setTagForUnderAgeOfConsent(int tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            maxAdContentRating = rating;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
