// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CompletableFuture

/** Handles a command line that another start of the IDE hands to this running one: opens the paths it names as projects. */
object CommandLineProcessor {
  class Result(val project: Project?, val future: CompletableFuture<CliResult>)

  @JvmStatic fun processExternalCommandLine(args: List<String>, currentDirectory: String?): Result {
    val base = Path.of(currentDirectory ?: System.getProperty("user.dir"))
    var project: Project? = null
    for (arg in args) {
      val path = base.resolve(arg).normalize()
      if (!Files.isDirectory(path)) return Result(project, CompletableFuture.completedFuture(CliResult(1, "cannot open $path")))
      project = Project(path.fileName.toString(), path.toString()).also { ProjectManager.getInstance().openProjects.add(it) }
    }
    return Result(project, CompletableFuture.completedFuture(CliResult.OK))
  }
}
