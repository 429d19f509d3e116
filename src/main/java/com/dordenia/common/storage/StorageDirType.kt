package com.dordenia.common.storage

/**
 * App storage folders that StorageManger and DownloadManager resolve.
 */
enum class StorageDirType {
    DOWNLOAD,
    UPDATE,
    CACHE,
    VOICE
}
