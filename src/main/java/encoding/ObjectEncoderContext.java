/*
 * A sink for named fields. Each add writes one int, long or object value under a FieldDescriptor
 * and returns a context, so calls can be chained.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
   ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException;
   ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;
   ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException;
}
