/*
 * Downloads the first ad's creative files through DownloadTask on a short-lived thread pool and
 * waits up to five seconds per file, so callers block until the result is known. downloadImage
 * reports whether the image arrived; downloadImageOrVideo fetches image and video in parallel and
 * returns 1002 when the video succeeded, 1001 when only the image did, and 1000 when neither did.
 * Each outcome is logged through SdkLog and DataBuriedUtils.
 */
package com.selvavio.open.core;

import android.app.Activity;

import com.selvavio.open.bean.BidBean;
import com.selvavio.open.d.DownloadTask;
import com.selvavio.open.util.DataBuriedUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MediaPreloader {


    public static MediaPreloader instance;

    public static MediaPreloader getInstance() {
        if (instance == null) {
            instance = new MediaPreloader();
        }
        return instance;
    }


    /**
     * Precondition: the bid has at least one ad, and an image list that is not null is not empty.
     * A null image list sends an empty URL to DownloadTask.
     */
    public boolean downloadImage(BidBean bidBean, Activity activity) {

        ExecutorService executor = Executors.newFixedThreadPool(1);
        String imageUrl = "";
        if (bidBean.getAds().get(0).getCreative().getAdm().getImgs() != null)
            imageUrl = bidBean.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
        Future<Boolean> imageFuture = executor.submit(new DownloadTask(imageUrl, 1001, activity));


        // 等待异步任务完成，超时限制5秒
        Boolean imageResult = null;
        try {
            // Only a Boolean TRUE counts as success; a null result, a timeout, an interruption or
            // a task exception all end in false, and the three failures also cancel the task with
            // interruption.
            imageResult = imageFuture.get(5, TimeUnit.SECONDS);

        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            // 处理超时情况
            imageFuture.cancel(true);

            SdkLog.logDebug("任务超时,取消任务");
            DataBuriedUtils.addLog("任务超时,取消任务");
        } finally {
            // shutdown stops new work without waiting, so a cancelled download thread may still be
            // winding down after this method returns.
            executor.shutdown();
        }
        if (imageResult != null && imageResult) {
            SdkLog.logDebug("图片下载成功");
            DataBuriedUtils.addLog("图片下载成功");
            return true;
        } else {

            SdkLog.logDebug("图片下载失败");
            DataBuriedUtils.addLog("图片下载失败");
            return false;
        }

    }

    public int downloadImageOrVideo(BidBean bidBean, Activity activity) {

        // Two threads let the image and video downloads run at once; the waits are sequential, so
        // the total wait can reach about ten seconds when both time out.
        ExecutorService executor = Executors.newFixedThreadPool(2);
        String imageUrl = "";
        if (bidBean.getAds().get(0).getCreative().getAdm().getImgs() != null)
            imageUrl = bidBean.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
        String videoUrl = "";
        // Unlike the image list, the video list is also checked for emptiness; with no video the
        // video task gets an empty URL.
        if (bidBean.getAds().get(0).getCreative().getAdm().getVideos() != null
                && !bidBean.getAds().get(0).getCreative().getAdm().getVideos().isEmpty())
            videoUrl = bidBean.getAds().get(0).getCreative().getAdm().getVideos().get(0).getUrl();

        Future<Boolean> imageFuture = executor.submit(new DownloadTask(imageUrl, 1001, activity));
        Future<Boolean> videoFuture = executor.submit(new DownloadTask(videoUrl, 1002, activity));

        // 等待两个异步任务完成，每个超时限制5秒
        Boolean imageResult = null, videoResult = null;
        try {
            imageResult = imageFuture.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            // 处理超时情况
            imageFuture.cancel(true);
            SdkLog.logDebug("任务超时,取消任务");
            DataBuriedUtils.addLog("任务超时,取消任务");
        }
        try {
            // The video wait runs even if the image wait failed.
            videoResult = videoFuture.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            // 处理超时情况
            videoFuture.cancel(true);
            SdkLog.logDebug("任务超时,取消任务");
            DataBuriedUtils.addLog("任务超时,取消任务");
        } finally {
            executor.shutdown();
        }
        // Video is preferred: a successful video returns 1002 even when the image also succeeded.
        if (videoResult != null && videoResult) {
            SdkLog.logDebug("视频下载成功,使用视频");
            DataBuriedUtils.addLog("视频下载成功,使用视频");
            return 1002;
        } else if (imageResult != null && imageResult) {
            SdkLog.logDebug("视频下载失败,使用图片");
            DataBuriedUtils.addLog("视频下载失败,使用图片");
            return 1001;
        } else {
            SdkLog.logDebug("视频和图片都下载失败");
            DataBuriedUtils.addLog("视频和图片都下载失败");
            return 1000;
        }

    }
}
