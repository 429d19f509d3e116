/*
 * Sends ad tracking pings for one YLAdEntity and moves each event's ReportData through states 0 to
 * 4, stored on the entity's report event. Most report methods first check the event's state with
 * checkState. If the event's predecessor (show, click, video begin or dp begin) has not reached 4,
 * they park it in state 2. Otherwise they mark it 3 and pass its URLs to reportUrls. reportUrls
 * expands macros and sends one GET per URL on the main dispatcher, then calls back when all answer
 * or after a 2 s timeout; the event then becomes 4 and several events notify the entity's
 * OnEventState listener. This class never retries a parked event itself; it is sent when its
 * report method is called again.
 */
package com.draralio.sdk.ylad.report;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.handler.YLCoroutineScope;
import com.draralio.sdk.common.executor.handler.YLJob;
import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.entity.AdReportParams;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.util.AdUtils;

import java.util.List;
import java.util.Map;

/**
 * 广告事件上报
 * 状态: 0 未上报, 1 准备上报, 2 等待前置事件完成, 3 上报中, 4 上报完成
 */

public class AdReport {
    /**
     * Lazily created single instance; the second null check inside the lock stops a thread that
     * waited on the lock from building another object.
     */
    public static AdReport mInstance;
    /**
     * Log tag used for every START/COMPLETE line and for the timeout and failure messages in
     * reportUrls.
     */
    public String TAG = "YL_AD_REPORT";

    /**
     * @return 实例化对象
     */
    public static AdReport getInstance() {
        if (mInstance == null) {
            synchronized (AdReport.class) {
                if (mInstance == null) {
                    mInstance = new AdReport();
                }
            }
        }
        return mInstance;
    }

    /**
     * 点击上报
     *
     * @param entity
     * @param isClose 为 true 时未上报过的事件不上报
     */
    public void reportAdClick(final YLAdEntity entity, final boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getClick();
        if (data == null) {
            return;
        }
        // With isClose true a click still at 0 is refused, so such a call only flushes a click
        // already parked in state 2; with false, 0 or 2 proceeds and 1, 3 or 4 stops here.
        if (!checkState(data.getState(), isClose)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();
        // State 1 lasts only within this call: below it becomes 2 if show is unfinished, or 3 once
        // sending starts.
        data.setState(1);
        // Click must follow the show report: a show record below 4 parks the click in 2, while a
        // missing show record does not block it.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
            return;
        }

        data.setState(3);
        FSLogcat.e(TAG, "CLICK-START:" + entity.getPid());
        // Delay 0 schedules every click URL at once.
        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "CLICK-COMPLETE:" + entity.getPid());
                // The state read here is always 4, set two lines above.
                entity.getReportEvent().getOnEventState().onClickState(data.getState());
            }
        }, 0, entity.getHeader());
    }

    /**
     * 广告展示上报
     *
     * @param entity
     */
    public void reportAdShow(final YLAdEntity entity) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getShow();
        if (data == null) {
            return;
        }
        // Show always passes false, so an unreported (0) or parked (2) show goes out, and one at
        // 1, 3 or 4 is not sent twice.
        if (!checkState(data.getState(), false)) {
            return;
        }
        final AdReportParams adReportParams = entity.getAdReportParams();
        // Show has no predecessor, so it goes straight to 3 without passing through 1 or 2.
        data.setState(3);
        FSLogcat.e(TAG, "SHOW-START:" + entity.getPid());

        // The delay 800 / 16 is the integer 50, so three show URLs are scheduled at 0, 50 and 100
        // ms after this call.
        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "SHOW-COMPLETE:" + entity.getPid());
                entity.getReportEvent().getOnEventState().onShowState(data.getState());
            }
        }, 800 / 16, entity.getHeader());
    }

    /**
     * 关闭广告
     *
     * @param entity
     */
    public void reportClose(final YLAdEntity entity, boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getClose();
        if (data == null) {
            return;
        }
        if (!checkState(data.getState(), isClose)) {
            return;
        }
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        // Close shares the click's gate on show; its completion, unlike click, does not notify the
        // listener.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        FSLogcat.e(TAG, "CLOSE-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "CLOSE-COMPLETE:" + entity.getPid());
            }
        }, 0, entity.getHeader());
    }


    /**
     * 跳过广告
     *
     * @param entity
     */
    public void reportSkip(final YLAdEntity entity, boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getSkip();
        if (data == null) {
            return;
        }
        if (!checkState(data.getState(), isClose)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // Skip also waits for show to reach 4 and, like close, reports no state to the listener.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        FSLogcat.e(TAG, "SKIP-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "SKIP-COMPLETE:" + entity.getPid());
            }
        }, 0, entity.getHeader());
    }


    /**
     * 广告视频开始播放上报
     *
     * @param entity
     */
    public void reportVideoBegin(final YLAdEntity entity, boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getVideoBegin();
        if (data == null) {
            return;
        }
        if (!checkState(data.getState(), isClose)) {
            return;
        }
        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // Video begin is gated on show; video finish and buffer points in turn wait for this event
        // to reach 4.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        FSLogcat.e(TAG, "VIDEO-BEGIN-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "VIDEO-BEGIN-COMPLETE:" + entity.getPid());
                entity.getReportEvent().getOnEventState().onVideoBeginState(data.getState());
            }
        }, 0, entity.getHeader());
    }

    /**
     * 广告视频播放完成上报
     *
     * @param entity
     */
    public void reportVideoFinish(final YLAdEntity entity, boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getVideoFinish();
        if (data == null) {
            // With no finish record, a placeholder in state 4 is stored; reportVideoPause and
            // reportVideoResume stop once the finish state is 2 or more, so they send nothing
            // afterwards.
            entity.getReportEvent().setVideoFinish(new ReportData());
            entity.getReportEvent().getVideoFinish().setState(4);
            return;
        }
        if (!checkState(data.getState(), isClose)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // Finish waits on video begin rather than show; with begin at 3 the finish is parked in 2
        // until called again.
        if (entity.getReportEvent().getVideoBegin() != null && entity.getReportEvent().getVideoBegin().getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        FSLogcat.e(TAG, "VIDEO-FINISH-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "VIDEO-FINISH-COMPLETE:" + entity.getPid());
                entity.getReportEvent().getOnEventState().onVideoFinishState(data.getState());
            }
        }, 0, entity.getHeader());

    }

    /**
     * 广告视频播放缓冲上报
     *
     * @param entity
     */
    public void reportVideoBuffer(final YLAdEntity entity, boolean isCLose) {

        if (entity == null) {
            return;
        }

        final BufferData buffer = entity.getReportEvent().getBuffer();
        if (buffer == null) {
            return;
        }
        if (buffer.getBuffers().isEmpty()) {
            return;
        }
        final AdReportParams adReportParams = entity.getAdReportParams();
        // Read once before the loop and compared against every buffer point; a null adReportParams
        // is not guarded here.
        long currentMill = adReportParams.currentMill;

        for (final BufferData.Buffer data : buffer.getBuffers()) {
            // Each buffer point keeps its own state, so points already at 3 or 4 are skipped while
            // the rest of the list is still checked.
            if (!checkState(data.getState(), isCLose)) {
                continue;
            }
            // Only points already passed go out: a time of 5 gives 5000, sent when currentMill is
            // 6000; with currentMill 4000 it stays at 0 for a later call.
            if (data.getTime() * 1000 >= currentMill) {
                continue;
            }

            data.setState(1);
            // The gate is checked per point, so while video begin is below 4 every eligible point
            // is parked in 2 and the loop goes on.
            if (entity.getReportEvent().getVideoBegin() != null && entity.getReportEvent().getVideoBegin().getState() < 4) {
                data.setState(2);
                continue;
            }
            data.setState(3);
            FSLogcat.e(TAG, "BUFFER-START:" + entity.getPid() + " -TIME:" + data.getTime());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "BUFFER-COMPLETE:" + entity.getPid() + " -TIME:" + data.getTime());
                }
            }, 0, entity.getHeader());
        }
    }

    /**
     * 广告视频播放失败上报
     *
     * @param entity
     */
    public void reportVideoFail(final YLAdEntity entity, boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getVideoFail();
        if (data == null) {
            return;
        }
        if (!checkState(data.getState(), isClose)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // Video fail waits for show like click does, and reports its final state to the listener.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        FSLogcat.e(TAG, "VIDEO-FAIL-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "VIDEO-FAIL-COMPLETE:" + entity.getPid());
                entity.getReportEvent().getOnEventState().onVideoFailState(data.getState());
            }
        }, 0, entity.getHeader());
    }


    /**
     * 广告视频播放暂停
     *
     * @param entity
     */
    public void reportVideoPause(final YLAdEntity entity) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getVideoPause();
        if (data == null) {
            return;
        }
        // Pause keeps no state of its own and can be sent any number of times; it stops once
        // finish is at 2 or above, including the placeholder reportVideoFinish stores.
        if (entity.getReportEvent().getVideoFinish() != null) {
            if (entity.getReportEvent().getVideoFinish().getState() >= 2) {
                return;
            }
        }
        final AdReportParams adReportParams = entity.getAdReportParams();

        // Unlike the gated events, pause is dropped rather than parked when show has not reached
        // 4, so it is lost, not deferred.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            return;
        }
        FSLogcat.e(TAG, "VIDEO-PAUSE-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                FSLogcat.e(TAG, "VIDEO-PAUSE-COMPLETE:" + entity.getPid());
            }
        }, 0, entity.getHeader());
    }

    /**
     * 广告视频播放恢复
     *
     * @param entity
     */
    public void reportVideoResume(final YLAdEntity entity) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getVideoResume();
        if (data == null) {
            return;
        }
        // Resume follows the same rules as pause: repeatable, stopped by a finish state of 2 or
        // more, and dropped while show is below 4.
        if (entity.getReportEvent().getVideoFinish() != null) {
            if (entity.getReportEvent().getVideoFinish().getState() >= 2) {
                return;
            }
        }
        final AdReportParams adReportParams = entity.getAdReportParams();

        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            return;
        }
        FSLogcat.e(TAG, "VIDEO-RESUME-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                FSLogcat.e(TAG, "VIDEO-RESUME-COMPLETE:" + entity.getPid());
            }
        }, 0, entity.getHeader());
    }

    /**
     * dp开始
     *
     * @param entity
     */
    public void reportDpBegin(final YLAdEntity entity, boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getDpBegin();
        if (data == null) {
            return;
        }
        if (!checkState(data.getState(), isClose)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        // Dp begin is gated on click, not show; a click record below 4 parks it in 2.
        if (entity.getReportEvent().getClick() != null && entity.getReportEvent().getClick().getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        FSLogcat.e(TAG, "DP-BEGIN-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "DP-BEGIN-COMPLETE:" + entity.getPid());
                entity.getReportEvent().getOnEventState().onDpBeginState(data.getState());
            }
        }, 0, entity.getHeader());
    }

    /**
     * dp结束
     */
    public void reportDpFinish(final YLAdEntity entity, boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getDpFinish();
        if (data == null) {
            return;
        }
        if (!checkState(data.getState(), isClose)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        // Dp finish waits for dp begin to reach 4.
        if (entity.getReportEvent().getDpBegin() != null && entity.getReportEvent().getDpBegin().getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        FSLogcat.e(TAG, "DP-FINISH-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "DP-FINISH-COMPLETE:" + entity.getPid());
                entity.getReportEvent().getOnEventState().onDpFinishState(data.getState());
            }
        }, 0, entity.getHeader());
    }

    /**
     * dp error
     */
    public void reportDpError(final YLAdEntity entity, boolean isClose) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getDpError();
        if (data == null) {
            return;
        }

        if (!checkState(data.getState(), isClose)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // Dp error shares dp finish's gate on dp begin, so either can go out once begin completes.
        if (entity.getReportEvent().getDpBegin() != null && entity.getReportEvent().getDpBegin().getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        FSLogcat.e(TAG, "DP-ERROR-START:" + entity.getPid());

        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "DP-ERROR-COMPLETE:" + entity.getPid());
                entity.getReportEvent().getOnEventState().onDpErrorState(data.getState());
            }
        }, 0, entity.getHeader());
    }


    /**
     * 校验是否满足上报条件
     *
     * @param state   状态
     * @param isClick 为 true 时未上报过的事件不上报
     * @return
     */
    private boolean checkState(int state, boolean isClick) {
        // Only states 0 and 2 can pass; isClick decides whether 0 counts.
        switch (state) {
            case 0:
                if (isClick) {
                    return false;
                }
                // 未上报且 isClick 为 false 时与等待状态一样可以上报
            case 2:
                return true;
            // States 1, 3, 4 and any other value are refused, so an event being prepared, in
            // flight or done is not sent again by the methods that check it.
            default:
                return false;
        }
    }


    /**
     * 上报核心方法
     *
     * @param reportUrls 上报url 集合
     * @param callBack   结果回调
     */
    public void reportUrls(final List<String> reportUrls, final AdReportParams adReportParams,
                           final ReportCallBack callBack, long delay, Map<String, String> header) {
        // With no URLs the callback runs synchronously, so the caller's event is at 4 before
        // reportUrls returns.
        if (reportUrls == null || reportUrls.isEmpty()) {
            if (callBack != null) {
                callBack.onComplete();
            }
            return;
        }
        // Fallback: if not cancelled, this calls the callback 2000 ms after the call so the event
        // still reaches 4 when requests hang.
        final YLJob job = YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                FSLogcat.e(TAG, "超时2s：");
                if (callBack != null) {
                    callBack.onComplete();
                }
            }
        }, 2 * 1000);

        // Shared by every request; when getAddIndex() equals the URL count, the timeout is
        // cancelled and the caller's callback runs. Three URLs need the value 3.
        final AdReportCallBack adReportCallBack = new AdReportCallBack() {
            @Override
            public void onComplete() {
                if (getAddIndex() == reportUrls.size()) {
                    if (job != null) {
                        job.cancel();
                    }
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                }
            }
        };

        // URL i is scheduled at i * delay, so with delay 0 all requests are queued for the main
        // dispatcher at once.
        for (int i = 0; i < reportUrls.size(); i++) {
            final int index = i;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Macros in each URL are filled from adReportParams just before sending,
                        // not when the task is scheduled.
                        String url = AdUtils.processMacroUrl(reportUrls.get(index), adReportParams);
                        YLCommonRequest.request.requestGet(url, null, adReportCallBack, header);
                    } catch (Exception e) {
                        FSLogcat.e(TAG, "上报失败·····");
                        // Only a failure on the last URL cancels the timeout and completes at
                        // once; an earlier failure leaves completion to the counter or the 2 s
                        // timeout.
                        if (index == reportUrls.size() - 1) {
                            job.cancel();
                            if (callBack != null) {
                                callBack.onComplete();
                            }
                        }
                    }

                }
            };
            YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, task, i * delay);
        }
    }

}
