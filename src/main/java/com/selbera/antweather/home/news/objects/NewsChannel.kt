/*
 * Serializable channel model that Gson fills from the JSON fields "id" and "name".
 */
package com.selbera.antweather.home.news.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NewsChannel(name: String, @SerializedName("id") var channelId: Int, ) : Serializable {

    @SerializedName("name")
    var channelName: String? = name

}
