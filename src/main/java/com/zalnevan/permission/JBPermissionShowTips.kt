/*
 * Dialog shown at the top of the screen at full screen width that lists permission tips in a
 * vertical list. The tips must be passed in through setPermissionTips before the view is
 * initialized, because onInitializeView hands the current list to the adapter only once and later
 * calls do not reach the adapter.
 */
package com.zalnevan.permission

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.permission.databinding.PermissionDialogCommonshowBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.SystemUtils

internal class JBPermissionShowTips: KiiBaseDialog<PermissionDialogCommonshowBinding>() {
    /**
     * Stays null until setPermissionTips is called; both the list and its entries may be null, and
     * the adapter receives them unchanged.
     */
    private var mPermissionTips: List<JBPermissionTips?>? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.permissionDialogRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.permissionDialogRecyclerView.adapter = JBPermissionAdapter(mPermissionTips)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = PermissionDialogCommonshowBinding.inflate(inflater, parent, attachToParent)

    override fun getDialogStyle() = R.style.PermissionTipsShow

    override fun getDialogWidth(): Int {
        return SystemUtils.getScreenWidth()
    }

    override fun getWindowAnimation(): Int {
        return R.style.PermissionTipsAnim
    }

    override fun getWindowGravity(): Int {
        return Gravity.TOP
    }

    /**
     * Only stores the list; call it before the dialog builds its view.
     */
    fun setPermissionTips(mPermissionTips: List<JBPermissionTips?>?) {
        this.mPermissionTips = mPermissionTips
    }
}
