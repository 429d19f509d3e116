package com.selvavio.open.api;

public class StarsAdError {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
    /**
     * Nothing ties code to the constants below. Any int, and a null message, are accepted as
     * given.
     */
    public StarsAdError(int code, String message){
        this.code = code;
        this.msg = message;
    }

    /**
     * The mediation layer names its errors by string codes such as "9901"; a code that is not a
     * number (the empty code some suppliers report) becomes DEFAULT_ERROR.
     */
    public StarsAdError(String code, String message) {
        this(parseCode(code), message);
    }

    public static StarsAdError parseErr(String code) {
        return parseErr(code, "error " + code);
    }

    public static StarsAdError parseErr(String code, String message) {
        return new StarsAdError(code, message);
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return DEFAULT_ERROR;
        }
    }

    @Override
    public String toString() {
        return "StarsAdError{code=" + code + ", msg=" + msg + "}";
    }

    /**
     * Init-stage codes sit in the -905xx range and load or show codes in the -910xx range.
     * DEFAULT_ERROR covers anything outside them.
     */
    public static final int DEFAULT_ERROR = -90001;//默认错误，未定义的错误

    public static final int INIT_NETWORK_ERROR = -90500;//初始化网络异常
    public static final int INIT_ERROR = -90501;//初始化异常

    public static final int NO_INIT_ERROR = -91000;//未初始化

    public static final int INIT_PARAM_ERROR = -91001;//初始化参数错误
    public static final int SLOT_ID_ERROR = -91002;//无效slotId
    public static final int SDK_NETWORK_ERROR = -91003;//请求广告网络异常
    public static final int SDK_NO_AD_ERROR = -91004;//当前广告位id无广告返回
    public static final int SDK_RENDER_ERROR = -91005;//广告渲染失败
    public static final int DOWNLOAD_ERROR = -91006;//下载错误
    public static final int ADS_BIND_ERROR = -91007;//广告绑定错误
    public static final int ADS_DATA_ANALYSIS_ERROR = -91008;//广告位数据解析异常,数据出错，或者后台配置异常
}
