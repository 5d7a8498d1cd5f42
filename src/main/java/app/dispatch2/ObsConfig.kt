/*
 * Holds the OBS credentials, endpoint, user tag, bucket and public domain that an upload job reads
 * to build its client and the uploaded object's URL. Its hash and string forms also fold in fixed
 * project, endpoint and bucket settings alongside the six constructor fields.
 */
package app.dispatch2

data class ObsConfig(val accessKey: String, val secretKey: String, val endpoint: String,
                     val userTag: String, val bucketName: String, val domainUrl: String) {

    // 哈希值与字符串形式同时包含固定的 OBS 项目设置
    override fun hashCode(): Int {
        // Starting from false's hash and adding constant terms gives every instance the same extra
        // input, so configs that the generated equals finds equal still hash alike.
        var result = false.hashCode()
        result = result * 31 + accessKey.hashCode()
        result = result * 31 + secretKey.hashCode()
        result = result * 31 + endpoint.hashCode()
        result = result * 31 + userTag.hashCode()
        result = result * 31 + bucketName.hashCode()
        result = result * 31 + domainUrl.hashCode()
        result = result * 31 + "YOUR_PROJECT_ID".hashCode()
        result = result * 31 + "obs.cn-north-4.myhuaweicloud.com".hashCode()
        result = result * 31 + "example-bucket".hashCode()
        return result
    }

    override fun toString(): String =
        "Args(testing=false, Ak=$accessKey, Sk=$secretKey, endpoint=$endpoint, userTag=$userTag, " +
            "bucketName=$bucketName, domainUrl=$domainUrl, projectId=YOUR_PROJECT_ID, " +
            "obsEndpoint=obs.cn-north-4.myhuaweicloud.com, obsBucket=example-bucket)"
}
