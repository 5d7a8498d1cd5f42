/*
 * Declares an empty activity that adds nothing to BaseActivity.
 */
package com.aldavia.boba.home.mine.payment

import com.aldavia.boba.app.BaseActivity

class PaymentActivity_ : BaseActivity()
