// Stands in for a shrunk network-library interface that MultiWrapper implements (a no-argument hook).
package org.chromium.base;

public interface b_2 {
    void s();
}
