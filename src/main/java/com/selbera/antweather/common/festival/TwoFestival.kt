/*
 * Keeps at most two festivals ranked by priority, with the lower value first. put inserts while
 * keeping the two lowest, and merge feeds another holder's pair through put. checkValid drops
 * entries that fail isValid for a year and moves the second one up, so isEmpty, which checks
 * firstFestival alone, stays accurate.
 */
package com.selbera.antweather.common.festival

import com.dordenia.database.core.model.Festival

class TwoFestival {
    var firstFestival: Festival? = null
    var secondFestival: Festival? = null

    /**
     * Looks only at firstFestival, so an empty holder counts as solar.
     */
    fun isLunar(): Boolean {
        return firstFestival != null && firstFestival!!.lunar == 1
    }

    fun checkValid(year: Int) {
        firstFestival?.let {
            if (!it.isValid(year)) {
                firstFestival = null
            }
        }

        secondFestival?.let {
            if (!it.isValid(year)) {
                secondFestival = null
            }
        }

        if (firstFestival == null) {
            firstFestival = secondFestival
            secondFestival = null
        }
    }

    fun merge(twoFestival: TwoFestival?) {
        if (twoFestival != null) {
            put(twoFestival.firstFestival)
            put(twoFestival.secondFestival)
        }
    }

    fun put(festival: Festival?) {
        if (festival == null) {
            return
        }

        if (firstFestival == null) {
            firstFestival = festival
            return
        }

        // A strictly lower value moves the current first into second and drops the old second:
        // with first 5 and second 8, putting 3 gives 3 and 5.
        if (festival.priority < firstFestival!!.priority) {
            secondFestival = firstFestival
            firstFestival = festival
            return
        }

        // Values equal to or above second are ignored, and a tie with first lands in second.
        if (secondFestival != null && festival.priority >= secondFestival!!.priority) {
            return
        }

        secondFestival = festival
    }

    fun isEmpty(): Boolean {
        return firstFestival == null
    }

}
