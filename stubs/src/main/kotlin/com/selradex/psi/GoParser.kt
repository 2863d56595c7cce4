// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

/**
 * Builds a GoFile's tree from its text. Covers declarations of functions, methods, types and variables, and in
 * bodies: calls, assignments, `:=`, `var`, `defer`, `if`/`else`, `return` and blocks; other statements are refused.
 */
class GoParser(private val file: GoFile) {
  private class Token(val kind: Char, val text: String, val start: Int, val end: Int)

  private val src = file.text
  private val tokens = lex()
  private var pos = 0
  /** Above zero in an `if` header, where `x {` opens the block, not a composite literal. */
  private var noLiteral = 0

  fun parse() {
    expect("package")
    file.packageName = ident()
    semi()
    while (at("import")) {
      next()
      if (at("(")) { next(); while (!at(")")) { importSpec(); semi() }; next() } else importSpec()
      semi()
    }
    while (peek.kind != 'e') {
      when {
        at("func") -> file.add(function())
        at("type") -> { next(); group { file.add(typeSpec()) } }
        at("var") || at("const") -> { next(); group { file.add(varSpec()) } }
        else -> fail()
      }
      semi()
    }
  }

  private fun importSpec() {
    val alias = if (peek.kind == 'i' || at(".")) next().text else null
    val path = next().text.trim('"', '`')
    file.imports[alias ?: path.substringAfterLast('/')] = path
  }

  private fun group(item: () -> Unit) {
    if (!at("(")) return item()
    next()
    while (!at(")")) { item(); semi() }
    next()
  }

  // declarations

  private fun function(): GoFunctionOrMethodDeclaration {
    val start = expect("func").start
    val receiver = if (at("(")) {
      val s = next().start
      val name = if (peek.kind == 'i' && !(tokens[pos + 1].text in setOf(")", "."))) ident() else null
      val type = type()
      expect(")")
      GoReceiver(name, type).done(s, type)
    } else null
    val name = ident()
    // A generic function's type parameter list, such as `[T any]` after the name, is not read
    // here, so signature() fails on the `[`; the Go plug-in parses type parameters.
    val signature = signature()
    val body = if (at("{")) block() else null
    return (if (receiver != null) GoMethodDeclaration(receiver, name, signature, body) else GoFunctionDeclaration(name, signature, body))
      .done(start, receiver, signature, body)
  }

  private fun signature(): GoSignature {
    val start = peek.start
    val parameters = parameters()
    val result = when {
      at("(") -> { val s = peek.start; val p = parameters(); GoResult(null, p).done(s, p) }
      startsType() -> { val s = peek.start; val t = type(); GoResult(t, null).done(s, t) }
      else -> null
    }
    return GoSignature(parameters, result).done(start, parameters, result)
  }

  private fun startsType() = peek.kind == 'i' && peek.text !in KEYWORDS || at("*") || at("[") || at("(") ||
                             peek.text in setOf("map", "chan", "func", "interface", "struct")

  /** `(a, b int, c ...string)` or `(int, error)`. */
  private fun parameters(): GoParameters {
    val start = expect("(").start
    class Entry(val name: Token?, val type: GoType, val variadic: Boolean)
    val entries = mutableListOf<Entry>()
    while (!at(")")) {
      val name = if (peek.kind == 'i' && tokens[pos + 1].text !in setOf(",", ")", ".")) next() else null
      val variadic = at("...").also { if (it) next() }
      entries.add(Entry(name, type(), variadic))
      if (!at(")")) expect(",")
    }
    next()
    val declarations = mutableListOf<GoParameterDeclaration>()
    if (entries.any { it.name != null }) {
      val pending = mutableListOf<GoParamDefinition>()
      for (e in entries) {
        if (e.name == null) { pending.add(GoParamDefinition(e.type.typeName).also { it.textRange = e.type.textRange }); continue }
        val defs = pending + GoParamDefinition(e.name.text).also { it.textRange = TextRange(e.name.start, e.name.end) }
        pending.clear()
        declarations.add(GoParameterDeclaration(defs, e.type, e.variadic).also {
          defs.forEach(it::add); it.add(e.type); it.textRange = TextRange(defs.first().textRange.startOffset, e.type.textRange.endOffset)
        })
      }
    } else entries.forEach { e -> declarations.add(GoParameterDeclaration(emptyList(), e.type, e.variadic).also { it.add(e.type); it.textRange = e.type.textRange }) }
    return GoParameters(declarations).done(start, *declarations.toTypedArray())
  }

  private fun type(): GoType {
    val start = peek.start
    return when {
      at("*") -> { next(); val t = type(); GoPointerType(t).done(start, t) }
      at("(") -> { next(); val t = type(); expect(")"); t }
      at("[") -> { next(); val len = if (at("]")) null else expression(); expect("]"); val t = type(); GoType().done(start, len, t) }
      at("map") -> { next(); expect("["); val k = type(); expect("]"); val v = type(); GoType().done(start, k, v) }
      at("chan") -> { next(); val t = type(); GoType().done(start, t) }
      at("func") -> { next(); val s = signature(); GoType().done(start, s) }
      at("interface") -> {
        next(); expect("{")
        val methods = mutableListOf<GoMethodSpec>()
        while (!at("}")) {
          val s = peek.start
          val name = ident()
          if (at("(")) signature().let { methods.add(GoMethodSpec(name, it).done(s, it)) }
          semi()
        }
        next()
        GoInterfaceType(methods).done(start, *methods.toTypedArray())
      }
      at("struct") -> {
        next(); expect("{")
        val fields = mutableListOf<PsiElement>()
        while (!at("}")) {
          val names = mutableListOf(next())
          while (at(",")) { next(); names.add(next()) }
          if (at(";") || at("}")) fields.add(GoFieldDefinition(names[0].text, null).done(names[0].start))
          else {
            val t = type()
            names.forEach { n -> fields.add(GoFieldDefinition(n.text, t).also { it.textRange = TextRange(n.start, n.end) }) }
            fields.add(t)
          }
          if (peek.kind == 's') next()
          semi()
        }
        next()
        GoStructType(fields.filterIsInstance<GoFieldDefinition>()).done(start, *fields.toTypedArray())
      }
      else -> {
        val first = ident()
        if (at(".")) { next(); GoType(first, ident()).done(start) } else GoType(null, first).done(start)
      }
    }
  }

  private fun typeSpec(): GoTypeSpec {
    val start = peek.start
    val name = ident()
    if (at("=")) next()
    val type = type()
    return GoTypeSpec(name, type).done(start, type)
  }

  private fun varSpec(): GoVarDeclaration {
    val start = peek.start
    val names = mutableListOf(next())
    while (at(",")) { next(); names.add(next()) }
    val type = if (!at("=") && !at(";") && !at(")")) type() else null
    val values = if (at("=")) { next(); expressions() } else emptyList()
    val defs = names.map { n -> GoVarDefinition(n.text).also { it.textRange = TextRange(n.start, n.end) } }
    return GoVarDeclaration(defs, type, values, false).done(start, *defs.toTypedArray(), type, *values.toTypedArray())
  }

  // statements

  private fun block(): GoBlock {
    val start = expect("{").start
    val statements = mutableListOf<GoStatement>()
    while (!at("}")) {
      if (at(";")) { next(); continue }
      if (at("var") || at("const")) { next(); group { statements.add(varSpec()) } } else statements.add(statement())
      if (!at("}")) semi()
    }
    next()
    return GoBlock(statements).done(start, *statements.toTypedArray())
  }

  private fun statement(): GoStatement {
    val start = peek.start
    return when {
      at("return") -> { next(); val e = if (at(";") || at("}")) emptyList() else expressions(); GoReturnStatement(e).done(start, *e.toTypedArray()) }
      at("defer") -> { next(); val e = expression(); GoDeferStatement(e).done(start, e) }
      at("if") -> ifStatement()
      at("{") -> block()
      peek.kind == 'i' && peek.text in KEYWORDS -> fail()
      else -> simpleStatement()
    }
  }

  private fun ifStatement(): GoIfStatement {
    val start = expect("if").start
    noLiteral++
    var init: GoStatement? = simpleStatement()
    val condition = if (at(";")) { next(); expression() } else (init as? GoSimpleStatement ?: fail()).expression.also { init = null }
    noLiteral--
    val block = block()
    val elseStatement = if (at("else")) { next(); if (at("if")) ifStatement() else block() } else null
    return GoIfStatement(init, condition, block, elseStatement).done(start, init, condition, block, elseStatement)
  }

  private fun simpleStatement(): GoStatement {
    val start = peek.start
    val left = expressions()
    return when {
      at(":=") -> {
        next()
        val values = expressions()
        val defs = left.map { e -> GoVarDefinition((e as? GoReferenceExpression ?: fail()).identifierName).also { it.textRange = e.textRange } }
        GoVarDeclaration(defs, null, values, true).done(start, *defs.toTypedArray(), *values.toTypedArray())
      }
      peek.kind == 'o' && (peek.text == "=" || peek.text.length > 1 && peek.text.endsWith("=") && peek.text !in BINARY) -> {
        val op = next().text
        val values = expressions()
        GoAssignmentStatement(left, op, values).done(start, *left.toTypedArray(), *values.toTypedArray())
      }
      at("++") || at("--") -> GoAssignmentStatement(left, next().text, emptyList()).done(start, *left.toTypedArray())
      else -> GoSimpleStatement(left.singleOrNull() ?: fail()).done(start, left[0])
    }
  }

  // expressions

  private fun expressions(): List<GoExpression> {
    val list = mutableListOf(expression())
    while (at(",")) { next(); list.add(expression()) }
    return list
  }

  private fun expression(precedence: Int = 1): GoExpression {
    val start = peek.start
    var left = unary()
    while (true) {
      val p = BINARY[peek.text]?.takeIf { peek.kind == 'o' && it >= precedence } ?: return left
      val op = next().text
      val right = expression(p + 1)
      left = GoBinaryExpr(op, left, right).done(start, left, right)
    }
  }

  private fun unary(): GoExpression {
    val start = peek.start
    if (peek.kind == 'o' && peek.text in setOf("-", "+", "!", "^", "*", "&", "<-")) {
      val op = next().text
      val e = unary()
      return GoUnaryExpr(op, e).done(start, e)
    }
    return primary()
  }

  private fun primary(): GoExpression {
    val start = peek.start
    // Function literals such as `func() {}` have no case here and fail. The Go plug-in parses them
    // as expressions.
    var e: GoExpression = when {
      peek.kind in "nsr" -> { next(); GoLiteral().done(start) }
      at("(") -> { next(); val saved = noLiteral; noLiteral = 0; val inner = expression(); noLiteral = saved; expect(")"); GoParenthesesExpr(inner).done(start, inner) }
      at("[") || at("map") || at("struct") -> {
        val t = type()
        if (at("(")) { next(); val v = expression(); expect(")"); GoCompositeLit(t, listOf(v)).done(start, t, v) } else compositeLiteral(t, start)
      }
      peek.kind == 'i' && peek.text !in KEYWORDS -> GoReferenceExpression(null, ident()).done(start)
      else -> fail()
    }
    while (true) {
      e = when {
        // A type assertion `x.(T)` fails here because ident() is required after the dot, whereas
        // the Go plug-in parses it.
        at(".") -> { next(); GoReferenceExpression(e, ident()).done(start, e) }
        at("(") -> {
          val s = next().start
          val saved = noLiteral; noLiteral = 0
          val args = if (at(")")) emptyList() else expressions()
          if (at("...")) next()
          if (at(",")) next()
          noLiteral = saved
          expect(")")
          val list = GoArgumentList(args).done(s, *args.toTypedArray())
          GoCallExpr(e, list).done(start, e, list)
        }
        at("[") -> { next(); val i = expression(); expect("]"); GoIndexExpr(e, i).done(start, e, i) }
        at("{") && noLiteral == 0 && e is GoReferenceExpression -> {
          val q = e.qualifier as? GoReferenceExpression
          compositeLiteral(GoType(q?.identifierName, e.identifierName).also { it.textRange = e.textRange }, start)
        }
        else -> return e
      }
    }
  }

  private fun compositeLiteral(type: GoType, start: Int): GoExpression {
    expect("{")
    val saved = noLiteral; noLiteral = 0
    val elements = mutableListOf<GoExpression>()
    while (!at("}")) {
      var element = expression()
      if (at(":")) { next(); element = expression() }
      elements.add(element)
      if (!at("}")) { if (at(",")) next() else semi() }
    }
    noLiteral = saved
    next()
    return GoCompositeLit(type, elements).done(start, type, *elements.toTypedArray())
  }

  // tokens

  private val peek: Token get() = tokens[pos]
  private fun next(): Token = tokens[pos++]
  private fun at(text: String) = peek.kind != 's' && peek.kind != 'r' && peek.text == text
  private fun expect(text: String): Token = if (at(text)) next() else fail()
  private fun ident(): String = if (peek.kind == 'i') next().text else fail()
  private fun semi() { if (at(";")) next() else if (!at(")") && !at("}") && peek.kind != 'e') fail() }

  /**
   * The first unexpected token throws, naming the file and the line (counted from the newlines
   * before the token), so no tree is built at all; the platform's parsers instead recover and
   * leave error elements in the tree.
   */
  private fun fail(): Nothing {
    val line = src.take(peek.start).count { it == '\n' } + 1
    throw IllegalArgumentException("${file.name}:$line: unexpected '${peek.text}'")
  }

  /** Sets the range from start to the end of the last token read, and adds the parts as children. */
  private fun <T : PsiElement> T.done(start: Int, vararg parts: PsiElement?): T {
    parts.filterNotNull().sortedBy { it.textRange.startOffset }.forEach { add(it) }
    textRange = TextRange(start, tokens[pos - 1].end)
    return this
  }

  private fun lex(): List<Token> {
    val out = ArrayList<Token>()
    fun semiNeeded() = out.lastOrNull()?.let {
      it.kind in "nsr" || it.kind == 'i' && (it.text !in KEYWORDS || it.text in setOf("return", "break", "continue", "fallthrough")) ||
      it.kind == 'o' && it.text in setOf(")", "]", "}", "++", "--")
    } == true
    var i = 0
    while (i < src.length) {
      val c = src[i]
      val start = i
      when {
        c == '\n' -> { if (semiNeeded()) out.add(Token(';', ";", i, i)); i++ }
        c.isWhitespace() -> i++
        src.startsWith("//", i) -> i = src.indexOf('\n', i).let { if (it < 0) src.length else it }
        src.startsWith("/*", i) -> {
          val end = src.indexOf("*/", i + 2).also { require(it >= 0) { "unterminated comment" } }
          if ('\n' in src.substring(i, end) && semiNeeded()) out.add(Token(';', ";", i, i))
          i = end + 2
        }
        c.isLetter() || c == '_' -> {
          while (i < src.length && (src[i].isLetterOrDigit() || src[i] == '_')) i++
          out.add(Token('i', src.substring(start, i), start, i))
        }
        c.isDigit() || c == '.' && i + 1 < src.length && src[i + 1].isDigit() -> {
          while (i < src.length && (src[i].isLetterOrDigit() || src[i] == '.' || src[i] == '_' ||
                                    src[i] in "+-" && src[i - 1] in "eEpP" && !src.startsWith("0x", start))) i++
          out.add(Token('n', src.substring(start, i), start, i))
        }
        c == '"' || c == '\'' -> {
          i++
          while (src[i] != c) i += if (src[i] == '\\') 2 else 1
          i++
          out.add(Token(if (c == '"') 's' else 'r', src.substring(start, i), start, i))
        }
        c == '`' -> { i = src.indexOf('`', i + 1) + 1; out.add(Token('s', src.substring(start, i), start, i)) }
        else -> {
          // An unknown character throws here, where the platform's lexers emit a bad-character
          // token and go on.
          val op = OPERATORS.firstOrNull { src.startsWith(it, i) } ?: throw IllegalArgumentException("${file.name}: unexpected '$c'")
          i += op.length
          out.add(Token(if (op == ";") ';' else 'o', op, start, i))
        }
      }
    }
    if (semiNeeded()) out.add(Token(';', ";", src.length, src.length))
    out.add(Token('e', "end of file", src.length, src.length))
    return out
  }

  private companion object {
    val KEYWORDS = setOf("break", "case", "chan", "const", "continue", "default", "defer", "else", "fallthrough", "for", "func", "go",
                         "goto", "if", "import", "interface", "map", "package", "range", "return", "select", "struct", "switch", "type", "var")
    val OPERATORS = listOf("...", "<<=", ">>=", "&^=", "&&", "||", "<-", "++", "--", "==", "!=", "<=", ">=", ":=", "+=", "-=", "*=", "/=",
                           "%=", "&=", "|=", "^=", "<<", ">>", "&^") + "+-*/%&|^<>=!()[]{},;.:~".map(Char::toString)
    val BINARY = mapOf("||" to 1, "&&" to 2, "==" to 3, "!=" to 3, "<" to 3, "<=" to 3, ">" to 3, ">=" to 3, "+" to 4, "-" to 4, "|" to 4,
                       "^" to 4, "*" to 5, "/" to 5, "%" to 5, "<<" to 5, ">>" to 5, "&" to 5, "&^" to 5)
  }
}
