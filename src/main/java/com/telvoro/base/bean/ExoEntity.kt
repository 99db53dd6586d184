/*
 * Remembers a player view's size, margins and constraint anchors so the view can be stretched to
 * fill its parent ConstraintLayout and later put back. saveParams copies the current LayoutParams
 * into the fields, uses a ConstraintSet to pin all four sides to the parent, and then sets the
 * size to ExoControlPlayer.dmWidth and dmHeight with zero margins. resetParams writes the copies
 * back. Call saveParams before resetParams, because otherwise every stored field is still 0. The
 * player's parent must be a ConstraintLayout, or the casts throw.
 */
package com.telvoro.base.bean

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.telvoro.base.player.ExoControlPlayer

class ExoEntity(private val playerId: Int, private val exoPlayer: ExoControlPlayer) {
    private var normalWidth = 0
    private var normalHeight = 0
    private var marginTop = 0
    private var marginBottom = 0
    private var marginLeft = 0
    private var marginRight = 0
    private var leftToLeft = 0
    private var leftToRight = 0
    private var topToTop = 0
    private var topToBottom = 0
    private var rightToRight = 0
    private var rightToLeft = 0
    private var bottomToBottom = 0
    private var bottomToTop = 0
    /**
     * Becomes true on the first saveParams, and neither method here clears it. Only code in the
     * same module can set it.
     */
    var isSaved = false
        internal set
    fun saveParams(layoutParams: ConstraintLayout.LayoutParams) {
        isSaved = true
        normalWidth = layoutParams.width
        normalHeight = layoutParams.height
        marginTop = layoutParams.topMargin
        marginBottom = layoutParams.bottomMargin
        marginLeft = layoutParams.leftMargin
        marginRight = layoutParams.rightMargin
        leftToLeft = layoutParams.leftToLeft
        leftToRight = layoutParams.leftToRight
        topToTop = layoutParams.topToTop
        topToBottom = layoutParams.topToBottom
        rightToRight = layoutParams.rightToRight
        rightToLeft = layoutParams.rightToLeft
        bottomToBottom = layoutParams.bottomToBottom
        bottomToTop = layoutParams.bottomToTop
        // Cloning the parent keeps every other child's constraints, so applyTo changes only
        // playerId. Clearing the four sides first removes the old anchors before they are tied to
        // PARENT_ID.
        val cs = ConstraintSet()
        cs.clone(exoPlayer.parent as ConstraintLayout)
        cs.clear(playerId, ConstraintSet.LEFT)
        cs.clear(playerId, ConstraintSet.TOP)
        cs.clear(playerId, ConstraintSet.RIGHT)
        cs.clear(playerId, ConstraintSet.BOTTOM)
        cs.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        cs.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(playerId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        cs.connect(playerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        cs.applyTo(exoPlayer.parent as ConstraintLayout)
        // applyTo rewrites the child's params from the set, so the size and margins are assigned
        // afterwards to make them stick.
        layoutParams.width = ExoControlPlayer.dmWidth
        layoutParams.height = ExoControlPlayer.dmHeight
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 0
    }

    fun resetParams(layoutParams: ConstraintLayout.LayoutParams) {
        layoutParams.width = normalWidth
        layoutParams.height = normalHeight
        val cs2 = ConstraintSet()
        cs2.clone(exoPlayer.parent as ConstraintLayout)
        cs2.clear(playerId, ConstraintSet.LEFT)
        cs2.clear(playerId, ConstraintSet.TOP)
        cs2.clear(playerId, ConstraintSet.RIGHT)
        cs2.clear(playerId, ConstraintSet.BOTTOM)
        // A value of -1 means the anchor was unset when it was saved, so only anchors that existed
        // are reconnected. For example, topToTop equal to the parent id with topToBottom equal to
        // -1 restores only a top-to-top link.
        if (leftToLeft != -1) cs2.connect(playerId, ConstraintSet.LEFT, leftToLeft, ConstraintSet.LEFT)
        if (leftToRight != -1) cs2.connect(
            playerId,
            ConstraintSet.LEFT,
            leftToRight,
            ConstraintSet.RIGHT
        )
        if (topToTop != -1) cs2.connect(playerId, ConstraintSet.TOP, topToTop, ConstraintSet.TOP)
        if (topToBottom != -1) cs2.connect(
            playerId,
            ConstraintSet.TOP,
            topToBottom,
            ConstraintSet.BOTTOM
        )
        if (rightToRight != -1) cs2.connect(
            playerId,
            ConstraintSet.RIGHT,
            rightToRight,
            ConstraintSet.RIGHT
        )
        if (rightToLeft != -1) cs2.connect(playerId, ConstraintSet.RIGHT, rightToLeft, ConstraintSet.LEFT)
        // Only the two bottom connections carry a margin into the set. The other margins come back
        // through layoutParams below.
        if (bottomToBottom != -1) cs2.connect(playerId, ConstraintSet.BOTTOM, bottomToBottom, ConstraintSet.BOTTOM, marginBottom)
        if (bottomToTop != -1) cs2.connect(playerId, ConstraintSet.BOTTOM, bottomToTop, ConstraintSet.TOP, marginBottom)
        cs2.applyTo(exoPlayer.parent as ConstraintLayout)
        // These are written after applyTo, so the saved margins and anchor ids are the values left
        // in the params.
        layoutParams.leftMargin = marginLeft
        layoutParams.topMargin = marginTop
        layoutParams.bottomMargin = marginBottom
        layoutParams.rightMargin = marginRight
        layoutParams.leftToLeft = leftToLeft
        layoutParams.leftToRight = leftToRight
        layoutParams.topToTop = topToTop
        layoutParams.topToBottom = topToBottom
        layoutParams.rightToRight = rightToRight
        layoutParams.rightToLeft = rightToLeft
        layoutParams.bottomToBottom = bottomToBottom
        layoutParams.bottomToTop = bottomToTop
    }
}
