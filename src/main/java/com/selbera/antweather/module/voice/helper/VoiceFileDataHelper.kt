/*
 * Builds the ordered list of voice clip file paths that make up a spoken two-day forecast for one
 * city. generateVoiceFileList is the entry point. It adds a greeting clip and a city clip. For
 * today and then tomorrow, it adds a connector clip followed by the clips from
 * getOneDayWeatherVoiceFileList, which chains condition, temperature and air-quality clips with
 * connector clips between them. No state is kept between calls, and every path is resolved through
 * VoiceResourceManager or VoiceCityFilesManager.
 */
package com.selbera.antweather.module.voice.helper

import com.selbera.antweather.module.voice.resource.VoiceCityFilesManager
import com.selbera.antweather.module.voice.resource.VoiceResourceManager
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.utils.NumberUtils

object VoiceFileDataHelper {

    /**
     * 天气数据无效时返回null
     */
    private fun getOneDayWeatherVoiceFileList(dailyWeather: DailyWeather?): List<String>? {
        // A missing or invalid day yields null. The caller treats null the same as an empty list
        // and skips that day's leading connector clip.
        if (dailyWeather == null || !dailyWeather.isValid) {
            return null
        }

        // 多个资源时，做连接处理
        val playFilePathList = ArrayList<String>()
        // 天气状况
        val dayWeatherFilePathTag = VoiceResourceManager.getWeatherConditionVoiceFilePath(
            dailyWeather.conditionIdDay
        )
        val nightWeatherFilePathTag = VoiceResourceManager.getWeatherConditionVoiceFilePath(
            dailyWeather.conditionIdNight
        )
        // If neither condition id maps to a clip, the day gets no condition section at all.
        if (dayWeatherFilePathTag.isNotEmpty() || nightWeatherFilePathTag.isNotEmpty()) {
            when {
                dayWeatherFilePathTag.isNotEmpty() && nightWeatherFilePathTag.isNotEmpty() -> {
                    // Differing ids give three paths: the day clip, "chuanlian_5", then the night
                    // clip. Equal ids give only the night clip, so the same condition is not
                    // spoken twice.
                    if (dailyWeather.conditionIdDay != dailyWeather.conditionIdNight) {
                        // {白天天气语音文件的路径}转{晚间天气语音文件的路径}
                        playFilePathList.add(dayWeatherFilePathTag.toString())
                        playFilePathList.add(VoiceResourceManager.getVoiceFilePathByName("chuanlian_5"))
                        playFilePathList.add(nightWeatherFilePathTag.toString())
                    } else {
                        // 当前白天与晚间相同，只读晚上的
                        playFilePathList.add(nightWeatherFilePathTag.toString())
                    }
                }
                else -> {
                    // Only one of the two tags can be non-empty in this branch, so at most one
                    // clip is added.
                    if (dayWeatherFilePathTag.isNotEmpty()) {
                        // 当前只读白天
                        playFilePathList.add(dayWeatherFilePathTag.toString())
                    }
                    if (nightWeatherFilePathTag.isNotEmpty()) {
                        // 当前只读晚间
                        playFilePathList.add(nightWeatherFilePathTag.toString())
                    }
                }
            }
        }

        // 温度状况
        val dayTemperatureFilePathTag = VoiceResourceManager.getTemperatureVoiceFilePath(
            dailyWeather.tempDay
        )
        val nightTemperatureFilePathTag = VoiceResourceManager.getTemperatureVoiceFilePath(
            dailyWeather.tempNight
        )
        // The temperature section is wrapped by "chuanlian_3" before it and "chuanlian_6" after
        // it. Both wrappers are added only when at least one temperature clip exists.
        if (dayTemperatureFilePathTag.isNotEmpty() || nightTemperatureFilePathTag.isNotEmpty()) {
            playFilePathList.add(VoiceResourceManager.getVoiceFilePathByName("chuanlian_3"))

            // 白天、晚间温度同时存在且不同时，读两个温度
            when {
                dayTemperatureFilePathTag.isNotEmpty() && nightTemperatureFilePathTag.isNotEmpty() -> {
                    // Temperatures are read night first, then day, joined by "chuanlian_4". For
                    // example, tempDay 25 and tempNight 18 give: the night clip, "chuanlian_4",
                    // the day clip. Equal values are read once, using the day clip.
                    if (dailyWeather.tempDay != dailyWeather.tempNight) {
                        // 先晚间，后白天
                        playFilePathList.add(nightTemperatureFilePathTag.toString())
                        playFilePathList.add(VoiceResourceManager.getVoiceFilePathByName("chuanlian_4"))
                        playFilePathList.add(dayTemperatureFilePathTag.toString())
                    } else {
                        // 相同时只读白天的
                        playFilePathList.add(dayTemperatureFilePathTag.toString())
                    }
                }
                else -> {
                    // The night-before-day order is kept here too, although only one of these
                    // branches can add a clip.
                    if (nightTemperatureFilePathTag.isNotEmpty()) {
                        // 晚间的温度
                        playFilePathList.add(nightTemperatureFilePathTag.toString())
                    }
                    if (dayTemperatureFilePathTag.isNotEmpty()) {
                        // 白天的温度
                        playFilePathList.add(dayTemperatureFilePathTag.toString())
                    }
                }
            }

            playFilePathList.add(VoiceResourceManager.getVoiceFilePathByName("chuanlian_6"))
        }

        // 空气质量
        val airQualityFilePathTag = VoiceResourceManager.getAirQualityVoiceFilePath(
            MgrAirQuality.getAqiLevel(
                NumberUtils.parseIntNumber(dailyWeather.aqi, 7)
            )
        )
        // The aqi text is parsed to an int, mapped to a level by MgrAirQuality, then mapped to a
        // clip path. An empty path adds nothing.
        if (airQualityFilePathTag.isNotEmpty()) {
            // AQI结果
            playFilePathList.add(airQualityFilePathTag.toString())
        }
        // The list can be empty if no clip resolved; generateVoiceFileList then leaves that day
        // out entirely.
        return playFilePathList
    }

    fun generateVoiceFileList(
        cityId: String?, weather: WeatherObject?
    ): List<String>? {
        // Both a city id and a weather object are required; otherwise nothing is built.
        if (cityId.isNullOrEmpty() || weather == null) {
            // 城市ID或天气对象为空
            return null
        }

        return try {
            // 今天/明天的天气结果,若为空，则返回null
            val dailyWeatherToday = weather.dailyToday
            val dailyWeatherTomorrow = weather.dailyTomorrow
            // Both days must be present. A partial forecast is never returned when either day is
            // missing.
            if (dailyWeatherToday == null || dailyWeatherTomorrow == null) {
                // 天气数据错误,今天与明天数据为空
                return null
            }
            val fileList = ArrayList<String>()
            // 您好，
            var cityVoiceFilePath = VoiceResourceManager.getVoiceHelloFilePath()
            // The greeting and city clips are optional; if a lookup gives nothing, that clip is
            // skipped and the forecast still proceeds.
            if (cityVoiceFilePath != null && cityVoiceFilePath.isNotEmpty()) {
                // 当前语音“您好”
                fileList.add(cityVoiceFilePath.toString())
            }

            // x城市
            cityVoiceFilePath = VoiceCityFilesManager.getCityVoiceFilePath(cityId)
            if (cityVoiceFilePath != null && cityVoiceFilePath.isNotEmpty()) {
                // 当前的城市语音
                fileList.add(cityVoiceFilePath.toString())
            }
            // 今天的天气
            var weatherVoiceFileList = getOneDayWeatherVoiceFileList(dailyWeatherToday)
            // "chuanlian_1" is added before today's clips only when today produced at least one
            // clip.
            if (weatherVoiceFileList != null && weatherVoiceFileList.isNotEmpty()) {
                fileList.add(VoiceResourceManager.getVoiceFilePathByName("chuanlian_1"))
                fileList.addAll(weatherVoiceFileList)
            }
            // 明天的天气
            weatherVoiceFileList = getOneDayWeatherVoiceFileList(dailyWeatherTomorrow)
            if (weatherVoiceFileList != null && weatherVoiceFileList.isNotEmpty()) {
                // "chuanlian_2" is the matching connector that introduces tomorrow's clips.
                fileList.add(VoiceResourceManager.getVoiceFilePathByName("chuanlian_2"))
                fileList.addAll(weatherVoiceFileList)
            }
            fileList
        } catch (throwable: Throwable) {
            // Any error from a lookup or from parsing becomes null. Callers cannot tell this apart
            // from invalid input.
            null
        }
    }
}
