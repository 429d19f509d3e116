/*
 * Integer channel codes that JBPayRequest switches on to choose an executor.
 */
package com.zalnevan.pay

object JBPayChannel {

    const val PAY_NON = 0

    const val PAY_JIN = 1

    const val PAY_NOW = 2

}
