/*
 * Callbacks for the stages of a video ad that can grant a reward: show, completion, reward, close,
 * click and failure, each passed a Bundle.
 */
package com.brivania.advlib.ui.front;

import android.os.Bundle;

import androidx.annotation.Keep;

@Keep
public interface InciteVideoListener {

    public void onADShow(Bundle bundle);

    public void onVideoComplete(Bundle bundle);

    public void onReward(Bundle bundle);

    public void onADClose(Bundle bundle);

    public void onADClick(Bundle bundle);

    public void onVideoFail(Bundle bundle);
}
