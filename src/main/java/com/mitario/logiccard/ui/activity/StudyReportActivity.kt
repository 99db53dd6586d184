/*
 * Shows a grouped study report for one of four levels and reloads it whenever a level image is
 * clicked or gains focus. Each load first marks the chosen image as selected. It then collects the
 * repository result on an IO coroutine and folds its flat list into titled sections. Those
 * sections go to the adapter on the main thread. The first load, for level 1, comes from
 * initRequestData, and later loads come from the listeners set in initEvent.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvoro.base.ktx.inject
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.mvvm.v.BaseActivity
import com.mitario.logiccard.bean.AcademicReportAssemble
import com.mitario.logiccard.bean.ListInfo
import com.mitario.logiccard.databinding.ActivityStudyReportBinding
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.ui.adapter.StudyReportAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StudyReportActivity : BaseActivity<ActivityStudyReportBinding>() {

    companion object {

        fun startAct(context: Context) {
            context.startActivity(Intent(context, StudyReportActivity::class.java))
        }

    }

    private val repository: Repository by inject()

    private val academicReportList: MutableList<AcademicReportAssemble> = mutableListOf()

    /**
     * Index i holds the image for level i + 1, and both setLevelState and the click listeners rely
     * on that order.
     */
    private val levelView: List<ImageView> by lazy {
        listOf(//等级View集合
            mBinding.ivLevel1,
            mBinding.ivLevel2,
            mBinding.ivLevel3,
            mBinding.ivLevel4
        )
    }

    private val mAdapter: StudyReportAdapter by lazy { StudyReportAdapter() }

    override fun createVB(): ActivityStudyReportBinding =
        ActivityStudyReportBinding.inflate(layoutInflater)

    override fun ActivityStudyReportBinding.initView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@StudyReportActivity)
            adapter = mAdapter
        }
    }

    override fun initEvent() {
        // Starts at the current time, so a tap on back within 500 ms of the listener being set is
        // ignored.
        var lastClickTime = System.currentTimeMillis()
        mBinding.ivBack.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastClickTime > 500) {
                finish()
                lastClickTime = nowTime
            }
        }

        levelView.forEachIndexed { index, imageView ->
            var lastLongClickTime = System.currentTimeMillis()
            imageView.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - lastLongClickTime > 500) {
                    getAcademicReport(index + 1)

                    lastLongClickTime = nowTime
                }
            }
        }

        mBinding.ivLevel1.requestFocus()

        // Moving focus onto a level image, for example with a remote or keyboard, loads that level
        // without a click.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (newFocus == mBinding.ivLevel1) {
                getAcademicReport(1)
            } else if (newFocus == mBinding.ivLevel2) {
                getAcademicReport(2)
            } else if (newFocus == mBinding.ivLevel3) {
                getAcademicReport(3)
            } else if (newFocus == mBinding.ivLevel4) {
                getAcademicReport(4)
            }
        }
    }

    override fun initObserve() {

    }

    override fun initRequestData() {
        getAcademicReport(1)
    }

    private fun setLevelState(level: Int) {
        levelView.forEach {
            it.isSelected = false
        }
        // The level must be 1 to 4, and any other value throws IndexOutOfBoundsException.
        levelView[level - 1].isSelected = true
    }

    private fun getAcademicReport(level: Int) {
        setLevelState(level)
        lifecycleScope.launchIO {
            repository.academicReport(parentLevel = level).collect {
                // Each reply builds its own list, and the shared field is refilled from it on the
                // main thread.
                val reportList = mutableListOf<AcademicReportAssemble>()
                val listInfos = it?.list.orEmpty()
                var typeName = ""

                var listInfo: MutableList<ListInfo>? = null

                // A type 1 item opens a new section titled with its name, and type 2 items go into
                // the open section. For example, [A(1), x(2), y(2), B(1), C(1), z(2)] gives A:[x,
                // y] and C:[z]. B is left out because it has no children. Type 2 items before the
                // first type 1 item are dropped because listInfo is still null.
                listInfos.forEach { bean ->
                    if (bean.type == 1) {
                        listInfo?.let { list ->
                            if (list.isNotEmpty())
                                reportList.add(AcademicReportAssemble(typeName, list))
                        }
                        typeName = bean.name
                        listInfo = mutableListOf()
                    }
                    if (bean.type == 2) {
                        listInfo?.add(bean)
                    }
                }

                // Closes the last open section, which has no following header to flush it inside
                // the loop.
                listInfo?.let {
                    if (it.isNotEmpty())
                        reportList.add(AcademicReportAssemble(typeName, it))
                }
                // Both the field and the adapter are updated only on Main. The field receives
                // copies of the sections, and the adapter receives reportList itself.
                withContext(Dispatchers.Main) {
                    academicReportList.clear()
                    academicReportList.addAll(reportList)
                    mAdapter.submitList(reportList)
                }
            }
        }
    }


}
