/*
 * A callback that writes one value into a context of the caller's chosen type, and may fail with
 * IOException.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
