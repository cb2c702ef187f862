/*
 * Pins the output of TextValidator.sanitize: quotes get a backslash, a CRLF pair becomes one
 * escaped \n, and the trailing é is dropped.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextValidatorTest {
    @Test
    public void sanitizeEscapesQuotesAndLineBreaks() {
        assertEquals("O\\'Neil \\\"7\\\"\\nA1", TextValidator.sanitize("O'Neil \"7\"\r\nA1\u00e9"));
    }
}
