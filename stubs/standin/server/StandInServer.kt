package standin.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.util.Base64
import java.util.TreeMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the app's back end (the ServerMethods endpoints), on loopback, for runs and tests
 * on this machine. It reads the app's own request format: the "keyEn" header is the request's
 * AES key, RSA-encrypted with this server's public key; the body is the JSON of the signed args;
 * the "sign" header is md5 of the sorted args plus the app's salt. It answers each endpoint
 * path from what it was sent and what its [Store] holds, as {code, msg, data}, AES-encrypted with
 * the request's key.
 *
 * Start it, then point the app at it before the app starts:
 *   val server = StandInServer.start()
 *   System.setProperty("boba.server.url", server.url)
 *   System.setProperty("boba.server.key", server.publicKey)
 *
 * Each endpoint is one handler for one path, registered by an [Endpoints] set; a new set goes in
 * [StandInServer.endpointSets].
 */
class StandInServer private constructor(private val http: HttpServer, private val keyPair: KeyPair) {

    /** Base URL the app's Retrofit uses, ending with "/". */
    val url: String = "http://127.0.0.1:${http.address.port}/"

    /** The public key, X.509 DER in Base64, for RsaUtil in the app. */
    val publicKey: String = Base64.getEncoder().encodeToString(keyPair.public.encoded)

    val store = Store(url)

    private val handlers = HashMap<String, (Call) -> Any?>()

    /** Paths whose success the app reads as another code than 0 (a few Service calls count only 200). */
    val successCode = HashMap<String, Int>()

    /** Registers the handler for one endpoint path, e.g. "rest/login" (no leading "/"). */
    fun on(path: String, handler: (Call) -> Any?) {
        handlers[path.trimStart('/')] = handler
    }

    /** As [on], for an endpoint whose callers in the app count only code 200 as success. */
    fun on200(path: String, handler: (Call) -> Any?) {
        on(path, handler)
        successCode[path.trimStart('/')] = 200
    }

    /** The handler registered for [path]: a later set that serves some cases of a shared path passes the rest to it. */
    fun handlerOf(path: String): ((Call) -> Any?)? = handlers[path.trimStart('/')]

    fun stop() {
        http.stop(0)
    }

    /** One request, as the handler sees it. */
    class Call(val path: String, val args: JsonObject, val headers: Map<String, String>, val store: Store) {
        /** The code this call answers with on success, where the app's check for this call counts another than the path's. */
        var successCode: Int? = null

        /** The user whose token came with the request, if any. */
        val user: Store.User? get() = store.userByToken(str("token"))

        /** The user whose token came with the request; a banned one is refused with code 109 (ERROR_BAN_IP). */
        fun requireUser(): Store.User = (user ?: throw Failure(100003, "token invalid"))
            .also { if (it.userId in store.banned) throw Failure(109, "account banned") }

        fun str(name: String): String? {
            val e = args.get(name)
            return if (e == null || e.isJsonNull) null else if (e.isJsonPrimitive) e.asString else e.toString()
        }

        fun int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()

        fun long(name: String): Long? = str(name)?.toDoubleOrNull()?.toLong()

        fun require(name: String): String = str(name)?.takeIf { it.isNotEmpty() } ?: throw Failure(100, "missing $name")
    }

    /** Thrown by a handler to answer with a non-zero code. */
    class Failure(val code: Int, override val message: String) : Exception(message)

    /** A set of endpoint handlers, one file per job. */
    interface Endpoints {
        fun register(server: StandInServer)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val key: ByteArray
        val args: JsonObject
        try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
            key = cipher.doFinal(Base64.getDecoder().decode(exchange.requestHeaders.getFirst("keyEn")))
            val body = exchange.requestBody.readBytes()
            args = JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            reply(exchange, 400, "bad request: ${e.message}".toByteArray())
            return
        }
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull() ?: "" }
        val envelope = JsonObject()
        try {
            if (exchange.requestHeaders.getFirst("sign") != signOf(args)) throw Failure(103, "sign error")
            val handler = handlers[path] ?: throw Failure(107, "no handler for $path")
            val call = Call(path, args, headers, store)
            val data = synchronized(store) { handler(call) }
            envelope.addProperty("code", call.successCode ?: successCode[path] ?: 0)
            envelope.addProperty("msg", "")
            envelope.add("data", gson.toJsonTree(data))
        } catch (f: Failure) {
            envelope.addProperty("code", f.code)
            envelope.addProperty("msg", f.message)
        } catch (e: Exception) {
            envelope.addProperty("code", 101)
            envelope.addProperty("msg", e.toString())
        }
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        reply(exchange, 200, cipher.doFinal(gson.toJson(envelope).toByteArray(Charsets.UTF_8)))
    }

    private fun keep(exchange: HttpExchange) {
        val bytes = exchange.requestBody.readBytes()
        synchronized(store) { store.uploads[exchange.requestURI.path.trimStart('/')] = bytes }
        exchange.responseHeaders.set("ETag", "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { String.format("%02x", it.toInt() and 255) } + "\"")
        exchange.responseHeaders.set("x-oss-request-id", "standin")
        exchange.sendResponseHeaders(200, -1)
    }

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The salt ServerBase.signOfArgs appends. */
        const val SIGN_SALT = "YOUR_SIGN_SALT"

        /** Every endpoint set the stand-in serves. */
        private val endpointSets: List<Endpoints> = listOf(StartEndpoints, MomentEndpoints, ChatEndpoints, SettingsEndpoints, FamilyEndpoints, WalletEndpoints, HomeEndpoints, CountryEndpoints, RoomEndpoints, CheckInEndpoints, InviteEndpoints, UserEndpoints, PlayWithEndpoints, SyvinexEndpoints, OccupationEndpoints, AlbumEndpoints, RoomPlayEndpoints, FamilyIncomeEndpoints, RoomPkInviteEndpoints, RocketEndpoints, CinemaEndpoints, MatchEndpoints)

        val gson = Gson()

        fun start(): StandInServer {
            val generator = KeyPairGenerator.getInstance("RSA")
            generator.initialize(2048)
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val server = StandInServer(http, generator.generateKeyPair())
            endpointSets.forEach { it.register(server) }
            // a PUT is an upload to the object store (the OSS client puts to /<object key>): kept as sent, answered with its ETag;
            // a GET of an object kept there is answered with its bytes
            http.createContext("/") { exchange ->
                exchange.use {
                    val upload = if (it.requestMethod == "GET") synchronized(server.store) { server.store.uploads[it.requestURI.path.trimStart('/')] } else null
                    if (it.requestMethod == "PUT") server.keep(it) else if (upload != null) server.reply(it, 200, upload) else server.handle(it)
                }
            }
            // the update check reads this page plainly (no keys, no sign): {code, data} with the newest version
            http.createContext("/version/android") { exchange ->
                exchange.use { server.reply(it, 200, gson.toJson(mapOf("code" to 0, "data" to server.store.appVersion)).toByteArray()) }
            }
            // the update's package file (a version's download_url under this server): the Store's package bytes
            http.createContext("/package/") { exchange -> exchange.use { server.reply(it, 200, server.store.appPackage) } }
            // the music box's song files (a song's url under this server): the song's bytes
            http.createContext("/music/") { exchange ->
                exchange.use { ex ->
                    val song = server.store.roomPlay.songs.firstOrNull { it.url.endsWith(ex.requestURI.path) }
                    if (song == null) server.reply(ex, 404, ByteArray(0)) else server.reply(ex, 200, song.bytes)
                }
            }
            http.start()
            return server
        }

        /**
         * The sign the app computes: entries sorted by key, nulls left out, strings and numbers as
         * written, lists as their JSON, joined "k=v&...", plus the salt, md5 in lowercase hex.
         */
        fun signOf(args: JsonObject): String {
            val sorted = TreeMap<String, JsonElement>()
            args.entrySet().forEach { sorted[it.key] = it.value }
            val text = sorted.entries.filter { !it.value.isJsonNull }.joinToString("&") { (k, v) ->
                "$k=" + if (v.isJsonPrimitive) v.asString else gson.toJson(v)
            }
            val digest = MessageDigest.getInstance("MD5").digest((text.trim() + SIGN_SALT).toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { String.format("%02x", it.toInt() and 255) }
        }
    }
}
