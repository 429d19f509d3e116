/*
 * Builds a dialog whose style, layout and views are all looked up by resource name. onCreate binds
 * the skip and continue buttons to the CallBack, which runs before the dialog dismisses itself.
 */
package com.selvavio.open.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvavio.open.core.SdkUtils;

/**
 * 挽留对话框，提供跳过与继续两个选项
 */
public class DetainmentDialog extends Dialog{
    /**
     * Set only in onCreate, which Dialog runs on the first show or create, so it is null before
     * then.
     */
    public TextView messageView;
    public CallBack callBack;
    public Context context;
    public DetainmentDialog(@NonNull Context context) {
        super(context, SdkUtils.getStyleId(context, "MyDialogStyle"));
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SdkUtils.getLayoutId(context,"starsad_detainment_dialog"));
        messageView = (TextView) findViewById(SdkUtils.getViewId(context,"starsad_detainment_msg"));
        TextView skip = (TextView) findViewById(SdkUtils.getViewId(context,"starsad_detainment_skip"));
        TextView conti = (TextView) findViewById(SdkUtils.getViewId(context,"starsad_detainment_continue"));
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callBack set, both buttons do nothing and the dialog stays open, so
                // assign callBack before showing.
                if(callBack!=null){
                    callBack.onExit();
                    DetainmentDialog.this.dismiss();
                }
            }
        });
        conti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.onContinue();
                    DetainmentDialog.this.dismiss();
                }
            }
        });
    }

    public interface CallBack{
        void onExit();
        void onContinue();
    }
}
