/*
 * Shows the outcome of an ability test from the ResultBean list carried in the intent. initView
 * lays out the per-level results in a four-column grid and totals right and wrong answers across
 * every level's info list. It also derives the starting level and lists the distinct knowledge
 * points of missed questions in a horizontal row. The back button closes the page, and the learn
 * button returns to MainActivity.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityTestResultBinding
import com.mitario.logiccard.bean.ResultBean
import com.mitario.logiccard.ui.adapter.AnswerResultAdapter
import com.mitario.logiccard.ui.adapter.KnowledgePointAdapter
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.mvvm.BaseActivity

/**
 * 测评结果：每个等级一列（AnswerResultAdapter），下方是答错题目的知识点（KnowledgePointAdapter）。
 */
class AnswerResultActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityTestResultBinding::class.java, this)

    /**
     * A missing extra, or one of another type, becomes an empty list, so both counts are zero and
     * the level falls back to index 0.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val resultList by lazy {
        (intent.getSerializableExtra("resultList") as? ArrayList<ResultBean>) ?: arrayListOf()
    }

    override fun initView() {
        binding.rv.layoutManager = GridLayoutManager(this, 4)
        binding.rv.adapter = AnswerResultAdapter().apply { submitList(resultList) }
        binding.rvBottom.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val answers = resultList.flatMap { it.info.orEmpty() }
        // Only result == true counts as right; a null result falls among the wrong answers, since
        // the wrong count is the total minus this.
        val rightCount = answers.count { it.result == true }
        // 测评等级：第一个有错题的等级，全部答对为最后一个等级
        val level = (resultList.firstOrNull { (it.errorCount ?: 0) > 0 } ?: resultList.lastOrNull())?.index ?: 0
        binding.tvTitle.text = "能力测评结果"
        binding.tvTitleResultLeft.text = "测评等级"
        binding.tvTitleResult.text = "Level-${level + 1}"
        binding.tvTag.text = "建议从Level-${level + 1}开始学习"
        binding.tv1.text = "答对：${rightCount}题"
        binding.tv2.text = "答错：${answers.size - rightCount}题"

        // 答错题目的知识点，去重
        val knowledgePoints = answers.filter { it.result != true }.mapNotNull { it.content }.distinct()
        binding.tvTitleBottom.text = "需要加强的知识点"
        binding.tvTagBottom.text = "共${knowledgePoints.size}个"
        binding.rvBottom.adapter = KnowledgePointAdapter().apply { submitList(knowledgePoints) }
        binding.tvBottom.text = "全部答对，真棒！"
        binding.tvBottom.visibility = if (knowledgePoints.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun initEvent() {
        binding.ivBack.onSingleClick {
            finish()
        }
        // 去学习：回到首页，关闭测评页和结果页
        binding.ivLearn.onSingleClick {
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and closes whatever
            // is above it, rather than creating another copy.
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            finish()
        }
    }

    override fun loadData(isLoadMore: Boolean) {
    }

    companion object {
        fun startAct(context: Context, resultList: MutableList<ResultBean>) {
            context.startActivity(Intent(context, AnswerResultActivity::class.java).putExtra("resultList", ArrayList(resultList)))
        }
    }
}
