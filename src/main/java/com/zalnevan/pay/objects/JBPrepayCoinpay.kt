package com.zalnevan.pay.objects

import java.io.Serializable

/**
 * The "coin" part of JBPrepayInfo. Its presence alone marks the order as paid fully with coins.
 */
class JBPrepayCoinpay : Serializable
