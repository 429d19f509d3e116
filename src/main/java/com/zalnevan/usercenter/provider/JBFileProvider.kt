package com.zalnevan.usercenter.provider

import androidx.core.content.FileProvider

/**
 * 用户中心自定义的FileProvider
 */
class JBFileProvider : FileProvider() {
}
