/*
 * Shows a grid of curriculum entries for one level and opens video playback when an entry is
 * picked. Loading has two steps. A level-specific page id yields tag values, and those tags fetch
 * grouped pages that are flattened into curriculumList, with an optional full-width title row
 * before each group. The same list feeds both the adapter and the span lookup, so each entry's
 * layerType decides its width. currentPosition is written on each click and read when a completion
 * event arrives, so that entry can be marked done in place.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.telvoro.base.ktx.get
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.mvvm.v.BaseActivity
import com.telvoro.base.network.UrlConfig
import com.telvoro.base.utils.TelvoroImgJsonUtil
import com.mitario.logiccard.bean.CurriculumListBean
import com.mitario.logiccard.bean.ISShowThePageTitle
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.databinding.ActivityVideoListBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.ui.adapter.CurriculumListAdapter
import com.mitario.logiccard.ui.view.GridMarginItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import tv.newtv.ottsdk.NewtvSdk

class VideoListActivity : BaseActivity<ActivityVideoListBinding>() {

    /**
     * Index of the last entry tapped with a non-empty elementValue; the completion observer marks
     * this index done.
     */
    private var currentPosition = 0

    private val repository: Repository by lazy {
        get<Repository>()
    }

    /**
     * Defaults to 1 when the extra is absent; it picks the page id, is sent as groupType and is
     * passed on to playback.
     */
    private val level by lazy {
        intent.getIntExtra("level",1)
    }

    private val elementName by lazy { intent.getStringExtra("elementName") }

    /**
     * Shared by the adapter and the span lookup, and cleared and refilled in place on each load.
     */
    private val curriculumList = arrayListOf<CurriculumListBean>()

    private val curriculumListAdapter by lazy { CurriculumListAdapter().apply {
        setOnDebouncedItemClick{ adapter, view, position ->
            val item = adapter.getItem(position)
            // Entries with a null or empty elementValue do nothing, and currentPosition stays
            // unchanged for them.
            if (!item?.elementValue.isNullOrEmpty()) {
                currentPosition = position
                // On this channel the program is checked online before playback; elsewhere
                // playback starts at once.
                if (ChannelConfig.isNewTVChannel()) {
                    checkQuery(item!!)
                } else {
                    VideoPlayActivity.startAct(
                        this@VideoListActivity,level,item!!.elementValue,
                        isLearn = false,
                        elementName = elementName,
                        curriculumId = item.curriculumId
                    )
                }
            }
        }

    } }

    companion object{
        fun startAct(context: Context,level:Int,elementName:String? = null){
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("level",level)
            intent.putExtra("elementName",elementName)
            context.startActivity(intent)
        }
    }

    override fun createVB(): ActivityVideoListBinding
    = ActivityVideoListBinding.inflate(layoutInflater)

    override fun ActivityVideoListBinding.initView() {
        with(mBinding.recyclerView){
            // 60 spans divides evenly by 1, 3 and 4, the layerType values built in
            // initRequestData.
            val gridLayoutManager = GridLayoutManager(context,60, GridLayoutManager.VERTICAL,false)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Width is 60 / layerType: a title row with 1 takes all 60 spans, layerType 3
                    // gives 20 spans (three per row) and 4 gives 15 (four per row).
                    return gridLayoutManager.spanCount / curriculumList[position].layerType!!
                }
            }
            layoutManager = gridLayoutManager
            addItemDecoration(GridMarginItemDecoration(50,50))
            adapter = curriculumListAdapter
            setFocusViewVertical(mBinding.ivBack)
        }
    }

    override fun initEvent() {
        // ignore repeated clicks within 500 ms
        var lastClickTimeMs = System.currentTimeMillis()
        mBinding.ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTimeMs starts at the time initEvent ran, so a tap within 500 ms of setup is
            // ignored too.
            if (currentTimeMillis - lastClickTimeMs > 500) {
                finish()
                lastClickTimeMs = currentTimeMillis
            }
        }
    }

    override fun initObserve() {
        Event.submitDoneCurriculumEvent.observe(this){
            // The bounds check covers a reload that left the list shorter than the stored index.
            if (curriculumList.isNotEmpty() && currentPosition <= curriculumList.lastIndex) {
                curriculumList[currentPosition].isDone = 1
                curriculumListAdapter.notifyItemChanged(currentPosition)
            }

        }
    }

    override fun initRequestData() {
        lifecycleScope.launchIO {
            // The homePageId result is awaited before homePages is called, because the second
            // request needs the tag values from the first.
            val async = async { repository.homePageId(getPageIdByLevel()) }
            val tagList = arrayListOf<String>()
            // The empty catch ends the flow on error; tagList then holds whatever was gathered,
            // possibly nothing.
            async.await().catch {  }.collect {
                it.tiledList.forEach { tiledListBean -> tagList.add(tiledListBean.elementValue) }
            }
            val array = tagList.toTypedArray()
            repository.homePages(array, groupType = level).catch {}.collect{
                // The list is rebuilt on the UI thread because the adapter and span lookup read it
                // there.
                runOnUiThread {
                    with(curriculumList){
                        clear()
                        for (homePageBeans in it) {
                            if (homePageBeans.isShowTheTitle == ISShowThePageTitle.YES) {
                                add(
                                    CurriculumListBean(
                                        1,
                                        homePageBeans.pageAlias,
                                        "",
                                        layerType = 1
                                    )
                                )
                            }
                            // A group of exactly 4 or 8 tiles lays out four per row, any other
                            // size three per row; for example, 6 tiles gives 3, two full rows. A
                            // null tiledList leaves layerType null, but then no tile is added for
                            // that group.
                            val layerType = homePageBeans.tiledList?.run {
                                if (size == 4 || size == 8) 4 else 3
                            }
                            homePageBeans.tiledList?.forEach { tiledListBean ->
                                val elementValue = tiledListBean.elementValue
                                val curriculumPageVo = tiledListBean.curriculumPageVo
                                val mainImage =
                                    TelvoroImgJsonUtil.getMainImage(curriculumPageVo?.imageJson)
                                add(
                                    CurriculumListBean(
                                        0,
                                        tiledListBean.elementName,
                                        UrlConfig.getImgUrl(mainImage),
                                        elementValue,
                                        curriculumDesc = curriculumPageVo?.curriculumDesc,
                                        layerType = layerType,
                                        curriculumId = curriculumPageVo?.id,
                                        isDone = curriculumPageVo?.isDone
                                    )
                                )
                            }
                        }
                    }
                    curriculumListAdapter.submitList(curriculumList)
                }
            }

        }
    }

    /**
     * Each of levels 2, 3 and 4 has its own page id; any other level, including the default 1,
     * falls to the else branch.
     */
    private fun getPageIdByLevel(): String{
        return when(level){
            2 -> "1829453342410018817"
            3 -> "1829453967428423681"
            4 -> "1829454063033389058"
            else -> "1829427618185744386"
        }
    }

    fun checkQuery(item: CurriculumListBean){
        lifecycleScope.launchIO {
            // Checks the entry's elementValue as a "programset"; a true result starts playback
            // with the same arguments as the non-channel path.
            val result = NewtvSdk.getInstance()
                .checkQueryObj.query("33c341cf8c7b407", item.elementValue, "programset")
            if (result) {
                VideoPlayActivity.startAct(
                    this@VideoListActivity, level, item.elementValue,
                    isLearn = false, elementName = elementName,
                    curriculumId = item.curriculumId
                )
            } else {
                // The toast is switched to the main thread explicitly.
                withContext(Dispatchers.Main) {
                    // Tells the user the program is offline; no playback starts.
                    toasterShow("该节目已下线")
                }
            }

        }
    }
}
