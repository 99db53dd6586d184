/*
 * Checks CommonHintDialog in a Robolectric AppCompatActivity: once shown, its window spans
 * screenWidth, and after the activity is recreated the dialog comes back with the same content
 * text. The main looper is idled after each step so showing and recreation finish before the
 * asserts.
 */
package com.telvoro.base.dialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telvoro.base.BaseApp
import com.telvoro.base.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class CommonHintDialogTest {

    @Test
    fun theShownDialogIsAsWideAsTheScreenAndComesBackWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val shown = CommonHintDialog("提示", "确定退出吗？", "取消", "确定", true)
        shown.show(controller.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown.screenWidth, shown.dialog!!.window!!.decorView.width)

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The test expects show to register the dialog under the tag "dialog". The instance found
        // here is the one the fragment manager restored, so the content text must survive
        // recreation.
        val restored = controller.get().supportFragmentManager.findFragmentByTag("dialog") as CommonHintDialog
        assertEquals("确定退出吗？", restored.dialog!!.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
