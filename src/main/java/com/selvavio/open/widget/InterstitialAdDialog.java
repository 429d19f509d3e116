/*
 * Builds the dialog's view in onCreate from the bid's first ad. If videoState is 1 and the
 * creative has videos, it shows a StarsVideoView over the cached video file; otherwise it shows an
 * ImageView decoded from the cached image bytes. A touch listener on that view keeps the press
 * point. On release it passes both points and the click URLs to the CallBack, and then
 * AdClickHandler handles the click. Each dismissal stops any playback and reports onClose. The
 * video starts in onStart.
 */
package com.selvavio.open.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvavio.open.bean.BidBean;
import com.selvavio.open.bean.ConfigBean;
import com.selvavio.open.core.AdClickHandler;
import com.selvavio.open.core.CacheManager2;
import com.selvavio.open.core.SdkUtils;

import java.util.List;

/**
 * Shows an interstitial ad: its cached video when the download completed (videoState 1), else its
 * cached image, with a close button. A tap on the ad reports the press and release points and the
 * click URLs to the CallBack, then carries out the click.
 */
public class InterstitialAdDialog extends Dialog {
    public BidBean bidBean;
    /**
     * onCreate reads this once, so it must be set before the first show(). Any value other than 1
     * shows the image, even when the creative has videos.
     */
    public int videoState;
    private final Activity activity;
    private final CallBack callBack;
    /**
     * The point from ACTION_DOWN, held until the matching ACTION_UP reports it.
     */
    private float downX, downY;
    private StarsVideoView videoView;

    public interface CallBack {
        void onClick(float downX, float downY, float upX, float upY, List<String> clickUrls);

        void onClose();
    }

    public InterstitialAdDialog(Activity activity, BidBean bidBean, ConfigBean.SlotConfigBean slotConfig, CallBack callBack) {
        super(activity);
        this.activity = activity;
        this.bidBean = bidBean;
        this.callBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the dialog not cancelable, the back key and taps outside do not dismiss it; only
        // the close button does.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only the first ad of the bid is used here and in the click handler. An empty ads list
        // throws at this line.
        BidBean.AdsBean.CreativeBean.AdmBean adm = bidBean.getAds().get(0).getCreative().getAdm();
        FrameLayout root = new FrameLayout(activity);
        View content;
        if (videoState == 1 && adm.getVideos() != null) {
            String url = adm.getVideos().get(0).getUrl();
            videoView = new StarsVideoView(activity);
            // The file is the one CacheManager2 derives from the URL's MD5 in its video folder.
            // The URL is passed along with it.
            videoView.setVideoSource(1, CacheManager2.getInstance(activity).getVideoFile(url), url);
            content = videoView;
        } else {
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            if (adm.getImgs() != null) {
                byte[] bytes = CacheManager2.getInstance(activity).readCachedFile(adm.getImgs().get(0).getUrl(), 0);
                // When nothing is cached, readCachedFile returns an empty array, decodeByteArray
                // returns null, and the image stays blank. No exception is thrown.
                image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            content = image;
        }
        // Returning true consumes every event, so this view receives the whole gesture.
        // ACTION_MOVE and ACTION_CANCEL change nothing, and only ACTION_UP triggers a click.
        content.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The callback runs before AdClickHandler. Every release counts as a click, even
                // one far from the press point.
                callBack.onClick(downX, downY, event.getX(), event.getY(), bidBean.getAds().get(0).getEvents().getClick_urls());
                AdClickHandler.getInstance().handleClick(activity, bidBean);
            }
            return true;
        });
        // The content fills the width and is centred vertically at its own height. For the image,
        // adjustViewBounds keeps its aspect ratio.
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("✕");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setGravity(Gravity.CENTER);
        // A 28 dp square in the top end corner. It is added after the content, so it draws above
        // it.
        int size = SdkUtils.dpToPx(activity, 28);
        close.setOnClickListener(view -> dismiss());
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(root);
        // Runs on every dismissal. Stopping playback before onClose means the video is no longer
        // playing when the callback runs.
        setOnDismissListener(dialog -> {
            if (videoView != null) {
                videoView.stopPlayback();
            }
            callBack.onClose();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // videoView stays null when the image is shown, so this does nothing then. Otherwise play
        // runs on every start, including when the dialog starts again after being stopped.
        if (videoView != null) {
            videoView.play();
        }
    }
}
