/*
 * Supplies a Repository on each invoke by calling get with the Repository class and the param list
 * given at construction.
 */
package com.mitario.logiccard.ui.activity

import com.telvoro.base.ktx.get
import com.mitario.logiccard.net.Repository

class RepositoryProvider(val param: List<Any?>) : Function0<Repository> {
    override fun invoke(): Repository = get(clazz = Repository::class, param = param)
}
