/*
 * Runs the maybe-nil inspection over small Go files and compares each reported element's text and
 * message. The cases cover a nil check whose branch falls through, guards by early return and by
 * the left operand of &&, a pointer declared without an initializer, and a nil argument passed to
 * a function that dereferences its parameter.
 */
package dfa

import com.intellij.codeInspection.InspectionEngine
import com.intellij.openapi.project.Project
import com.selradex.dfa.inspections.GoMaybeNilInspection
import com.selradex.psi.GoFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GoMaybeNilInspectionTest {
  /**
   * Renders each problem as the element text, a colon, and the description, so an expected string
   * pins both the flagged expression and the message.
   */
  private fun problems(body: String) =
    InspectionEngine.inspect(GoMaybeNilInspection(), GoFile(Project("t"), "a.go", "package main\n\ntype T struct{ x int }\n\n$body"))
      .map { "${it.psiElement.text}: ${it.descriptionTemplate}" }

  @Test
  fun `dereference after a nil check that does not return is reported, a guarded one (also by the left of &&) is not`() {
    // println() does not leave the function, so after the if, p may still be nil and p.x is
    // flagged.
    assertEquals(listOf("p.x: Value might be nil"), problems("func f(p *T) int {\n\tif p == nil {\n\t\tprintln()\n\t}\n\treturn p.x\n}\n"))
    assertEquals(emptyList<String>(), problems("func f(p *T) int {\n\tif p == nil {\n\t\treturn 0\n\t}\n\treturn p.x\n}\n"))
    assertEquals(emptyList<String>(), problems("func f(p *T) int {\n\tif p == nil {\n\t\tprintln()\n\t}\n\tif p != nil && p.x > 0 {\n\t\treturn 1\n\t}\n\treturn 0\n}\n"))
  }

  @Test
  fun `nil default value and nil argument to a dereferenced parameter are reported`() {
    assertEquals(listOf("q: Value might be nil"), problems("func f() int {\n\tvar q *T\n\treturn *q\n}\n"))
    // The report lands on the nil literal in the caller and names the callee, because use
    // dereferences p on its only path.
    assertEquals(listOf("nil: Argument 'nil' of 'use' must not be nil"),
                 problems("func use(p *T) int {\n\treturn p.x\n}\n\nfunc g() int {\n\treturn use(nil)\n}\n"))
  }
}
