// Stand-in for the market-data service, which can't be reached here. It is not the service: a small
// local HTTP + WebSocket server on 127.0.0.1 that serves the JSON files of a data folder it is
// given, so the library's own code can run end to end. Used by the tests and the README example.
package stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.header
import io.ktor.server.request.path
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Starts the stand-in on 127.0.0.1:[port] (0 picks a free port) serving the files under [data]. */
fun startStubServer(port: Int, token: String, data: File): EmbeddedServer<*, *> =
    embeddedServer(CIO, port = port, host = "127.0.0.1") {
        install(WebSockets)
        // The socket is refused before the upgrade when its token is wrong.
        intercept(ApplicationCallPipeline.Plugins) {
            if (call.request.path() == "/socket" && call.request.queryParameters["token"] != token) {
                call.respondError(HttpStatusCode.Unauthorized, "Invalid token")
                finish()
            }
        }
        routing {
            get("/api/{path...}") {
                if (call.request.header("Authorization") != "Bearer $token") {
                    return@get call.respondError(HttpStatusCode.Unauthorized, "Invalid token")
                }
                val file = File(data, call.request.path().removePrefix("/") + ".json")
                if (!file.isFile) return@get call.respondError(HttpStatusCode.NotFound, "Not found")
                val body = page(Json.parseToJsonElement(file.readText()), call.request.queryParameters::get)
                call.respondText(body.toString(), ContentType.Application.Json)
            }
            webSocket("/socket") {
                for (frame in incoming) {
                    if (frame !is Frame.Text) continue
                    val channel = Json.parseToJsonElement(frame.readText()).jsonObject["channel"]!!.jsonPrimitive.content
                    send(Frame.Text(buildJsonArray { add(JsonPrimitive(channel)); add(JsonObject(mapOf("status" to JsonPrimitive("ok")))) }.toString()))
                    val lines = File(data, "socket/$channel.jsonl").takeIf { it.isFile }?.readLines().orEmpty()
                    for (line in lines.filter { it.isNotBlank() }) send(Frame.Text("[\"$channel\",$line]"))
                }
            }
        }
    }.start(wait = false)

private suspend fun ApplicationCall.respondError(status: HttpStatusCode, message: String) =
    respondText(JsonObject(mapOf("message" to JsonPrimitive(message))).toString(), ContentType.Application.Json, status)

/**
 * Pages the `data` array of [body] (or [body] itself when it is an array): the items after the last
 * one carrying `older_than`, then `limit` of them from `offset` or from `page` (0-based) times `limit`.
 */
private fun page(body: JsonElement, query: (String) -> String?): JsonElement {
    val items = (if (body is JsonObject) body["data"] else body) as? JsonArray ?: return body
    var list: List<JsonElement> = items
    query("older_than")?.let { cursor ->
        val at = list.indexOfLast { item -> item is JsonObject && item.values.any { (it as? JsonPrimitive)?.content == cursor } }
        list = list.drop(at + 1)
    }
    val limit = query("limit")?.toInt()
    if (limit != null) {
        val from = query("offset")?.toInt() ?: ((query("page")?.toInt() ?: 0) * limit)
        list = list.drop(from).take(limit)
    }
    return if (body is JsonObject) JsonObject(body + ("data" to JsonArray(list))) else JsonArray(list)
}

/** `main(port, token, dataFolder)`: runs the stand-in until the process is stopped. */
fun main(args: Array<String>) {
    val server = startStubServer(args[0].toInt(), args[1], File(args[2]))
    println("stand-in listening on 127.0.0.1:${kotlinx.coroutines.runBlocking { server.engine.resolvedConnectors().first().port }}")
    Thread.currentThread().join()
}
