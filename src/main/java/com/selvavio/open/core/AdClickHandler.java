/*
 * Turns an ad click into one action, trying them in order: the deeplink, then the action type's
 * download or WeChat mini program, then the landing page. Downloads are kept as DownloadInfo
 * records, taken from the reward screen's record, the DAO or a new one. runningUrls keeps one
 * download per url in this process, and each change of percentage is sent as a local
 * DOWNLOAD_ACTION broadcast. Finished downloads are installed.
 */
package com.selvavio.open.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selvavio.open.activity.LandingWebActivity;
import com.selvavio.open.api.StarsConstant;
import com.selvavio.open.bean.BidBean;
import com.selvavio.open.c.DownloadCallback;
import com.selvavio.open.download.DownloadDao;
import com.selvavio.open.download.DownloadInfo;
import com.selvavio.open.http.AsyncHttpClient;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Carries out a click on an ad: its deeplink when an installed app takes it, else by action type
 * the app download (2), the WeChat mini program (3), or the landing page.
 */
public class AdClickHandler {
    /**
     * Local broadcast action carrying progress, button text, app name and sizes to receivers in
     * this process.
     */
    public static final String DOWNLOAD_ACTION = "com.brivania.open.DOWNLOAD_ACTION";
    private static AdClickHandler instance;
    /** The download of the reward screen's app, while that screen is open. */
    public DownloadInfo downloadInfo;
    /** Urls of the downloads running in this process. */
    private final Set<String> runningUrls = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized AdClickHandler getInstance() {
        if (instance == null) {
            instance = new AdClickHandler();
        }
        return instance;
    }

    /**
     * True only when the intent has a non-empty data URI and some installed activity resolves it.
     */
    public boolean canHandleIntent(Context context, Intent intent) {
        return intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString())
                && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public void handleClick(Context context, BidBean bid) {
        if (context == null || bid == null || bid.getAds() == null || bid.getAds().isEmpty()) {
            return;
        }
        // Only the first ad of the bid is acted on.
        BidBean.AdsBean ad = bid.getAds().get(0);
        BidBean.AdsBean.CreativeBean creative = ad.getCreative();
        if (creative != null && !TextUtils.isEmpty(creative.getDeeplink())) {
            // NEW_TASK lets this start from a non-activity context such as the application.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(creative.getDeeplink())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (canHandleIntent(context, intent)) {
                context.startActivity(intent);
                return;
            }
        }
        if (ad.getAction_type() == 2 && ad.getAd_app() != null && !TextUtils.isEmpty(ad.getAd_app().getDownload_url())) {
            // The application context is passed so the download's callbacks do not hold the
            // clicked screen.
            download(context.getApplicationContext(), ad.getAd_app());
        } else if (ad.getAction_type() == 3 && ad.getWx_info() != null) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = ad.getWx_info().getProgram_id();
            req.path = ad.getWx_info().getProgram_path();
            WXAPIFactory.createWXAPI(context, StarsConstant.WX_APP_ID).sendReq(req);
        } else if (creative != null && !TextUtils.isEmpty(creative.getLand())) {
            context.startActivity(new Intent(context, LandingWebActivity.class).putExtra("url", creative.getLand())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Installs a finished download, else downloads the app (state 0 while running, 1 interrupted,
     * 2 done), telling the reward screen's button the progress by DOWNLOAD_ACTION broadcasts.
     */
    private void download(Context context, BidBean.AdsBean.AdAppBean app) {
        String url = app.getDownload_url();
        // Prefers the reward screen's record for the same url, then the stored one. A new record
        // gets state -1, which matches neither check below.
        DownloadInfo task = downloadInfo != null && url.equals(downloadInfo.downloadUrl) ? downloadInfo : DownloadDao.getInstance().queryByUrl(url);
        if (task == null) {
            task = new DownloadInfo();
            task.downloadUrl = url;
            // getName keeps only the last path segment of the app name, so "a/b" is saved as
            // b.apk; a null name becomes null.apk.
            task.filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/stars/" + new File(String.valueOf(app.getApp_name())).getName() + ".apk";
            task.state = -1;
        }
        // A finished record whose file has been deleted is downloaded again instead.
        if (task.state == 2 && new File(task.filePath).exists()) {
            SdkUtils.installApk(new File(task.filePath), context);
            return;
        }
        // A stored state of 0 without an entry in runningUrls, e.g. after the process restarted,
        // starts the download again.
        if (task.state == 0 && runningUrls.contains(url)) {
            return;
        }
        task.state = 0;
        runningUrls.add(url);
        final DownloadInfo info = task;
        new AsyncHttpClient().getAsync(url, new DownloadCallback(new File(task.filePath)) {
            @Override
            public void onProgress(long total, long progress) {
                info.totalSize = total;
                info.downloadedSize = progress;
                // E.g. 2,500,000 of 10,000,000 bytes gives 25; an unknown total gives 0.
                // Broadcasts go out only when the whole percentage changes.
                int percent = total > 0 ? (int) (progress * 100 / total) : 0;
                if (percent != info.percent) {
                    info.percent = percent;
                    report(context, app.getApp_name(), info, percent, percent + "%");
                }
            }

            @Override
            public void onSuccess(File file) {
                info.state = 2;
                runningUrls.remove(url);
                save(info);
                // Above 100 tells the button that the download is over.
                report(context, app.getApp_name(), info, 101, "安装");
                SdkUtils.installApk(file, context);
            }

            @Override
            public void onFailure(Throwable error, File file) {
                // State 1 keeps the last percentage, so the button shows the resume text at the
                // point the download stopped.
                info.state = 1;
                runningUrls.remove(url);
                save(info);
                report(context, app.getApp_name(), info, info.percent, "继续下载");
            }
        });
        // Stores the running state as soon as the download has been handed off.
        save(info);
    }

    /**
     * Without an open database the record lives only in memory.
     */
    private static void save(DownloadInfo info) {
        if (DownloadDao.getInstance().database != null) {
            DownloadDao.getInstance().saveInfo(info);
        }
    }

    private static void report(Context context, String appName, DownloadInfo info, int progress, String text) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(DOWNLOAD_ACTION).putExtra("progress", progress)
                .putExtra("text", text).putExtra("appName", appName)
                .putExtra("downSize", info.downloadedSize).putExtra("totalSize", info.totalSize));
    }
}
