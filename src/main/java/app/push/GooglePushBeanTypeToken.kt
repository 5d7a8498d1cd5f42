/*
 * Captures GooglePushBean's full type for Gson through a TypeToken subclass.
 */
package app.push

import com.google.gson.reflect.TypeToken
import com.aldavia.boba.googlepush.GooglePushBean

class GooglePushBeanTypeToken : TypeToken<GooglePushBean>()
