package example

import app.view.node.jobs001

/**
 * The example host. The IDE platform that loads these plug-ins is not here, so this main plays its part:
 * it creates the project's classes as the host would (services, actions, extension points), hands them the
 * input given on the command line and prints what comes back. Each part's jobs are in its Jobs file.
 *
 * Usage: ./run <job> [input...]
 */
typealias Job = (List<String>) -> String

val allJobs: Map<String, Job> = listOf(jobs001, jobs002, jobs003, jobs003ui, jobs003b, jobs004, jobs005, jobs011, jobs012, jobs013, jobs014, jobs015, jobs006, jobs003licence, jobs003remote, jobs007).fold(emptyMap()) { all, part -> all + part }

fun main(args: Array<String>) {
  val job = args.firstOrNull()?.let { allJobs[it] }
  if (job == null) {
    System.err.println("usage: ./run <job> [input...]\njobs: " + allJobs.keys.sorted().joinToString(" "))
    kotlin.system.exitProcess(2)
  }
  job(args.drop(1)).let { if (it.isNotEmpty()) println(it) }
  kotlin.system.exitProcess(0)
}
