package com.aldavia.boba.web

import com.aldavia.boba.app.BaseDialogFragment

/**
 * Dialog of a web page shown over a screen (the room keeps one in RoomTemplateFragment.webDialog;
 * the wallet's diamond page and its close button use it).
 */
open class H5DialogFragment : BaseDialogFragment()
