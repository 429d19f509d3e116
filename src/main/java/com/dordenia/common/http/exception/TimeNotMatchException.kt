/*
 * Exception with a fixed code of 1000 and the message "time not match".
 */
package com.dordenia.common.http.exception

class TimeNotMatchException : BaseHttpException(1000, "time not match")
