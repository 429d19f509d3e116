/*
 * Binds the menu city list for both normal and edit modes and reports user actions through
 * OnMenuCityListener. In normal mode, when no location city exists, a placeholder row whose cityId
 * is FAKE_LOCATION_FLAG is put at the top. Entering edit mode removes that placeholder and leaving
 * edit mode can add it back. Two fields drive every bind in refreshCityItemView: mCurrentEditMode
 * picks which controls a row shows, and mSelectedCityId picks which row is highlighted. Deleting,
 * drag start, reminder changes and reordering are all passed to the listener. Reordering arrives
 * from ItemTouchCallback through notifyMoved.
 */
package com.selbera.antweather.home.module.menu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.module.weather.MenuWeatherDataManager
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.database.core.model.DBMenuCity
import java.util.Collections

class MenuCityAdapter(context: Context, dataList: MutableList<DBMenuCity>?) : BaseRecyclerAdapter<DBMenuCity, MenuCityAdapter.MenuViewHolder>(context, dataList) {

    companion object {
        /**
         * Every check for the placeholder row compares cityId against this value, so it must not
         * clash with a real city id.
         */
        const val FAKE_LOCATION_FLAG = "fake_location_flag"
    }

    private var mMenuCityListener: OnMenuCityListener? = null

    /**
     * Set only through setEditMode. It is read on every bind and is also returned by
     * internalClickActionDisabled.
     */
    private var mCurrentEditMode: Boolean = false
    val currentEditMode: Boolean
        get() = mCurrentEditMode

    private var mSelectedCityId: String? = null

    /**
     * Example: [A, B] with no location city in normal mode becomes [placeholder, A, B]. If there
     * is a location city, or the adapter is in edit mode, the result is a new list with the same
     * items. A null or empty input returns null, so no placeholder row appears.
     */
    private fun analyseMenuCityList(dataList: MutableList<DBMenuCity>?): MutableList<DBMenuCity>? {
        if (dataList.isNullOrEmpty()) return null
        if (!hasLocationCity(dataList) && !mCurrentEditMode) {
            val filterList = getCityListIncludeInvalidCity(dataList)
            return filterList
        }

        val resultList = ArrayList<DBMenuCity>()
        resultList.addAll(dataList!!)
        return resultList
    }


    private fun generateEmptyDBMenuCity(): DBMenuCity {
        return DBMenuCity(FAKE_LOCATION_FLAG, "立即定位", "立即定位", null, null, null, null, null, null, 0, true, null, 0)
    }

    /**
     * The selected id is stored before the data is set, so any bind that follows highlights the
     * new city.
     */
    fun setMenuCityData(list: MutableList<DBMenuCity>?, selectedCityId: String?) {
        mSelectedCityId = selectedCityId
        super.setAdapterData(analyseMenuCityList(list))
    }

    fun setSelectCityId(selectedCityId: String?) {
        // A full rebind is needed because both the previously selected row and the newly selected
        // row must change their selected state. If the id is unchanged, nothing happens.
        if (mSelectedCityId != selectedCityId) {
            mSelectedCityId = selectedCityId
            notifyDataSetChanged()
        }
    }

    fun setEditMode(editMode: Boolean) {
        mCurrentEditMode = editMode
        notifyEditModeChanged(editMode)
    }

    /**
     * Entering edit mode with no location city, or with only the placeholder found, rebuilds the
     * list without placeholder rows. Leaving edit mode with no location city rebuilds it with a
     * placeholder at the top. In all other cases the data stays the same and only the rows are
     * rebound to show or hide the mode's controls.
     */
    private fun notifyEditModeChanged(editMode: Boolean) {
        val dataList = mDataList ?: return

        val hasLocationCity = getLocationCity(dataList)
        if (editMode) {
            if (hasLocationCity == null || hasLocationCity.cityId == FAKE_LOCATION_FLAG) {
                setAdapterData(getCityListExcludeInvalidCity(dataList))
            } else {
                notifyDataSetChanged()
            }
        } else {
            if (hasLocationCity == null) {
                setAdapterData(getCityListIncludeInvalidCity(dataList))
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Also used to build the order reported to onMenuCitySortChanged, so the listener never
     * receives the placeholder.
     */
    private fun getCityListExcludeInvalidCity(dataList: MutableList<DBMenuCity>?): MutableList<DBMenuCity> {
        val filterList = ArrayList<DBMenuCity>()
        dataList?.forEach {
            if (it.cityId != FAKE_LOCATION_FLAG) {
                filterList.add(it)
            }
        }
        return filterList
    }

    private fun getCityListIncludeInvalidCity(dataList: MutableList<DBMenuCity>?): MutableList<DBMenuCity> {
        val filterList = ArrayList<DBMenuCity>()
        // The placeholder is always first, before all input rows. A null input gives a list
        // holding only the placeholder.
        filterList.add(generateEmptyDBMenuCity())
        if (dataList != null) {
            filterList.addAll(dataList)
        }
        return filterList
    }

    private fun hasLocationCity(dataList: MutableList<DBMenuCity>): Boolean = getLocationCity(dataList) != null

    /**
     * Returns the first row whose isLocationCity() is true, or null for a null or empty list.
     */
    private fun getLocationCity(dataList: MutableList<DBMenuCity>?): DBMenuCity? {
        if (dataList.isNullOrEmpty()) return null
        dataList!!.forEach {
            if (it.isLocationCity()) {
                return it
            }
        }

        return null
    }

    @SuppressLint("ClickableViewAccessibility", "RecyclerView")
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only the first row gets the top background. This is why deletes rebind the whole list.
        if (position == 0) {
            holder.containerView?.setBackgroundResource(R.drawable.app_weather_common_item_top_bg)
        } else {
            holder.containerView?.setBackgroundResource(R.drawable.app_weather_common_item_bg)
        }

        refreshCityItemView(holder, getItem(position))

        // On ACTION_DOWN the listener is asked to start a drag. Returning false leaves the touch
        // unconsumed.
        holder.dragSortView?.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                mMenuCityListener?.onItemStartDragged(holder)
            }
            false
        }

        holder.deleteView?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Reads the holder's current adapter position, since drag moves do not rebind rows.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return
                onCityDeleteAction(currentPosition)
            }
        })

        holder.remindSetView?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return
                // This uses the same current-position lookup as the delete button, so it reads the
                // row's current item rather than the one it was bound to.
                mMenuCityListener?.onRemindCityChanged(getItem(currentPosition))
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun refreshCityItemView(holder: MenuViewHolder?, dbMenuCity: DBMenuCity?) {
        if (holder == null || dbMenuCity == null) return

        val isFakeCity = dbMenuCity.cityId == FAKE_LOCATION_FLAG
        holder.containerView?.isSelected = dbMenuCity.cityId == mSelectedCityId
        // The reminder flag is shown only in normal mode, and only for a real city that is the
        // reminder city.
        if (isFakeCity || mCurrentEditMode || !dbMenuCity.isReminderCity()) {
            holder.remindFlag?.visibility = View.GONE
        } else {
            holder.remindFlag?.visibility = View.VISIBLE
        }
        val menuWeather = MenuWeatherDataManager.getMenuWeather(dbMenuCity.cityId)
        holder.deleteView?.visibility = if (mCurrentEditMode && !isFakeCity) View.VISIBLE else View.GONE
        holder.cityNameView?.text = dbMenuCity.shortName
        holder.locationView?.visibility = if (dbMenuCity.isLocationCity() && !isFakeCity) View.VISIBLE else View.GONE
        holder.locationTag?.visibility = if (isFakeCity) View.VISIBLE else View.GONE
        holder.remindSetView?.visibility = if (mCurrentEditMode && !isFakeCity) View.VISIBLE else View.GONE
        // INVISIBLE keeps the handle's layout space. The location city gets no handle, which
        // matches notifyMoved refusing any move onto the top row while a location city exists.
        holder.dragSortView?.visibility = if (mCurrentEditMode && !isFakeCity && !dbMenuCity.isLocationCity()) View.VISIBLE else View.INVISIBLE
        holder.weatherIcon?.visibility = if (!mCurrentEditMode && !isFakeCity) View.VISIBLE else View.GONE
        holder.weatherTemp?.visibility = if (!mCurrentEditMode && !isFakeCity) View.VISIBLE else View.GONE

        // The placeholder needs only the visibility settings above and has no weather or reminder
        // content.
        if (isFakeCity) return

        if (mCurrentEditMode) {
            // For the current reminder city the button is disabled and shows the "is reminder
            // city" text. Any other city gets an enabled button with the "set reminder city" text.
            holder.remindSetView?.isEnabled = !dbMenuCity.isReminderCity()
            holder.remindSetView?.setText(if (dbMenuCity.isReminderCity()) R.string.menu_city_item_is_remind_city else R.string.menu_city_item_set_remind_city)
        } else {
            // With no cached weather for the city, the temperature text is empty and the icon is
            // looked up with a null condition id.
            holder.weatherTemp?.text = menuWeather?.getWholeTemperature() ?: ""
            holder.weatherIcon?.setImageResource(MgrConditions.getWeatherIconResourceId(menuWeather?.conditionId))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.menu_city_item_normal_view, parent, false)
        return MenuViewHolder(itemView)
    }

    override fun internalClickActionDisabled(): Boolean {
        return mCurrentEditMode
    }

    /**
     * removeDataAt returns the removed row, or null when nothing was removed, in which case
     * nothing else happens. The listener receives the position the row had before removal. The
     * whole list is then rebound because the rows below shift up and the top-row background may
     * move.
     */
    private fun onCityDeleteAction(position: Int) {
        val dbMenuCity = removeDataAt(position)
        if (dbMenuCity != null) {
            mMenuCityListener?.onMenuCityDeleted(dbMenuCity, position)
            notifyDataSetChanged()
        }
    }

    /**
     * Example: with a location city at 0, a drag from 2 to 0 returns false and nothing moves,
     * while a drag from 2 to 1 notifies the move, swaps the two list entries, reports the new
     * order and returns true.
     */
    fun notifyMoved(source: Int, target: Int): Boolean {
        val dataList = mDataList
        // The location city stays pinned at the top
        if (getLocationCity(dataList) != null && target == 0) {
            return false
        }
        notifyItemMoved(source, target)

        if (dataList != null) {
            try {
                Collections.swap(dataList, source, target)
            } catch (e: Throwable) {
                // If the swap throws, the error is logged. The listener is still notified and true
                // is still returned.
                Trace.e("Utils.runSafety", e)
            }
        }
        mMenuCityListener?.onMenuCitySortChanged(getCityListExcludeInvalidCity(mDataList))
        return true
    }

    fun setOnMenuCityListener(listener: OnMenuCityListener?) {
        mMenuCityListener = listener
    }

    /**
     * Receives every change this adapter cannot finish on its own. onItemStartDragged gets the
     * holder whose handle was touched.
     */
    interface OnMenuCityListener {
        fun onMenuCityDeleted(dbMenuCity: DBMenuCity?, position: Int)
        fun onMenuCitySortChanged(dataList: MutableList<DBMenuCity>)
        fun onItemStartDragged(holder: RecyclerView.ViewHolder?)
        fun onRemindCityChanged(dbMenuCity: DBMenuCity?)
    }

    /**
     * Each view is looked up once per holder. The fields are nullable and used through safe calls,
     * so a layout missing one of these ids skips that view.
     */
    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerView: View? = itemView.findViewById(R.id.menu_city_item_container)
        val cityNameView: TextView? = itemView.findViewById(R.id.menu_city_item_city_name)
        val locationView: ImageView? = itemView.findViewById(R.id.menu_city_item_location_view)
        val locationTag: ImageView? = itemView.findViewById(R.id.menu_city_item_location_tag)
        val remindFlag: View? = itemView.findViewById(R.id.menu_city_item_remind_city_flag)
        val weatherIcon: ImageView? = itemView.findViewById(R.id.menu_city_item_weather_icon)
        val weatherTemp: TextView? = itemView.findViewById(R.id.menu_city_item_weather_temp)
        val deleteView: View? = itemView.findViewById(R.id.menu_city_item_delete_view)
        val dragSortView: View? = itemView.findViewById(R.id.menu_city_item_sort_drag_view)
        val remindSetView: TextView? = itemView.findViewById(R.id.menu_city_item_remind_button)
    }
}
