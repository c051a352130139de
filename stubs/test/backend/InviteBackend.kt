// Stand-in for the invite backend, which can't be had here: a JDK HttpServer on 127.0.0.1 that
// keeps the bindings in memory and knows the caller by the accessKey header.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

class InviteBackend(private val signKey: String) {
    /** Each partner's user id, with the id of the user it bound to. */
    private val masters = LinkedHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        handle("friend/bound") { user, form, exchange ->
            val master = form["masterId"] ?: ""
            val sign = MessageDigest.getInstance("MD5").digest((master + signKey).toByteArray())
            when {
                exchange.requestHeaders.getFirst("sign") != sign.joinToString("") { "%02x".format(it) } -> 1 to "bad sign"
                master == user -> 2 to "cannot bind yourself"
                user in masters -> 3 to "already bound"
                else -> 0 to null.also { masters[user] = master }
            }
        }
        handle("friend/myPrenticeList") { user, form, _ ->
            val partners = partners(user)
            val size = form["pageSize"]!!.toInt()
            val page = partners.drop((form["pageIndex"]!!.toInt() - 1) * size).take(size)
            0 to mapOf("list" to page, "total" to partners.size)
        }
        handle("cooperation/data") { user, _, _ -> 0 to mapOf("partnerCount" to partners(user).size) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun partners(user: String) = masters.filterValues { it == user }.keys.toList()

    /** Answers BaseEntity JSON: a code above 0 carries its message as msg, code 0 its data. */
    private fun handle(path: String, reply: (String, Map<String, String>, HttpExchange) -> Pair<Int, Any?>) =
        server.createContext("/$path") { exchange ->
            val user = exchange.requestHeaders.getFirst("accessKey")?.split('_')?.getOrNull(1) ?: ""
            val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val (code, data) = synchronized(masters) { reply(user, form, exchange) }
            val body = Gson().toJson(if (code == 0) mapOf("code" to 0, "data" to data) else mapOf("code" to code, "msg" to data))
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
}
