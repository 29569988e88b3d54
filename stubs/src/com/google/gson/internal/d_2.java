// Stands in for a shrunk Gson-internal helper that MultiWrapper(15) keeps: it holds the int it was made with.
package com.google.gson.internal;

public final class d_2 {
    public final int value;

    public d_2(int value) {
        this.value = value;
    }
}
