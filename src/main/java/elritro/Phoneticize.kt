/*
 * Command-line entry that prints each argument as aligned rows: one row per descriptor slot, then
 * one row per nesting depth showing the phoneticized tag of the enclosing phrase. main parses the
 * argument, measures the tree with findLen, sizes the row lists, fills them with ipa, then prints
 * every row wrapped in slashes.
 */
package elritro

fun phoneticize(str: String): String {
  val builder = StringBuilder()
  str.forEach {
    builder.append(phoneticize(it))
  }
  return builder.toString()
}

fun main(args: Array<String>) {
  if (args.isEmpty()) {
    println("Usage: phoneticize [phrases...]")
    return
  }
  for (arg in args) {
    val p = Parser(arg).parse()
    var maxLen = 0
    var numPhrases = 0
    // maxLen becomes the most descriptors in any Compound and numPhrases the deepest nested
    // Phrase, with the root at depth 0, so sound rows exist only for bracketed levels.
    fun findLen(
      t: Tree,
      depth: Int,
    ) {
      if (t is Tree.Compound) {
        if (t.descriptors.size > maxLen) maxLen = t.descriptors.size
      } else if (t is Tree.Phrase) {
        if (depth > numPhrases) numPhrases = depth
        t.children.forEach {
          findLen(it, depth + 1)
        }
      }
    }
    
    findLen(p, 0)
    val words = ArrayList<String>().apply { repeat(maxLen) { this.add("") } }
    val sounds = ArrayList<String>().apply { repeat(numPhrases) { this.add("") } }
    
    fun ipa(
      words: MutableList<String>,
      sounds: MutableList<String>,
      t: Tree,
      layers: List<Char> = listOf(),
    ) {
      if (t is Tree.Compound) {
        // Each column is as wide as the longest descriptor plus one; for "a[to,ri]" the word rows
        // get "to " and "ri " and the single sound row gets "aaa".
        val len = t.descriptors.maxOf { it.length } + 1 // add one for a space
        
        for (i in words.indices) {
          val d = t.descriptors.getOrNull(i)
          for (j in 0 until len) {
            if (d != null && j < d.length) {
              words[i] += d[j]
            } else {
              words[i] += ' '
            }
          }
        }
        
        for (j in 0 until len) {
          for (i in sounds.indices) {
            // Row i shows the tag of the phrase at nesting depth i+1, or blanks below the current
            // depth.
            if (i < layers.size) {
              sounds[i] += layers[i]
            } else {
              sounds[i] += ' '
            }
            
          }
        }
      } else if (t is Tree.Period) {
        for (i in words.indices) {
          words[i] += ". "
        }
        for (i in sounds.indices) {
          sounds[i] += ". "
        }
      } else if (t is Tree.Phrase) {
        val l = layers.toMutableList()
        if (t.sound != null) {
          l += phoneticize(t.sound)
        }
        t.children.forEach {
          ipa(words, sounds, it, l)
        }
      }
    }
    
    ipa(words, sounds, p)
    
    fun join(l: List<String>): String {
      val builder = StringBuilder()
      l.forEach {
        builder.append('/' + it + "/\n")
      }
      return builder.toString()
    }
    
    println(join(words) + join(sounds))
    
  }
}
