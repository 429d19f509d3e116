/*
 * Picks the Ks ad request object that will serve an ad slot. getInstance returns one shared
 * manager. getRequest first switches on the slot's alli value: 3000 through 3004 map straight to
 * the splash, reward video, full screen, feed and draw requests. Any other value falls back to
 * getRequestFormOld, which chooses by ad name instead. Each call returns a new request object, or
 * null, so the caller owns the returned instance and the ad state it later loads.
 */
package com.draralio.sdk.ksadlib;

import com.draralio.sdk.ksadlib.request.KsDrawAdRequest;
import com.draralio.sdk.ksadlib.request.KsFeedRequest;
import com.draralio.sdk.ksadlib.request.KsFullScreenRequest;
import com.draralio.sdk.ksadlib.request.KsRewardVideoRequest;
import com.draralio.sdk.ksadlib.request.KsSplashRequest;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;

public class KSRequestManager {
    /**
     * The instance is created when SingletonHolder is first loaded, which the JVM does once, so
     * every call returns the same manager.
     */
    public static KSRequestManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Fallback used only when alli is outside 3000 to 3004. Banner, feed, vertical box and the
     * three player positions all get a feed request. FEED_VERTICAL gets a feed request when alli
     * is 26 and a draw request otherwise. Any other name yields null, which getRequest returns
     * unchanged.
     */
    private ThirdRequest getRequestFormOld(AdBottom adBottom, YLAdConstants.AdName name) {
        switch (name) {
            case BANNER:
            case FEED:
                return new KsFeedRequest();
            case FEED_VERTICAL:
                return adBottom.getAlli() == 26 ? new KsFeedRequest() : new KsDrawAdRequest();
            case VERTICAL_BOX:
                return new KsFeedRequest();
            case FULL_SCREEN:
                return new KsFullScreenRequest();
            case SPLASH:
                return new KsSplashRequest();
            case REWARD_VIDEO:
                return new KsRewardVideoRequest();
            case PRE_PLAYER:
            case POST_PLAYER:
            case PAUSE_PLAYER:
                return new KsFeedRequest();
            default:
                return null;
        }
    }

    public ThirdRequest getRequest(AdBottom adBottom, YLAdConstants.AdName name) {
        ThirdRequest adRequest;
        // The alli code takes priority over the ad name. For example, alli 3004 with name FEED
        // still yields a draw request, while alli 26 with FEED_VERTICAL reaches the fallback and
        // yields a feed request.
        switch (adBottom.getAlli()) {
            case 3000:
                adRequest = new KsSplashRequest();
                break;
            case 3001:
                adRequest = new KsRewardVideoRequest();
                break;
            case 3002:
                adRequest = new KsFullScreenRequest();
                break;
            case 3003:
                adRequest = new KsFeedRequest();
                break;
            case 3004:
                adRequest = new KsDrawAdRequest();
                break;
            default:
                adRequest = getRequestFormOld(adBottom, name);
                break;
        }
        return adRequest;
    }

    public static class SingletonHolder {
        public static final KSRequestManager instance = new KSRequestManager();
    }

    private KSRequestManager() {
    }

}
