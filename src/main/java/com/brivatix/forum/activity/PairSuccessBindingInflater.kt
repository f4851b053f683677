package com.brivatix.forum.activity

import android.view.LayoutInflater

import com.brivatix.forum.databinding.ActivityPairsuccessBinding
import com.cyrofen.base.base.BaseActivity

// Inflates the binding through its static inflate method and makes it the content view
class PairSuccessBindingInflater(private val activity: BaseActivity) : () -> ActivityPairsuccessBinding {
    /**
     * Runs once, from the lazy delegate. The generated static inflate(LayoutInflater) is called by
     * reflection. initExtraViews runs before setContentView.
     */
    override fun invoke(): ActivityPairsuccessBinding {
        val inflater = activity.layoutInflater
        val binding = ActivityPairsuccessBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityPairsuccessBinding

        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
