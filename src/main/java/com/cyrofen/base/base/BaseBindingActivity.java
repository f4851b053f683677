/*
 * Builds an activity's content from the type arguments its subclass declares. typeArgument walks
 * up from the runtime class to the superclass written as BaseBindingActivity<...> and returns that
 * argument's raw class. getBinding calls the binding class's static inflate(LayoutInflater) once
 * by reflection and hands the root to setContentView. getViewModel asks the activity's
 * ViewModelProvider for the VM class.
 */
package com.cyrofen.base.base;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen built on a view binding VB and a view model VM (both from the type arguments): the
 * binding is inflated and set as the content on first use (getBinding), the view model comes
 * from the screen's ViewModelProvider (getViewModel).
 */
public abstract class BaseBindingActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseActivity {

    private VB binding;
    private VM viewModel;

    @SuppressWarnings("unchecked")
    public VB getBinding() {
        // Only the first call inflates; later calls, including the one from onStart, return the
        // cached binding.
        if (binding == null) {
            try {
                Class<?> type = typeArgument(0);
                binding = (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
            }
            // Creates the loading view first, so setContentView can wrap the root with it.
            initExtraViews();
            setContentView(binding.getRoot());
        }
        return binding;
    }

    @SuppressWarnings("unchecked")
    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = (VM) new ViewModelProvider(this).get((Class<? extends ViewModel>) typeArgument(1));
        }
        return viewModel;
    }

    @Override
    protected void onStart() {
        // Sets the content before the activity becomes visible, even when init never read the
        // binding.
        getBinding();
        super.onStart();
    }

    private Class<?> typeArgument(int index) {
        Class<?> c = getClass();
        while (c != null) {
            Type type = c.getGenericSuperclass();
            // A TypeVariable argument, from a generic base passing its own variable through,
            // matches neither branch below, so the walk goes on and ends in the exception.
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseBindingActivity.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException("no type arguments on " + getClass().getName());
    }
}
