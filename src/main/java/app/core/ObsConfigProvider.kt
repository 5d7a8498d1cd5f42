/*
 * Builds an ObsConfig from the online config's huaweiVod section and returns null if either is
 * missing. The user tag falls back to null_user_tag when nobody is logged in.
 */
package app.core

import app.dispatch2.ObsConfig
import com.garlerix.model.Models

object ObsConfigProvider : Function0<ObsConfig?> {

    override fun invoke(): ObsConfig? {
        val onlineConfig = Models.mainModel.onlineConfig ?: return null
        val huaweiVod = onlineConfig.huaweiVod ?: return null

        val ak = huaweiVod.obsAk
        val sk = huaweiVod.obsSk
        val endpoint = huaweiVod.endpoint
        val userIdTag = Models.userModel.loggedUser?.userId ?: "null_user_tag"
        val bucketName = huaweiVod.bucket
        val domain = huaweiVod.domain

        return ObsConfig(ak, sk, endpoint, userIdTag, bucketName, domain)
    }

}
