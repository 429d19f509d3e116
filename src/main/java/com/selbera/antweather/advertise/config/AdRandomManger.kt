/*
 * Chooses one ad policy from a list by weighted random draw, using each policy's probability field
 * as its weight. The shared Random is seeded once when the object loads, so successive calls
 * continue one sequence. AdConfigManager calls it only for entries with more than one policy.
 */
package com.selbera.antweather.advertise.config

import com.selbera.antweather.advertise.config.objects.AdvertisePolicy
import com.dordenia.common.log.Trace

import java.util.Random

object AdRandomManger {
    private val mRandom = Random(System.currentTimeMillis())

    fun getAdvertisePolicy(policies: List<AdvertisePolicy>?): AdvertisePolicy? {
        if (policies.isNullOrEmpty()) {
            return null
        }
        var totalProbability = 0
        policies.forEach {
            totalProbability += it.probability
        }
        // The draw falls in 0 to total minus 1, and with a total of 0 it is fixed at 0.
        val randoms = if (totalProbability > 0) mRandom.nextInt(totalProbability) else 0

        var probability = 0
        // Walks the running sum of weights and returns the first policy whose sum exceeds the
        // draw. For example, weights 2, 3 and 5 give a total of 10: draws 0 to 1 pick the first, 2
        // to 4 the second, and 5 to 9 the third.
        policies.forEach {
            probability += it.probability
            if (randoms < probability) {
                Trace.e("dordenia", "random=${randoms} totalProbability=$totalProbability return ${it.primary}==${it.secondary}")
                return it
            }
        }
        // Reached for example when every weight is 0, since a running sum of 0 never exceeds a
        // draw of 0, so a non-empty list can still yield null.
        Trace.e("dordenia", "random=${randoms} totalProbability=$totalProbability return null")
        return null
    }
}
