/*
 * Initializes the ad SDK. initSDK checks the supplied config and prepares the device and app info
 * singletons. It installs a crash handler, uploads any crash log left by an earlier run, and
 * repairs download records against the files on disk. It then posts an AES-encrypted, hex-encoded
 * description of the device and app to the config endpoint. The asynchronous response, decrypted
 * when flagged, fills the slot configuration and the init flag that getSdkConfig and isInitSuccess
 * read; getAdManager lazily builds one shared manager whether or not init succeeded.
 */
package com.selvavio.open.ad;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvavio.open.api.SALogLevel;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.StarsAdManage;
import com.selvavio.open.api.SelvaVioConfig;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.StarsConstant;
import com.selvavio.open.api.StarsInitializer;
import com.selvavio.open.download.DownloadDao;
import com.selvavio.open.download.DownloadDbHelper;
import com.selvavio.open.download.DownloadInfo;
import com.selvavio.open.bean.ConfigBean;
import com.selvavio.open.c.JsonResponseHandler;
import com.selvavio.open.core.DeviceInfo2;
import com.selvavio.open.core.CrashHandler;
import com.selvavio.open.http.AsyncHttpClient;
import com.selvavio.open.manage.AdManagerImpl;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.open.util.LocationUtils;
import com.selvavio.utils.AESUtils;
import com.selvavio.utils.AppInfoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class Initializer implements StarsInitializer {
    /**
     * Static, so one manager instance is shared by every Initializer; it is created on the first
     * getAdManager call.
     */
    public static StarsAdManage adManager;
    /**
     * Slot settings from the last successfully parsed config response; stays null until then.
     */
    public List<ConfigBean.SlotConfigBean> mSlotConfigBeans;
    /**
     * Set only after the config response is decoded and parsed, and never reset to false here, so
     * a later failed call leaves an earlier success in place.
     */
    public boolean isInit = false;

    /**
     * Validates the config fields in order and stops at the first failure with code -91001; only a
     * fully valid config goes on to local setup and the network request, whose result arrives
     * later on the listener.
     */
    @Override
    public void initSDK(Context context, SelvaVioConfig config, SelvaVioSDK.InitCallback listener) {
        // Debug mode and log level are applied before validation, so they take effect even when
        // init fails; a null level becomes NONE.
        SelvaVioSDK.isDebug = config.isDebug();
        SelvaVioSDK.logLevel = config.getLogLevel();
        if (SelvaVioSDK.logLevel == null)
            SelvaVioSDK.logLevel = SALogLevel.NONE;
        if (TextUtils.isEmpty(config.getClientId())) {
            listener.onFail(new StarsAdError(-91001, "请正确填入clientId"));
        } else if (config.getAppId() == 0) {
            listener.onFail(new StarsAdError(-91001, "请正确填入appId"));
        } else if (TextUtils.isEmpty(config.getAppSecret())) {
            listener.onFail(new StarsAdError(-91001, "请正确填入appSecret"));
        } else if (config.getConfig() == null) {
            listener.onFail(new StarsAdError(-91001, "请正确配置PrivacyConfig"));
        } else {
            SelvaVioSDK.privacyConfig = config.getConfig();
            // toString is called only to force these singletons to be created with this context
            // before later code uses them.
            DeviceInfo2.getInstance(context).toString();
            AppInfoUtils.getInstance(context).toString();
            //初始化崩溃捕获工具
            CrashHandler crashHandler = CrashHandler.getInstance();
            // The handler is installed once per process, keeping the previous default handler in
            // defaultHandler; crashDir is set here, and the crash-file lookup just below relies on
            // it.
            if (!crashHandler.initialized) {
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                crashHandler.crashDir = new File(context.getCacheDir() + "/com.brivania.opensdk/crash");
                crashHandler.initialized = true;
            }
            // The lines of a crash.txt left by an earlier run are joined, each ending in a
            // newline; crashInfo stays null when there is no such file.
            File crashFile = new File(CrashHandler.getInstance().crashDir.getPath(), "crash.txt");
            String crashInfo = null;
            if (crashFile.exists()) {
                StringBuilder crashBuilder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new FileReader(crashFile))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        crashBuilder.append(line);
                        crashBuilder.append("\n");
                    }
                } catch (Exception e) {
                    // a crash log that cannot be read is sent as far as it was read
                }
                crashInfo = crashBuilder.toString();
            }
            // The log is sent even when crashInfo is null; the file is then deleted so the same
            // crash is not uploaded again on the next start.
            DataBuriedUtils.sendLog(crashInfo, "crash", context);
            File lastCrashFile = new File(CrashHandler.getInstance().crashDir.getPath(), "crash.txt");
            if (lastCrashFile.exists())
                lastCrashFile.delete();
            // Created once and kept in a static field; toString again only forces setup.
            if (LocationUtils.instance == null)
                LocationUtils.instance = new LocationUtils(context);
            LocationUtils.instance.toString();

            DownloadDao downloadDao = DownloadDao.getInstance();
            try {
                // The helper and writable database are opened only on the first call; a failure is
                // printed, and the query below then fails inside its own try.
                if (downloadDao.dbHelper == null) {
                    downloadDao.dbHelper = new DownloadDbHelper(context, 1000);
                    downloadDao.database = downloadDao.dbHelper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<DownloadInfo> downList = null;
            try {
                // Loads every record that has a path, newest id first; id, downSize and totalSize
                // are read as strings and parsed, so one non-numeric value aborts the whole read
                // and leaves downList null.
                Cursor cursor = DownloadDao.getInstance().database.query("download", null, "path is not null", null, null, null, "id desc");
                if (cursor != null) {
                    List<DownloadInfo> infos = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        DownloadInfo info = new DownloadInfo();
                        info.downloadId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
                        info.downloadUrl = cursor.getString(cursor.getColumnIndex("url"));
                        info.filePath = cursor.getString(cursor.getColumnIndex("path"));
                        info.downloadedSize = Long.parseLong(cursor.getString(cursor.getColumnIndex("downSize")));
                        info.totalSize = Long.parseLong(cursor.getString(cursor.getColumnIndex("totalSize")));
                        info.state = cursor.getInt(cursor.getColumnIndex("state"));
                        info.percent = cursor.getInt(cursor.getColumnIndex("percent"));
                        infos.add(info);
                    }
                    cursor.close();
                    downList = infos;
                }
            } catch (Exception e) {
                // without readable download records there is nothing to repair
            }
            //未下载完成或位下载的文件进行修复
            if (downList != null && !downList.isEmpty()) {
                // Records whose file is gone are deleted. Records in state 0 whose file exists are
                // marked state 1, with size and percent taken from the file on disk: a 250-byte
                // file with totalSize 1000 gives percent 25, and a totalSize of 0 leaves percent
                // unchanged to avoid dividing by zero.
                for (DownloadInfo info : downList) {
                    if (!TextUtils.isEmpty(info.filePath)) {
                        File file = new File(info.filePath);
                        if (!file.exists()) {
                            DownloadDao.getInstance().database.delete("download", "path = ?", new String[]{info.filePath});
                        } else {
                            if (info.state == 0) {
                                long length = file.length();
                                long total = info.totalSize;
                                info.state = 1;
                                info.downloadedSize = length;
                                if (total > 0)
                                    info.percent = (int) (length * 100 / total);
                                DownloadDao.getInstance().saveInfo(info);
                            }
                        }
                    }
                }
            }
            // These must be set before the request body is built, because the AES key used below
            // is the hex-decoded APP_SECRET.
            StarsConstant.APP_SECRET = config.getAppSecret();
            StarsConstant.WX_APP_ID = config.getWxAppId();
            String baseUrl = "https://sdk.ads-config.example/sdk_config/v2";
            AsyncHttpClient client = new AsyncHttpClient();
            // The body is sent as hex text, matching this Content-Type; clientId travels in a
            // header rather than in the body.
            client.headers.put("Content-Type", "application/hex");
            client.addAuthHeaders();
            client.headers.put("clientId", config.getClientId());
            try {
                JSONObject initJson = new JSONObject();
                // media_id carries the appId, the version gets a leading v, and os is sent as the
                // constant 2.
                initJson.put("media_id", config.getAppId());
                initJson.put("sdk_version", "v" + StarsConstant.SDK_VERSION);//添加sdk版本号
                initJson.put("os", 2);
                DeviceInfo2 deviceInfo2 = DeviceInfo2.getInstance(context);
                try {
                    // Falls back to the platform release string when the cached OS version is
                    // empty.
                    if (TextUtils.isEmpty(deviceInfo2.osVersion)) {
                        deviceInfo2.osVersion = Build.VERSION.RELEASE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initJson.put("os_version", deviceInfo2.osVersion);
                String IMEI = DeviceInfo2.getInstance(context).getImei();
                String androidID = DeviceInfo2.getInstance(context).getAndroidId();
                String OAID = DeviceInfo2.getInstance(context).getOaid();
                // Picks one device id in the priority OAID, then IMEI, then Android ID, tagging it
                // with type 4, 2 or 3; the Android ID is sent even if it is empty.
                if (!TextUtils.isEmpty(OAID)) {
                    initJson.put("device_id", OAID);
                    initJson.put("device_id_type", 4);
                } else if (!TextUtils.isEmpty(IMEI)) {
                    initJson.put("device_id", IMEI);
                    initJson.put("device_id_type", 2);
                } else {
                    initJson.put("device_id", androidID);
                    initJson.put("device_id_type", 3);
                }
                initJson.put("app_package_name", AppInfoUtils.getInstance(context).getPackageName());
                String versionName = AppInfoUtils.getInstance(context).getApp_version();
                initJson.put("app_version", versionName);
                //body加密
                byte[] bytes = AESUtils.encryptAESCBC(initJson.toString().getBytes(), AESUtils.hexStringToByteArray(StarsConstant.APP_SECRET));

                // Hex-encodes the encrypted bytes as two lowercase digits per byte, so the bytes
                // 10 and -1 become 0aff.
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    sb.append(String.format("%02x", b));
                }
                // Runs when the request completes; each path through it ends by calling onSuccess
                // or onFail.
                JsonResponseHandler handler = new JsonResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // Code 0 means success; any other code is passed to onFail together
                            // with the server's message.
                            int code = response.getInt("code");
                            if (code == 0) {
                                boolean encrypted = response.getBoolean("encrypted");
                                String data = response.getString("data");
                                // Encrypted data is hex. Its first cipher block (16 bytes for AES)
                                // is the IV and the rest is ciphertext, so 48 decoded bytes split
                                // into a 16-byte IV and 32 bytes of ciphertext, decrypted with the
                                // same key used for the request.
                                if (encrypted) {
                                    byte[] hexToBytes = AESUtils.hexStringToByteArray(data);
                                    byte[] keyBytes = AESUtils.hexStringToByteArray(StarsConstant.APP_SECRET);
                                    SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
                                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                                    int blockSize = cipher.getBlockSize();
                                    byte[] iv = Arrays.copyOfRange(hexToBytes, 0, blockSize);
                                    byte[] cipherText = Arrays.copyOfRange(hexToBytes, blockSize, hexToBytes.length);
                                    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                                    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                                    byte[] plainText = cipher.doFinal(cipherText);
                                    data = new String(plainText);
                                }

                                // The data is parsed as JSON first, so malformed text fails here,
                                // and is then mapped onto ConfigBean by Gson.
                                JSONObject initResult = new JSONObject(data);
                                Gson gson = new Gson();
                                ConfigBean bean = gson.fromJson(String.valueOf(initResult), ConfigBean.class);
                                mSlotConfigBeans = bean.getSlot_config();
                                // Set before onSuccess, so a listener that calls isInitSuccess or
                                // getSdkConfig sees the new state.
                                isInit = true;
                                listener.onSuccess();
                            } else {
                                String msg = response.getString("message");
                                listener.onFail(new StarsAdError(code, msg));
                            }
                        } catch (Exception e) {
                            // JSON, decoding or decryption errors are reported with code -90501.
                            e.printStackTrace();
                            listener.onFail(new StarsAdError(-90501, "初始化失败,请联系技术处理"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Network or HTTP failures are reported with code -90500.
                        listener.onFail(new StarsAdError(-90500, "初始化失败,请检查参数和设备网络情况并校准时间"));
                    }
                };
                // The path /config is appended to the base URL; the call returns at once and the
                // handler reports later.
                client.postAsync(baseUrl + "/config", sb.toString(), handler);
            } catch (Exception e) {
                // Errors while building or encrypting the body are reported with -90501
                // synchronously, before any request is made.
                e.printStackTrace();
                listener.onFail(new StarsAdError(-90501, "初始化失败,请联系技术处理"));
            }
        }
    }

    @Override
    public StarsAdManage getAdManager() {
        // Lazily creates the shared static manager without locking and without checking
        // initialization status.
        if (adManager == null) {
            adManager = new AdManagerImpl();
        }
        return adManager;
    }

    /**
     * Returns null until a config response has been parsed.
     */
    @Override
    public List<ConfigBean.SlotConfigBean> getSdkConfig() {
        return mSlotConfigBeans;
    }


    /**
     * True only after a successful config response; it stays false before one, including while a
     * request is pending.
     */
    @Override
    public boolean isInitSuccess() {
        return isInit;
    }


}
