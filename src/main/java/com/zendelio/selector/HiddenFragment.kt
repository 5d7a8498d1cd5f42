/*
 * Declares an empty fragment with no behaviour of its own.
 */
package com.zendelio.selector

import androidx.fragment.app.Fragment

class HiddenFragment : Fragment()
