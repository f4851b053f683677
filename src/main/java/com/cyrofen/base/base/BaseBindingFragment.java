/*
 * Gives a page fragment its view binding and view model from the type arguments its subclass
 * declares. createContentView overrides BaseFragment's hook: it calls the VB class's static
 * inflate(LayoutInflater, ViewGroup, boolean) by reflection and keeps the result. getViewModel
 * lazily resolves VM through the fragment's ViewModelProvider. typeArgument finds both classes by
 * walking up to the superclass written as BaseBindingFragment<...>.
 */
package com.cyrofen.base.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.wedgit.LoadingView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A page fragment built on a view binding VB (its view) and a view model VM (from the
 * fragment's ViewModelProvider), both from the type arguments; loadingView is its loading view.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseFragment {

    private VB binding;
    private VM viewModel;

    @SuppressWarnings("unchecked")
    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        try {
            // Passing false only borrows container's layout params; the root is not added to
            // container here.
            binding = (VB) typeArgument(0).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
        return binding.getRoot();
    }

    /**
     * Not lazy: this stays null until createContentView has run.
     */
    public VB getBinding() {
        return binding;
    }

    @SuppressWarnings("unchecked")
    public VM getViewModel() {
        if (viewModel == null) {
            // Scoped to this fragment, so the provider returns the same instance after a
            // configuration change.
            viewModel = (VM) new ViewModelProvider(this).get((Class<? extends ViewModel>) typeArgument(1));
        }
        return viewModel;
    }

    public LoadingView getLoadingView() {
        // mLoadingView is the field inherited from BaseFragment.
        return mLoadingView;
    }

    private Class<?> typeArgument(int index) {
        Class<?> c = getClass();
        while (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseBindingFragment.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                // A parameterized argument such as Foo<Bar> yields its raw class Foo; index 0 is
                // VB and index 1 is VM.
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException("no type arguments on " + getClass().getName());
    }
}
