/*
 * Declares an empty fragment that inherits all its behavior from BaseFragment.
 */
package com.aldavia.boba.home.message

import com.aldavia.boba.app.BaseFragment

class ChattingFragment : BaseFragment()
