package callback

/** A four-argument result callback, such as the phone-bind result (success, country code, phone, dialog). */
typealias FourArgCallback = (Any?, Any?, Any?, Any?) -> Unit
