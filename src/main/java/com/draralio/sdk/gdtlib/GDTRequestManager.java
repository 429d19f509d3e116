/*
 * Chooses which ad request class to build for an AdBottom and passes its appid to the constructor.
 * getRequest first matches the alli code against seven known values. Any other code falls back to
 * getRequestFormOld, which picks by the AdName position instead and can return null, so callers
 * must handle a null ThirdRequest. The manager holds no state and is reached through a
 * holder-class singleton.
 */
package com.draralio.sdk.gdtlib;

import com.draralio.sdk.gdtlib.request.ExpressBannerRequest;
import com.draralio.sdk.gdtlib.request.ExpressNativeRequest;
import com.draralio.sdk.gdtlib.request.InterstitialFullRequest;
import com.draralio.sdk.gdtlib.request.InterstitialRequest;
import com.draralio.sdk.gdtlib.request.NativeRequest;
import com.draralio.sdk.gdtlib.request.RewardVideoRequest;
import com.draralio.sdk.gdtlib.request.SplashRequest;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;

public class GDTRequestManager {

    /**
     * The JVM initialises this nested class on the first getInstance call, so the single instance
     * is created lazily without explicit locking.
     */
    public static class SingletonHolder {
        public static final GDTRequestManager instance = new GDTRequestManager();
    }

    public static GDTRequestManager getInstance() {
        return GDTRequestManager.SingletonHolder.instance;
    }

    private GDTRequestManager() {
    }

    public ThirdRequest getRequest(AdBottom adBottom, YLAdConstants.AdName adName) {
        String appID = adBottom.getAppid();
        int alli = adBottom.getAlli();
        ThirdRequest res = null;
        // alli alone decides here: 1001 gives ExpressBannerRequest and 1006 gives
        // RewardVideoRequest, whatever adName is. adName matters only when alli falls outside 1000
        // to 1006.
        switch (alli) {
            case 1004:
                res = new ExpressNativeRequest(appID);
                break;
            case 1001:
                res = new ExpressBannerRequest(appID);
                break;
            case 1002:
                res = new InterstitialRequest(appID);
                break;
            case 1003:
                res = new InterstitialFullRequest(appID);
                break;
            case 1000:
                res = new SplashRequest(appID);
                break;
            case 1005:
                res = new NativeRequest(appID);
                break;
            case 1006:
                res = new RewardVideoRequest(appID);
                break;
            default:
                res = getRequestFormOld(adBottom,adName);
                break;
        }
        return res;
    }

    // Fallback for older alli values: the request type is chosen by ad position.
    private ThirdRequest getRequestFormOld(AdBottom adBottom, YLAdConstants.AdName adName) {
        // Positions not listed below return null. A null adName makes the enum switch throw
        // NullPointerException.
        switch (adName) {
            case SPLASH:
                return new SplashRequest(adBottom.getAppid());
            case BANNER:
            case FEED:
            case PRE_PLAYER:
            case POST_PLAYER:
            case PAUSE_PLAYER:
                return new ExpressNativeRequest(adBottom.getAppid());
            case FULL_SCREEN:
                return new InterstitialFullRequest(adBottom.getAppid());
            case FEED_VERTICAL:
                // FEED_VERTICAL still checks alli: 29 or 22 gives an express native request, 21
                // gives a plain native one, and any other value, such as 30, returns null.
                if (adBottom.getAlli() == 29
                        ||adBottom.getAlli() == 22) {
                    return new ExpressNativeRequest(adBottom.getAppid());
                }else if (adBottom.getAlli() == 21){
                    return new NativeRequest(adBottom.getAppid());
                }
                return null;
            case REWARD_VIDEO:
                return new RewardVideoRequest(adBottom.getAppid());
            case H5_INTERSTITIAL:
            case FEED_INTERSTITIAL:
            case VERTICAL_INTERSTITIAL:
            case PLAYER_INTERSTITIAL:
                return new InterstitialRequest(adBottom.getAppid());
            case EXPRESS_BANNER:
                return new ExpressBannerRequest(adBottom.getAppid());
            default:
                return null;
        }
    }
}
