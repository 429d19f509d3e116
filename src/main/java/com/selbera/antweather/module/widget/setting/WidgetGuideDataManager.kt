/*
 * Holds fixed guide entries for the widget help screens, built once when the object is first used.
 * init fills two lists in a set order. Each entry carries an icon, a display name, an ordered list
 * of image resource ids and a title. The two getters hand out those same lists, and
 * getAddGuideHelpImageIds builds a separate six-image list on each call. The image lists fit the
 * ArrayList<Int> that WidgetImageGuideActivity.generateBundle takes.
 */
package com.selbera.antweather.module.widget.setting

import com.selbera.antweather.R
import com.selbera.antweather.module.widget.setting.objects.WidgetGuideData

object WidgetGuideDataManager {
    /**
     * Filled once by init in insertion order with four entries of 5 to 8 images each.
     */
    private val mPhoneModelList: MutableList<WidgetGuideData> = mutableListOf()
    /**
     * Filled once by init with five entries of 3 to 5 images each.
     */
    private val mSafeAppList: MutableList<WidgetGuideData> = mutableListOf()

    /**
     * Returns the backing list itself, not a copy. An add or remove by any caller changes what
     * every later reader sees for as long as the process lives.
     */
    val phoneModeList: MutableList<WidgetGuideData>
        get() = mPhoneModelList

    val safeAppList: MutableList<WidgetGuideData>
        get() = mSafeAppList

    /**
     * Runs on the object's first access. Each entry sets icon, display name, image ids and title,
     * and its list index follows the order written below, e.g. the first block becomes index 0.
     */
    init {
        // oppo
        val data1 = WidgetGuideData()
        data1.iconId = R.mipmap.appwidget_icon_oppo
        data1.name = "oppo"
        // Image order here is display order if passed to WidgetImageGuideActivity, which adds one
        // view per id in list order.
        data1.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_oppo_1,
            R.mipmap.appwidget_problem_fix_oppo_2,
            R.mipmap.appwidget_problem_fix_oppo_3,
            R.mipmap.appwidget_problem_fix_oppo_4,
            R.mipmap.appwidget_problem_fix_oppo_5,
            R.mipmap.appwidget_problem_fix_oppo_6,
            R.mipmap.appwidget_problem_fix_oppo_7,
            R.mipmap.appwidget_problem_fix_oppo_8
        )
        data1.title = "解决方案-OPPO手机"
        mPhoneModelList.add(data1)

        // vivo
        val data2 = WidgetGuideData()
        data2.iconId = R.mipmap.appwidget_icon_vivo
        data2.name = "vivo"
        data2.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_vivo_1,
            R.mipmap.appwidget_problem_fix_vivo_2,
            R.mipmap.appwidget_problem_fix_vivo_3,
            R.mipmap.appwidget_problem_fix_vivo_4,
            R.mipmap.appwidget_problem_fix_vivo_5,
            R.mipmap.appwidget_problem_fix_vivo_6,
            R.mipmap.appwidget_problem_fix_vivo_7,
            R.mipmap.appwidget_problem_fix_vivo_8
        )
        data2.title = "解决方案-VIVO手机"
        mPhoneModelList.add(data2)

        // 华为
        val data3 = WidgetGuideData()
        data3.iconId = R.mipmap.appwidget_icon_huawei
        data3.name = "华为"
        data3.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_huawei_1,
            R.mipmap.appwidget_problem_fix_huawei_2,
            R.mipmap.appwidget_problem_fix_huawei_3,
            R.mipmap.appwidget_problem_fix_huawei_4,
            R.mipmap.appwidget_problem_fix_huawei_5
        )
        data3.title = "解决方案-华为手机"
        mPhoneModelList.add(data3)

        // 小米
        val data4 = WidgetGuideData()
        data4.iconId = R.mipmap.appwidget_icon_mi
        data4.name = "小米"
        data4.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_mi_1,
            R.mipmap.appwidget_problem_fix_mi_2,
            R.mipmap.appwidget_problem_fix_mi_3,
            R.mipmap.appwidget_problem_fix_mi_4,
            R.mipmap.appwidget_problem_fix_mi_5,
            R.mipmap.appwidget_problem_fix_mi_6
        )
        data4.title = "解决方案-小米手机"
        mPhoneModelList.add(data4)

        // 360 安全
        val data5 = WidgetGuideData()
        data5.iconId = R.mipmap.appwidget_icon_360
        // The newline splits the label onto two lines wherever it is rendered as text. Every entry
        // of this second list has one, while the phone entries have single-line names.
        data5.name = "360\n手机卫士"
        data5.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_360_1,
            R.mipmap.appwidget_problem_fix_360_2,
            R.mipmap.appwidget_problem_fix_360_3,
            R.mipmap.appwidget_problem_fix_360_4
        )
        data5.title = "解决方案-360手机卫士"
        // Added to the second list, so this entry and the four after it are reachable only through
        // safeAppList.
        mSafeAppList.add(data5)

        // 百度安全
        val data6 = WidgetGuideData()
        data6.iconId = R.mipmap.appwidget_icon_baidu
        data6.name = "百度\n手机卫士"
        data6.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_baidu_1,
            R.mipmap.appwidget_problem_fix_baidu_2,
            R.mipmap.appwidget_problem_fix_baidu_3,
            R.mipmap.appwidget_problem_fix_baidu_4
        )
        data6.title = "解决方案-百度手机卫士"
        mSafeAppList.add(data6)


        // LBE 安全
        val data7 = WidgetGuideData()
        data7.iconId = R.mipmap.appwidget_icon_lbe
        data7.name = "LBE\n安全大师"
        data7.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_lbe_1,
            R.mipmap.appwidget_problem_fix_lbe_2,
            R.mipmap.appwidget_problem_fix_lbe_3
        )
        data7.title = "解决方案-LBE安全大师"
        mSafeAppList.add(data7)

        // 猎豹清理
        val data8 = WidgetGuideData()
        data8.iconId = R.mipmap.appwidget_icon_liebao
        data8.name = "猎豹\n清理大师"
        data8.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_liebao_1,
            R.mipmap.appwidget_problem_fix_liebao_2,
            R.mipmap.appwidget_problem_fix_liebao_3,
            R.mipmap.appwidget_problem_fix_liebao_4
        )
        data8.title = "解决方案-猎豹清理大师"
        mSafeAppList.add(data8)

        // 腾讯手机管家
        val data9 = WidgetGuideData()
        data9.iconId = R.mipmap.appwidget_icon_tencent
        data9.name = "腾讯\n手机管家"
        data9.imageId = arrayListOf(
            R.mipmap.appwidget_problem_fix_tencent_1,
            R.mipmap.appwidget_problem_fix_tencent_2,
            R.mipmap.appwidget_problem_fix_tencent_3,
            R.mipmap.appwidget_problem_fix_tencent_4,
            R.mipmap.appwidget_problem_fix_tencent_5
        )
        data9.title = "解决方案-腾讯手机管家"
        mSafeAppList.add(data9)

    }

    /**
     * Builds a new list on every call, so a caller may change the result without affecting others.
     * The capacity of 6 matches the six adds, so the list never grows.
     */
    fun getAddGuideHelpImageIds(): ArrayList<Int> {
        val imageIds = ArrayList<Int>(6)
        imageIds.apply {
            add(R.mipmap.appwidget_help_add_guide_1)
            add(R.mipmap.appwidget_help_add_guide_2)
            add(R.mipmap.appwidget_help_add_guide_3)
            add(R.mipmap.appwidget_help_add_guide_4)
            add(R.mipmap.appwidget_help_add_guide_5)
            add(R.mipmap.appwidget_help_add_guide_6)
        }
        return imageIds
    }
}
