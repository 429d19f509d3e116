/*
 * Integer codes passed as errCode to JBPayCallback.onJBPayFailure; JBPayCenter.requestJBPay sends
 * INVALID_PARAMETERS and NOT_SUPPORT_METHOD itself, and the values run from 0 to 7.
 */
package com.zalnevan.pay

object JBErrorCode {

    /* 通用错误 */
    const val ERR_CODE_COMMON_ERROR = 0

    /* 参数非法 */
    const val ERR_CODE_INVALID_PARAMETERS = 1

    /* 不支持的支付方式 */
    const val ERR_CODE_NOT_SUPPORT_METHOD = 2

    /* 创建订单失败 */
    const val ERR_CODE_CREATE_ORDER_FAILED = 3

    /* 获取预支付信息失败 */
    const val ERR_CODE_GET_PREPAY_INFO_FAILED = 4

    /* 未成功 */
    const val ERR_CODE_NOT_SUCCESS = 5

    /* 微信未安装 */
    const val ERR_CODE_WECHAT_NOT_INSTALL = 6

    /* 支付宝未安装 */
    const val ERR_CODE_ALIPAY_NOT_INSTALL = 7
}
