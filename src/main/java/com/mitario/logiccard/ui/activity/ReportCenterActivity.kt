/*
 * Displays static reporting contact information as one styled text block, with a back button and
 * nothing to load. The block is built by chaining append calls of plain segments and link-style
 * segments, each styled segment carrying a click span and a dark color span. Touch handling for
 * those spans is enabled on the same view.
 */
package com.mitario.logiccard.ui.activity

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.telvoro.base.ktx.append
import com.telvoro.base.ktx.clickSpan
import com.telvoro.base.ktx.colorSpan
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.mvvm.BaseActivity
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.ActivityReportCenterBinding

class ReportCenterActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityReportCenterBinding::class.java, this)

    override fun initView() {
        binding.tvContent.apply {
            text = SpannableStringBuilder("不良信息举报邮箱：report@service.example\n\n" +
                    "不良信息举报电话：0000-00000000\n" +
                    "\n" +
                    "互联网违法和不良信息举报中心：")
                .append("https://cyberpolice.mps.gov.cn/#/", clickSpan {
                }, colorSpan(R.color.color_333333))
                .append("\n" +
                        "\n" +
                        "网上有害信息举报专区：")
                .append("中国互联网违法和不良信息举报中心", clickSpan {
                }, colorSpan(R.color.color_333333))
                .append("\n" +
                        "\n" +
                        "广东省网络辟谣平台：")
                .append("https://www.gdjubao.cn/piyao/", clickSpan {
                }, colorSpan(R.color.color_333333))
            // Without LinkMovementMethod the click spans in the text would not receive touch
            // events.
            movementMethod = LinkMovementMethod.getInstance()
            // A highlight color of 0 is fully transparent, so tapping a span leaves no colored
            // background behind.
            highlightColor = 0
        }
    }

    override fun initEvent() {
        binding.ivBack.onSingleClick {
            finish()
        }
    }

    /**
     * Nothing is fetched here because all of the content is set in initView.
     */
    override fun loadData(isLoadMore: Boolean) {

    }

}
