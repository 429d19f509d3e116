package com.dordenia.common.http.download

import com.dordenia.common.storage.StorageDirType

/**
 * 下载时所使用的相关信息
 */
class DownloadRequest constructor(
    var downloadUrl: String?,
    var fileName: String?,
    var listener: DownloadListener?,
    // 默认使用Download目录
    var storageDirType: StorageDirType = StorageDirType.DOWNLOAD,
)
