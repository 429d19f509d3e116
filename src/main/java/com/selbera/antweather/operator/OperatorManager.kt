/*
 * Stores operator ad data per module and decides whether a module and category pair may show. Ad
 * sets are cached with CacheManager by module, read back, then filtered by category. Closes are
 * kept as timestamps in SPManager, but the index vip click is kept only as an in-memory flag.
 * operatorCouldShow combines these: a pair closed today stays hidden, and index vip also needs the
 * business switch on and no click since dealWithAppStarted.
 */
package com.selbera.antweather.operator

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.CacheManager
import com.dordenia.common.storage.SPManager

object OperatorManager {

    /**
     * E.g. module "index" gives "sp_operator_index_data_key". The same key is used for the
     * CacheManager object and the SPManager version string.
     */
    private fun getOperatorModuleSPKey(operatorModule: String?) =
        "sp_operator_${operatorModule}_data_key"

    fun updateOperatorAdver(module: String, advers: OperatorData.OperatorAdvers?): Boolean {
        if (advers == null) {
            return false
        }
        val result: Boolean? = try {
            // A set without a version is rejected unsaved; this return exits the whole function
            // with false.
            if (advers.version.isNullOrEmpty()) {
                return false
            }

            CacheManager.saveObject(getOperatorModuleSPKey(module), advers)
            setOperatorAdverVersion(module, advers.version!!)
            true
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
        return result ?: false
    }

    fun getAllAdverData(operatorModule: String?): List<OperatorAdver>? {
        if (operatorModule.isNullOrEmpty()) {
            return null
        }

        val localAdverList =
            CacheManager.getObject(getOperatorModuleSPKey(operatorModule)) as OperatorData.OperatorAdvers?

        localAdverList?.let {
            if (it.version.isNullOrEmpty()) {
                // Drops the SP entry under this key when no set is cached or its version is empty.
                SPManager.removeKey(getOperatorModuleSPKey(operatorModule))
            }
        } ?: SPManager.removeKey(getOperatorModuleSPKey(operatorModule))
        return localAdverList?.operations
    }

    fun getDataWithCategory(srcList: List<OperatorAdver>?, category: String?): List<OperatorAdver>? {
        if (srcList.isNullOrEmpty() || category.isNullOrEmpty()) {
            return null
        }
        val categoryList = ArrayList<OperatorAdver>()
        srcList.let { list ->
            list.forEach {
                it.category.let { innerCategory ->
                    if (innerCategory == category) {
                        categoryList.add(it)
                    }
                }
            }
        }
        // Matches by exact string; no match gives null, not an empty list.
        return if (categoryList.isNotEmpty()) categoryList else null
    }


    fun operatorCloseClicked(operatorModule: String?, operatorCategory: String?) {
        if (!operatorModule.isNullOrEmpty() && !operatorCategory.isNullOrEmpty()) {
            SPManager.putLong(
                "operator_${operatorModule}_$operatorCategory", System.currentTimeMillis()
            )
        }
    }

    private var mOperatorVIPClicked = false

    fun operatorVIPClicked(operatorModule: String?, operatorCategory: String?) {
        if (!operatorModule.isNullOrEmpty() && !operatorCategory.isNullOrEmpty()
            && operatorModule == OperatorCategory.MODULE_INDEX && operatorCategory == OperatorCategory.CATEGORY_VIP
        ) {
            mOperatorVIPClicked = true
        }
    }

    fun dealWithAppStarted() {
        mOperatorVIPClicked = false
    }

    fun operatorCouldShow(operatorModule: String?, operatorCategory: String?): Boolean {
        if (operatorModule.isNullOrEmpty() || operatorCategory.isNullOrEmpty()) {
            return false
        }

        val closedTime = SPManager.getLong(
            "operator_${operatorModule}_$operatorCategory", 0
        )
        // A pair never closed reads 0, which is not today, so it may show.
        var couldShow = !DateManager.isSameDay(closedTime, System.currentTimeMillis())

        if (operatorModule == OperatorCategory.MODULE_INDEX && operatorCategory == OperatorCategory.CATEGORY_VIP) {
            couldShow = couldShow && BusinessManager.isVipActivityOperationEnable
            couldShow = couldShow && !mOperatorVIPClicked
        }
        return couldShow
    }

    private fun setOperatorAdverVersion(operatorModule: String?, version: String) =
        SPManager.putString(getOperatorModuleSPKey(operatorModule), version)

    fun getOperatorAdverVersion(module: String) =
        SPManager.getString(getOperatorModuleSPKey(module), null)
}
