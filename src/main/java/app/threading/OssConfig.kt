/*
 * Holds the seven string settings for object storage uploads: key prefix, access key pair,
 * endpoint, user tag, bucket and public domain. OssUploader reads the prefix and user tag to build
 * object keys. UploadTask uses the key pair, endpoint, bucket and domain to send a file and form
 * its URL. Equality compares all seven strings.
 */
package app.threading

import app.chat2.ViewStyleUtils
import common.UserIdUtils

class OssConfig(
    val prefix: String,
    val obsAk: String,
    val obsSk: String,
    val endpoint: String,
    val userTag: String,
    val bucketName: String,
    val domainUrl: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OssConfig) return false
        return prefix == other.prefix &&
                obsAk == other.obsAk &&
                obsSk == other.obsSk &&
                endpoint == other.endpoint &&
                userTag == other.userTag &&
                bucketName == other.bucketName &&
                domainUrl == other.domainUrl
    }

    // 1237 is the hash of the fixed testing = false flag
    override fun hashCode(): Int = domainUrl.hashCode() + UserIdUtils.accumulateHash(
        UserIdUtils.accumulateHash(
            UserIdUtils.accumulateHash(
                UserIdUtils.accumulateHash(
                    UserIdUtils.accumulateHash((prefix.hashCode() * 31 + 1237) * 31, 31, obsAk),
                    31,
                    obsSk
                ),
                31,
                endpoint
            ),
            31,
            userTag
        ),
        31,
        bucketName
    )

    /**
     * Labels the prefix as pre, writes a constant testing=false, then lists the other fields by
     * name. domainUrl and the closing character are handed to ViewStyleUtils.appendStringAndChar.
     */
    override fun toString(): String = ViewStyleUtils.appendStringAndChar(
        StringBuilder("Args(pre=").append(prefix)
            .append(", testing=false, obsAk=").append(obsAk)
            .append(", obsSk=").append(obsSk)
            .append(", endpoint=").append(endpoint)
            .append(", userTag=").append(userTag)
            .append(", bucketName=").append(bucketName)
            .append(", domainUrl="),
        domainUrl,
        ')'
    )
}
