/*
 * Binds each weather alert to a view-binding row. The title comes from MgrPreAlert, the icon is
 * chosen by the alert's type and the row background by its level. The constructor copies the given
 * list into a new mutable list for the base adapter, or passes null when the list is null.
 */
package com.selbera.antweather.home.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.databinding.PreAlertItemViewBinding
import com.selbera.antweather.module.weather.constant.MgrPreAlert
import com.selbera.antweather.module.weather.objects.weather.PreAlert

class PreAlertAdapter(context: Context, list: List<PreAlert>?)
    : BaseRecyclerAdapter<PreAlert, PreAlertAdapter.AlertViewHolder>(context, list?.toMutableList()) {

    override fun onBindViewHolder(viewHolder: AlertViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        refreshAlertItemViewHolder(viewHolder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AlertViewHolder {
        return AlertViewHolder(PreAlertItemViewBinding.inflate(
            LayoutInflater.from(mContext), parent, false))
    }

    private fun refreshAlertItemViewHolder(holder: AlertViewHolder, alert: PreAlert?) {
        // A null alert returns before binding, so a reused holder keeps the previous alert's
        // title, icon and background.
        alert?:return
        holder.binding.tvAlert.text = MgrPreAlert.getAlertTitleName(alert, true)
        holder.binding.ivAlert.setImageResource(MgrPreAlert.getAlertIconByType(alert.type))
        holder.binding.root.setBackgroundResource(MgrPreAlert.getAlertBgByLevel(alert.level))
    }

    class AlertViewHolder(val binding: PreAlertItemViewBinding): RecyclerView.ViewHolder(binding.root)
}
