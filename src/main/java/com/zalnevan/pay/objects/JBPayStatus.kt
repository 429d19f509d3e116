/*
 * Status codes for orders, payments and agreements. The groups reuse the values 1 to 4, so a value
 * only means something next to the field it came from.
 */
package com.zalnevan.pay.objects

object JBPayStatus {

    const val ORDER_STATUS_CREATED = 1 /* 订单已创建 */
    const val ORDER_STATUS_PAID = 2 /* 订单已支付 */
    const val ORDER_STATUS_COMPLETED = 3 /* 订单已完成 */
    const val ORDER_STATUS_CLOSED = 4 /* 订单已关闭 */

    const val PAY_STATUS_NOT_PAID = 1 /* 订单未支付 */
    const val PAY_STATUS_PAY_SUCCESS = 2 /* 订单支付成功 */
    const val PAY_STATUS_PAY_FAILURE = 3 /* 订单支付失败 */

    const val AGREE_STATUS_CREATED = 1 /* 协议已创建 */
    const val AGREE_STATUS_AGREED = 2 /* 协议已同意 */

}
