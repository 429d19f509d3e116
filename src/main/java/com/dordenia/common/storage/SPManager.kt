/*
 * Serves as a process-wide key-value store: the companion functions forward each typed put and get
 * to one lazily created SharedPBase, built from CommonManager.baseContext with a null name.
 * Callers never hold an instance. The first call creates it, so CommonManager.baseContext must be
 * set before any call. The put methods return whatever Boolean SharedPBase reports.
 */
package com.dordenia.common.storage

import com.dordenia.common.CommonManager

class SPManager private constructor(name: String?) {

    /**
     * Built in the constructor, so the context is read when instance is first used rather than at
     * class load.
     */
    private val mSharedPref: SharedPBase = SharedPBase(CommonManager.baseContext, name)

    companion object { // Singleton
        // @Volatile makes an instance written by one thread visible to threads reading it outside
        // the lock.
        @Volatile
        private var INSTANCE: SPManager? = null

        private val instance: SPManager
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: SPManager(null).also { INSTANCE = it }
            }

        fun containsKey(key: String?): Boolean {
            // A null key returns false before instance is touched, so this call alone never
            // creates the store.
            key ?: return false
            return instance.mSharedPref.containsKey(key)
        }

        fun removeKey(key: String?): Boolean {
            key ?: return false
            return instance.mSharedPref.removeKey(key)
        }

        // Unlike containsKey and removeKey, this getter and setter and those below pass a nullable
        // key straight to SharedPBase, leaving null-key handling to it.
        fun putInt(key: String?, value: Int): Boolean {
            return instance.mSharedPref.putInt(key, value)
        }

        fun getInt(key: String?, default: Int = 0): Int {
            return instance.mSharedPref.getInt(key, default)
        }

        fun putLong(key: String?, value: Long): Boolean {
            return instance.mSharedPref.putLong(key, value)
        }

        fun getLong(key: String?, default: Long = 0L): Long {
            return instance.mSharedPref.getLong(key, default)
        }

        fun putFloat(key: String?, value: Float): Boolean {
            return instance.mSharedPref.putFloat(key, value)
        }

        fun getFloat(key: String?, default: Float = 0f): Float {
            return instance.mSharedPref.getFloat(key, default)
        }

        fun putBoolean(key: String?, value: Boolean): Boolean {
            return instance.mSharedPref.putBoolean(key, value)
        }

        fun getBoolean(key: String?, default: Boolean = false): Boolean {
            return instance.mSharedPref.getBoolean(key, default)
        }

        fun putString(key: String?, value: String?): Boolean {
            return instance.mSharedPref.putString(key, value)
        }

        fun getString(key: String?, default: String? = null): String? {
            return instance.mSharedPref.getString(key, default)
        }

        // Arrays and lists are handed over as they are; how they are encoded into storage is
        // decided by SharedPBase.
        fun putStringArray(key: String?, value: Array<String>?): Boolean {
            return instance.mSharedPref.putStringArray(key, value)
        }

        fun getStringArray(key: String?): Array<String>? {
            return instance.mSharedPref.getStringArray(key)
        }

        fun putIntegerArray(key: String?, value: IntArray?): Boolean {
            return instance.mSharedPref.putIntegerArray(key, value)
        }

        fun getIntegerArray(key: String?): IntArray? {
            return instance.mSharedPref.getIntegerArray(key)
        }

        fun putStringList(key: String?, value: List<String>?): Boolean {
            return instance.mSharedPref.putStringList(key, value)
        }

        fun getStringList(key: String?): List<String>? {
            return instance.mSharedPref.getStringList(key)
        }

        fun putIntegerList(key: String?, value: List<Int>?): Boolean {
            return instance.mSharedPref.putIntegerList(key, value)
        }

        fun getIntegerList(key: String?): List<Int>? {
            return instance.mSharedPref.getIntegerList(key)
        }

    }

}
