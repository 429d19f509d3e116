/*
 * Insert, update and delete operations shared by every table DAO; REPLACE makes an insert whose
 * key clashes drop the old row and write the new one, so inserts act as upserts.
 */
package com.dordenia.database.core.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface DBBaseDao<T : DBBaseModel> {   // 操作接口

    @Insert(onConflict = OnConflictStrategy.REPLACE)    // 插入数据，冲突时替换
    fun insert(entity: T): Long   // 插入单个数据并返回id
    @Insert(onConflict = OnConflictStrategy.REPLACE)        // 插入数据，冲突时替换
    fun insert(vararg entity: T)   // 插入多个数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)        // 插入数据，冲突时替换
    fun insert(entities: List<T>)   // 插入多个数据

    /**
     * Matches by primary key; entities without a row are ignored.
     */
    @Update     // 更新数据
    fun update(entity: T)   // 更新单个数据
    @Update     // 更新数据
    fun update(entities: List<T>)   // 更新多个数据

    @Delete     // 删除数据
    fun delete(entity: T)   // 删除单个数据
}
