/*
 * Resolves the host app's views, layouts, styles and drawables by name at run time through
 * Resources.getIdentifier, which returns 0 when the package has no resource of that name and type.
 * It also converts dp to pixels and starts the system installer for an APK file.
 */
package com.selvavio.open.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;

import com.dordenia.common.storage.FileProviderCompat;

import java.io.File;

/**
 * The SDK's views and styles live in the host app's resources and are found by name.
 */
public class SdkUtils {

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static XmlResourceParser getLayoutParser(Context context, String name) {
        // An unknown name gives id 0 here, and getLayout then throws Resources.NotFoundException
        // instead of returning null.
        return context.getResources().getLayout(getLayoutId(context, name));
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hands a downloaded APK to the system installer. */
    public static void installApk(File apk, Context context) {
        // The URI comes from FileProviderCompat rather than the raw file path.
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read that URI, and
        // FLAG_ACTIVITY_NEW_TASK allows a context that is not an activity to start it.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProviderCompat.INSTANCE.getUriFromFile(context, apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
