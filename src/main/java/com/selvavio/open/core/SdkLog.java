/*
 * Writes SDK messages to Logcat under the SelvaVioSDK tag while SelvaVioSDK.isDebug is on,
 * splitting long messages into pieces of at most 4000 characters.
 */
package com.selvavio.open.core;

import android.util.Log;

import com.selvavio.open.api.SALogLevel;
import com.selvavio.open.api.SelvaVioSDK;

//Log utils  SDK 日志工具类
public class SdkLog {
    //打印error级别
    public static void logError(String message) {
        if (SelvaVioSDK.isDebug)
            print(message, 2);
    }

    //打印debug级别
    public static void logDebug(String message) {
        // Debug output also needs the configured logLevel at or above DEFAULT; errors only need
        // debug mode.
        if (SelvaVioSDK.isDebug && SelvaVioSDK.logLevel.level >= SALogLevel.DEFAULT.level)
            print(message, 0);
    }

    public static void print(String message, int level) {  //d , w , e
        String TAG = "SelvaVioSDK";
        // For example, 9000 characters print as pieces 0-4000, 4000-8000 and 8000-9000; a level
        // other than 0, 1 or 2 prints nothing.
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                int end = i + 4000;
                if (end > message.length()) {
                    end = message.length();
                }
                if (level == 0)
                    Log.d(TAG, message.substring(i, end));
                if (level == 1)
                    Log.w(TAG, message.substring(i, end));
                if (level == 2)
                    Log.e(TAG, message.substring(i, end));
            }
        } else {
            //直接输出日志
            if (level == 0)
                Log.d(TAG, message);
            if (level == 1)
                Log.w(TAG, message);
            if (level == 2)
                Log.e(TAG, message);
        }


    }
}
