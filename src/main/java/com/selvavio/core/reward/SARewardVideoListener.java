/*
 * Reward video callbacks on top of the base listener: caching, skip, completion, reward, and
 * server reward check details.
 */
package com.selvavio.core.reward;

import com.selvavio.base.SABaseADListener;

public interface SARewardVideoListener extends SABaseADListener {
    void onVideoCached();

    void onVideoSkip();

    void onVideoComplete();

    void onRewardServerInf(SARewardServerCallBackInf inf);

    void onAdReward();
}
