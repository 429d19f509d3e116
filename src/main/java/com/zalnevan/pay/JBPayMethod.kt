/*
 * Integer third-party method codes that JBPayRequest combines with the channel.
 */
package com.zalnevan.pay

object JBPayMethod {

    const val NON = 0

    const val ALI = 1

    const val WEI = 2

}
