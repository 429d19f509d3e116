package com.selvavio;

import com.selvavio.bean.ThirdConfigBean;
import com.selvavio.model.SALogLevel;

import java.util.ArrayList;

/**
 * Process-wide state of the mediation SDK: the keys and the supplier config from SelvaVio.init,
 * the log settings, and which supplier SDKs have been initialised under which app id.
 */
public class SelvaVioManger {
    private static SelvaVioManger instance;

    /**
     * Empty until the SDK is initialised.
     */
    public String appKey = "";
    public String starsAppId = "";
    public ArrayList<ThirdConfigBean> thirdConfigList = new ArrayList<>();

    public boolean debug = false;
    public boolean isDev = false;
    public SALogLevel logLevel = SALogLevel.DEFAULT;
    public int splashPlusAutoClose;

    /**
     * Each flag pairs with the app id used for that init; the id stays empty until the first one.
     */
    public boolean hasCXInit = false;
    public String lastCXAID = "";
    public boolean hasQMInit = false;
    public String lastQMAID = "";

    /**
     * Synchronized, so concurrent first calls still create a single instance per process.
     */
    public static synchronized SelvaVioManger getInstance() {
        if (instance == null) {
            instance = new SelvaVioManger();
        }
        return instance;
    }
}
