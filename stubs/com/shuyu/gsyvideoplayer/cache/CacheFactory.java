// Stand-in for GSYVideoPlayer's CacheFactory. There is no play-time cache here (see
// HttpProxyCacheServer), so there is no cache manager to choose.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    public static void setCacheManager(Class<?> cacheManager) {
    }
}
