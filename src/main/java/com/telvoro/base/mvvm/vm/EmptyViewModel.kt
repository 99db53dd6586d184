/*
 * A view model adding nothing to BaseViewModel, with no state of its own.
 */
package com.telvoro.base.mvvm.vm

class EmptyViewModel : BaseViewModel() {
}
