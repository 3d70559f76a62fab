// Stand-in for the video proxy cache's HttpProxyCacheServer. There is no local caching proxy
// here: getProxyUrl gives back the url itself, and MediaPlayer streams it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
