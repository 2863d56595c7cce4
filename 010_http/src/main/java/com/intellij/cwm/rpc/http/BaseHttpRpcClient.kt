package com.intellij.cwm.rpc.http

import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlin.reflect.KClass

// Sends a request to the endpoint over HTTP and reads the JSON answer. A request that the endpoint accepts with 202 and a
// Location is finished later: the client polls that location (or pollUri) until the answer is there.
abstract class BaseHttpRpcClient(private val rpcEndpoint: RpcEndpoint) {
  protected val logger: Logger = Logger.getInstance(javaClass)
  private val client: HttpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()

  fun <T> executeRequest(
    path: String,
    initiationUri: URI,
    method: String,
    pollUri: URI?,
    headers: Map<String, String>,
    parse: (String) -> T,
    responseClass: KClass<*>,
    checkSucceeded: (Int) -> Boolean,
  ): Pair<T, Int> {
    var request = HttpRequest.newBuilder(initiationUri).timeout(Duration.ofSeconds(30))
      .method(method, HttpRequest.BodyPublishers.ofString(headers[BODY_HEADER] ?: ""))
    headers.filterKeys { it != BODY_HEADER }.forEach { (k, v) -> request = request.header(k, v) }
    var response = client.send(request.build(), HttpResponse.BodyHandlers.ofString())
    var polls = 0
    while (response.statusCode() == 202 && polls++ < MAX_POLLS) {
      val next = response.headers().firstValue("Location").map { initiationUri.resolve(it) }.orElse(pollUri) ?: break
      Thread.sleep(POLL_DELAY_MS)
      response = client.send(HttpRequest.newBuilder(next).GET().build(), HttpResponse.BodyHandlers.ofString())
    }
    val status = response.statusCode()
    logger.debug("$method $path -> $status (${responseClass.simpleName})")
    if (!checkSucceeded(status)) throw ErrorHttpResponseException(status, "$method ${rpcEndpoint.url} $path: ${response.body()}")
    return parse(response.body().ifEmpty { "{}" }) to status
  }

  companion object {
    // The request's JSON body travels to executeRequest under this header name; it is sent as the body, not as a header
    const val BODY_HEADER: String = "X-Rpc-Body"
    private const val MAX_POLLS = 20
    private const val POLL_DELAY_MS = 100L
  }
}
