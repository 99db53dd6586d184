/*
 * A fragment base that inflates its ViewBinding in onCreateView, runs initView on it in
 * onViewCreated and drops it in onDestroyView; subclasses supply createVB and a ViewModel.
 */
package com.telvoro.base.mvvm.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.telvoro.base.mvvm.vm.BaseViewModel

/**
 * 与BaseFrameActivity 功能相同只说父类不用
 */
abstract class BaseFrameFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), FrameView<VB> {

    private var _binding: VB? = null

    /**
     * Throws outside the span from onCreateView to onDestroyView, when _binding is null.
     */
    protected val mBinding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = createVB()
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let { it.initView() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it lets the view hierarchy be released while the fragment itself lives on.
        _binding = null
    }

    /**
     * get ViewModel
     */
    protected abstract val mViewModel: VM
}
