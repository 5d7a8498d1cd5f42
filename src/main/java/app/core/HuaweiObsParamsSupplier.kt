/*
 * Builds an OssConfig for a fixed bucket from the online Huawei OBS settings and the logged user.
 */
package app.core

import app.threading.OssConfig
import com.garlerix.model.Models

class HuaweiObsParamsSupplier(private val bucket: String) : () -> OssConfig? {
    override fun invoke(): OssConfig? {
        // Without online OBS settings there is no config, so the caller gets null; a missing user
        // gets a fixed tag instead.
        val obsConfig = Models.mainModel.onlineConfig?.huaweiObs ?: return null
        return OssConfig(
            bucket,
            obsConfig.obsAk,
            obsConfig.obsSk,
            obsConfig.endpoint,
            Models.userModel.loggedUser?.userId ?: "null_user_tag",
            obsConfig.bucket,
            obsConfig.domain
        )
    }
}
