/*
 * Answers a proxy challenge by copying the request that drew the response and adding a Basic
 * Proxy-Authorization header built from the stored username and password. The kind value picks the
 * behaviour: only kind 0 gives toString, equals and hashCode their Pair-like meanings. The
 * two-credential constructor sets kind 3 and the three-argument one sets kind 2.
 */
package app.proxy

import app.http.Authenticator
import app.http.Request
import app.http.Response
import app.http.Route
import app.io.okio.ByteString2
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class ProxyAuthenticator : Authenticator {

    val kind : Int
    var username: String? = null
    var password: String? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(username: String, password: String) {
        this.kind = 3
        this.username = username
        this.password = password
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                "Pair{" + username + " " + password + "}"
            }
            else -> super.toString()
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                // Equal only to a Pair whose first and second match. hashCode XORs the same two
                // fields, hashing null as 0.
                other is Pair<*, *> && other.first == username && other.second == password
            }
            else -> super.equals(other)
        }
    }

    /**
     * The first argument is not read; only username and password are kept.
     */
    constructor(s: String, username: String, password: String) {
        this.kind = 2
        this.username = username
        this.password = password
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> {
                (username?.hashCode() ?: 0) xor (password?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    override fun intercept(route: Route, response: Response): Request {
        val charset: Charset = StandardCharsets.ISO_8859_1
        // The credentials are joined as username:password and turned into ISO-8859-1 bytes, which
        // ByteString2 encodes into the text after Basic.
        val builder = "" + username + ":" + password
        val s = ByteString2(builder.toByteArray(charset)).base64()
        val builder1 = response.request.newBuilder()
        builder1.header("Proxy-Authorization", "Basic $s")
        return builder1.build()
    }
}
