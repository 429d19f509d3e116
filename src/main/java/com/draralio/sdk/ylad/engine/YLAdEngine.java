/*
 * Drives one ad slot from configuration to display: the constructor loads the slot's page config
 * by name, request asks the shared YLAdRequest client for the current ad ID, and failures walk a
 * weighted, reordered list of fallback sources built through ThirdEngineFactory. Every result
 * comes back through one internal YLInnerAdListener, which updates the volatile state, passes the
 * event to the caller's listener and to the global listener from YLAdConfig, sends reports, and
 * hands a successful entity to a RenderAdAdapter bound to a weakly held container. The state gates
 * each step: requestDirect refuses to start during REQUEST, SUCCESS or RENDER_SUCCESS, renderAd
 * draws only at SUCCESS, and onDestroy does nothing while the state is DESTROY. Callers request
 * (or preRequest and later renderAd), forward pause, resume and destroy, and may reset to start
 * over with the same listener.
 */
package com.draralio.sdk.ylad.engine;

import androidx.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.handler.YLCoroutineScope;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.YLServiceManager;
import com.draralio.sdk.ylad.adapter.RenderAdAdapter;
import com.draralio.sdk.ylad.config.YLAdConfig;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdEngine;
import com.draralio.sdk.ylad.engine.third.ThirdEngineFactory;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.AdBottomConfig;
import com.draralio.sdk.ylad.entity.AdIDConfig;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.entity.AdState;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.manager.YLAdManager;
import com.draralio.sdk.ylad.report.AdReport;
import com.draralio.sdk.ylad.request.AdRequestBody;
import com.draralio.sdk.ylad.request.YLAdRequest;
import com.draralio.sdk.ylad.view.AdContainerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The class body declares no abstract method, but its defaults are empty: createAdapter draws
 * nothing, checkSize accepts every view and getGoodId returns null, so subclasses can override
 * these to render, size and describe the ad.
 */
public abstract class YLAdEngine implements IYLAdEngine {
    public final String TAG = "YL_AD_ENGINE";
    /**
     * 广告位名字、类型
     */
    public YLAdConstants.AdName adName;
    /**
     * 广告加载监听事件
     */
    public YLInnerAdListener listener;
    /**
     * 内部加载监听
     */
    public YLInnerAdListener innerListener;

    /**
     * Container passed to request, held weakly so the engine does not keep the view alive; null
     * until a request with a container and again after onDestroy. renderAd returns silently while
     * this is null, but reports error 2000 once the view behind it has been collected.
     */
    public WeakReference<ViewGroup> view;

    /**
     * Static, so one request client is shared by every engine instance; getAdRequest creates it on
     * first use.
     */
    public static YLAdRequest adRequest;
    /**
     * 广告配置
     */
    public AdPageConfig adPageConfig;
    /**
     * 广告item渲染器
     */
    public RenderAdAdapter render;

    /**
     * 广告在页面中的位置
     */
    public int position = 0;
    /**
     * 是否自动渲染
     */
    public boolean autoRender = true;
    /**
     * 当前页面的广告应该是否渲染
     */
    public boolean renderEnable = true;
    /**
     * 广告父ViewRule
     */
    public int childRule = 11;
    /**
     * 是否需要直出
     */
    public boolean needDirectUI = false;
    /**
     * 广告返回对象
     */
    public YLAdEntity adEntity;

    /**
     * Engine for the fallback source currently being tried; requestThirdAD replaces it on each
     * step and onDestroy clears it.
     */
    public ThirdEngine thirdEngine;
    /**
     * 广告ID配置
     */
    public AdIDConfig adIDConfig;
    /**
     * 是否跳过ID检查
     */
    public boolean skipIdCheck;
    /**
     * 广告状态
     */
    public volatile AdState state = AdState.RESET;

    /**
     * Request ID of the latest direct request, taken from its body in requestDirect and used in
     * fallback request reports; onDestroy sets it to null.
     */
    public String reqID = "";

    /**
     * Held weakly so the engine does not keep its manager alive; getManager returns null when it
     * was never set or has been collected.
     */
    public WeakReference<YLAdManager> manager;
    /**
     * 广告宽高
     */
    public int adWith = ViewGroup.LayoutParams.MATCH_PARENT, adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 广告填充方式
     */
    public int fillType = ViewGroup.LayoutParams.WRAP_CONTENT;

    public YLAdEngine(YLAdConstants.AdName adName) {
        init(adName);
    }

    /**
     * Shared by the constructor and reset: it drops the container, reloads the page config and
     * sets RESET so requestDirect can start a new request. The inner listener and the chosen
     * adIDConfig are not rebuilt, so both survive a reset.
     */
    private void init(YLAdConstants.AdName name) {
        view = null;
        adName = name;
        initAdConfig(adName.value);
        initInnerListener();
        setState(AdState.RESET);
    }

    @Override
    public boolean hasAd() {
        return hasAd(0);
    }

    /**
     * 初始化一些配置
     *
     * @param name
     */
    public void initAdConfig(String name) {
        adPageConfig = YLServiceManager.getAdConfigService().getAdConfig(name);
    }

    /**
     * 初始化对第三方及聚星广告的监听
     */
    private void initInnerListener() {
        // The guard keeps the same listener object across reset, so adapters and fallback engines
        // that were handed it still report into this engine.
        if (innerListener != null) return;
        // Each callback passes the event to the caller's listener and then to the global listener
        // from YLAdConfig, which gets the page position or an empty string when no page config was
        // loaded; most callbacks skip the global call for a null entity, but onSuccess, onError,
        // onRenderError and onShow do not.
        innerListener = new YLInnerAdListener() {
            /**
             * 聚星广告请求成功
             * @param alli  广告联盟ID
             * @param entity  返回数据
             */
            @Override
            public void onSuccess(int alli, boolean requestSuccess, YLAdEntity entity) {
                FSLogcat.d(TAG, "request success,id:" + entity.getPid());
                // A reply for a stale ID is dropped and leaves the state as it was; skipIdCheck
                // lets one mismatched reply through and is cleared once it is used.
                if (!entity.getPid().equals(getAdID()) && !skipIdCheck) return;

                // SUCCESS must be set before renderAd runs, because renderAd draws only when the
                // state is exactly SUCCESS.
                setState(AdState.SUCCESS);
                skipIdCheck = false;
                adEntity = entity;

                if (null != listener) {
                    listener.onSuccess(alli, requestSuccess, entity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null) {
                    YLAdConfig.getInstance().getAdListener().onSuccess(adPageConfig != null ? adPageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                // A response report carries status 0 and an empty message on success; onError
                // sends status 1 with the code and message.
                if (adPageConfig != null)
                    ReporterEngine.instance().reportAdResponse(entity.getPid(),
                            entity.getAlli(), adPageConfig.getPosition(), position, entity.getAdRequestBody().getReqID(),
                            0, "");

                // 填充视图
                FSLogcat.e("YL_AD_ENGINE", "autoRender = " + autoRender + "  render.isScrolled() = " + (render != null && render.isScrolled()));
                // Renders when auto rendering is on, or when the render adapter reports it has not
                // been scrolled. Without a container there is no render adapter, and renderAd then
                // returns at once.
                if (autoRender || (render != null && !render.isScrolled())) {
                    renderAd(entity);
                }
            }

            /**
             * 聚星广告拉取失败
             * @param alli  广告联盟ID
             * @param bottomEntity  广告实体
             * @param code   错误码
             * @param message  错误信息
             */
            @Override
            public void onError(int alli, YLAdEntity bottomEntity, int code, String message) {
                FSLogcat.e(TAG, "request error,name:" + adName.value + " code:" + code + "  msg:" + message + " source:" + alli
                        + " pid:" + bottomEntity.getPid());
                // Stored before any fallback so requestThirdAD hands this failed entity to the
                // next third engine as adEntity; the entity's adBottom, once set, marks where the
                // fallback list left off.
                adEntity = bottomEntity;
                //请求失败
                //需要抄底第三方请求
                if (code < 1100) {
                    if (adPageConfig != null)
                        ReporterEngine.instance().reportAdResponse(bottomEntity.getPid(),
                                bottomEntity.getAlli(), adPageConfig.getPosition(), position, bottomEntity.getAdRequestBody().getReqID(),
                                1, code + "   " + message);
                    // Codes below 1100 move on to the next fallback source. For example a missing
                    // third SDK yields 1099 from requestThirdAD, which lands back here and tries
                    // the entry after it, while running out of entries yields 1100 and takes the
                    // final branch.
                    requestThirdAD(bottomEntity);
                } else {
                    // Codes of 1100 and above are final: listeners are told first and the state
                    // becomes ERROR last, so a listener still sees the state from before the
                    // failure.
                    if (null != listener) {
                        listener.onError(alli, bottomEntity, code, message);
                    }
                    if (YLAdConfig.getInstance().getAdListener() != null) {
                        YLAdConfig.getInstance().getAdListener().onError(adPageConfig != null ? adPageConfig.getPosition() : "",
                                bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), code, message, bottomEntity.getPid());
                    }
                    setState(AdState.ERROR);
                }
            }

            @Override
            public void onRenderError(int alli, YLAdEntity bottomEntity, int code, String errorMessage) {
                FSLogcat.e(TAG, "render error,name:" + adName.value + " code:" + code + "  msg:" + errorMessage + " source:" + alli
                        + " pid:" + bottomEntity.getPid());

                if (null != listener) {
                    listener.onRenderError(alli, bottomEntity, code, errorMessage);
                }
                if (YLAdConfig.getInstance().getAdListener() != null) {
                    YLAdConfig.getInstance().getAdListener().onRenderError(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), code, errorMessage, bottomEntity.getPid());
                }
                if (getAdPageConfig() != null) {
                    ReporterEngine.instance().reportAdRender(bottomEntity.getPid(),
                            getAdPageConfig().getPosition(), getPosition(), bottomEntity.getAdRequestBody().getReqID(),
                            bottomEntity.getAlli(), 1, errorMessage);
                }
                // onDestroy sets DESTROY and clears adEntity, then the state is overwritten with
                // ERROR and the failed entity restored; since the state does not stay at DESTROY,
                // a later onDestroy runs its cleanup again.
                onDestroy();
                setState(AdState.ERROR);
                adEntity = bottomEntity;
            }

            @Override
            public void onAdEmpty(int alli, boolean requestSuccess, YLAdEntity bottomEntity) {
                // Sets ERROR and then destroys the engine, which clears the caller's listener only
                // after it has been told; request calls this with source 202 and a blank entity
                // when the slot has no ad ID.
                setState(AdState.ERROR);
                FSLogcat.e(TAG, "This type of ad is empty,please deploy it first on draralio yun!");
                if (null != listener) {
                    listener.onAdEmpty(alli, requestSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onAdEmpty(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
                onDestroy();
            }

            @Override
            public void onTimeOver(int alli, boolean requestSuccess, YLAdEntity bottomEntity) {
                // Timeouts only notify; the state is left unchanged.
                FSLogcat.d(TAG, "ad onTimeOver");
                if (null != listener) {
                    listener.onTimeOver(alli, requestSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onTimeOver(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
            }

            @Override
            public void onShow(int alli, boolean requestSuccess, YLAdEntity bottomEntity) {
                FSLogcat.d(TAG, "ad show,id:" + bottomEntity.getPid() + "  " + position + "    alli:" + bottomEntity.getAlli());
                if (null != listener) {
                    listener.onShow(alli, requestSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null) {
                    YLAdConfig.getInstance().getAdListener().onShow(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }

                // Posted to the main dispatcher so the container's size is read on the UI thread;
                // the show reports go out only while an adapter with a container parent exists,
                // after the size and a timestamp are written into the entity's report params.
                YLCoroutineScope.instance.execute(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        if (render != null && render.getViewParent() != null) {
                            setSize(bottomEntity, render.getViewParent());
                            if (adPageConfig != null)
                                ReporterEngine.instance().reportAdShow(bottomEntity.getPid(), adPageConfig.getPosition(),
                                        position, bottomEntity.getAdRequestBody().getReqID(),
                                        bottomEntity.getAlli());
                            AdReport.getInstance().reportAdShow(bottomEntity);
                        }
                    }
                });
            }

            @Override
            public void onSkip(int alli, boolean requestSuccess, YLAdEntity bottomEntity) {
                FSLogcat.d(TAG, "ad onSkip");
                if (null != listener) {
                    listener.onSkip(alli, requestSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onSkip(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
                //上报ad_skip
                if (bottomEntity != null && null != bottomEntity.getExtraData() && null != bottomEntity.getExtraData().getReport()) {
                    // Touch data recorded by the container is copied in before the timestamp and
                    // the skip report, so the report carries it.
                    if (null != render && render.getViewParent() != null) {
                        setXY(bottomEntity, render.getViewParent());
                    }
                    bottomEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    AdReport.getInstance().reportSkip(bottomEntity, false);
                }
            }

            @Override
            public void onClick(int alli, boolean requestSuccess, YLAdEntity bottomEntity) {
                FSLogcat.d(TAG, "ad click");
                // Touch data is copied into the entity before the listeners run, so they receive
                // it in the entity's report params.
                if (null != render && render.getViewParent() != null) {
                    setXY(bottomEntity, render.getViewParent());
                }
                if (null != listener) {
                    listener.onClick(alli, requestSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onClick(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
                if (adPageConfig != null && bottomEntity != null)
                    ReporterEngine.instance().reportAdClick(bottomEntity.getPid(), adPageConfig.getPosition(), position,
                            bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getAlli());
                AdReport.getInstance().reportAdClick(bottomEntity, false);
            }

            @Override
            public void onClose(int alli, boolean requestSuccess, YLAdEntity bottomEntity) {
                FSLogcat.d(TAG, "ad onClose");
                if (null != listener) {
                    listener.onClose(alli, requestSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onClose(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
                //上报ad_close
                if (bottomEntity != null && null != bottomEntity.getExtraData() && null != bottomEntity.getExtraData().getReport()) {
                    // As with skip, the close report is sent only when the entity's extra data
                    // carries report data.
                    bottomEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    if (null != render && render.getViewParent() != null) {
                        setXY(bottomEntity, render.getViewParent());
                    }
                    AdReport.getInstance().reportClose(bottomEntity, false);
                }
                // A close ends the engine: onDestroy runs after all notifications and reports.
                onDestroy();
            }

            /**
             * 视频广告开始播放
             * @param alli   广告联盟ID
             * @param bottomEntity   返回数据
             */
            @Override
            public void onVideoStart(int alli, boolean playSuccess, YLAdEntity bottomEntity) {
                if (null != listener) {
                    listener.onVideoStart(alli, playSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onVideoStart(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
                // Playback reports use status 0 for a start; onVideoError sends the same report
                // with status 1.
                if (getAdPageConfig() != null && bottomEntity != null)
                    ReporterEngine.instance().reportAdPlay(bottomEntity.getPid(), getAdPageConfig().getPosition(), getPosition(),
                            bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getAlli(), 0, "");
            }

            @Override
            public void onVideoComplete(int alli, boolean playSuccess, YLAdEntity bottomEntity) {
                if (null != listener) {
                    listener.onVideoComplete(alli, playSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onVideoComplete(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
            }

            @Override
            public void onVideoError(int alli, boolean playSuccess, YLAdEntity bottomEntity) {
                if (null != listener) {
                    listener.onVideoError(alli, playSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onVideoError(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
                if (getAdPageConfig() != null && bottomEntity != null)
                    ReporterEngine.instance().reportAdPlay(bottomEntity.getPid(), getAdPageConfig().getPosition(), getPosition(),
                            bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getAlli(), 1, "");
            }

            @Override
            public void onVideoPause(int alli, boolean playSuccess, YLAdEntity bottomEntity) {
                if (null != listener) {
                    listener.onVideoPause(alli, playSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onVideoPause(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
            }

            @Override
            public void onVideoResume(int alli, boolean playSuccess, YLAdEntity bottomEntity) {
                if (null != listener) {
                    listener.onVideoResume(alli, playSuccess, bottomEntity);
                }
                if (YLAdConfig.getInstance().getAdListener() != null && bottomEntity != null) {
                    YLAdConfig.getInstance().getAdListener().onVideoResume(adPageConfig != null ? adPageConfig.getPosition() : "",
                            bottomEntity.getAlli(), bottomEntity.getAdRequestBody().getReqID(), bottomEntity.getPid());
                }
            }

        };
    }

    /**
     * The container's size goes into both the requested and the actual size fields, together with
     * the current time.
     */
    private void setSize(YLAdEntity bottomEntity, AdContainerView viewParent) {
        bottomEntity.getAdReportParams().with = bottomEntity.getAdReportParams().reqWith = viewParent.getAdWith();
        bottomEntity.getAdReportParams().height = bottomEntity.getAdReportParams().reqHeight = viewParent.getAdHeight();
        bottomEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    /**
     * Copies the container's recorded down and up positions, in screen and view coordinates, with
     * their times, then stamps the current time.
     */
    private void setXY(YLAdEntity bottomEntity, AdContainerView viewParent) {
        bottomEntity.getAdReportParams().dScreenX = viewParent.getDScreenX();
        bottomEntity.getAdReportParams().dScreenY = viewParent.getDScreenY();
        bottomEntity.getAdReportParams().dViewX = viewParent.getDViewX();
        bottomEntity.getAdReportParams().dViewY = viewParent.getDViewY();
        bottomEntity.getAdReportParams().uScreenX = viewParent.getUScreenX();
        bottomEntity.getAdReportParams().uScreenY = viewParent.getUScreenY();
        bottomEntity.getAdReportParams().uViewX = viewParent.getUViewX();
        bottomEntity.getAdReportParams().uViewY = viewParent.getUViewY();
        bottomEntity.getAdReportParams().downTime = viewParent.getDownTime();
        bottomEntity.getAdReportParams().upTime = viewParent.getUpTime();
        bottomEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    /**
     * Always true here, so renderAd never reports error 2001 unless a subclass overrides this.
     */
    public boolean checkSize(View view) {
        return true;
    }

    /**
     * True only when the page config has an ID entry at index p with a non-empty mtid; with two
     * entries, p = 2 or p = -1 gives false.
     */
    public boolean hasAd(int p) {
        int position = getRealPosition(p);
        return null != adPageConfig && position >= 0 &&
                null != adPageConfig.getIdConfigs() && adPageConfig.getIdConfigs().size() >= 1 && position < adPageConfig.getIdConfigs().size()
                && !TextUtils.isEmpty(adPageConfig.getIdConfigs().get(position).getMtid());
    }

    /**
     * Maps a slot index to a list index; here it is the identity.
     */
    private int getRealPosition(int p) {
        return p;
    }

    /**
     * 预请求，不直接显示广告
     *
     * @param container
     */
    @Override
    public void preRequest(ViewGroup container) {
        // With rendering disabled a successful reply is stored but renderAd returns early, so
        // nothing is drawn until renderAd() turns rendering back on.
        renderEnable = false;
        request(container);
    }

    /**
     * The default adapter draws nothing; it is built on innerListener so events from the adapter
     * pass through the same callbacks as request results.
     */
    public RenderAdAdapter createAdapter() {
        RenderAdAdapter render = new RenderAdAdapter(innerListener) {
            @Override
            public void onRender(ViewGroup view, YLAdEntity entity) {
            }
        };
        return render;
    }

    @Override
    public IYLAdEngine setAdListener(YLInnerAdListener l) {
        listener = l;
        return this;
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Returns at once while the state is DESTROY, so repeated calls do nothing; the adapter is
        // destroyed but the render field, innerListener and adIDConfig are kept.
        if (state == AdState.DESTROY) return;
        FSLogcat.d(TAG, "ad destroy:" + getAdID());
        if (null != render) render.onDestroy();
        setState(AdState.DESTROY);
        view = null;
        adEntity = null;
        thirdEngine = null;
        reqID = null;
        // The caller's listener is cleared last, so no later event reaches it unless reset puts it
        // back.
        setAdListener(null);
    }

    @Override
    public void onPause() {
        FSLogcat.d(TAG, "ad pause");
        if (null != render) render.onPause();
    }

    @Override
    public void onResume() {
        FSLogcat.d(TAG, "ad resume");
        if (null != render) render.onResume();
    }

    @Override
    public IYLAdEngine setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Undoes preRequest by enabling rendering, then draws the stored entity through renderAdInner.
     */
    @Override
    public void renderAd() {
        renderEnable = true;
        renderAdInner();
    }

    /**
     * When true, the next success is accepted even if its pid differs from getAdID; onSuccess
     * clears the flag after using it.
     */
    public void setSkipIdCheck(boolean skipIdCheck) {
        this.skipIdCheck = skipIdCheck;
    }

    /**
     * Stored only; requestThirdAD copies these into each fallback entity as its expected size.
     */
    @Override
    public final void setAdSize(int width, int height) {
        adHeight = height;
        adWith = width;
    }

    public int getAdWith() {
        return adWith;
    }

    public int getAdHeight() {
        return adHeight;
    }

    /**
     * The listener is saved because onDestroy clears it; init then reloads config and sets RESET,
     * so the next request sends a fresh direct request instead of reusing a stored result.
     */
    @Override
    public void reset() {
        FSLogcat.d(TAG, "ad reset p:" + position);
        YLInnerAdListener listener = this.listener;
        onDestroy();
        setAdListener(listener);
        init(adName);
    }

    /**
     * Like request(container) but with a caller-given key and no hasAd check, and the container is
     * bound only when the adapter is first created. An empty key makes requestDirect return false
     * from RESET, so a fallback starts with an empty pid and requestThirdAD ends it with the final
     * error 9001.
     */
    @Override
    public void request(ViewGroup container, String key) {
        if (container != null) {
            view = new WeakReference<>(container);
            if (null == render) {
                render = createAdapter();
                if (null != render) {
                    render.setEngine(YLAdEngine.this);
                    render.initContainer(container);
                }
            }
        }

        // A stored entity at SUCCESS, or at any state whose value is at least that, is drawn again
        // instead of requested anew.
        if (adEntity != null && state.value >= AdState.SUCCESS.value) {
            //数据是否为空
            renderAd(adEntity);
        } else {
            if (!requestDirect(key)) {
                YLAdEntity entity = new YLAdEntity();
                entity.setPid(key);
                requestThirdAD(entity);
            }
        }
    }

    /**
     * Binds the adapter to this engine and to the container on every call, even when the adapter
     * is reused, then asks for the ad of the configured ID, checking slot 0 first.
     */
    @Override
    public final void request(ViewGroup container) {
        FSLogcat.d(TAG, "ad request:" + getAdID() + "  " + adName.value + "   P:" + position);
        if (container != null) {
            view = new WeakReference<>(container);
            if (null == render) render = createAdapter();
        }
        if (null != render) {
            render.setEngine(YLAdEngine.this);
            render.initContainer(container);
        }

        // Without an ID for slot 0 the empty callback fires, which sets ERROR and destroys the
        // engine.
        if (!hasAd()) {
            innerListener.onAdEmpty(202, true, new YLAdEntity());
        } else {
            String key = getAdID();
            if (adEntity != null && state.value >= AdState.SUCCESS.value) {
                //数据是否为空
                FSLogcat.d(TAG, "request cancel,state:" + state.value);
                renderAd(adEntity);
            } else {
                // requestDirect returns false only for an empty key; then the fallback list is
                // tried with that key as pid.
                if (!requestDirect(key)) {
                    YLAdEntity entity = new YLAdEntity();
                    entity.setPid(key);
                    requestThirdAD(entity);
                }
            }
        }
    }

    /**
     * Checks run in order: rendering enabled, container set (silent return), container still alive
     * (error 2000), size accepted (error 2001), then state exactly SUCCESS; each render error goes
     * through onRenderError, which destroys the engine.
     */
    @Override
    public void renderAd(YLAdEntity bottomEntity) {
        FSLogcat.d(TAG, "try render... p:" + position);
        if (!renderEnable) return;

        if (view == null) return;
        ViewGroup root = view.get();
        if (null == root) {
            innerListener.onRenderError(bottomEntity.getAlli(), bottomEntity, 2000, "root view can not be null");
            return;
        }
        if (!checkSize(root)) {
            innerListener.onRenderError(bottomEntity.getAlli(), bottomEntity, 2001, "ad size is illegal");
            return;
        }
        if (null == render) render = createAdapter();
        // Only SUCCESS passes; after RENDER_SUCCESS or any other state this logs and returns
        // without drawing.
        if (bottomEntity == null || state != AdState.SUCCESS) {
            FSLogcat.e(TAG, "please request first:" + state + "  id:" + getAdID());
            return;
        }
        if (null != render) {
            render.setEngine(this);
            render.renderAd(root, bottomEntity);
        }
    }

    public void renderAdInner() {
        FSLogcat.d(TAG, "try render p:" + position);
        // An ad already drawn is not drawn again.
        if (state == AdState.RENDER_SUCCESS) return;

        // Here any state with a value at or above SUCCESS passes, but renderAd itself still needs
        // exactly SUCCESS.
        if (adEntity == null || state.value < AdState.SUCCESS.value) {
            FSLogcat.e(TAG, "inner please request first:" + state + "  id:" + getAdID());
            return;
        }
        // Unlike renderAd, a missing container here is reported as error 2000, which destroys the
        // engine.
        if (view == null) {
            innerListener.onRenderError(adEntity.getAlli(), adEntity, 2000, "root view can not be null");
            return;
        }
        renderAd(adEntity);
    }

    @Override
    public AdState getState() {
        return state;
    }

    public void setState(AdState state) {
        this.state = state;
    }

    public boolean isAutoRender() {
        return autoRender;
    }

    /**
     * Returns true both when it starts a request and when one is already running or has succeeded,
     * and false only for an empty key, which callers take as the cue to try the fallback list;
     * from DESTROY or ERROR it starts a new request.
     */
    public boolean requestDirect(String key) {
        if (state == AdState.REQUEST || state == AdState.SUCCESS || state == AdState.RENDER_SUCCESS) {
            FSLogcat.e(TAG, "request now，please hold on：" + state);
            return true;
        }
        //直接用聚星拉取
        if (TextUtils.isEmpty(key)) return false;
        AdRequestBody body = new AdRequestBody();
        // Each request gets a fresh ID from its body, which reqID then tracks for later reports.
        reqID = body.getReqID();
        body.setAdID(key);
        body.setGoodID(getGoodId());
        // REQUEST is set before sending so a second call during the request is refused by the
        // check above.
        setState(AdState.REQUEST);
        if (adPageConfig != null)
            ReporterEngine.instance().reportAdRequest(key, 202, adPageConfig.getPosition(), position, body.getReqID());
        // The reply arrives through innerListener's onSuccess or onError.
        getAdRequest().requestAd(body, innerListener);
        return true;
    }

    /**
     * Tries the next fallback source after a failed or skipped direct request. The entity must
     * have a pid and the container must still exist, because the third engine is started with its
     * Context; each failure is sent to onError with a code that decides whether the chain goes on.
     */
    public void requestThirdAD(YLAdEntity bottomEntity) {
        FSLogcat.d(TAG, "request Third start");
        if (bottomEntity == null) {
            FSLogcat.d(TAG, "request Third error, code:9999  msg:entity is null!");
            return;
        }

        bottomEntity.setExpectWith(adWith);
        bottomEntity.setExpectHeight(adHeight);

        int source = bottomEntity.getAlli();
        if (TextUtils.isEmpty(bottomEntity.getPid())) {
            innerListener.onError(source, bottomEntity, 9001, "pid is null!");
            return;
        }
        // A missing container is a render error (2000), not a request error, so it destroys the
        // engine instead of continuing the chain.
        if (this.view == null || this.view.get() == null) {
            if (innerListener != null) innerListener.onRenderError(bottomEntity.getAlli(), bottomEntity, 2000, "root view can not be null");
            return;
        }
        String pid = bottomEntity.getPid();
        // The entity's last source is the starting point: with none, the list is reshuffled and
        // its first entry returned; otherwise the entry after it.
        AdBottom adBottom = getNextAdBottom(bottomEntity.getAdBottom() != null ? bottomEntity.getAdBottom().getPsid() : null);
        bottomEntity.setAdBottom(adBottom);
        // Having no further source gives code 1100, the lowest final code, which ends the chain in
        // onError.
        if (adBottom == null || TextUtils.isEmpty(adBottom.getPsid()) || TextUtils.isEmpty(adBottom.getAppid())) {
            innerListener.onError(source, bottomEntity, 1100, "third ad has not another！");
            return;
        }
        FSLogcat.d(TAG, "request Third alli:" + adBottom.getAlli() + "  " + (ThirdEngineFactory.getFactory() == null));
        thirdEngine = ThirdEngineFactory.getFactory().createThirdEngine(adBottom);
        if (null != thirdEngine) {
            if (adPageConfig != null)
                ReporterEngine.instance().reportAdRequest(pid, bottomEntity.getAlli(), adPageConfig.getPosition(), position, getReqID());
            // The engine gets adEntity, not bottomEntity; on the path from onError the two are the
            // same object.
            thirdEngine.request(innerListener, adBottom, adEntity, adName, view.get().getContext());
        } else {
            // 1099 is below 1100, so onError moves straight on to the next source in the list.
            innerListener.onError(source, bottomEntity, 1099, "第三方sdk未集成，请先集成，或联系一览，否则会影响广告请求和展示");
        }
    }

    /**
     * Null here; the value goes into each request body through setGoodID, so subclasses can
     * override it.
     */
    public String getGoodId() {
        return null;
    }

    @Override
    public AdPageConfig getAdPageConfig() {
        return adPageConfig;
    }

    @Override
    public String getAdName() {
        return adName.value;
    }

    public int getFillType() {
        return fillType;
    }

    /**
     * 获取广告请求方
     */
    public YLAdRequest getAdRequest() {
        // Creates the shared client on first use.
        if (adRequest == null) adRequest = new YLAdRequest();
        return adRequest;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public String getReqID() {
        return reqID;
    }

    public int getChildRule() {
        return childRule;
    }

    public boolean renderEnable() {
        return renderEnable;
    }

    /**
     * True when the flag is set or the stored entity has at least one material.
     */
    public boolean isNeedDirectUI() {
        return needDirectUI || !(adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty());
    }

    /**
     * 获取广告ID配置
     *
     * @return
     */
    public AdIDConfig getAdIDConfig() {
        // Takes the first ID entry on first use and keeps it, even across reset.
        if (adIDConfig == null) {
            if (null != adPageConfig && null != adPageConfig.getIdConfigs() && !adPageConfig.getIdConfigs().isEmpty())
                setAdIDConfig(adPageConfig.getIdConfigs().get(0));
        }
        return adIDConfig;
    }

    public IYLAdEngine setAdIDConfig(AdIDConfig adIDConfig) {
        this.adIDConfig = adIDConfig;
        return this;
    }

    @Override
    public String getAdID() {
        // Falls back to the text -999 when no ID config exists; like getAdIDConfig it fills
        // adIDConfig from the first entry when unset. onSuccess compares each reply's pid with
        // this value.
        String id = "-999";
        if (this.adIDConfig == null) {
            if (null != adPageConfig && null != adPageConfig.getIdConfigs() && !adPageConfig.getIdConfigs().isEmpty())
                this.adIDConfig = adPageConfig.getIdConfigs().get(0);
        }

        if (this.adIDConfig != null) {
            id = this.adIDConfig.getMtid();
        }
        return id;
    }

    /**
     * Picks one fallback group at random in proportion to its weight and moves it to the front,
     * then sorts the remaining groups by weight, highest first. The config's own list is reordered
     * in place, so the new order stays in the ID config and later calls reshuffle from it.
     */
    public void initBottom() {
        AdIDConfig config = getAdIDConfig();
        if (null != config && config.getConf() != null && !config.getConf().isEmpty()) {
            ArrayList<AdBottomConfig> cfg = config.getConf();

            int[] maxWeight = new int[cfg.size()];

            int total = 0;

            for (int i = 0; i < cfg.size(); i++) {
                total += cfg.get(i).getWeight();
                // Running totals mark each group's upper bound: weights 3, 1, 6 give 3, 4, 10 with
                // a total of 10.
                maxWeight[i] = total;
            }

            // With no positive total the list is left as it is and no group is favoured.
            if (total <= 0) {
                FSLogcat.e(TAG, "抄底配置无效，weight不可小于0或全等于0!");
                return;
            }

            int d = YLMathUtil.randomInt(total);
            int m = 0;
            // The first bound above d wins: with bounds 3, 4, 10 and d = 5, m passes 0 and 1 and
            // stops at 2, the group of weight 6.
            while (m < cfg.size() && (d >= maxWeight[m])) {
                m++;
            }

            //交换
            AdBottomConfig adBottomConfig = cfg.get(0);
            // Swapping puts the picked group first; with weights 3, 1, 6 and m = 2 the list
            // becomes 6, 1, 3.
            cfg.set(0, cfg.get(m));
            cfg.set(m, adBottomConfig);

            FSLogcat.d(TAG, "本次抄底命中  m:" + m + "  maxWeight:" + total + "  d:" + d + "  id:" +
                    cfg.get(0).getBottomEntities().get(0).getPsid());

            //排序
            for (int i = 1; i < cfg.size(); i++) {
                // Selection sort from index 1, so the random pick stays first; 6, 1, 3 becomes 6,
                // 3, 1.
                int max = i;
                for (int j = i; j < cfg.size(); j++) {
                    if (cfg.get(j).getWeight() > cfg.get(max).getWeight()) {
                        max = j;
                    }
                }
                AdBottomConfig temp = cfg.get(i);
                cfg.set(i, cfg.get(max));
                cfg.set(max, temp);
            }

            // Builds the final source order for the log only.
            StringBuilder orders = new StringBuilder();
            for (AdBottomConfig config1 : config.getConf()) {
                for (AdBottom bottom : config1.getBottomEntities()) {
                    orders.append(bottom.getAlli()).append("->").append(bottom.getPsid()).append("    ");
                }
            }

            FSLogcat.d(TAG, "抄底最终顺序:" + orders.toString());
        }
    }

    /**
     * Walks all groups' sources as one flat list. An empty current psid reshuffles through
     * initBottom and returns the first source; otherwise it returns the source right after the one
     * whose psid matches, even across group boundaries, and null when that source is last or not
     * found. For groups [A, B] and [C], B gives C and C gives null.
     */
    public AdBottom getNextAdBottom(String currentTheme) {
        AdBottom adBottom = null;

        AdIDConfig config = getAdIDConfig();

        if (null != config && config.getConf() != null && !config.getConf().isEmpty()) {

            if (TextUtils.isEmpty(currentTheme)) {
                initBottom();
            }

            boolean isFindCurrent = false;
            for (AdBottomConfig config1 : config.getConf()) {
                List<AdBottom> list = config1.getBottomEntities();

                for (AdBottom bottom : list) {
                    if (isFindCurrent || TextUtils.isEmpty(currentTheme)) return bottom;
                    else if (currentTheme.equals(bottom.getPsid())) {
                        isFindCurrent = true;
                    }
                }
            }
        }
        return adBottom;
    }

    public YLAdManager getManager() {
        return manager == null ? null : manager.get();
    }

    public ThirdEngine getThirdEngine() {
        return thirdEngine;
    }

    public void setManager(YLAdManager manager) {
        this.manager = new WeakReference<>(manager);
    }
}
