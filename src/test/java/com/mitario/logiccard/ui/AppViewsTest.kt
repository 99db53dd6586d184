/*
 * Checks the app's custom views and adapters with a plain Application. A ContextThemeWrapper on
 * the app theme lets styled attributes resolve. The adapter tests create and bind view holders by
 * hand, then read visibility and drawable resource ids through Robolectric shadows. The focus and
 * grid tests go through screen, which lays a RecyclerView out inside a real activity next to two
 * focusable TextViews, so focusSearch and item decorations act on measured, positioned views.
 */
package com.mitario.logiccard.ui

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.CurriculumListBean
import com.mitario.logiccard.databinding.ItemCardContentBinding
import com.mitario.logiccard.databinding.LayoutPersonalAchievementsViewBinding
import com.mitario.logiccard.ui.adapter.CardListAdapter
import com.mitario.logiccard.ui.view.FocusKeepRecyclerView
import com.mitario.logiccard.ui.view.GridMarginItemDecoration
import com.mitario.logiccard.ui.view.TvRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // views alone, without App's set-up
class AppViewsTest {

    /**
     * Without the theme wrapper, the inflated layouts and their custom attributes would not
     * resolve against Theme_LogicCard.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LogicCard)

    @Test
    fun drawableTextViewReadsItsAttrs() {
        val gold = LayoutPersonalAchievementsViewBinding.inflate(LayoutInflater.from(context)).tvIntegral
        val icon = gold.compoundDrawables[0]
        // The expected width is 24 dp in pixels: 24 at density 1.0 and 48 at 2.0, so the icon's
        // bounds must come from a dp size rather than its bitmap size.
        assertEquals((24 * context.resources.displayMetrics.density).toInt(), icon.bounds.width())
        assertEquals(R.mipmap.ic_gold, shadowOf(icon).createdFromResId)
    }

    @Test
    fun cardListShowsDoneLearningAndLockedCards() {
        val adapter = CardListAdapter()
        // isUserDone takes 1, 2 and 3 in order; the assertions below expect 1 to show the
        // completed icon, 2 the shade with no state icon, and 3 the learning icon.
        adapter.submitList((1..3).map { CurriculumListBean(layerType = 2, isUserDone = it) })
        val states = (0..2).map { position ->
            val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            (holder as CardListAdapter.ItemVH).viewBinding
        }
        fun ItemCardContentBinding.shown() = listOf(ivShade.visibility, ivState.visibility)
        assertEquals(listOf(View.GONE, View.VISIBLE), states[0].shown())
        assertEquals(R.mipmap.ic_completed, shadowOf(states[0].ivState.drawable).createdFromResId)
        assertEquals(listOf(View.VISIBLE, View.GONE), states[1].shown())
        assertEquals(listOf(View.GONE, View.VISIBLE), states[2].shown())
        assertEquals(R.mipmap.ic_learning, shadowOf(states[2].ivState.drawable).createdFromResId)
    }

    /** A list of [rows] focusable rows under [top], right of [left], laid out in an activity. */
    private fun <T : RecyclerView> screen(list: T, rows: Int, manager: RecyclerView.LayoutManager): Triple<T, View, View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Destructures the two-item list: the first TextView sits left of the column and the
        // second above the list.
        val (left, top) = List(2) { TextView(activity).apply { isFocusable = true } }
        list.layoutManager = manager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                TextView(parent.context).apply { isFocusable = true; layoutParams = RecyclerView.LayoutParams(100, 40) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // The layout puts left (100 wide) before a vertical column with top above list
            // (400×300), so from the first row, up leads to top and left leads to left.
            addView(top, 200, 40)
            addView(list, 400, 300)
        }
        activity.setContentView(LinearLayout(activity).apply { addView(left, 100, 40); addView(column) })
        // Idling the looper completes the layout pass, so the list has children when it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(list, top, left)
    }

    @Test
    fun recyclersHandFocusOutOnlyWhereTheyAreTold() {
        val (tv, top, left) = screen(TvRecyclerView(context), 3, LinearLayoutManager(context))
        val (first, last) = tv.getChildAt(0) to tv.getChildAt(2)
        // By default, down moves to the next row, while up and left leave the list for top and
        // left.
        assertSame(tv.getChildAt(1), tv.focusSearch(first, View.FOCUS_DOWN))
        assertSame(top, tv.focusSearch(first, View.FOCUS_UP))
        assertSame(left, tv.focusSearch(first, View.FOCUS_LEFT))
        // With vertical focus-out turned off, up from the first row and down from the last row
        // return the row itself.
        tv.setCanFocusOutVertical(false)
        assertSame(first, tv.focusSearch(first, View.FOCUS_UP))
        assertSame(last, tv.focusSearch(last, View.FOCUS_DOWN))
        val elsewhere = TextView(context)
        // A view set for each axis takes over both results, even though that view is not in the
        // layout.
        tv.setFocusViewVertical(elsewhere)
        tv.setFocusViewHorizontal(elsewhere)
        assertSame(elsewhere, tv.focusSearch(first, View.FOCUS_UP))
        assertSame(elsewhere, tv.focusSearch(first, View.FOCUS_LEFT))

        val (keep) = screen(FocusKeepRecyclerView(context), 2, LinearLayoutManager(context))
        // FocusKeepRecyclerView keeps focus on its first row going up, while down still moves
        // within the list.
        assertSame(keep.getChildAt(0), keep.focusSearch(keep.getChildAt(0), View.FOCUS_UP))
        assertSame(keep.getChildAt(1), keep.focusSearch(keep.getChildAt(0), View.FOCUS_DOWN))
    }

    @Test
    fun gridMarginSpacesColumnsEvenlyWithinEachRow() {
        // With 60 spans, 15-span cells give four columns per row.
        val manager = GridLayoutManager(context, 60)
        // a full-width title row, then four 15-span cells
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (position == 0) 60 else 15
        }
        val list = RecyclerView(context).apply { addItemDecoration(GridMarginItemDecoration(50, 50)) }
        screen(list, 5, manager)
        val offsets = (0..4).map { manager.getLeftDecorationWidth(list.getChildAt(it)) to manager.getRightDecorationWidth(list.getChildAt(it)) }
        // Row 0 spans the full width and gets no side offsets. The four cells share three 50 px
        // gaps (150 px), about 37.5 px each: each pair sums to 37 or 38, and each gap between
        // neighbours (38+12, 25+25, 13+37) comes to 50.
        assertEquals(listOf(0 to 0, 0 to 38, 12 to 25, 25 to 13, 37 to 0), offsets)
        // A cell in the first row of columns also gets a 50 px bottom offset.
        assertEquals(50, manager.getBottomDecorationHeight(list.getChildAt(1)))
    }
}
