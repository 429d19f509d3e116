/*
 * Renders one ad from a BidBean as a view tree inside this LinearLayout. It picks one of six
 * layouts by the first ad's template type and sizes the image area from the pixel width given at
 * construction. The constructor reads the type and calls renderTemplate at once, which inflates
 * the layout, decodes the first image from CacheManager2's cache, fills in the title and wires the
 * touch, click and close listeners. Touch listeners store press and release coordinates in shared
 * fields, which handleClick passes to the CallBack with the click URLs. updateWidth resizes the
 * stored view when the width changes, and onVisibilityChanged reports impressions once.
 */
package com.selvavio.open.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.bean.BidBean;
import com.selvavio.open.core.AdClickHandler;
import com.selvavio.open.core.CacheManager2;
import com.selvavio.open.core.SdkUtils;
import com.selvavio.open.util.DataBuriedUtils;

import java.util.List;

/**
 * A LinearLayout that holds the inflated template as its own children. All ad data is read from
 * the first ad's creative adm, and sizes and the picture come from its first image.
 */
public class NativeExpressView extends LinearLayout {

    /**
     * Used for inflation, resource id lookup, the image cache and click handling; it is the same
     * context passed to the super constructor.
     */
    public Context context;
    /**
     * The first ad supplies the template type, image, title, click URLs and impression URLs.
     */
    public BidBean bid;
    /**
     * Pixel width that every template scales its image from; it is set at construction and
     * replaced only by updateWidth with a new positive value.
     */
    public int width;
    /**
     * Set after the first impression report; once it is true, onAdShow is not called again by this
     * view.
     */
    public boolean shown;

    /**
     * Coordinates of the latest press and release on the active template root, relative to that
     * root. They start at zero, so a click that arrives without a recorded touch reports zeros or
     * stale values.
     */
    public float downX = 0;
    public float downY = 0;
    public float upX = 0;
    public float upY = 0;

    /**
     * Views kept for updateWidth. Only those of the rendered template are set and the rest stay
     * null: lirtRoot and ltriRoot are whole roots sized at 35 percent, giImageRoot is the
     * three-image row and biRoot is the big-image root.
     */
    public LinearLayout lirtRoot;
    public LinearLayout ltriRoot;
    public LinearLayout giImageRoot;
    public RelativeLayout biRoot;

    /**
     * Image views resized directly by templates 1 and 2, whose roots keep their inflated size.
     */
    public ImageView tibtImage;
    public ImageView ttbiImage;

    /**
     * Receives all ad events; it is set in the constructor but is public, so it can be replaced
     * later.
     */
    public CallBack callBack;
    /**
     * Template chosen in the constructor. Values 1 to 6 render a layout; any other value renders
     * nothing and leaves updateWidth without a target.
     */
    public int templateType;

    public interface CallBack {
        /**
         * The coordinates come from the last touch on the active root; clickUrls is the first ad's
         * click URL list.
         */
        void onAdClick(float mDownX, float mDownY, float mUpX, float mUpY, List<String> clickUrls);

        /**
         * Called with the first ad's impression URLs the first time a VISIBLE change is seen while
         * a callback is set.
         */
        void onAdShow(List<String> imp_urls);

        /**
         * Called from the close icon of whichever template was rendered; the view neither removes
         * nor hides itself.
         */
        void onAdClose();

        /**
         * Every template's catch block calls this with the same error code and message.
         */
        void onAdError(StarsAdError starsAdError);
    }

    /**
     * width should be the pixel width the ad will occupy, because rendering happens here. With 0,
     * every computed height is 0 for a positive image width until updateWidth is called.
     */
    public NativeExpressView(@NonNull Context context, BidBean bid, int width, CallBack callBack) {
        super(context,null,0);
        this.context = context;
        this.bid = bid;
        this.callBack = callBack;
        this.width = width;
        // This chain runs outside the templates' try blocks, so any exception from it reaches the
        // constructor's caller rather than onAdError.
        this.templateType = bid.getAds().get(0).getCreative().getAdm().getTemplate_type();
        // no template type given: fall back to the big image template
        if(this.templateType == 0){
            this.templateType = 6;
        }
        // Called from the constructor, so templates are built before the view is attached or
        // measured, and onAdError can fire before the constructor returns.
        renderTemplate(templateType);
    }

    /**
     * Template 6: one full-width image with a close icon. The root itself gets the scaled height.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showBiTemplate(){
        try {
            // The whole block, from reading the URL to wiring the listeners, shares one catch. A
            // failure part way leaves whatever was already inflated in place.
            String imgUrl = bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();

            LayoutInflater.from(context).inflate(SdkUtils.getLayoutParser(context,"starsad_express_ad_bi_view"),this,true);
            biRoot = findViewById(SdkUtils.getViewId(context,"starsad_express_bi_root"));
            ImageView bi_iv = findViewById(SdkUtils.getViewId(context,"starsad_express_bi_iv"));
            // Scales the first image to the full view width while keeping its aspect ratio. With
            // width 900 and a 300 by 200 image, sca is 3.0 and h is 600.
            float sca = width * 1.0f / bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getWidth();
            int h = (int) (sca * bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getHeight());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,h);
            biRoot.setLayoutParams(layoutParams);
            ImageView bi_close = findViewById(SdkUtils.getViewId(context,"starsad_express_bi_close"));
            // The image bytes come from the local cache, not the network. A null result makes the
            // length access below throw, and the catch reports that.
            byte[] bitByte = CacheManager2.getInstance(context).readCachedFile(imgUrl,0);
            Bitmap logoBitmap = BitmapFactory.decodeByteArray(bitByte,0,bitByte.length);
            Drawable logoDra = new BitmapDrawable(context.getResources(),logoBitmap);
            bi_iv.setImageDrawable(logoDra);

            // Records coordinates only. Returning false lets the root's normal touch handling
            // continue, so the click listener below still fires on release, after upX and upY are
            // set.
            biRoot.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                    }
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        upX = motionEvent.getX();
                        upY = motionEvent.getY();
                    }
                    return false;
                }
            });
            // The whole root is the click target, so a tap anywhere except on the separately
            // clickable close icon counts as an ad click.
            biRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(NativeExpressView.this);
                }
            });
            // Closing only notifies the callback; no click is reported and no field here changes.
            bi_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onAdClose();
                }
            });
        }catch (Exception e){
            // Logs the stack trace through DataBuriedUtils before notifying, and skips the
            // callback if none is set.
            DataBuriedUtils.addLog("exception:"+ DataBuriedUtils.getThrowableString(e));
            if(callBack != null){
                callBack.onAdError(new StarsAdError(-91005, "NativeExpress广告内部错误"));
            }
        }

    }

    /**
     * Template 5: three image views that each show the same first image, plus a title and a close
     * icon. One decoded drawable serves all three.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showGiTemplate(){
        try {
            String imgUrl = bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
            String desc = "";
            if(bid.getAds().get(0).getCreative().getAdm().getTitle() != null){
                desc = bid.getAds().get(0).getCreative().getAdm().getTitle().getText();
            }

            LayoutInflater.from(context).inflate(SdkUtils.getLayoutParser(context,"starsad_express_ad_gi_view"),this,true);
            LinearLayout gi_root = findViewById(SdkUtils.getViewId(context,"starsad_express_gi_root"));

            giImageRoot = findViewById(SdkUtils.getViewId(context,"starsad_express_gi_iv_view"));

            // Each image gets a third of the width. With width 900 and a 300 by 200 image, sca is
            // 1.0 and the row height h is 200.
            float sca = width / 3.0f / bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getWidth();
            int h = (int) (sca * bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getHeight());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,h);
            // The height goes on the image row held in giImageRoot, which updateWidth later
            // resizes with the same third-of-width base.
            giImageRoot.setLayoutParams(layoutParams);

            ImageView gi_iv1 = findViewById(SdkUtils.getViewId(context,"starsad_express_gi_iv1"));
            ImageView gi_iv2 = findViewById(SdkUtils.getViewId(context,"starsad_express_gi_iv2"));
            ImageView gi_iv3 = findViewById(SdkUtils.getViewId(context,"starsad_express_gi_iv3"));
            TextView gi_desc = findViewById(SdkUtils.getViewId(context,"starsad_express_gi_desc"));
            ImageView gi_close = findViewById(SdkUtils.getViewId(context,"starsad_express_gi_close"));
            byte[] bitByte = CacheManager2.getInstance(context).readCachedFile(imgUrl,0);
            Bitmap logoBitmap = BitmapFactory.decodeByteArray(bitByte,0,bitByte.length);
            Drawable logoDra = new BitmapDrawable(context.getResources(),logoBitmap);
            gi_iv1.setImageDrawable(logoDra);
            gi_iv2.setImageDrawable(logoDra);
            gi_iv3.setImageDrawable(logoDra);
            // desc stays empty when the adm has no title, so the text view is cleared instead of
            // keeping the layout's own text.
            gi_desc.setText(desc);

            gi_root.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                    }
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        upX = motionEvent.getX();
                        upY = motionEvent.getY();
                    }
                    return false;
                }
            });
            gi_root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(NativeExpressView.this);
                }
            });
            gi_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onAdClose();
                }
            });
        }catch (Exception e){
            DataBuriedUtils.addLog("exception:"+ DataBuriedUtils.getThrowableString(e));
            if(callBack != null){
                callBack.onAdError(new StarsAdError(-91005, "NativeExpress广告内部错误"));
            }
        }

    }

    /**
     * Shared by every template's click listener. It reports the click through onAdClick first,
     * then hands the context and bid to AdClickHandler.
     */
    public static void handleClick(NativeExpressView view) {
        // The coordinates are whatever the touch listeners stored last; a click without a
        // preceding touch on the root reports earlier or zero values.
        view.callBack.onAdClick(view.downX, view.downY, view.upX, view.upY, view.bid.getAds().get(0).getEvents().getClick_urls());
        AdClickHandler.getInstance().handleClick(view.context, view.bid);
    }

    /**
     * Re-fits the template image to the width the view got in layout; every template sizes its
     * image, image row or root by the width.
     */
    public void updateWidth(int w) {
        // Ignores non-positive widths and repeats, so calling this on each layout pass does
        // nothing when the width has not changed.
        if (w <= 0 || w == width) {
            return;
        }
        width = w;
        // Picks the view each template sized when it was built. If the template failed before
        // storing that view, the field is null and nothing is resized.
        View target = templateType == 1 ? tibtImage : templateType == 2 ? ttbiImage : templateType == 6 ? biRoot
                : templateType == 3 ? lirtRoot : templateType == 4 ? ltriRoot : templateType == 5 ? giImageRoot : null;
        // Uses the same bases as the templates: 35 percent of w for types 3 and 4, a third for 5,
        // and the full w otherwise. With w 1000 and a 700 by 400 image, template 3 gets base 350
        // and height 200.
        float base = templateType == 3 || templateType == 4 ? w / 100.0f * 35.0f : templateType == 5 ? w / 3.0f : w * 1.0f;
        BidBean.AdsBean.CreativeBean.AdmBean.ImgBean img = bid.getAds().get(0).getCreative().getAdm().getImgs().get(0);
        // The positive width check keeps the division from running on a zero-width image.
        if (target != null && img.getWidth() > 0) {
            // Width stays MATCH_PARENT; only the height follows the new width.
            target.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (base / img.getWidth() * img.getHeight())));
        }
    }

    /**
     * Templates 1 to 4 are built inline and 5 and 6 through their own methods, all with the same
     * steps and catch. Nothing is removed first, so a second call would inflate another layout
     * into this view and overwrite the stored fields.
     */
    public final void renderTemplate(int template_type){
        switch (template_type){
            // Template 1: an image sized to the full width, a title text and a close icon, with
            // touch and click handled on the tibt root.
            case 1:
                try {
                    String imgUrl = bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
                    String desc = "";
                    if (bid.getAds().get(0).getCreative().getAdm().getTitle() != null) {
                        desc = bid.getAds().get(0).getCreative().getAdm().getTitle().getText();
                    }

                    LayoutInflater.from(context).inflate(SdkUtils.getLayoutParser(context, "starsad_express_ad_tibt_view"), this, true);
                    LinearLayout tibt_root = findViewById(SdkUtils.getViewId(context, "starsad_express_tibt_root"));

                    tibtImage = findViewById(SdkUtils.getViewId(context, "starsad_express_tibt_iv"));
                    // Same full-width scaling as template 6, but the height is set on the image
                    // view, not on the root.
                    float sca = width * 1.0f / bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getWidth();
                    int h = (int) (sca * bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getHeight());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h);
                    tibtImage.setLayoutParams(layoutParams);
                    TextView tibt_desc = findViewById(SdkUtils.getViewId(context, "starsad_express_tibt_desc"));
                    ImageView tibt_close = findViewById(SdkUtils.getViewId(context, "starsad_express_tibt_close"));
                    byte[] bitByte = CacheManager2.getInstance(context).readCachedFile(imgUrl, 0);
                    Bitmap logoBitmap = BitmapFactory.decodeByteArray(bitByte, 0, bitByte.length);
                    Drawable logoDra = new BitmapDrawable(context.getResources(), logoBitmap);
                    tibtImage.setImageDrawable(logoDra);
                    tibt_desc.setText(desc);
                    tibt_root.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                            }
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                upX = motionEvent.getX();
                                upY = motionEvent.getY();
                            }
                            return false;
                        }
                    });
                    tibt_root.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleClick(NativeExpressView.this);
                        }
                    });
                    tibt_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onAdClose();
                        }
                    });
                }catch (Exception e){
                    // Same logging and error report as the other templates.
                    DataBuriedUtils.addLog("exception:"+ DataBuriedUtils.getThrowableString(e));
                    if(callBack != null){
                        callBack.onAdError(new StarsAdError(-91005, "NativeExpress广告内部错误"));
                    }
                }
                break;
            // Template 2: the same parts and sizing as template 1 from the ttbi layout, with
            // ttbiImage kept for updateWidth.
            case 2:
                try {
                    String imgUrl = bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
                    String desc = "";
                    if(bid.getAds().get(0).getCreative().getAdm().getTitle() != null){
                        desc = bid.getAds().get(0).getCreative().getAdm().getTitle().getText();
                    }

                    LayoutInflater.from(context).inflate(SdkUtils.getLayoutParser(context,"starsad_express_ad_ttbi_view"),this,true);
                    LinearLayout ttbi_root = findViewById(SdkUtils.getViewId(context,"starsad_express_ttbi_root"));
                    ttbiImage = findViewById(SdkUtils.getViewId(context,"starsad_express_ttbi_iv"));
                    float sca = width * 1.0f / bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getWidth();
                    int h = (int) (sca * bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getHeight());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,h);
                    ttbiImage.setLayoutParams(layoutParams);
                    TextView ttbi_desc = findViewById(SdkUtils.getViewId(context,"starsad_express_ttbi_desc"));
                    ImageView ttbi_close = findViewById(SdkUtils.getViewId(context,"starsad_express_ttbi_close"));
                    byte[] bitByte = CacheManager2.getInstance(context).readCachedFile(imgUrl,0);
                    Bitmap logoBitmap = BitmapFactory.decodeByteArray(bitByte,0,bitByte.length);
                    Drawable logoDra = new BitmapDrawable(context.getResources(),logoBitmap);
                    ttbiImage.setImageDrawable(logoDra);
                    ttbi_desc.setText(desc);
                    ttbi_root.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                            }
                            if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                                upX = motionEvent.getX();
                                upY = motionEvent.getY();
                            }
                            return false;
                        }
                    });
                    ttbi_root.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleClick(NativeExpressView.this);
                        }
                    });
                    ttbi_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onAdClose();
                        }
                    });
                }catch (Exception e){
                    DataBuriedUtils.addLog("exception:"+ DataBuriedUtils.getThrowableString(e));
                    if(callBack != null){
                        callBack.onAdError(new StarsAdError(-91005, "NativeExpress广告内部错误"));
                    }
                }
                break;
            // Template 3: the whole root is sized from an image 35 percent of the width, so the
            // row is as tall as that image.
            case 3:
                try {
                    String imgUrl = bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
                    String desc = "";
                    if(bid.getAds().get(0).getCreative().getAdm().getTitle() != null){
                        desc = bid.getAds().get(0).getCreative().getAdm().getTitle().getText();
                    }

                    LayoutInflater.from(context).inflate(SdkUtils.getLayoutParser(context,"starsad_express_ad_lirt_view"),this,true);
                    lirtRoot = findViewById(SdkUtils.getViewId(context,"starsad_express_lirt_root"));
                    // With width 1000 and a 700 by 400 image, 1000 / 100 * 35 is 350, sca is 0.5
                    // and h is 200.
                    float sca = width / 100.0f * 35.0f / bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getWidth();
                    int h = (int) (sca * bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getHeight());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,h);
                    lirtRoot.setLayoutParams(layoutParams);
                    ImageView lirt_iv = findViewById(SdkUtils.getViewId(context,"starsad_express_lirt_iv"));
                    TextView lirt_desc = findViewById(SdkUtils.getViewId(context,"starsad_express_lirt_desc"));
                    ImageView lirt_close = findViewById(SdkUtils.getViewId(context,"starsad_express_lirt_close"));
                    byte[] bitByte = CacheManager2.getInstance(context).readCachedFile(imgUrl,0);
                    Bitmap logoBitmap = BitmapFactory.decodeByteArray(bitByte,0,bitByte.length);
                    Drawable logoDra = new BitmapDrawable(context.getResources(),logoBitmap);
                    lirt_iv.setImageDrawable(logoDra);
                    lirt_desc.setText(desc);
                    lirtRoot.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                            }
                            if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                                upX = motionEvent.getX();
                                upY = motionEvent.getY();
                            }
                            return false;
                        }
                    });
                    lirtRoot.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleClick(NativeExpressView.this);
                        }
                    });
                    lirt_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onAdClose();
                        }
                    });
                }catch (Exception e){
                    DataBuriedUtils.addLog("exception:"+ DataBuriedUtils.getThrowableString(e));
                    if(callBack != null){
                        callBack.onAdError(new StarsAdError(-91005, "NativeExpress广告内部错误"));
                    }
                }
                break;
            // Template 4: the same sizing as template 3 from the ltri layout, with ltriRoot kept
            // for updateWidth.
            case 4:
                try {
                    String imgUrl = bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
                    String desc = "";
                    if(bid.getAds().get(0).getCreative().getAdm().getTitle() != null){
                        desc = bid.getAds().get(0).getCreative().getAdm().getTitle().getText();
                    }

                    LayoutInflater.from(context).inflate(SdkUtils.getLayoutParser(context,"starsad_express_ad_ltri_view"),this,true);
                    ltriRoot = findViewById(SdkUtils.getViewId(context,"starsad_express_ltri_root"));
                    float sca = width / 100.0f * 35.0f / bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getWidth();
                    int h = (int) (sca * bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getHeight());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,h);
                    ltriRoot.setLayoutParams(layoutParams);
                    ImageView ltri_iv = findViewById(SdkUtils.getViewId(context,"starsad_express_ltri_iv"));
                    TextView ltri_desc = findViewById(SdkUtils.getViewId(context,"starsad_express_ltri_desc"));
                    ImageView ltri_close = findViewById(SdkUtils.getViewId(context,"starsad_express_ltri_close"));
                    byte[] bitByte = CacheManager2.getInstance(context).readCachedFile(imgUrl,0);
                    Bitmap logoBitmap = BitmapFactory.decodeByteArray(bitByte,0,bitByte.length);
                    Drawable logoDra = new BitmapDrawable(context.getResources(),logoBitmap);
                    ltri_iv.setImageDrawable(logoDra);
                    ltri_desc.setText(desc);
                    ltriRoot.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                            }
                            if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                                upX = motionEvent.getX();
                                upY = motionEvent.getY();
                            }
                            return false;
                        }
                    });
                    ltriRoot.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleClick(NativeExpressView.this);
                        }
                    });
                    ltri_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onAdClose();
                        }
                    });
                }catch (Exception e){
                    DataBuriedUtils.addLog("exception:"+ DataBuriedUtils.getThrowableString(e));
                    if(callBack != null){
                        callBack.onAdError(new StarsAdError(-91005, "NativeExpress广告内部错误"));
                    }
                }
                break;
            // Types 5 and 6 use their own methods with the same structure; 6 is also the
            // constructor's fallback for 0.
            case 5:
                showGiTemplate();
                break;
            case 6:
                showBiTemplate();
                break;
            // Unknown types inflate nothing and report no error, which leaves this view empty.
            default:
                break;
        }
    }

    /**
     * Impressions are tied to visibility changes rather than to attach or draw.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The argument is the new visibility of changedView, which may be this view or one of its
        // ancestors.
        if(visibility == VISIBLE){
            // Without a callback, shown stays false, so a later VISIBLE change after a callback is
            // set can still report.
            if(callBack != null && !shown){
                // The impression URLs come from the first ad's events, the same ad the template
                // drew.
                callBack.onAdShow(bid.getAds().get(0).getEvents().getImp_urls());
                shown = true;
            }
        }
    }
}
