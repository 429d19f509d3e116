/*
 * Adapts the Stars native ad SDK to the self-rendered ad flow. doLoadAD first initialises the SDK
 * through CXUtil, and on success it requests a native ad with this object as the load listener.
 * When an ad arrives, it is stored in the ad field and its interaction listener is attached. Its
 * MaterialBean is then converted into a RenderAdBean, which goes to handleSucceed together with
 * the eCPM. Show, bidding and destroy calls act on the stored ad and do nothing until a load has
 * succeeded.
 */
package com.selvavio.supplier.cx;

import android.app.Activity;

import com.selvavio.core.render.RenderAdBean;
import com.selvavio.core.render.SARenderSetting;
import com.selvavio.custom.SARenderCustomAdapter;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.nativeexpress.StarsNativeAd;
import com.selvavio.open.bean.MaterialBean;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CXRenderAdapter extends SARenderCustomAdapter implements StarsNativeAd.StarsNativeListener {

    /**
     * Set only in bindAdListener, so it stays null until a native load succeeds.
     */
    private StarsNativeAd ad;

    /**
     * Random id created after each successful load and attached to every buried-data event of that
     * ad, so that load, show, click and close events from one load share the same id.
     */
    private String uuid;

    /**
     * The same settings object is passed to the superclass; doShowAD reads the ad container and
     * the close view from it.
     */
    public SARenderSetting setting;

    public CXRenderAdapter(SoftReference<Activity> context, final SARenderSetting skadRenderSetting) {

        super(context, skadRenderSetting);

        this.setting = skadRenderSetting;
    }


    /**
     * Loading has two steps: the SDK must be initialised first. An init failure is reported with
     * the code and message CXUtil supplies, and no ad request is made.
     */
    @Override
    public void doLoadAD() {
        CXUtil.initCX(this, new CXUtil.InitListener() {
            @Override
            public void success() {
                startLoadAD();
            }

            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }
        });
    }

    @Override
    public void doShowAD() {

        // Binding needs a loaded ad; if show is called before a load succeeds, or after a failed
        // load, nothing is rendered and no error is raised.
        if (ad != null) {
            ad.bindView(setting.getAdContainer(), setting.getCloseView());
        }
    }

    /**
     * The outcome is forwarded only for a loaded ad. A win reports the second price; a loss
     * reports the message CXUtil.lossMsg derives from the loss code, plus this ad's own price,
     * both as strings.
     */
    @Override
    public void doBidding(boolean isWin, StarsBiddingInfo starsBiddingInfo) {
        if (null != ad) {

            if (isWin) {
                ad.bidingWin(String.valueOf(starsBiddingInfo.getSecondPrice()));
            } else {
                // Loser
                ad.bidingLoss(CXUtil.lossMsg(starsBiddingInfo.getLoseCode()), String.valueOf(starsBiddingInfo.getPrice()));
            }

        }
    }

    @Override
    public void doDestroy() {
        if (null != ad) {
            ad.destroy();
        }
    }


    /**
     * appId and adspotId must be decimal integer strings; for a value such as "12a",
     * Integer.parseInt throws NumberFormatException before any request is made.
     */
    private void startLoadAD() {

        CXUtil.getADManger().loadNativeAd(new AdSlot.Builder()
                .mid(Integer.parseInt(sdkSupplier.appId))
                .slotId(Integer.parseInt(sdkSupplier.adspotId))
                .build(), getActivity(), CXRenderAdapter.this);
    }


    @Override
    public void onNativeLoadSuccess(StarsNativeAd nativeAd) {
        SALog.l(TAG + "onADLoaded:");
        // Must come before handleRenderData, because that call reads the ad field, which
        // bindAdListener assigns; with the order swapped, the first load would dereference null.
        bindAdListener(nativeAd);
        // A mapping error is reported through handleFailed and yields null, so handleSucceed
        // is not called for that load.
        RenderAdBean renderAdBean = handleRenderData(ad.getAdData());
        if (renderAdBean == null) {
            return;
        }
        handleSucceed(ad.getECPM(), getBidingId(), renderAdBean);
        // The id is created only after handleSucceed, so a load whose mapping fails returns early
        // and leaves the previous id in place.
        uuid = UUID.randomUUID().toString();
        DataBuriedUtils.sendBuriedData("native_sdk_callback_load_success", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
    }

    @Override
    public void onNativeLoadFail(StarsAdError adError) {
        SALog.high(TAG + "onNativeLoadFail:" + adError.getMsg());
        handleFailed(adError.getCode(), adError.getMsg());
    }

    /**
     * Stores the ad first and then registers the callbacks. Click and show reach the base class
     * through handleClick and handleExposure, close is passed to mRenderSetting only when it is
     * non-null, and a show error is reported as a failure.
     */
    private void bindAdListener(final StarsNativeAd nativeAd) {
        this.ad = nativeAd;
        ad.setNativeAdListener(new StarsNativeAd.NativeAdListener() {

            @Override
            public void onNativeAdClick() {
                SALog.l(TAG + "onNativeAdClick");
                DataBuriedUtils.sendBuriedData("native_sdk_callback_click", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleClick();
            }

            @Override
            public void onNativeAdClose() {
                SALog.l(TAG + "onNativeAdClose");
                DataBuriedUtils.sendBuriedData("native_sdk_callback_close", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                if (mRenderSetting != null) {
                    mRenderSetting.adapterDidClosed(sdkSupplier);
                }
            }

            @Override
            public void onNativeAdShow() {
                SALog.l(TAG + "onNativeAdShow");
                DataBuriedUtils.sendBuriedData("native_sdk_callback_show", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleExposure();

            }

            @Override
            public void onNativeAdShowError(StarsAdError dspError) {
                SALog.l(TAG + "onNativeAdShowError");
                handleFailed(dspError.getCode(), dspError.getMsg());
            }

        });
    }

    /**
     * Copies the SDK material into a RenderAdBean and skips each optional part that is null.
     * getCreative() and getAdm() are not checked, so a missing creative raises an exception. Any
     * exception is caught, reported through handleFailed with code 9906 and a fixed message, and
     * turns the result into null so the caller stops.
     */
    private RenderAdBean handleRenderData(MaterialBean materialBean) {
        RenderAdBean adBean = new RenderAdBean();
        try {
            if (materialBean.getAd_app() != null)
                adBean.setAd_app(getAdAppBean(materialBean));

            if (materialBean.getCreative().getAdm().getImgs() != null)
                adBean.setImgList(getImgBeans(materialBean));

            if (materialBean.getCreative().getAdm().getVideos() != null)
                adBean.setVideoList(getVideoBeans(materialBean));


            // Title and description both use TitleBean and carry only their text.
            if (materialBean.getCreative().getAdm().getTitle() != null) {
                RenderAdBean.TitleBean title = new RenderAdBean.TitleBean();
                title.setText(materialBean.getCreative().getAdm().getTitle().getText());
                adBean.setTitle(title);
            }

            if (materialBean.getCreative().getAdm().getDesc() != null) {
                RenderAdBean.TitleBean desc = new RenderAdBean.TitleBean();
                desc.setText(materialBean.getCreative().getAdm().getDesc().getText());
                adBean.setDesc(desc);
            }
        } catch (Exception e) {
            handleFailed(9906, "数据转发处理错误");
            return null;
        }

        return adBean;
    }

    /**
     * Field-by-field copy of the app details; the caller checks getAd_app() for null before
     * calling.
     */
    private RenderAdBean.AdAppBean getAdAppBean(MaterialBean materialBean) {
        RenderAdBean.AdAppBean bean = new RenderAdBean.AdAppBean();
        bean.setApp_name(materialBean.getAd_app().getApp_name());
        bean.setIcon_url(materialBean.getAd_app().getIcon_url());
        bean.setPackage_name(materialBean.getAd_app().getPackage_name());
        bean.setComment_count(materialBean.getAd_app().getComment_count());
        bean.setScore(materialBean.getAd_app().getScore());
        bean.setPackage_size(materialBean.getAd_app().getPackage_size());
        bean.setPackage_md5(materialBean.getAd_app().getPackage_md5());
        bean.setApp_version(materialBean.getAd_app().getApp_version());
        bean.setDesc_url(materialBean.getAd_app().getDesc_url());
        bean.setPrivacy_url(materialBean.getAd_app().getPrivacy_url());
        bean.setPermission_url(materialBean.getAd_app().getPermission_url());
        bean.setDeveloper(materialBean.getAd_app().getDeveloper());
        bean.setApp_beian(materialBean.getAd_app().getApp_beian());
        bean.setApp_age(materialBean.getAd_app().getApp_age());
        return bean;

    }

    /**
     * Keeps the SDK's image order: two images produce two ImgBean entries, each with url, width
     * and height, and an empty list gives an empty result.
     */
    private List<RenderAdBean.ImgBean> getImgBeans(MaterialBean materialBean) {
        List<RenderAdBean.ImgBean> imgList = new ArrayList<>();
        for (int i = 0; i < materialBean.getCreative().getAdm().getImgs().size(); i++) {
            RenderAdBean.ImgBean bean = new RenderAdBean.ImgBean();
            bean.setUrl(materialBean.getCreative().getAdm().getImgs().get(i).getUrl());
            bean.setWidth(materialBean.getCreative().getAdm().getImgs().get(i).getWidth());
            bean.setHeight(materialBean.getCreative().getAdm().getImgs().get(i).getHeight());
            imgList.add(bean);
        }

        return imgList;

    }

    /**
     * Same as the image copy, with the duration added for each video.
     */
    private List<RenderAdBean.VideoBean> getVideoBeans(MaterialBean materialBean) {
        List<RenderAdBean.VideoBean> videoList = new ArrayList<>();
        for (int i = 0; i < materialBean.getCreative().getAdm().getVideos().size(); i++) {
            RenderAdBean.VideoBean bean = new RenderAdBean.VideoBean();
            bean.setUrl(materialBean.getCreative().getAdm().getVideos().get(i).getUrl());
            bean.setDuration(materialBean.getCreative().getAdm().getVideos().get(i).getDuration());
            bean.setWidth(materialBean.getCreative().getAdm().getVideos().get(i).getWidth());
            bean.setHeight(materialBean.getCreative().getAdm().getVideos().get(i).getHeight());
            videoList.add(bean);
        }

        return videoList;
    }

}
