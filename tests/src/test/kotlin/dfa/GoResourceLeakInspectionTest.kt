/*
 * Runs the resource-leak inspection on Go files that import net and os, and collects the text of
 * each flagged element. One test opens a file with os.Open and follows it along closed,
 * deferred-close, error-return and panic paths; it also covers the switch for _test.go files. The
 * other checks that passing a listener to an interface method, or calling a variadic function with
 * no arguments, gives no report.
 */
package dfa

import com.intellij.codeInspection.InspectionEngine
import com.intellij.openapi.project.Project
import com.selradex.dfa.inspections.GoResourceLeakInspection
import com.selradex.psi.GoFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GoResourceLeakInspectionTest {
  /**
   * The file name decides whether the file counts as a test file. The tool parameter lets a case
   * pass an inspection with changed settings.
   */
  private fun leaks(body: String, name: String = "a.go", tool: GoResourceLeakInspection = GoResourceLeakInspection()) =
    InspectionEngine.inspect(tool, GoFile(Project("t"), name, "package main\n\nimport (\n\t\"net\"\n\t\"os\"\n)\n\n$body"))
      .map { it.psiElement.text }

  @Test
  fun `file opened and not closed is reported, closed, failed or panicking paths are not`() {
    // Shared prefix for the cases below. Returning on err != nil means only the success path holds
    // an open file. The indent before the next statement is supplied by each caller.
    val open = "f, err := os.Open(name)\n\tif err != nil {\n\t\treturn\n\t}\n"
    assertEquals(listOf("os.Open(name)"), leaks("func f(name string) {\n\t$open\tprintln(f.Name())\n}\n"))
    assertEquals(emptyList<String>(), leaks("func f(name string) {\n\t$open\tdefer f.Close()\n\tprintln(f.Name())\n}\n"))
    // The panic path ends the function without Close and is not reported, while the other path
    // closes f.
    assertEquals(emptyList<String>(), leaks("func f(name string) {\n\t$open\tif f.Name() == \"\" {\n\t\tpanic(name)\n\t}\n\tf.Close()\n}\n"))
    // This is the same leaking body as the first case, but in a _test.go file it is not reported
    // unless disableInTests is cleared, as in the next case.
    assertEquals(emptyList<String>(), leaks("func f(name string) {\n\t$open\tprintln(f.Name())\n}\n", "a_test.go"))
    assertEquals(listOf("os.Open(name)"), leaks("func f(name string) {\n\t$open\tprintln(f.Name())\n}\n", "a_test.go", GoResourceLeakInspection().apply { disableInTests = false }))
  }

  @Test
  fun `arguments line up with the parameters of interface methods and empty variadic calls`() {
    val src = "type Server interface {\n\tServe(l net.Listener) error\n}\n\n" +
              "func start(s Server) error {\n\tln, err := net.Listen(\"tcp\", \":80\")\n\tif err != nil {\n\t\treturn err\n\t}\n\treturn s.Serve(ln)\n}\n"
    // ln is handed to s.Serve, whose parameter takes the listener, so no leak is reported.
    assertEquals(emptyList<String>(), leaks(src))
    // keep() passes nothing for the variadic parameter, and this call must not be reported.
    assertEquals(emptyList<String>(), leaks("func keep(ls ...net.Listener) {}\n\nfunc g() {\n\tkeep()\n}\n"))
  }
}
