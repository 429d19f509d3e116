/* Stand-in for the ad network SDK (not served by any registry): one content feed item. The
 * stand- in never produces one. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getBrandName();

    boolean isNeedDownloadApp();

    String getAuthor();

    int getPlayCounts();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    void onImpression(View view);

    void handleClick(View view);
}
