/*
 * Feeds up to four revocation reasons from string resources into a list, two of them formatted
 * with the app name. It keeps one selected position, which onBindViewHolder draws with the
 * selected check icon and every other row with the normal one.
 */
package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserItemViewRevokeReasonBinding
import com.zalnevan.uc.helper.JBUCBaseRecyclerAdapter
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.SystemUtils

class JBUserCenterRevokeAdapter(context: Context) : JBUCBaseRecyclerAdapter<String, JBUserCenterRevokeAdapter.JBUserRevokeReasonViewHolder>(context) {

    /**
     * Starting at 0 means the first reason is selected before any tap.
     */
    private var mCurrentSelectPosition: Int = 0

    init {
        setAdapterData(generateRevokeReasonList())
    }

    /**
     * A reason is added only when its string resource resolves to non-null, so the list can hold
     * fewer than four entries and the later positions shift down.
     */
    private fun generateRevokeReasonList(): MutableList<String> {
        val list: ArrayList<String> = arrayListOf()
        ResourceManager.getString(R.string.jbuser_revoke_account_reason_1)?.let {
            list += it
        }
        ResourceManager.getString(R.string.jbuser_revoke_account_reason_2)?.let {
            // The resource's format placeholder is filled with the application name.
            list += String.format(it, SystemUtils.getAppName(mContext))
        }
        ResourceManager.getString(R.string.jbuser_revoke_account_reason_3)?.let {
            list += String.format(it, SystemUtils.getAppName(mContext))
        }
        ResourceManager.getString(R.string.jbuser_revoke_account_reason_4)?.let {
            list += it
        }
        return list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentPosition(current: Int) {
        // Picking the same row again is a no-op. Otherwise every row is rebound, so both the old
        // and the new check icons change.
        if (mCurrentSelectPosition != current) {
            mCurrentSelectPosition = current
            notifyDataSetChanged()
        }
    }

    fun getCurrentPosition(): Int = mCurrentSelectPosition

    override fun onBindViewHolder(viewHolder: JBUserRevokeReasonViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        // The item is the reason string at this position of the data set by setAdapterData.
        val item = getItem(position)
        viewHolder.binding.jbuserRevokeItemReason.text = item
        viewHolder.binding.jbuserRevokeItemCheckbox.setImageResource(
            if (mCurrentSelectPosition == position) R.mipmap.jbuser_icon_check_select else R.mipmap.jbuser_icon_check_normal
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JBUserRevokeReasonViewHolder {
        // Rows are inflated with the parent but not attached to it, as RecyclerView attaches them
        // itself.
        val binding = JbuserItemViewRevokeReasonBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return JBUserRevokeReasonViewHolder(binding);
    }

    class JBUserRevokeReasonViewHolder(val binding: JbuserItemViewRevokeReasonBinding) : RecyclerView.ViewHolder(binding.root)

}
