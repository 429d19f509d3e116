/*
 * Checks the storage helpers under Robolectric after CommonManager is initialised. Values written
 * through one SharedPBase instance are read back through a new one. An object saved by
 * CacheManager is returned after the cache is initialised again, and the ProtocolManager agreement
 * flag turns from false to true once it is set.
 */
package com.dordenia.common.storage

import com.dordenia.common.CommonManager
import com.dordenia.common.protocol.ProtocolManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    /**
     * Serializable so CacheManager can store it; as a data class it compares by value, so the
     * reloaded copy can equal a freshly built instance.
     */
    data class Place(val id: String, val names: List<String>) : Serializable

    @Before
    fun setUp() {
        CommonManager.initialize(RuntimeEnvironment.getApplication(), true, null)
    }

    @Test
    fun preferencesAndCacheKeepValuesAcrossInstances() {
        val preferences = SharedPBase(RuntimeEnvironment.getApplication(), null)
        preferences.putStringList("cities", listOf("110100", "310100"))
        preferences.putInt("count", 2)
        val other = SharedPBase(RuntimeEnvironment.getApplication(), null)
        assertEquals(2, other.getInt("count", 0))
        assertEquals(listOf("110100", "310100"), other.getStringList("cities"))
        // A key that was never written gives null, not an empty list.
        assertEquals(null, other.getStringList("missing"))

        CacheManager.initializeCache(RuntimeEnvironment.getApplication())
        CacheManager.saveObject("place", Place("110100", listOf("北京", "beijing")))
        // Initialising again between the save and the read checks that the saved object outlives
        // the reinitialisation.
        CacheManager.initializeCache(RuntimeEnvironment.getApplication())
        assertEquals(Place("110100", listOf("北京", "beijing")), CacheManager.getObject<Place>("place"))
        // With a default given, a missing key returns that default.
        assertEquals("fallback", CacheManager.getObject("absent", "fallback"))
    }

    @Test
    fun protocolIsAgreedOnlyAfterItIsGiven() {
        assertFalse(ProtocolManager.isUserAgreeTheProtocol())
        ProtocolManager.setUserAgreeTheProtocol()
        assertTrue(ProtocolManager.isUserAgreeTheProtocol())
    }
}
