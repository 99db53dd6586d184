package com.mitario.logiccard.ui.activity

import com.telvoro.base.ktx.get
import com.mitario.logiccard.net.Repository

/** Resolves the Repository with the given parameters. */
class RepositoryParamsProvider(private val params: List<Any?>) : () -> Any? {
    /**
     * Each invoke resolves again with the same params, and the result is untyped.
     */
    override fun invoke(): Any? = get(Repository::class, params)
}
