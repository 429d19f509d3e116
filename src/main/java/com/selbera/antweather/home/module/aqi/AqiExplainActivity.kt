/*
 * A static explanation screen whose only behaviour is closing itself. It gives its view binding
 * and status bar view to KiiBaseActivity through overrides, and its back control finishes this
 * activity class.
 */
package com.selbera.antweather.home.module.aqi

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.selbera.antweather.databinding.ActivityAqiExplainBinding
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace

class AqiExplainActivity : KiiBaseActivity<ActivityAqiExplainBinding>() {

    override fun onViewInitialized() {
        binding.aqiExplainRlBack.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(view: View?) {
                try {
                    // Closes by class through ActivityStackManager instead of calling finish() on
                    // this instance; any exception is logged and swallowed.
                    ActivityStackManager.finish(AqiExplainActivity::class.java)
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        })

    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAqiExplainBinding =
        ActivityAqiExplainBinding.inflate(inflater)

    override fun isStatusBarDarkMode(): Boolean = false

    override fun provideStatusBarView(): View = binding.aqiExplainStatusView

    companion object {

        @JvmStatic
        fun startAqiExplainActivity(context: Context?){
            // A null context starts nothing, and no extras are passed.
            context?.startActivity(Intent(context, AqiExplainActivity::class.java))
        }
    }

}
