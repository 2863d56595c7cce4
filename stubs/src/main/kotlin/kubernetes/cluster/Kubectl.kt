// Stand-in for the kubectl program (outside code that can't be had): answers from the cluster stand-in.
package kubernetes.cluster

/** Runs a kubectl command line against [KubernetesCluster]; only `get <kind> <name>` is known. */
object Kubectl {
  class Result(val exitCode: Int, val stdout: String, val stderr: String)

  fun execute(args: List<String>): Result {
    var context = KubernetesCluster.currentContext
    var namespace: String? = null
    var output: String? = null
    val rest = mutableListOf<String>()
    val it = args.iterator()
    while (it.hasNext()) when (val a = it.next()) {
      "--context" -> context = it.next()
      "-n", "--namespace" -> namespace = it.next()
      "-o", "--output" -> output = it.next()
      else -> rest += a
    }
    if (context == null || context !in KubernetesCluster.contexts) return Result(1, "", "error: context \"$context\" does not exist")
    if (rest.firstOrNull() != "get" || rest.size != 3) return Result(1, "", "error: unknown command \"${rest.joinToString(" ")}\"")
    val (kind, name) = rest[1] to rest[2]
    val yaml = KubernetesCluster.get(context, kind, namespace ?: KubernetesCluster.namespace(context), name)
      ?: return Result(1, "", KubernetesCluster.notFound(kind, name))
    return Result(0, if (output == "yaml") yaml else "NAME\n$name\n", "")
  }
}
