@file:JvmName("LiveDataBuilderKt")

package ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * The Java callers' names for library functions (each hands on to the real one), plus the server
 * address the configuration screen shows once when no server is stored.
 */
@JvmField
var pendingServerUrl: String = ""

fun <T> liveData(context: CoroutineContext, block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> =
    androidx.lifecycle.liveData(context, block = block)

fun <VM : ViewModel> createViewModelLazy(
    fragment: Fragment,
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: () -> ViewModelProvider.Factory,
): ViewModelLazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)

fun resolveOwner(owner: Lazy<*>): ViewModelStoreOwner = owner.value as ViewModelStoreOwner

fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
