/*
 * Gives cards the host's fragment manager, the scrolling view, the current city and the weather
 * data; every member is nullable.
 */
package com.selbera.antweather.home.module.main.card

import android.view.View
import androidx.fragment.app.FragmentManager
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.database.core.model.DBMenuCity

interface ViewCardControl {

    fun provideFragmentManager(): FragmentManager?

    fun getRecyclerView(): View?

    val weatherCity: DBMenuCity?

    val weatherData: WeatherObject?

}
