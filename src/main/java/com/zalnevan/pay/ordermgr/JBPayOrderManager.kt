/*
 * Keeps one reusable server order per purchase request, in memory and in a disk cache, so a
 * repeated payment for the same request can reuse an order that has not expired. Entries live in a
 * map keyed by a string built from the request's fields, and the map is loaded once from
 * CacheManager when the object is first accessed. Each change that alters the map writes the whole
 * map back to the cache. Overdue orders are dropped when they are looked up, and they are pruned
 * after each insert.
 */
package com.zalnevan.pay.ordermgr

import com.zalnevan.pay.JBPayRequest
import com.zalnevan.pay.objects.JBPayOrder
import com.dordenia.common.storage.CacheManager

/**
 * Singleton with no locking: every operation works on one shared map, so callers must not use it
 * from several threads at once.
 */
object JBPayOrderManager {

    /**
     * 订单有效时长（25min）单位：ms
     */
    const val ORDER_VALID_DURATION: Long = 25 * 60 * 1000L

    /**
     * 保存在本地的订单Key
     */
    private const val ORDER_STORAGE_KEY = "jb_pay_order_storage_key"

    /**
     *  用来保存的HashMap数据结构
     *  key: 用户ID + 设备ID + 支付商品ID + 支付渠道 + 支付方式 + 消耗金币数
     *  value: 从服务器生成的订单
     */
    private val sStorageOrderMap = LinkedHashMap<String, JBPayOrder>()

    init {
        // Runs on first access, so the disk copy is loaded before any lookup or write.
        readStorageOrderFromDisk()
    }

    fun getOrderFromMap(request: JBPayRequest?): JBPayOrder? {
        if (request == null || !request.isValid()) return null
        val key = getStorageOrderMapKey(request)
        val order = sStorageOrderMap[key]
        // A missing key and an overdue order take the same path: the key is removed and the map is
        // saved. The save happens even when nothing was stored.
        if (order != null && !order.isOverdue()) {
            return order
        } else {
            sStorageOrderMap.remove(key)
            saveStorageOrderToDisk()
            return null
        }
    }

    fun putOrderToMap(request: JBPayRequest?, order: JBPayOrder?) {
        if (request == null || !request.isValid()) return
        // Overdue orders are never stored, so the map holds only orders that were live when they
        // were inserted.
        if (order == null || order.isOverdue()) return

        val key = getStorageOrderMapKey(request)
        sStorageOrderMap[key] = order

        // Pruning on insert stops expired orders from piling up under keys that are never looked
        // up again.
        checkStorageOrderMap()
        saveStorageOrderToDisk()
    }

    fun removeOrderInMap(request: JBPayRequest?): JBPayOrder? {
        if (request == null || !request.isValid()) return null
        val key = getStorageOrderMapKey(request)
        val remove = sStorageOrderMap.remove(key)
        // The map is written only when something was actually removed.
        if (remove != null) {
            saveStorageOrderToDisk()
        }
        return remove
    }

    fun clearAllStoreOrder() {
        sStorageOrderMap.clear()
        saveStorageOrderToDisk()
    }

    private fun checkStorageOrderMap() {
        // The iterator's own remove() must be used, because removing from the map directly while
        // looping would throw ConcurrentModificationException.
        val iterator = sStorageOrderMap.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val order = next.value
            if (order.isOverdue()) {
                iterator.remove()
            }
        }
    }

    private fun getStorageOrderMapKey(r: JBPayRequest): String {
        // A user or device ID that is empty is left out, so its underscore is left out as well.
        // For example, user "u1", no device, product "p9", channel 1, method 2 and 0 coins give
        // "order_u1_p9_1_2_0".
        val key = StringBuilder("order")

        if (!r.payUserId.isNullOrEmpty()) {
            key.append("_")
            key.append(r.payUserId)
        }

        if (!r.payDeviceId.isNullOrEmpty()) {
            key.append("_")
            key.append(r.payDeviceId)
        }

        key.append("_").append(r.productId)
                .append("_").append(r.payChannel)
                .append("_").append(r.payMethod)
                .append("_").append(r.costCoins)

        return key.toString()
    }

    /**
     * 从本地文件中读取订单
     */
    @Suppress("UNCHECKED_CAST")
    private fun readStorageOrderFromDisk() {
        val orderMap =
                CacheManager.getObject(ORDER_STORAGE_KEY) as Map<String, JBPayOrder>?
        if (orderMap != null && !orderMap.isEmpty()) {
            this.sStorageOrderMap.clear()
            this.sStorageOrderMap.putAll(orderMap)
        }
    }

    /**
     * 保存订单到本地
     */
    private fun saveStorageOrderToDisk() {
        CacheManager.saveObject(ORDER_STORAGE_KEY, sStorageOrderMap)
    }

    fun checkOrderNoPaidExists(orderNumber: String?): Boolean {
        if (orderNumber == null || orderNumber.isEmpty()) {
            return false
        }
        // Linear scan by order number, whatever the key. Overdue matches are ignored but are not
        // removed here.
        for ((_, value) in sStorageOrderMap) {
            if (value.orderNumber == orderNumber && !value.isOverdue()) {
                return true
            }
        }
        return false
    }
}
