// Stand-in for Kubernetes clusters (their API servers, servers that can't be had) and the kubeconfig naming them.
package kubernetes.cluster

import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml

/**
 * The clusters named by the kubeconfig's contexts. Each keeps the resources applied to it, keyed by kind,
 * namespace and name; a resource without a namespace goes to its context's default namespace.
 */
object KubernetesCluster {
  private class State(val namespace: String) {
    val resources = LinkedHashMap<String, Map<String, Any?>>()
  }

  private val states = LinkedHashMap<String, State>()

  /** The kubeconfig's current-context. */
  @Volatile var currentContext: String? = null

  val contexts: List<String> @Synchronized get() = states.keys.toList()

  @Synchronized fun addContext(name: String, namespace: String = "default") { states.getOrPut(name) { State(namespace) } }
  @Synchronized fun reset() { states.clear(); currentContext = null }
  @Synchronized fun namespace(context: String): String = state(context).namespace

  /** Creates or replaces each resource of the manifest; one line a resource, as kubectl prints it (an error line for one refused). */
  @Synchronized fun apply(context: String, manifest: String): List<String> = documents(manifest).map { doc ->
    val s = state(context)
    try {
      val (kind, ns, name) = key(s, doc)
      val stored = stored(doc, ns)
      val old = s.resources.put("$kind/$ns/$name", stored)
      "$kind/$name " + when (old) { null -> "created"; stored -> "unchanged"; else -> "configured" }
    } catch (e: IllegalArgumentException) { e.message!! }
  }

  /** Deletes each resource of the manifest; one line a resource, an error line for one the cluster does not hold. */
  @Synchronized fun delete(context: String, manifest: String): List<String> = documents(manifest).map { doc ->
    val s = state(context)
    val (kind, ns, name) = key(s, doc)
    if (s.resources.remove("$kind/$ns/$name") != null) "$kind \"$name\" deleted" else notFound(kind, name)
  }

  /** The cluster's copy of one resource as YAML, or null. */
  @Synchronized fun get(context: String, kind: String, namespace: String, name: String): String? =
    state(context).resources["${kindOf(kind)}/$namespace/$name"]?.let(::dump)

  /** The cluster's copies of every resource of a kind, each as YAML. */
  @Synchronized fun list(context: String, kind: String): List<String> =
    state(context).resources.filterKeys { it.startsWith(kindOf(kind) + "/") }.values.map(::dump)

  /** The cluster's copies of the manifest's resources (those it holds), as one YAML stream. */
  @Synchronized fun getAll(context: String, manifest: String): String {
    val s = state(context)
    return documents(manifest).mapNotNull { doc -> key(s, doc).let { (k, ns, n) -> s.resources["$k/$ns/$n"] } }.joinToString("---\n") { dump(it) }
  }

  /** Everything the context's cluster holds, as one YAML stream. */
  @Synchronized fun dump(context: String): String = state(context).resources.values.joinToString("---\n") { dump(it) }

  fun notFound(kind: String, name: String) = "Error from server (NotFound): ${kindOf(kind)}s \"$name\" not found"

  private fun state(context: String) = states[context] ?: throw IllegalArgumentException("context \"$context\" does not exist")

  private fun kindOf(kind: String) = when (val k = kind.lowercase()) { "cm", "configmaps" -> "configmap"; "secrets" -> "secret"; else -> k }

  private fun documents(manifest: String): List<Map<*, *>> = Yaml().loadAll(manifest).filterIsInstance<Map<*, *>>()

  private fun key(s: State, doc: Map<*, *>): Triple<String, String, String> {
    val kind = (doc["kind"] as? String)?.let(::kindOf) ?: throw IllegalArgumentException("error: resource has no kind")
    val meta = doc["metadata"] as? Map<*, *>
    val name = meta?.get("name") as? String ?: throw IllegalArgumentException("error: resource name may not be empty")
    return Triple(kind, meta["namespace"] as? String ?: s.namespace, name)
  }

  /** What the server keeps: the namespace filled in, a secret's stringData moved base64-encoded into data (its data must be base64). */
  private fun stored(doc: Map<*, *>, namespace: String): Map<String, Any?> {
    if (kindOf(doc["kind"].toString()) == "secret") (doc["data"] as? Map<*, *>)?.values?.forEach {
      try { java.util.Base64.getDecoder().decode(it.toString()) }
      catch (e: IllegalArgumentException) { throw IllegalArgumentException("Error from server (BadRequest): Secret in version \"v1\" cannot be handled as a Secret: illegal base64 data (${e.message})") }
    }
    val copy = LinkedHashMap<String, Any?>()
    doc.forEach { (k, v) -> copy[k.toString()] = v }
    copy["metadata"] = LinkedHashMap<Any?, Any?>(doc["metadata"] as Map<*, *>).apply { put("namespace", namespace) }
    val stringData = copy.remove("stringData") as? Map<*, *>
    if (stringData != null && kindOf(doc["kind"].toString()) == "secret") {
      val data = LinkedHashMap<Any?, Any?>((copy["data"] as? Map<*, *>).orEmpty())
      stringData.forEach { (k, v) -> data[k] = java.util.Base64.getEncoder().encodeToString(v.toString().toByteArray()) }
      copy["data"] = data
    }
    return copy
  }

  private fun dump(resource: Map<String, Any?>): String =
    Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(resource)
}
