/*
 * A sink for a single string or boolean value, returning a context so calls can be chained.
 */
package encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String str) throws IOException;
    ValueEncoderContext add(boolean value) throws IOException;
}
