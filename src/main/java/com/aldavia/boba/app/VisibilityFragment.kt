/*
 * Tracks whether a fragment is really visible by combining its resumed state, hidden state and
 * user-visible hint, and passes each change down to child VisibilityFragments. dispatchVisible
 * sets isVisibleToUser only when all of these allow it and any VisibilityFragment parent is
 * visible, and it calls onFirstVisible only the first time. dispatchInvisible clears the flag and
 * pushes the change down to the children.
 */
package com.aldavia.boba.app

import androidx.fragment.app.Fragment

open class VisibilityFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    constructor() : this(0)

    var isVisibleToUser = false
    var isFirstVisible: Boolean = true

    final override fun onResume() {
        super.onResume()
        dispatchVisible()
    }
    final override fun onPause() {
        super.onPause()
        dispatchInvisible()
    }
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser) {
            dispatchVisible()
        }else{
            dispatchInvisible()
        }
    }
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden) {
            dispatchInvisible()
        }else {
            dispatchVisible()
        }
    }


    fun dispatchVisible(){
        val parentF=parentFragment
        // A child never becomes visible before its parent does; the parent dispatches to its
        // children once it turns visible itself.
        if(parentF!=null&& parentF is VisibilityFragment && !parentF.isVisibleToUser){
            return
        }
        // Because isVisibleToUser is checked here, repeated calls from resume, hint and hidden
        // changes do nothing.
        if(!isResumed || isHidden || !userVisibleHint || isVisibleToUser){
            return
        }
        isVisibleToUser=true
        if(isFirstVisible){
            isFirstVisible=false
            onFirstVisible()
        }
        for(fragment in childFragmentManager.fragments){
            if(fragment is VisibilityFragment){
                fragment.dispatchVisible()
            }
        }

    }

    fun dispatchInvisible(){
        if(!isVisibleToUser){
            return
        }
        isVisibleToUser=false
        for(fragment in childFragmentManager.fragments){
            if(fragment is VisibilityFragment){
                fragment.dispatchInvisible()
            }
        }
    }
    open fun onFirstVisible() {
      //noop
    }

}
