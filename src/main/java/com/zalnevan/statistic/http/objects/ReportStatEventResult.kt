/*
 * Gson model of the event report response; status defaults to 0.
 */
package com.zalnevan.statistic.http.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReportStatEventResult: Serializable {

    @SerializedName("status")
    var reportStatus: Int = 0

}
