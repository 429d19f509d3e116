/*
 * Renders the first ad of a BidBean as a banner in one of three styles: several images, text only,
 * or an image with title and description. The constructor inflates all three ViewStubs, then
 * setModel picks a style from the image count. setModel shows that style's layout, fills it from
 * the ad creative and wires close, touch and click listeners. Touch listeners store the last press
 * and release coordinates, which the click listener passes to the CallBack before the shared click
 * handler runs. The impression goes out once, from onVisibilityChanged, and any binding failure is
 * reported as error -91005.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.bean.BidBean;
import com.selvavio.open.core.AdClickHandler;
import com.selvavio.open.core.CacheManager2;
import com.selvavio.open.core.SdkUtils;
import com.selvavio.open.util.DataBuriedUtils;

import java.util.List;

public class BannerView extends LinearLayout {
    public Context context;
    public BidBean bidBean;
    public CallBack callBack;
    public ViewStub imageLayoutStub;
    public ViewStub textLayoutStub;
    public ViewStub iatLayoutStub;
    /**
     * Guards the impression: onVisibilityChanged sets it after the first onAdShow, so later
     * VISIBLE changes do not report again.
     */
    public boolean impressionReported = false;

    /**
     * Style choice: a null image list gives text (1), three or more images give multi-image (0),
     * and one or two images give image-text (2). An empty list also gives 2, where reading image 0
     * fails and reaches onAdError. bidBean must hold at least one ad, or this throws outside any
     * catch.
     */
    public BannerView(Context context, BidBean bidBean,CallBack callBack) {
        super(context,null,0);
        this.context = context;
        this.bidBean = bidBean;
        this.callBack = callBack;
        // Must run before setModel, which uses the stub fields it assigns.
        inflateViews(context);
        if(bidBean.getAds().get(0).getCreative().getAdm().getImgs()!=null){
            if(bidBean.getAds().get(0).getCreative().getAdm().getImgs().size()>2){
//                多图样式
                setModel(0);
            }else{
//                图文样式
                setModel(2);
            }
        }else{
//            文字样式
            setModel(1);
        }
    }
    // 添加自定义视图
    public final void inflateViews(Context context) {
//        Inflate the custom view
        LayoutInflater inflater = LayoutInflater.from(context);

        // getIdentifier returns 0 for a missing name, and getLayout(0) then throws; nothing here
        // catches it, so construction fails.
        int layout_ad_banner = context.getResources().getIdentifier("starsad_banner_ad_view", "layout", context.getPackageName());
        inflater.inflate(context.getResources().getLayout(layout_ad_banner), this,true);

        int insertion_banner_image_stub = context.getResources().getIdentifier("starsad_banner_image_layout", "id", context.getPackageName());
        View imageView = findViewById(insertion_banner_image_stub);
        // All three stubs are inflated up front so every style's views exist. Calling
        // setVisibility on a ViewStub after inflation applies to the inflated layout, which is how
        // setModel switches styles.
        imageLayoutStub = (ViewStub) imageView;
        imageLayoutStub.inflate();

        int insertion_banner_text_stub = context.getResources().getIdentifier("starsad_banner_text_layout", "id", context.getPackageName());
        View textView = findViewById(insertion_banner_text_stub);
        textLayoutStub = (ViewStub) textView;
        textLayoutStub.inflate();

        int insertion_banner_iat_stub = context.getResources().getIdentifier("starsad_banner_iat_layout", "id", context.getPackageName());
        View iatView = findViewById(insertion_banner_iat_stub);
        iatLayoutStub = (ViewStub) iatView;
        iatLayoutStub.inflate();

    }
    /**
     * Each branch shows one layout, hides the other two, binds content, then wires listeners. Any
     * exception while binding is logged and turned into onAdError with code -91005, leaving
     * whatever was already bound in place.
     */
    private void setModel(int model){
        if(model == 0){
//          多图
            imageLayoutStub.setVisibility(VISIBLE);
            textLayoutStub.setVisibility(GONE);
            iatLayoutStub.setVisibility(GONE);
            try {
                LinearLayout imageRoot = (LinearLayout) findViewById(SdkUtils.getViewId(context,"starsad_banner_image_root"));
                ImageView iv1 = (ImageView) findViewById(SdkUtils.getViewId(context,"starsad_banner_image_iv1"));
                ImageView iv2 = (ImageView) findViewById(SdkUtils.getViewId(context,"starsad_banner_image_iv2"));
                ImageView iv3 = (ImageView) findViewById(SdkUtils.getViewId(context,"starsad_banner_image_iv3"));
                ImageView close = (ImageView) findViewById(SdkUtils.getViewId(context,"starsad_banner_image_close"));

                // Reads images 0 to 2, which the constructor's size check guarantees exist for
                // this style.
                String url1 = bidBean.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
                String url2 = bidBean.getAds().get(0).getCreative().getAdm().getImgs().get(1).getUrl();
                String url3 = bidBean.getAds().get(0).getCreative().getAdm().getImgs().get(2).getUrl();
                // If the cache returns null for a url, reading its length throws and the catch
                // reports the error.
                byte[] b1 = CacheManager2.getInstance(context).readCachedFile(url1,0);
                byte[] b2 = CacheManager2.getInstance(context).readCachedFile(url2,0);
                byte[] b3 = CacheManager2.getInstance(context).readCachedFile(url3,0);
                BitmapDrawable bitmapDrawable1 = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(b1, 0, b1.length));
                BitmapDrawable bitmapDrawable2 = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(b2, 0, b2.length));
                BitmapDrawable bitmapDrawable3 = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(b3, 0, b3.length));
                iv1.setImageDrawable(bitmapDrawable1);
                iv2.setImageDrawable(bitmapDrawable2);
                iv3.setImageDrawable(bitmapDrawable3);
                // Close only notifies the callback; removing the banner is left to the receiver.
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(callBack!=null){
                            callBack.onAdClose();
                        }
                    }
                });

                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs and the click listener below fires.
                imageRoot.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
//                        记录点击坐标
                        if(event.getAction()==MotionEvent.ACTION_DOWN){
                            downX = event.getX();
                            downY = event.getY();
                        }
                        if(event.getAction()==MotionEvent.ACTION_UP){
                            upX = event.getX();
                            upY = event.getY();
                        }
                        return false;
                    }
                });
                // Sends the coordinates from the most recent press and release; the shared click
                // handler runs only when a callback is set.
                imageRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(callBack!=null){
                            callBack.onAdClick(downX,downY,upX,upY,bidBean.getAds().get(0).getEvents().getClick_urls());
                            reportAdClick(BannerView.this);
                        }
                    }
                });
                if(callBack != null&&impressionReported){
                    this.callBack.onAdShow(bidBean.getAds().get(0).getEvents().getImp_urls());
                }
            } catch (Exception e) {
                DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                if (callBack != null) {
                    callBack.onAdError(new StarsAdError(-91005, "Banner广告内部错误"));
                }
            }

        }else if(model == 1){
//          文字
            imageLayoutStub.setVisibility(GONE);
            textLayoutStub.setVisibility(VISIBLE);
            iatLayoutStub.setVisibility(GONE);
            try {
                LinearLayout textRoot = (LinearLayout) findViewById(SdkUtils.getViewId(context,"starsad_banner_text_root"));
                TextView title = (TextView) findViewById(SdkUtils.getViewId(context,"starsad_banner_text_title"));
                TextView desc = (TextView) findViewById(SdkUtils.getViewId(context,"starsad_banner_text_desc"));
                ImageView close = (ImageView) findViewById(SdkUtils.getViewId(context,"starsad_banner_text_close"));
                // Title and description fall back to empty text when the creative lacks them.
                String titleText ="";
                if(bidBean.getAds().get(0).getCreative().getAdm().getTitle()!=null){
                    titleText = bidBean.getAds().get(0).getCreative().getAdm().getTitle().getText();
                }
                String descText = "";
                if(bidBean.getAds().get(0).getCreative().getAdm().getDesc()!=null){
                    descText = bidBean.getAds().get(0).getCreative().getAdm().getDesc().getText();
                }
                title.setText(titleText);
                desc.setText(descText);

                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(callBack!=null){
                            callBack.onAdClose();
                        }
                    }
                });
                textRoot.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //        记录点击坐标
                        if(event.getAction()==MotionEvent.ACTION_DOWN){
                            downX = event.getX();
                            downY = event.getY();
                        }
                        if(event.getAction()==MotionEvent.ACTION_UP){
                            upX = event.getX();
                            upY = event.getY();
                        }
                        return false;
                    }
                });
                textRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(callBack!=null){
                            callBack.onAdClick(downX,downY,upX,upY,bidBean.getAds().get(0).getEvents().getClick_urls());
                            reportAdClick(BannerView.this);
                        }
                    }
                });
                if(callBack != null&&impressionReported){
                    this.callBack.onAdShow(bidBean.getAds().get(0).getEvents().getImp_urls());
                }
            } catch (Exception e) {
                DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                if (callBack != null) {
                    callBack.onAdError(new StarsAdError(-91005, "Banner广告内部错误"));
                }
            }

        }else if(model == 2){
//          图文
            imageLayoutStub.setVisibility(GONE);
            textLayoutStub.setVisibility(GONE);
            iatLayoutStub.setVisibility(VISIBLE);
            try {
                LinearLayout iatRoot = (LinearLayout) findViewById(SdkUtils.getViewId(context,"starsad_banner_iat_root"));
                TextView title = (TextView) findViewById(SdkUtils.getViewId(context,"starsad_banner_iat_title"));
                TextView desc = (TextView) findViewById(SdkUtils.getViewId(context,"starsad_banner_iat_desc"));
                ImageView icon = (ImageView) findViewById(SdkUtils.getViewId(context,"starsad_banner_iat_iv"));
                ImageView close = (ImageView) findViewById(SdkUtils.getViewId(context,"starsad_banner_iat_close"));
                String titleText ="";
                if(bidBean.getAds().get(0).getCreative().getAdm().getTitle()!=null){
                    titleText = bidBean.getAds().get(0).getCreative().getAdm().getTitle().getText();
                }
                String descText = "";
                if(bidBean.getAds().get(0).getCreative().getAdm().getDesc()!=null){
                    descText = bidBean.getAds().get(0).getCreative().getAdm().getDesc().getText();
                }
                // Only the first image is used; the list is non-null for this style but must also
                // be non-empty, or the catch reports the error.
                String url = bidBean.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
                title.setText(titleText);
                desc.setText(descText);
                byte[] b = CacheManager2.getInstance(context).readCachedFile(url,0);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(b, 0, b.length));
                icon.setImageDrawable(bitmapDrawable);

                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(callBack!=null){
                            callBack.onAdClose();
                        }
                    }
                });

                iatRoot.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //        记录点击坐标
                        if(event.getAction()==MotionEvent.ACTION_DOWN){
                            downX = event.getX();
                            downY = event.getY();
                        }
                        if(event.getAction()==MotionEvent.ACTION_UP){
                            upX = event.getX();
                            upY = event.getY();
                        }
                        return false;
                    }
                });

                iatRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(callBack!=null){
                            callBack.onAdClick(downX,downY,upX,upY,bidBean.getAds().get(0).getEvents().getClick_urls());
                            reportAdClick(BannerView.this);
                        }
                    }
                });
                if(callBack != null&&impressionReported){
                    this.callBack.onAdShow(bidBean.getAds().get(0).getEvents().getImp_urls());
                }
            } catch (Exception e) {
                DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                if (callBack != null) {
                    callBack.onAdError(new StarsAdError(-91005, "Banner广告内部错误"));
                }
            }
        }
    }

    /**
     * Last touch coordinates, in the pressed root layout's own coordinate space and shared by all
     * three styles. A click with no preceding touch, such as performClick, sends zeros or values
     * left from an earlier touch.
     */
    public float downX=0;
    public float downY=0;
    public float upX=0;
    public float upY=0;
    /**
     * Receives the ad's lifecycle events; onAdShow and onAdClick pass the creative's tracking url
     * lists straight through.
     */
    public interface CallBack{
        void onAdShow(List<String> imp_urls);
        void onAdClick(float downX, float downY, float upX, float upY,List<String> click_urls);
        void onAdError(StarsAdError starsAdError);
        void onAdClose();
    }

    /**
     * Android calls this when this view or any ancestor changes visibility, and visibility is the
     * changed view's new value. The check therefore tracks whichever view changed, not this view's
     * own on-screen state.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == VISIBLE){
            if(callBack != null&&!impressionReported){
                this.callBack.onAdShow(bidBean.getAds().get(0).getEvents().getImp_urls());
                // Set after onAdShow returns; if the callback throws, the flag stays false and a
                // later VISIBLE change reports again.
                impressionReported=true;
            }
        }
    }

    /**
     * Static so each style's click listener can pass the outer view; the handler receives the
     * view's context and the whole bid.
     */
    public static void reportAdClick(BannerView adView) {
        AdClickHandler.getInstance().handleClick(adView.context, adView.bidBean);
    }
}
