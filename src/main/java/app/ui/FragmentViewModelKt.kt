/*
 * Creates a ViewModel owned by this Fragment, taking its class from a generic argument of the
 * Fragment's direct superclass.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * 根据在viewModel 在父类的第几个泛型[position]，就能创建出他的ViewModel
 *
 * @param position 泛型参数的位置
 */
inline fun <reified VM : ViewModel> Fragment.createViewModel(position: Int): VM {
    // The index counts only plain Class arguments, because filterIsInstance skips parameterized
    // ones.
    return ViewModelProvider(this).get(
        ((this::class.java
            .genericSuperclass as ParameterizedType)
            .actualTypeArguments
            .filterIsInstance<Class<*>>()[position]) as Class<VM>
    )
}
