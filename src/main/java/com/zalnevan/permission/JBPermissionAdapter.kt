/*
 * Displays a list of permission tips, inflating one item layout per row and binding each tip's
 * title and description into it. A null list counts as zero rows.
 */
package com.zalnevan.permission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.permission.databinding.PermissionItemPermtipViewBinding

/**
 * 类描述：权限列表RecyclerView Adapter
 */
class JBPermissionAdapter(private val mTipsData: List<JBPermissionTips?>?) :
    RecyclerView.Adapter<JBPermissionAdapter.PermissionViewHolder>() {

    class PermissionViewHolder(val binding: PermissionItemPermtipViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        // getOrNull and the null check skip binding for a missing or null entry, leaving that
        // row's views as they were.
        val tip = mTipsData?.getOrNull(position)
        if (tip != null) {
            holder.binding.permissionItemTitleView.text = tip.permissionTitle
            holder.binding.permissionItemDescView.text = tip.permissionDesc
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val holder = PermissionItemPermtipViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return PermissionViewHolder(holder)
    }

    override fun getItemCount(): Int {
        return mTipsData?.size ?: 0
    }

}
