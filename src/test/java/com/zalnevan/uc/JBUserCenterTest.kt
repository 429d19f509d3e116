package com.zalnevan.uc

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.dordenia.common.CommonManager
import com.dordenia.common.http.token.AccountTokenManager
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.zalnevan.uc.cbmgr.JBStartLoginActionCallback
import com.zalnevan.uc.cbmgr.JBUserCenterCbManager
import com.zalnevan.uc.cbmgr.JBUserLoginStateCallback
import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.login.JBUserCenterLoginActivity
import com.zalnevan.uc.profile.JBUserCenterModifyNameDialog
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.uc.verify.JBVerifyBridge
import com.zalnevan.uc.widget.JBUserCommonDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn
import testsupport.waitFor

/** The user center through JBUserCenterManager and its screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class JBUserCenterTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Phones in the order onUserLogin reported them.
     */
    private val logins = mutableListOf<String?>()
    private var logouts = 0
    private val stateCb = object : JBUserLoginStateCallback {
        override fun onUserLogin(accountProfile: AccountProfile, token: AccountToken, bundle: Bundle?) {
            logins.add(accountProfile.userPhone)
        }

        override fun onUserLogout() {
            logouts++
        }
    }

    @Before
    fun setUp() {
        CommonManager.initialize(app, true, null)
        StandIn.server
        // Runs before stateCb is registered, so this call is never counted in logouts.
        JBUserCenterCbManager.onUserLogout()
        JBUserCenterManager.registerUserLoginStateCb(stateCb)
    }

    @After
    fun tearDown() {
        // Without this, each test's callback object would stay registered and be called again in
        // later tests.
        JBUserCenterManager.unregisterUserLoginStateCb(stateCb)
    }

    /** The text of the latest toast, plain or centered (ToastUtils.showCenterToast). */
    private fun lastToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        toast.view?.findViewById<TextView>(com.dordenia.common.R.id.toast_tip_center_content_view)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * "138" plus an 8-digit number from 10,000,000 to 99,999,998, making 11 digits; for example, a
     * random 0.5 gives "13854999999". A new number per call keeps tests from sharing an account on
     * the shared server.
     */
    private fun newPhone() = "138" + (10_000_000 + (Math.random() * 89_999_999).toLong())

    private fun <T : Activity> launched(type: Class<T>): T {
        // Read from the application's shadow, since the library is given the application context
        // and starts its screens from it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        // Cleared so the next launched() call cannot pick up an older intent.
        shadowOf(app).clearNextStartedActivities()
        // Built from the started intent so the screen receives the library's extras.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Opens the login screen as the library does (one-key login is unavailable here). */
    private fun openLogin(result: MutableList<Boolean>? = null): JBUserCenterLoginActivity {
        JBUserCenterManager.startUserLoginAction(app, null, object : JBStartLoginActionCallback {
            override fun onLoginActionComplete(loginSuccess: Boolean, message: String?) {
                result?.add(loginSuccess)
            }
        })
        return launched(JBUserCenterLoginActivity::class.java)
    }

    /** Types the phone, passes the captcha page through its JS bridge and waits for the SMS code. */
    private fun requestSmsCode(login: JBUserCenterLoginActivity, phone: String): String {
        login.binding.jbuserLoginPhoneEditText.setText(phone)
        login.binding.jbuserLoginSmscodeButtonView.performClick()
        // The captcha screen is started for a result, so the login activity's shadow records it.
        val forResult = shadowOf(login).nextStartedActivityForResult
        assertEquals(JBVerifyActivity::class.java.name, forResult.intent.component?.className)
        val verify = Robolectric.buildActivity(JBVerifyActivity::class.java, forResult.intent).setup().get()
        val web = shadowOf(verify.binding.jbuserVerifyWebview)
        // The page comes from the app's assets; Robolectric's WebView runs no scripts, so the
        // bridge is called directly below.
        assertEquals("file:///android_asset/jbuser_verify_captcha.html", web.lastLoadedUrl)
        (web.getJavascriptInterface("JBUserCenter") as JBVerifyBridge).transferCaptchaData("rand-1", "ticket-1")
        // Passing captcha data through the bridge finishes the verify screen with its result set.
        assertTrue(verify.isFinishing)
        // Delivers the verify screen's result code and data to the login screen, as the platform
        // would.
        shadowOf(login).receiveResult(forResult.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        // The SMS button is disabled once the code has been sent.
        waitFor("the SMS code") { !login.binding.jbuserLoginSmscodeButtonView.isEnabled }
        return StandIn.server.getSmsCode(phone)!!
    }

    private fun submit(login: JBUserCenterLoginActivity, code: String) {
        login.binding.jbuserLoginSmscodeEditText.setText(code)
        // The protocol box must be ticked for the login to proceed.
        login.binding.jbuserLoginProtocolCheckbox.isChecked = true
        login.binding.jbuserLoginLoginButton.performClick()
    }

    private fun loginAs(phone: String, result: MutableList<Boolean>? = null): JBUserCenterLoginActivity {
        val login = openLogin(result)
        submit(login, requestSmsCode(login, phone))
        // The login screen finishes once the login succeeds.
        waitFor("the login") { login.isFinishing }
        return login
    }

    @Test
    fun smsLoginFetchesTheProfileAndCallsBack() {
        // the page really calls the bridge under the name the activity registers
        val page = app.assets.open("jbuser_verify_captcha.html").bufferedReader().readText()
        // Ties the direct bridge call above to the real page, which calls the same object name and
        // method.
        assertTrue(page.contains("JBUserCenter.transferCaptchaData("))

        val phone = newPhone()
        val result = mutableListOf<Boolean>()
        loginAs(phone, result)
        // The start callback reports success exactly once.
        assertEquals(listOf(true), result)
        assertEquals(listOf<String?>(phone), logins)
        val profile = JBUserCenterManager.getCurrentLoginUserInfo()!!
        assertEquals(phone, profile.userPhone)
        assertEquals(profile.userId, JBUserCenterManager.getCurrentLoginUserId())
        // After login a token is stored under the logged-in user's id.
        assertNotNull(AccountTokenManager.getAccountToken(profile.userId)?.accessToken)
    }

    @Test
    fun malformedPhoneAndWrongCodeAreRefused() {
        val login = openLogin()
        // Seven digits, which is too short for a phone number.
        login.binding.jbuserLoginPhoneEditText.setText("1381234")
        login.binding.jbuserLoginSmscodeButtonView.performClick()
        assertEquals("请输入正确的手机号码", lastToast())
        // A malformed number is refused with a toast before the captcha screen is started.
        assertNull(shadowOf(login).nextStartedActivityForResult)

        Thread.sleep(700) // the views take one click per 600 ms
        val code = requestSmsCode(login, newPhone())
        // Always submits a code other than the issued one: "111111" if the server sent "000000",
        // otherwise "000000".
        submit(login, if (code == "000000") "111111" else "000000")
        // Until the refusal arrives, the latest toast is the "code sent" notice.
        waitFor("the refusal") { lastToast() != "验证码已发送，请查收" }
        assertEquals("短信验证码错误", lastToast())
        assertFalse(login.isFinishing)
        assertNull(JBUserCenterManager.getCurrentLoginUserId())
        assertTrue(logins.isEmpty())
    }

    @Test
    fun nicknameIsSavedAndLogoutClearsTheToken() {
        loginAs(newPhone())
        val userId = JBUserCenterManager.getCurrentLoginUserId()!!
        JBUserCenterProfileActivity.start(app, true, true)
        val profile = launched(JBUserCenterProfileActivity::class.java)
        // The user id shown is the account's alias, which the stand-in makes its id.
        assertEquals(userId, profile.binding.jbuserProfileUseridTextView.text.toString())

        // Opens the rename dialog by its tag "modify_name", fills it in and confirms, idling the
        // looper so the dialog appears and the click is handled.
        fun rename(name: String) {
            profile.binding.jbuserProfileUsernameContainer.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = profile.supportFragmentManager.findFragmentByTag("modify_name") as JBUserCenterModifyNameDialog
            dialog.binding.jbuserProfileModifyEditView.setText(name)
            dialog.binding.jbuserProfileModifyConfirmView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Eleven characters, one over the ten-character limit, so this name is refused with a
        // toast.
        rename("一二三四五六七八九十一")
        assertEquals("不能超过10个汉字，请重新设置", lastToast())
        Thread.sleep(700) // the views take one click per 600 ms
        rename("新昵称")
        waitFor("the saved nickname") { profile.binding.jbuserProfileUsernameTextView.text.toString() == "新昵称" }
        // read back from the server
        var fetched: String? = null
        // Reads the profile again through the helper, so the checked nickname is the one the
        // server stored.
        JBUserCenterMGHelper.refreshUserInformation(object : com.zalnevan.uc.cbmgr.JBUserInfoObtainCallback {
            override fun onObtainUserInfoSuccess(accountProfile: AccountProfile) {
                fetched = accountProfile.userNick
            }
        })
        waitFor("the profile") { fetched != null }
        assertEquals("新昵称", fetched)

        profile.binding.jbuserProfileLogoutContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Logout first asks for confirmation in a dialog tagged "logout_dialog".
        val confirm = profile.supportFragmentManager.findFragmentByTag("logout_dialog") as JBUserCommonDialog
        confirm.binding.jbuserCommonDialogConfirmView.performClick()
        waitFor("the logout") { profile.isFinishing }
        // Exactly one logout was reported, since setUp's call ran before stateCb was registered.
        assertEquals(1, logouts)
        // Logging out removes the token stored for that user.
        assertNull(AccountTokenManager.getAccountToken(userId))
        assertNull(JBUserCenterManager.getCurrentLoginUserId())
    }
}
