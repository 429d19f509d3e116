/*
 * Stores one version string per table name in SPManager under a prefixed key. A null table name
 * reads as null, and a null name or version skips the write.
 */
package com.dordenia.database.core.room

import com.dordenia.common.storage.SPManager

object DBTableVersion {

    private const val SP_VERSION_PREFIX = "sp_tab_version_prefix_"

    fun getTableVersion(tableName: String?) : String? {
        return if (tableName == null) null else SPManager.getString(SP_VERSION_PREFIX + tableName, null)
    }

    fun updateTableVersion(tableName: String?, version: String?) {
        if (tableName == null || version == null) {
            return
        }
        SPManager.putString(SP_VERSION_PREFIX + tableName, version)
    }

}
