/*
 * Empty Serializable base that bounds DBBaseDao's type parameter, so every entity it handles is
 * serializable.
 */
package com.dordenia.database.core.base

import java.io.Serializable

open class DBBaseModel : Serializable
