package com.mitario.logiccard.ui.activity

fun GridCardPlayActivity.refreshAnswerTable() {
    tableAdapter.submitList(answerList)
    // Hides the loading dialog only if shown, so repeated refreshes are harmless.
    if (loadingDialog.isShowing) {
        loadingDialog.hide()
    }
}
