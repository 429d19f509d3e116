/*
 * Turns download-progress broadcasts into an update of an optional ProgressButton and a
 * custom-layout notification showing the app name, sizes in megabytes and percent. The broadcast
 * carries progress, text, appName, downSize and totalSize extras, with -1 standing for an absent
 * number. The progressButton field is never set here, so it must be assigned from outside; while
 * it is null only the notification changes. Layout, view ids and the icon are looked up by
 * resource name at runtime.
 */
package com.selvavio.open.e;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.selvavio.open.widget.ProgressButton;

import java.text.DecimalFormat;

public class DownloadReceiver extends BroadcastReceiver {

    public ProgressButton progressButton;
    /**
     * The builder below names the channel with the literal "download", which matches this default.
     */
    public String channelId = "download";
    public String channelName = "下载";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored entirely.
        if ("com.brivania.open.DOWNLOAD_ACTION".equals(action)) {
            int pressed = intent.getIntExtra("progress", -1);
            String text = intent.getStringExtra("text");
            String appName = intent.getStringExtra("appName");
            long downSize = intent.getLongExtra("downSize", -1);
            long totalSized = intent.getLongExtra("totalSize", -1);

            if (progressButton != null) {

                // -1 leaves the button untouched; 0 to 100 is shown as is, other negatives such as
                // -5 show 0, and values above 100 such as 120 show 100 and clear pressed.
                if (pressed != -1) {
                    progressButton.pressed = true;
                    if (pressed >= 0 && pressed <= 100) {
                        progressButton.progress = pressed;
                        // invalidate forces the button to redraw with the new progress.
                        progressButton.invalidate();
                    } else if (pressed < 0) {
                        progressButton.progress = 0;
                        progressButton.invalidate();
                    } else if (pressed > 100) {
                        progressButton.progress = 100;
                        progressButton.pressed = false;
                        progressButton.invalidate();
                    }
                }
                if (text != null) {
                    progressButton.setText(text);
                }
            }

            // Channels exist only from Android 8.0; creating the same id again on each broadcast
            // does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
                mNotificationManager.createNotificationChannel(channel);
            }
            // getIdentifier returns 0 when a name is not found in this package.
            RemoteViews contentView = new RemoteViews(context.getPackageName(), context.getResources().getIdentifier("starsad_notification_download", "layout", context.getPackageName()));
            contentView.setImageViewResource(context.getResources().getIdentifier("stats_notification_download_app_logo", "id", context.getPackageName()), context.getResources().getIdentifier("starsad_logo", "drawable", context.getPackageName()));
            if (appName != null) {
                contentView.setTextViewText(context.getResources().getIdentifier("stats_notification_download_app_name", "id", context.getPackageName()), appName);
            }
            if (downSize != -1 && totalSized != -1) {
                DecimalFormat df = new DecimalFormat("#.0");
                // 进度条最后的文字 如：0.3M/17.5M
                String nSize = df.format(downSize * 1f / 1024 / 1024);
                String nSizeTotal = df.format(totalSized * 1f / 1024 / 1024);
                contentView.setTextViewText(context.getResources().getIdentifier("stats_notification_download_size", "id", context.getPackageName()), String.format("%sM/%sM", nSize, nSizeTotal));
            }
            // Unlike the button, the percent text and the 0 to 100 bar use the raw progress extra
            // without clamping.
            contentView.setTextViewText(context.getResources().getIdentifier("stats_notification_download_progress", "id", context.getPackageName()), pressed + "%");
            contentView.setProgressBar(context.getResources().getIdentifier("stats_notification_download_progressbar", "id", context.getPackageName()), 100, pressed, false);

            // Tapping the notification sends a broadcast to EmptyReceiver, which does nothing, so
            // the tap only dismisses it through setAutoCancel.
            Intent resultIntent = new Intent(context, EmptyReceiver.class);

            // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later;
            // with request code 0 and FLAG_UPDATE_CURRENT the same PendingIntent is reused.
            PendingIntent resultPendingIntent =
                    PendingIntent.getBroadcast(context,0,resultIntent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // 建立一个 NotificationCompat.Builder 构造器完成通知
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, "download")
                            // 设置通知图标
                            .setSmallIcon(context.getResources().getIdentifier("starsad_logo", "drawable", context.getPackageName()))
                            // 添加自定义内容布局
                            .setContent(contentView)
                            // 设置点击后发送的广播
                            .setContentIntent(resultPendingIntent)
                            // 点击通知执行删除操作
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            // Every update posts with id 1, so each broadcast replaces the previous notification
            // instead of adding one.
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            // 通过 NotificationManagerCompat 的 notify() 方法即可显示通知
            notificationManager.notify(1, builder.build());

        }
    }
}
