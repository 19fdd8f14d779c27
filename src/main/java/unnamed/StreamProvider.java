/*
 * Supplies a PrintStream to write to and declares a deprecated int level setter.
 */
package unnamed;

import java.io.PrintStream;

public interface StreamProvider {
    PrintStream getPrintStream();

    @Deprecated
    void setLevel(int level);
}
