/*
 * Reads the host app's label, version name and package name from the PackageManager and caches
 * each on first success, behind a shared instance built from the first Context passed in. A getter
 * fetches again whenever its cached value is still null or empty, so a failed lookup is retried on
 * the next call. toString bundles the three values into a JSON object.
 */
package com.selvavio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class AppInfoUtils {


    private static AppInfoUtils instance;
    private Context context;
    private String app_name;
    private String app_version;
    private String bundle_id;

    public AppInfoUtils(Context ctx) {
        context = ctx;
    }

    /**
     * Later calls ignore ctx and return the instance built from the first context.
     */
    public static AppInfoUtils getInstance(Context ctx) {
        if (instance == null) {
            instance = new AppInfoUtils(ctx);
        }

        return instance;
    }

    public String getApp_name() {

        if (TextUtils.isEmpty(app_name)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // On NameNotFoundException app_name keeps its old value, null before any success,
                // and that value is returned.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                CharSequence applicationName = packageManager.getApplicationLabel(applicationInfo);
                app_name = applicationName.toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return app_name;
    }

    public String getApp_version() {

        if (TextUtils.isEmpty(app_version)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                // versionName can be null, and TextUtils.isEmpty treats null as empty, so in that
                // case the next call queries again.
                app_version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return app_version;

    }

    public String getPackageName() {
        try {

            if (TextUtils.isEmpty(bundle_id)) {
                bundle_id = context.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle_id;
    }

    @Override
    public String toString() {
        // Android's JSONObject.put removes a key whose value is null, so a failed lookup just
        // leaves that field out of the string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bundle_id", getPackageName());
            jsonObject.put("app_version", getApp_version());
            jsonObject.put("app_name", getApp_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
