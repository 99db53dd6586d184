package com.telvoro.base.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telvoro.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // views alone, without App's set-up
class ViewTopTitleBindingTest {

    @Test
    fun bindsTheViewsOfItsLayoutByTheCommittedIds() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val binding = ViewTopTitleBinding.inflate(LayoutInflater.from(context), parent, true)

        assertSame(binding.root, parent.getChildAt(0))
        assertSame(binding.root.findViewById(R.id.iv_exit), binding.ivExit)
        assertSame(binding.root.findViewById(R.id.iv_finish), binding.ivFinish)
        assertSame(binding.root.findViewById(R.id.tv_title), binding.tvTitle)
        assertEquals("iv_finish", context.resources.getResourceEntryName(binding.ivFinish.id))
        assertEquals("view_top_title", context.resources.getResourceEntryName(R.layout.view_top_title))
    }
}
