/*
 * Stand-in for the SDK's backend, which can't be had here: a server on this machine's loopback that
 * answers GET /purchase_screens?application_token=... with the screens of a data file (see
 * stubs/backend.json) for the token that the file names, and refuses other tokens with 403. The file
 * is read on each request, so a changed file gives changed data.
 */
package hk.ixvatro.stubs

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendStandIn(private val dataFile: File) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /**
     * The address for the app's hk.ixvatro.BACKEND_URL setting; the port is a free one.
     */
    val url get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/purchase_screens") { exchange ->
            val data = JSONObject(dataFile.readText())
            val token = exchange.requestURI.rawQuery?.split('&')
                ?.find { it.startsWith("application_token=") }
                ?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val body = if (token == data.getString("application_token")) {
                JSONObject().put("screens", data.getJSONArray("screens")).toString().toByteArray()
            } else {
                null
            }
            exchange.sendResponseHeaders(if (body != null) 200 else 403, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { body?.let(it::write) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
