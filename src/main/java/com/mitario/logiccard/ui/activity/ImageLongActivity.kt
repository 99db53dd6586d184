/*
 * Shows one remote image full screen with zoom, taking its URL from an extra that skip puts on the
 * launch intent. Glide downloads the image to a file, its pixel size is read without decoding, and
 * that size against the screen size picks how SubsamplingScaleImageView shows it. Tall images open
 * at half scale from the top-left corner and others use the custom minimum scale. The progress bar
 * is hidden once the image is set, and on a television an extra button opens GuideActivity.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.telvoro.base.mvvm.BaseActivity
import com.mitario.logiccard.databinding.ActivityImageLongBinding
import com.mitario.logiccard.ext.isTelevision
import com.telvoro.base.ktx.onSingleClick
import java.io.File

class ImageLongActivity : BaseActivity() {

    private val mBinding by ActivityViewBinding(ActivityImageLongBinding::class.java, this)
    /**
     * Read lazily from the launching intent, so it is null when the activity was started without
     * the extra.
     */
    private val imageUrl: String? by lazy { intent.getStringExtra(IMAGE_URL) }


    override fun initView() {
        mBinding.ivBack.onSingleClick { finish() }

        if (isTelevision())
            mBinding.ivOperatingInstructions.isVisible = true

        loadLargeImage()

        mBinding.ivBack.requestFocus()
        // Whenever the view is scrolled back to the very top, focus returns to the back button.
        mBinding.scrollView.setOnScrollChangeListener { v, _, _, _, _ ->
            if (v.scrollY == 0) {
                mBinding.ivBack.requestFocus()
            }
        }


    }

    override fun initEvent() {
        mBinding.ivOperatingInstructions.onSingleClick {
            startActivity(Intent(this, GuideActivity::class.java))
        }
    }

    override fun loadData(isLoadMore: Boolean) {

    }


    private fun loadLargeImage() {
        mBinding.imgLong.setQuickScaleEnabled(true)
        mBinding.imgLong.maxScale = 15f
        // Zoom is enabled, including quick scale and double tap, with 15x as the upper limit.
        mBinding.imgLong.setZoomEnabled(true)
        // This scale type is only a default until the download finishes, because the callback sets
        // the final type for the actual image.
        mBinding.imgLong.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)

        Glide.with(this)
            .load(imageUrl)
            .downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {
                    val options = BitmapFactory.Options()
                    // With this flag set, decodeFile fills only outWidth and outHeight and does
                    // not allocate a bitmap.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(resource.absolutePath, options)
                    val imageWidth = options.outWidth
                    val imageHeight = options.outHeight
                    options.inJustDecodeBounds = false

                    val manager = ContextCompat.getSystemService(this@ImageLongActivity, WindowManager::class.java)
                    // If no WindowManager is returned, both sizes fall back to 0, so the height
                    // test below always passes.
                    val screenWidth = manager?.defaultDisplay?.width ?: 0
                    val screenHeight = manager?.defaultDisplay?.height ?: 0

                    // Integer division: 1080x3500 gives 3 and takes the tall-image branch, while
                    // 1080x3200 gives 2 and falls to the else branch.
                    if (imageHeight >= screenHeight && imageHeight / imageWidth >= 3) {
                        mBinding.imgLong.setMinimumScaleType(
                            SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP
                        )
                        // 长图从左上角开始，以 0.5 的比例显示

                        mBinding.imgLong.setImage(
                            ImageSource.uri(Uri.fromFile(resource)),
                            ImageViewState(0.5f, PointF(0f, 0f), 0)
                        )
                    } else {
                        mBinding.imgLong.setMinimumScaleType(
                            SubsamplingScaleImageView.SCALE_TYPE_CUSTOM
                        )
                        mBinding.imgLong.setImage(ImageSource.uri(Uri.fromFile(resource)))
                        // 设置双击缩放的方式
                        mBinding.imgLong.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
                    }

                    // Reached only from onResourceReady, after either branch has set the image.
                    mBinding.loadPb.isGone = true
                }
            })
    }

    companion object {
        fun skip(context: Context, imageUrl: String) {
            Intent(context, ImageLongActivity::class.java).apply {
                putExtra(IMAGE_URL, imageUrl)
            }.let {
                context.startActivity(it)
            }
        }

        /**
         * The same key is written by skip and read by imageUrl.
         */
        private const val IMAGE_URL = "imageUrl"
    }
}
