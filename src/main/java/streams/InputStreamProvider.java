/*
 * Declares a single-method abstraction that turns a path string into an InputStream.
 */
package streams;

import java.io.InputStream;

public interface InputStreamProvider {
    InputStream open(String path);
}
