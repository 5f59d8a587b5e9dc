/*
 * Turns a bracketed text notation into a Tree: letters build words, commas split a group into
 * parallel descriptors, whitespace and periods close a group, and a character directly before '['
 * opens a nested phrase tagged with that character. One shared cursor, pos, is advanced by every
 * recursive parse call.
 */
package elritro

sealed interface Tree {
  data class Phrase(val children: List<Tree>, val sound: Char?) : Tree
  data class Compound(val descriptors: List<String>) : Tree
  object Period : Tree
}

fun phoneticize(c: Char): Char = when (c) {
  'e' -> 'ə'
  'A' -> 'ɑ'
  'L' -> 'ɬ'
  'y' -> 'j'
  'w' -> 'ɸ'
  'g' -> 'ɢ'
  'v' -> 'β'
  'n' -> 'ɴ'
  else -> c
}

class Parser(val text: String) {
  var pos = 0

  /**
   * A nested call returns with pos on its closing ']', so the caller's pos++ steps past it; at the
   * end of the text, open phrases simply return.
   */
  fun parse(sound: Char? = null): Tree {
    val ret = ArrayList<Tree>()
    var curr = ArrayList<String>()
    while (true) {
      if (pos >= text.length) {
        curr = parseAdd(curr, ret)
        return Tree.Phrase(ret, sound)
      }
      val c = text[pos]
      val next = if (pos + 1 < text.length) text[pos + 1] else 0.toChar()

      when (c) {
        ',' -> {
          curr.add("")
        }

        ']' -> {
          curr = parseAdd(curr, ret)
          return Tree.Phrase(ret, sound)
        }

        ' ', '\t', '\r', '\n' -> {
          curr = parseAdd(curr, ret)
        }

        '.' -> {
          curr = parseAdd(curr, ret)
          ret.add(Tree.Period)
        }

        else -> {
          // For "a[to]" the 'a' and '[' are consumed together and the inner phrase is tagged 'a'.
          if (next == '[') {
            curr = parseAdd(curr, ret)
            pos += 2
            ret.add(parse(c))
          } else if (curr.size == 0) {
            curr.add("$c")
          } else {
            curr[curr.size - 1] += c
          }
        }
      }
      pos++
    }
  }

  /**
   * Phoneticizes each descriptor in place and returns a fresh list, so the stored Compound is not
   * appended to afterwards; an empty group adds nothing.
   */
  private fun parseAdd(curr: ArrayList<String>, ret: MutableList<Tree>): ArrayList<String> {
    if (curr.size != 0) {
      curr.forEachIndexed { i, it ->
        curr[i] = phoneticize(it)
      }
      ret.add(Tree.Compound(curr))
      return ArrayList()
    }
    return curr
  }
}
