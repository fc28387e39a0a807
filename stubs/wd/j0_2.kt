// Stand-in for an obfuscated name of the served kotlinx.coroutines library: a Deferred whose d()
// is getCompleted().
package wd

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

class j0_2(@JvmField val deferred: Deferred<Any?>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun d(): Any? = deferred.getCompleted()
}
