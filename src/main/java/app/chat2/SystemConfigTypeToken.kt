/*
 * Gson type token that carries SystemConfigDataBean as a full type for deserialization.
 */
package app.chat2

import com.google.gson.reflect.TypeToken
import com.aldavia.boba.home.chat.SystemConfigDataBean

class SystemConfigTypeToken: TypeToken<SystemConfigDataBean>()
