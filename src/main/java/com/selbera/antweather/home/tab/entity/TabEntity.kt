/*
 * Holds a tab's type, name and normal and selected visuals, as local icon ids or image URLs; Gson
 * reads the JSON keys type and name into tabType and tabName.
 */
package com.selbera.antweather.home.tab.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TabEntity : Serializable {
	@SerializedName("type")
	val tabType: String?
	@SerializedName("name")
	var tabName: String? = null
	var normalIcon = 0
	var selectIcon = 0
	var normalImageUrl: String? = null
	var selectImageUrl: String? = null

	/**
	 * Chains to the type-only constructor, which assigns the read-only tabType, then sets the name
	 * and icons.
	 */
	constructor(
		type: String, tabName: String,
		normalIcon: Int, selectIcon: Int
	) : this(type) {
		this.tabName = tabName
		this.normalIcon = normalIcon
		this.selectIcon = selectIcon
	}

	constructor(tabType: String? = null) {
		this.tabType = tabType
	}

	fun setTabIcon(normalIcon: Int, selectIcon: Int) {
		this.normalIcon = normalIcon
		this.selectIcon = selectIcon
	}

	fun setTabImage(normalImageUrl: String, selectImageUrl: String) {
		this.normalImageUrl = normalImageUrl
		this.selectImageUrl = selectImageUrl
	}

}
