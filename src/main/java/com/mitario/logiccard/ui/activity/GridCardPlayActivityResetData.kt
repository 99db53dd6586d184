package com.mitario.logiccard.ui.activity

/**
 * The main-thread step of resetDataCoroutine: the rebuilt grid goes to the table.
 */
fun resetDataMainStep(activity: GridCardPlayActivity) = activity.refreshAnswerTable()

fun GridCardPlayActivity.refreshAnswerTable() {
    tableAdapter.submitList(answerList)
    // Hides the loading dialog only if shown, so repeated refreshes are harmless.
    if (loadingDialog.isShowing) {
        loadingDialog.hide()
    }
}
