/*
 * Shows the cards of one level as a four-column grid built from the level list the repository
 * returns. loadCards runs on every onResume and on each completion event. It flattens the list
 * with group into title, card and empty rows, then replaces cardList on the main thread. The span
 * lookup reads the same cardList the adapter was given, so the two must change together. A tap on
 * a card row goes through openCard, which checks the done state and the VIP rule before opening
 * the learning steps.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.telvoro.base.ktx.customToasterShow
import com.telvoro.base.ktx.inject
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.network.UrlConfig
import com.telvoro.base.utils.TelvoroImgJsonUtil
import com.mitario.logiccard.bean.CurriculumListBean
import com.mitario.logiccard.bean.LevelInfo
import com.mitario.logiccard.databinding.ActivityCardListBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.ext.isVip
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.spine.MainSpineAdapter
import com.mitario.logiccard.ui.adapter.CardListAdapter
import com.mitario.logiccard.ui.view.GridMarginItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

/**
 * 等级的卡片（要素）列表：小节标题、卡片、空位；卡片进入学习步骤页
 */
class CardListActivity : BaseSpineActivity() {

    private val binding by ActivityViewBinding(ActivityCardListBinding::class.java, this)

    private val repository by inject<Repository>()

    /**
     * Defaults to 1 when the starting intent carries no level extra; startAct always puts one.
     */
    private val level by lazy { intent.getIntExtra("level", 1) }

    /**
     * Shared by the adapter and the span lookup. It is only changed on the main thread, inside
     * loadCards.
     */
    private val cardList = arrayListOf<CurriculumListBean>()

    private val cardListAdapter by lazy {
        CardListAdapter().apply {
            setOnDebouncedItemClick { adapter, _, position ->
                val item = adapter.getItem(position) ?: return@setOnDebouncedItemClick
                // Title and empty rows are ignored, so only card rows react to a tap.
                if (item.layerType == CardListAdapter.CARD_CONTENT_TYPE) {
                    openCard(item)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding.recyclerView) {
            // 每行 4 张卡片，标题与空位占满一行
            val gridLayoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // For example, a title, three cards and an empty slot take 4, 1, 1, 1 and 4 spans.
                // The title and the slot each fill a row, and the three cards share one row.
                override fun getSpanSize(position: Int): Int =
                    if (cardList[position].layerType == CardListAdapter.CARD_CONTENT_TYPE) 1 else SPAN_COUNT
            }
            layoutManager = gridLayoutManager
            addItemDecoration(GridMarginItemDecoration(40, 40))
            adapter = cardListAdapter
            setFocusViewVertical(binding.ivBack)
        }
        // 只画本等级的背景
        generateBoyGLSurfaceView(MainSpineAdapter(level) {}, binding.rlSpine, binding.recyclerView)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 学完一关后刷新卡片状态
        Event.completedEvent.observe(this) {
            loadCards()
        }
    }

    // 每次回到前台都重新读取卡片状态
    override fun onResume() {
        super.onResume()
        loadCards()
    }

    override fun initEvent() {
        binding.ivBack.onSingleClick {
            finish()
        }
        binding.ivVideoLearn.onSingleClick {
            VideoListActivity.startAct(this, level)
        }
    }

    private fun loadCards() {
        binding.llLoading.visibility = View.VISIBLE
        lifecycleScope.launchIO {
            // On an error only the loading view is hidden; the current cards stay as they were.
            repository.listLevel(parentLevel = level).catch {
                withContext(Dispatchers.Main) { binding.llLoading.visibility = View.GONE }
            }.collect {
                // A null response gives an empty list, which group turns into no rows at all.
                val rows = group(it?.list.orEmpty())
                withContext(Dispatchers.Main) {
                    cardList.clear()
                    cardList.addAll(rows)
                    // The adapter is handed the very list that was just cleared and refilled, and
                    // notifyDataSetChanged then redraws every row.
                    cardListAdapter.submitList(cardList)
                    cardListAdapter.notifyDataSetChanged()
                    binding.llLoading.visibility = View.GONE
                }
            }
        }
    }

    /**
     * type 1 的小节开一组标题，其后的 type 2 为卡片；没有卡片的小节放一个空位。
     * 第一张未完成的卡片为学习中（3），其后未完成的为锁定（2）。
     */
    private fun group(list: List<LevelInfo>): List<CurriculumListBean> {
        val rows = arrayListOf<CurriculumListBean>()
        // -1 means no section has started yet, so cards before the first title never cause an
        // empty slot. 0 means the current section has no card so far.
        var cardsInSection = -1
        for (info in list) {
            if (info.type == 1) {
                // Closes the previous section. With the list [title A, title B, card], the rows
                // become title A, empty, title B, card.
                if (cardsInSection == 0) rows.add(CurriculumListBean(layerType = CardListAdapter.CARD_EMPTY_TYPE))
                rows.add(CurriculumListBean(type = 1, title = info.name, layerType = CardListAdapter.CARD_TITLE_TYPE))
                cardsInSection = 0
            } else if (info.type == 2) {
                rows.add(
                    CurriculumListBean(
                        type = 2,
                        url = UrlConfig.getImgUrl(TelvoroImgJsonUtil.getImage(info.imageJson)),
                        elementValue = info.id,
                        elementName = info.name,
                        layerType = CardListAdapter.CARD_CONTENT_TYPE,
                        isUserDone = info.isUserDone,
                        doneStepStage = info.doneStepStage,
                        doneMaxStepStage = info.doneMaxStepStage,
                        chargingType = info.chargingType
                    )
                )
                cardsInSection++
            }
        }
        // The last section gets its empty slot here, since no later title closes it.
        if (cardsInSection == 0) rows.add(CurriculumListBean(layerType = CardListAdapter.CARD_EMPTY_TYPE))
        // Only the first card still marked 2 becomes 3. With states 1, 2, 2 the rows end as 1, 3,
        // 2, so exactly the next card can be opened.
        rows.firstOrNull { it.type == 2 && it.isUserDone == 2 }?.isUserDone = 3
        return rows
    }

    private fun openCard(item: CurriculumListBean) {
        // States 1 and 3 may open. Any other state, such as the 2 left on the cards after the
        // current one, shows the toast instead.
        if (item.isUserDone != 1 && item.isUserDone != 3) {
            customToasterShow("请先完成上一关的学习吧!")
            return
        }
        // 会员卡片先过会员校验
        if (isVip(item.chargingType, level, item.elementValue)) {
            LearningStepsActivity.startAct(
                this, level, item.elementValue, item.elementName, item.doneMaxStepStage,
                chargingType = item.chargingType
            )
        }
    }

    companion object {
        private const val SPAN_COUNT = 4

        fun startAct(context: Context, level: Int) {
            context.startActivity(Intent(context, CardListActivity::class.java).putExtra("level", level))
        }
    }
}
