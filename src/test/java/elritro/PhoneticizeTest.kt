/*
 * Tests main's printed output, captured from System.out, and phoneticize's letter-to-IPA mapping.
 */
package elritro

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals

class PhoneticizeTest {
  private fun run(vararg args: String): String {
    val buffer = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(buffer, true, "UTF-8"))
    try {
      main(arrayOf(*args))
    } finally {
      // Restoring in finally keeps a failing main from leaving output redirected.
      System.setOut(out)
    }
    return buffer.toString("UTF-8")
  }

  @Test
  fun printsAlignedRowsForEachPhrase() {
    // Rows hold compound parts, then each descriptor's letter repeated across its span,
    // slash-delimited, with a blank line per argument.
    val rows = "/ɴə ɑβ . /\n/ɢə    . /\n/ɸɸɸɸɸɸ. /\n/   jjj. /\n\n" + "/ab /\n/xxx/\n\n"
    assertEquals(rows, run("w[ne,ge y[Av].]", "x[ab]"))
  }

  @Test
  fun printsUsageWithoutArguments() {
    assertEquals("Usage: phoneticize [phrases...]\n", run())
  }

  @Test
  fun mapsLettersToIpaAndKeepsOthers() {
    assertEquals("əɑɬjɸɢβɴ xjz", phoneticize("eALywgvn xyz"))
  }
}
