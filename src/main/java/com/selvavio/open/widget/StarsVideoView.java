/*
 * Plays one video, from a local file or a path, onto a TextureView. The player is created when the
 * surface becomes available, then given its source and prepared asynchronously. When preparation
 * finishes, onVideoPrepared seeks to the saved position, starts playback and resizes the view by
 * the video's orientation. seekPosition carries the playback point across a pause or a lost
 * surface, and the player is released on stop or detach.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class StarsVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public MediaPlayer mediaPlayer;
    /**
     * 1 reads videoFile and 2 reads videoPath. In onSurfaceTextureAvailable, any other value sets
     * no data source, and a null videoFile switches this to 2.
     */
    public int sourceType;
    public File videoFile;
    public String videoPath;

    /**
     * Milliseconds saved on pause or surface loss, applied by the seek in resizeVideo.
     */
    public int seekPosition = 0;

    /**
     * True means the volume is 0 and the next toggleMute sets it back to 1. It starts false, so
     * the first toggle mutes.
     */
    public boolean soundOn = false;
    /**
     * Read only when the surface becomes available, so changing it later does not affect a player
     * that is already running.
     */
    public boolean muted = false;

    public StarsVideoView(Context context) {
        this(context, null);
    }

    public StarsVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Nothing plays until the surface exists, because the player is created in
        // onSurfaceTextureAvailable.
        setSurfaceTextureListener(this);
    }

    /**
     * @param mediaFile    视频资源文件, 假如为空，则走 url 方式
     * @param mediaUrl     视频资源URL
     */

    public void setVideoSource(int sourceType, File mediaFile, String mediaUrl) {
        this.sourceType = sourceType;
        this.videoFile = mediaFile;
        this.videoPath = mediaUrl;
        // With no player yet, the source is only stored and is used when the surface appears.
        if (this.mediaPlayer != null) {
            // reset returns the player to its idle state, which MediaPlayer requires before
            // setDataSource can be called again.
            this.mediaPlayer.reset();
            try {
                if (this.sourceType == 1 && this.videoFile != null) {
                    mediaPlayer.setDataSource(getContext(), Uri.fromFile(this.videoFile));
                } else {
                    mediaPlayer.setDataSource(this.videoPath);
                }
                // Playback begins from the prepared listener, not here.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void play() {
        // Does nothing before a surface has created the player.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Saved so that the next preparation, such as after the surface returns, resumes from
            // here.
            seekPosition = mediaPlayer.getCurrentPosition();
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the reference makes later calls no-ops. Only a newly available surface
            // creates another player.
            mediaPlayer = null;
        }
    }

    public void setMuted(boolean state) {
        this.muted = state;
    }

    public void toggleMute() {
        if (mediaPlayer != null) {
            // For example, starting with soundOn false, one call sets the volume to 0 and soundOn
            // to true, and a second call restores 1 and sets it back to false.
            if (soundOn) {
                mediaPlayer.setVolume(1, 1);
            } else {
                mediaPlayer.setVolume(0, 0);
            }
            soundOn = !soundOn;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // The first surface creates the player and its listeners. A later surface reuses the same
        // player after reset, since onSurfaceTextureDestroyed keeps it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(player -> onVideoPrepared(this, player));
            // On completion the player rewinds to the start without playing again.
            mediaPlayer.setOnCompletionListener(player -> player.seekTo(0));
        } else {
            mediaPlayer.reset();
            mediaPlayer.setSurface(new Surface(surface));
        }
        // Muting sets the volume to 0 and leaves soundOn as the first toggle would.
        if (muted) {
            mediaPlayer.setVolume(0, 0);
            soundOn = true;
        }
        try {
            // A missing file switches playback to the path, and the change stays in sourceType for
            // later surfaces.
            if (videoFile == null) {
                sourceType = 2;
            }
            if (sourceType == 1) {
                mediaPlayer.setDataSource(getContext(), Uri.fromFile(videoFile));
            } else if (sourceType == 2) {
                mediaPlayer.setDataSource(videoPath);
            }
            mediaPlayer.setSurface(new Surface(surface));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            seekPosition = mediaPlayer.getCurrentPosition();

        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    /**
     * Static bridge called from the prepared listener set in onSurfaceTextureAvailable.
     */
    public static void onVideoPrepared(StarsVideoView view, MediaPlayer mediaPlayer) {
        view.resizeVideo(mediaPlayer);
    }

    private void resizeVideo(MediaPlayer mediaPlayer) {
        // Seeking before start resumes from seekPosition, which is 0 for a video that has not been
        // paused.
        mediaPlayer.seekTo(seekPosition);
        mediaPlayer.start();

        int videoWidth = this.mediaPlayer.getVideoWidth();
        int videoHeight = this.mediaPlayer.getVideoHeight();
        int deviceWidth = this.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = this.getResources().getDisplayMetrics().heightPixels;
        Log.e("StarsVideoView", "changeVideoSize: deviceHeight=" + deviceHeight + "deviceWidth=" + deviceWidth);

        // This ratio is always the short screen side over the long one. For example, 1080 x 2340
        // in portrait gives about 0.46, and the same screen in landscape gives the same value.
        float screenProportion;
        // 竖屏
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenProportion = (float) deviceWidth / (float) deviceHeight;
        } else {
            // 横屏
            screenProportion = (float) deviceHeight / (float) deviceWidth;
        }

        // Landscape video keeps the full screen width and scales the height, so on a 1080 x 2340
        // portrait screen the height becomes 1080 * 0.46 ≈ 498 px.
        if (videoWidth > videoHeight) {
            deviceHeight = (int) (deviceWidth * screenProportion);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A portrait video on a portrait screen fills the parent in both directions.
            deviceWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            deviceHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // A portrait video on a landscape screen keeps the full height and scales the width,
            // so 2340 x 1080 gives 1080 * 0.46 ≈ 498 px.
            deviceWidth = (int) (deviceHeight * screenProportion);
        }

        // Centred FrameLayout params replace whatever layout params the view had.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(deviceWidth, deviceHeight);
        lp.gravity = Gravity.CENTER;
        this.setLayoutParams(lp);
    }
}
