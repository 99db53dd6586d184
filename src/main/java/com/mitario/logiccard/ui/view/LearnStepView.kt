/*
 * Inflates a three-label step indicator into itself and lets callers highlight one stage by its
 * number. Both constructors call initView, which binds the lateinit labels, so setStepStatus can
 * be used only after construction. setStepStatus only adds the highlight colour and background to
 * the chosen label and never resets the others, so highlights build up across calls.
 */
package com.mitario.logiccard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.mitario.logiccard.R

/**
 *  学习阶段
 */
class LearnStepView : ConstraintLayout {

    private lateinit var tvLearn: TextView
    private lateinit var tvPractise: TextView
    private lateinit var tvTest: TextView
    /**
     * Set in initView and used only to resolve the highlight colour in setStepStatus.
     */
    private lateinit var context: Context

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.context = context
        // Because the layout is inflated with this as root and attached, the returned view is this
        // container, and the lookups below search the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_learn_step, this)
        view.apply {
            tvLearn = findViewById(R.id.tvLearn)
            tvPractise = findViewById(R.id.tvPractise)
            tvTest = findViewById(R.id.tvTest)
        }
    }


    /**
     * The value 1 selects learn, 2 selects practise and 3 selects test, and any other value
     * changes nothing; for example, calling with 1 and then 2 leaves both labels highlighted.
     */
    fun setStepStatus(stepStage: Int) {
        when (stepStage) {
            1 -> {
                tvLearn.apply {
                    setTextColor(ContextCompat.getColor(this@LearnStepView.context, R.color.color_e46f2f))
                    setBackgroundResource(R.mipmap.ic_step_rate_s)
                }
            }
            2 -> {
                tvPractise.apply {
                    setTextColor(ContextCompat.getColor(this@LearnStepView.context, R.color.color_e46f2f))
                    setBackgroundResource(R.mipmap.ic_step_rate_s)
                }
            }
            3 -> {
                tvTest.apply {
                    setTextColor(ContextCompat.getColor(this@LearnStepView.context, R.color.color_e46f2f))
                    setBackgroundResource(R.mipmap.ic_step_rate_s)
                }
            }
        }
    }
}
