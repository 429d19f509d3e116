/*
 * Builds JBStatisticEvent records for each kind of statistics event. Each event gets a fresh id
 * from generateIdentifyId, a type constant from JBStatisticEvent and a fixed or caller-given name.
 * Some factories also attach params, serialized to a JSON string by one of the JBStatisticUtils
 * helpers. Most factories stamp the current time, but generateActiveStatEvent and
 * generateNormalStatEvent take the time from the caller. The only shared state is mRandom, which
 * every id draws on.
 */
package com.zalnevan.statistic.event

import com.zalnevan.statistic.utils.JBStatisticUtils
import kotlin.random.Random

object JBStatisticConst {

    private const val STAT_EVENT_NAME_SHUTDOWN = "shutdown"
    private const val STAT_EVENT_NAME_PAID = "paid"
    private const val STAT_EVENT_NAME_REGISTER = "register"
    private const val STAT_EVENT_NAME_AGREE = "sign_agree"
    private const val STAT_EVENT_NAME_CREATE_ORDER = "create_order"
    private const val STAT_EVENT_NAME_CREATE_AGREE = "create_agree"
    private const val STAT_EVENT_NAME_ACTIVE = "active"


    /**
     * Seeded with the current time when the object is first used; every factory call shares it.
     */
    private val mRandom = Random(System.currentTimeMillis())
    /**
     * The millisecond timestamp followed by the random part, zero-padded to four digits.
     */
    private const val mFormatString = "%d%04d"

    /**
     * For example, timestamp 1234 and random value 42 give "12340042". Ids made in the same
     * millisecond differ only in that random part, which ranges from 0 to 9999.
     */
    private fun generateIdentifyId(): String {
        val id = String.format(
            mFormatString,
            System.currentTimeMillis(),
            mRandom.nextInt(10000)
        )
        return id
    }

    /**
     * The caller supplies the time. JBStatisticLimit throttles events of this type per day and per
     * ten seconds.
     */
    fun generateActiveStatEvent(time: Long): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_ACTIVE,
            time = time,
            name = STAT_EVENT_NAME_ACTIVE
        )
    }

    /**
     * The caller gives the name; JBStatisticReten passes names such as next_day_open or
     * retention_3d.
     */
    fun generateRetentionStatEvent(eventName: String): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_RETENTION,
            time = System.currentTimeMillis(),
            name = eventName
        )
    }

    /**
     * The caller gives both the name and the time, and the params map becomes the event's JSON
     * params string.
     */
    fun generateNormalStatEvent(eventName: String, time: Long, params: Map<String, String?>?): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_NORMAL,
            time = time,
            name = eventName,
            params = JBStatisticUtils.mapToJsonString(params)
        )
    }

    /**
     * Same as generateCAgreeStatEvent apart from the event name; both serialize with
     * agreeToJsonString.
     */
    fun generateAgreeStatEvent(agreeId: String?, params: Map<String, String?>?): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_NORMAL,
            time = System.currentTimeMillis(),
            name = STAT_EVENT_NAME_AGREE,
            params = JBStatisticUtils.agreeToJsonString(agreeId, params)
        )
    }

    fun generateCAgreeStatEvent(agreeId: String?, params: Map<String, String?>?): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_NORMAL,
            time = System.currentTimeMillis(),
            name = STAT_EVENT_NAME_CREATE_AGREE,
            params = JBStatisticUtils.agreeToJsonString(agreeId, params)
        )
    }

    /**
     * Uses orderToJsonString for params, while the paid event uses paidToJsonString with the same
     * kind of arguments.
     */
    fun generateCOrderStatEvent(orderId: String?, params: Map<String, String?>?): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_NORMAL,
            time = System.currentTimeMillis(),
            name = STAT_EVENT_NAME_CREATE_ORDER,
            params = JBStatisticUtils.orderToJsonString(orderId, params)
        )
    }

    fun generatePaidStatEvent(orderId: String?, params: Map<String, String?>?): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_NORMAL,
            time = System.currentTimeMillis(),
            name = STAT_EVENT_NAME_PAID,
            params = JBStatisticUtils.paidToJsonString(orderId, params)
        )
    }
    /**
     * Uses the fixed register name with the generic map serializer.
     */
    fun generateRegisterStatEvent(params: Map<String, String?>?): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_NORMAL,
            time = System.currentTimeMillis(),
            name = STAT_EVENT_NAME_REGISTER,
            params = JBStatisticUtils.mapToJsonString(params)
        )
    }

    /**
     * Carries only an id, a type, a time and a name, with no params.
     */
    fun generateShutdownEvent(): JBStatisticEvent {
        return JBStatisticEvent(
            _id = generateIdentifyId(),
            type = JBStatisticEvent.EVENT_TYPE_SHUTDOWN,
            time = System.currentTimeMillis(),
            name = STAT_EVENT_NAME_SHUTDOWN
        )
    }


}
