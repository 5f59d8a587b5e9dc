/*
 * Checks that Parser.parse reads a letter before '[' as a descriptor, joins comma-separated words
 * into one Compound and turns '.' into Period, always under a root Phrase with null descriptor.
 */
package elritro

import kotlin.test.Test
import kotlin.test.assertEquals

class ParserTest {
  @Test
  fun parsesDescriptorsNestedPhrasesAndPeriods() {
    val inner = Tree.Phrase(listOf(Tree.Compound(listOf("ɑβ"))), 'y')
    val outer = Tree.Phrase(listOf(Tree.Compound(listOf("ɴə", "ɢə")), inner, Tree.Period), 'w')
    assertEquals(Tree.Phrase(listOf(outer), null), Parser("w[ne,ge y[Av].]").parse())
  }

  @Test
  fun bracketLeftOpenAtEndAndLettersAfterClosingBracket() {
    val open = Tree.Phrase(listOf(Tree.Compound(listOf("ab"))), 'L')
    // An unclosed bracket still closes its phrase at end of input.
    assertEquals(Tree.Phrase(listOf(open), null), Parser("L[ab").parse())
    val closed = Tree.Phrase(listOf(Tree.Compound(listOf("a"))), 'x')
    assertEquals(Tree.Phrase(listOf(closed, Tree.Compound(listOf("bc"))), null), Parser("x[a]bc").parse())
  }
}
