// Stands in for a shrunk network-library interface that MultiWrapper implements: opens a file's channel.
package org.chromium.net;

import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

public interface w_2 {
    FileChannel A() throws FileNotFoundException;
}
