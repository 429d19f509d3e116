package com.selbera.antweather.home.module.menu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.entry.Launch
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.module.setting.PersonalCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MenuScreensTest {
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    private fun View.child(id: Int): View = findViewById<View>(id)!!

    private val frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)

    /** Draws the window frame by frame, as a screen does, so that the drawer slides in or out. */
    private fun slide(home: HomePageActivity) = repeat(20) {
        home.window.decorView.draw(Canvas(frame))
        Launch.settle(100)
    }

    /** The view is on screen with a size, and shows [word] when one is given. */
    private fun assertShown(view: View, word: String? = null) {
        val name = view.resources.getResourceEntryName(view.id)
        assertTrue("$name shown", view.isShown && view.width > 0 && view.height > 0)
        if (word != null) assertTrue("$name shows $word: ${Launch.texts(view)}", word in Launch.texts(view))
    }

    @Test
    fun exitDialogSideMenuControlsAndPersonalCenterRowsShowTheirWords() {
        val home = Launch.toHome() as HomePageActivity
        Launch.settle(2_000)
        // Back on the home tab opens the exit dialog with its two words; "stay" closes it.
        home.onBackPressed()
        Launch.settle(500)
        val exit = Launch.dialog(home, "app_exit_dialog")!!.requireView()
        assertShown(exit.child(R.id.app_exit_dialog_confirm_view), "退出")
        assertShown(exit.child(R.id.app_exit_dialog_cancel_view), "再看看")
        Launch.tap(exit.child(R.id.app_exit_dialog_cancel_view))
        assertTrue(Launch.dialog(home, "app_exit_dialog") == null && !home.isFinishing)

        val menu = home.window.decorView.child(R.id.home_page_menu_container)
        val openMenu = home.window.decorView.child(R.id.home_weather_menu_view)
        val openDrawer = {
            if (!home.isDrawerOpen()) Launch.tap(openMenu)
            slide(home)
        }
        for (position in listOf(3, 4)) {
            openDrawer()
            Launch.tap(menu.child(R.id.menu_middle_add_city_view))
            Launch.pickHotCity(Launch.next()!!, position)
            Launch.settle(3_000)
        }
        assertEquals(3, HomeCityDataManager.getAllChooseCities().size)

        // The locate row and all three city rows in view inside the list, under the title and above the add-city button.
        openDrawer()
        val list = menu.child(R.id.menu_middle_city_recycler_view) as RecyclerView
        assertEquals(4, list.childCount)
        for (i in 0 until 4) assertTrue(list.getChildAt(i).height > 0 && list.getChildAt(i).bottom <= list.height)
        assertShown(menu.child(R.id.menu_top_back_view))
        assertShown(menu.child(R.id.menu_middle_add_city_view), "添加城市")
        assertShown(menu.child(R.id.menu_bottom_setting_view), "设置")
        val edit = menu.child(R.id.menu_top_edit_button)
        assertShown(edit, "编辑")

        // Edit mode (without the locate row): each row shows its delete and drag controls; deleting the last row removes its city.
        Launch.tap(edit)
        assertShown(edit, "完成")
        val last = list.getChildAt(2)
        assertShown(last.child(R.id.menu_city_item_delete_view))
        assertShown(last.child(R.id.menu_city_item_sort_drag_view))
        Launch.tap(last.child(R.id.menu_city_item_delete_view))
        Launch.settle(1_000)
        assertEquals(2, HomeCityDataManager.getAllChooseCities().size)
        Launch.tap(edit)
        assertShown(edit, "编辑")

        // Settings opens the personal center, each row with its label.
        Launch.tap(menu.child(R.id.menu_bottom_setting_view))
        val center = Launch.next() as PersonalCenterActivity
        Launch.settle(500)
        val rows = mapOf(R.id.personal_center_widget_setting_layout to "桌面插件", R.id.personal_center_more_setting_layout to "更多设置",
            R.id.personal_center_feedback_layout to "意见反馈", R.id.personal_center_version_layout to "版本更新",
            R.id.personal_center_about_us_layout to "关于我们")
        rows.forEach { (id, label) -> assertShown(center.window.decorView.child(id), label) }
        center.finish()
    }
}
