/*
 * Shows a custom dislike dialog for an express ad, built from a view-binding layout with a list of
 * reason names and an optional prompt row. The setters must be called before the dialog is first
 * created, because onCreate reads the words, the prompt and the listeners' wiring once while
 * building the views. Each choice dismisses the dialog first and then passes the chosen FilterWord
 * or prompt to its listener.
 */
package com.selbera.antweather.advertise.provider.csj

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter

import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.PersonalizationPrompt
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract
import com.selbera.antweather.R
import com.selbera.antweather.databinding.DlgDislikeCustomBinding

/**
 * The app's own dislike dialog for an express ad: lists the ad's dislike reasons, and the
 * personalised-ads prompt when the ad has one. Picking a reason dismisses the dialog.
 */
class CsjDislikeDialog(context: Context) : TTDislikeDialogAbstract(context, R.style.CSJDislikeDialog) {

    /**
     * The binding is inflated at construction without a parent, and onCreate makes its root the
     * content view.
     */
    private val binding = DlgDislikeCustomBinding.inflate(LayoutInflater.from(context))
    /**
     * This list is never null: setFilterWordList turns null into an empty list, which gives an
     * empty dialog list.
     */
    private var mFilterWords: List<FilterWord> = emptyList()
    private var mPersonalizationPrompt: PersonalizationPrompt? = null
    private var mDislikeItemListener: OnDislikeItemClickListener? = null
    private var mPromptClickListener: OnPersonalizationPromptClick? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Each row shows the word's name, or an empty line when the name is null. A row's position
        // equals its index in mFilterWords.
        binding.lvDislikeCustom.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
            mFilterWords.map { it.name.orEmpty() })
        binding.lvDislikeCustom.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // getOrNull keeps an out-of-range position from throwing; the listener then receives
            // null.
            mDislikeItemListener?.onItemClick(mFilterWords.getOrNull(position))
        }
        val prompt = mPersonalizationPrompt
        // The prompt row is hidden when there is no prompt. Its click handler passes the prompt
        // captured here, not a later setter's value.
        binding.tvPersonalizePrompt.visibility = if (prompt == null) View.GONE else View.VISIBLE
        binding.tvPersonalizePrompt.text = prompt?.name
        binding.tvPersonalizePrompt.setOnClickListener {
            dismiss()
            mPromptClickListener?.onClick(prompt)
        }
    }

    fun setFilterWordList(filterWords: List<FilterWord>?) {
        mFilterWords = filterWords.orEmpty()
    }

    fun setPersonalizationPrompt(prompt: PersonalizationPrompt?) {
        mPersonalizationPrompt = prompt
    }

    fun setDislikeItemListener(listener: OnDislikeItemClickListener?) {
        mDislikeItemListener = listener
    }

    fun setOnPersonalizationPromptClick(listener: OnPersonalizationPromptClick?) {
        mPromptClickListener = listener
    }

    /**
     * This receives the reason the user picked, after the dialog has been dismissed.
     */
    interface OnDislikeItemClickListener {
        fun onItemClick(word: FilterWord?)
    }

    interface OnPersonalizationPromptClick {
        fun onClick(prompt: PersonalizationPrompt?)
    }
}
