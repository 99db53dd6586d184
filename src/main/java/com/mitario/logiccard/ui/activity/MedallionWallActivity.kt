/*
 * Shows a three-column medal grid and lets the user trade gold for a medal. initData starts two
 * independent collections, one keeping goldNumber and the gold label in step with the server score
 * and one filling the adapter, and their results may arrive in either order. A click checks
 * ownership and the local gold count, then opens either the insufficient-gold dialog or the
 * exchange dialog. A confirmed exchange calls exchangeMedal, which stores the remaining gold
 * returned by the server, marks the item owned in place and redraws that cell.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityMedallionWallBinding
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.spine.MedallionSpineAdapter
import com.mitario.logiccard.ui.adapter.MedalWallAdapter
import com.mitario.logiccard.ui.dialog.ExchangeMedalDialog
import com.mitario.logiccard.ui.dialog.InsufficientGoldDialog
import com.telvoro.base.ktx.inject
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.ktx.setOnDebouncedItemClick
import com.telvoro.base.network.UrlConfig
import com.telvoro.base.utils.TelvoroImgJsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 勋章墙：金币兑换勋章。已拥有的勋章显示点亮的图（img-2），兑换成功后播放兑换成功动画。
 */
class MedallionWallActivity : BaseSpineActivity() {

    private val binding by ActivityViewBinding(ActivityMedallionWallBinding::class.java, this)
    private val repository: Repository by inject()
    private val medalAdapter = MedalWallAdapter()

    /**
     * 当前金币，getUserProductScore 返回前为 0
     */
    private var goldNumber = 0

    /**
     * Built lazily with an empty callback. It is hidden before either dialog opens and shown again
     * only from the exchange success path.
     */
    private val spineAdapter: MedallionSpineAdapter by lazy { MedallionSpineAdapter { } }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = medalAdapter
        generateBoyGLSurfaceView(spineAdapter, binding.rlSpine, binding.recyclerView)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each emission updates goldNumber through setGold on the main thread, so the click check
        // below compares against the latest value received.
        lifecycleScope.launchIO {
            repository.getUserProductScore().collect {
                withContext(Dispatchers.Main) { setGold(it) }
            }
        }
        lifecycleScope.launchIO {
            repository.getMedalList().collect {
                // Every emission replaces the whole list, including any userHas flags that
                // exchangeMedal set locally.
                withContext(Dispatchers.Main) { medalAdapter.submitList(it.list) }
            }
        }
    }

    override fun initEvent() {
        binding.ivBack.onSingleClick {
            finish()
        }
        medalAdapter.setOnDebouncedItemClick { _, position ->
            val item = items[position]
            // 已拥有的勋章不再兑换
            if (item.userHas == 1) return@setOnDebouncedItemClick
            spineAdapter.hide()
            // This check runs locally before any request. With gold 50 and a price of 80, the
            // insufficient-gold dialog opens and nothing is sent. Until the score arrives
            // goldNumber is 0, so any positive price is refused.
            if (goldNumber < item.exchangePoints) {
                InsufficientGoldDialog(this@MedallionWallActivity).initView { _, dialog ->
                    dialog.dismiss()
                }.show()
                return@setOnDebouncedItemClick
            }
            val medalUrl = UrlConfig.getImgUrl(TelvoroImgJsonUtil.getImage(item.imageJson, "img-2"))
            ExchangeMedalDialog(this@MedallionWallActivity).initView(item.exchangePoints, medalUrl) { ok, dialog ->
                dialog.dismiss()
                if (ok) exchangeMedal(position)
            }.show()
        }
    }

    private fun exchangeMedal(position: Int) {
        val item = medalAdapter.items[position]
        lifecycleScope.launchIO {
            // 返回兑换后剩余的金币
            repository.exchangeMedals(item.id).collect {
                withContext(Dispatchers.Main) {
                    setGold(it)
                    // userHas is changed on the list's own item object, which is why
                    // notifyItemChanged on the same position is enough to redraw it as owned.
                    item.userHas = 1
                    medalAdapter.notifyItemChanged(position)
                    spineAdapter.show()
                }
            }
        }
    }

    private fun setGold(gold: Int) {
        goldNumber = gold
        binding.tvGoldNumber.text = gold.toString()
    }

    companion object {
        fun startAct(context: Context) {
            context.startActivity(Intent(context, MedallionWallActivity::class.java))
        }
    }
}
