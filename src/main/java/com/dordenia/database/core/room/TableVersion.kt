/*
 * Reads, writes and removes one version string per table name in SPManager, using the same
 * prefixed keys as DBTableVersion, so each object sees values the other wrote. A null name makes
 * reads return null, and any null argument makes writes and removals do nothing.
 */
package com.dordenia.database.core.room

import com.dordenia.common.storage.SPManager

object TableVersion {

    private const val SP_VERSION_PREFIX = "sp_tab_version_prefix_"

    fun getTableVersion(tableName: String?) : String? {
        return if (tableName == null) null else SPManager.getString(SP_VERSION_PREFIX + tableName, null)
    }

    fun resetTableVersion(tableName: String?) {
        if (tableName == null) {
            return
        }
        SPManager.removeKey(SP_VERSION_PREFIX + tableName)
    }

    fun updateTableVersion(tableName: String?, version: String?) {
        if (tableName == null || version == null) {
            return
        }
        SPManager.putString(SP_VERSION_PREFIX + tableName, version)
    }

}
