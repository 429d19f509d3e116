package com.dordenia.common.http

import com.dordenia.common.http.converter.GenericResponseEntity

/**
 * The envelope that RetrofitManager's services answer with.
 */
class ResultBean<T> : GenericResponseEntity<T>()
