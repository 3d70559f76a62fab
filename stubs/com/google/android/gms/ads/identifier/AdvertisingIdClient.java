// Stand-in for Play services' AdvertisingIdClient: there are no Play services here, so no
// advertising id is known and every lookup fails with an IOException, as when the service can't
// be reached.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /**
     * Unlike Play services, which throws IllegalStateException on the main thread, any thread is
     * accepted here.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
