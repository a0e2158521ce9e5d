package jx;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines' Dispatchers under its obfuscated name: c is Dispatchers.IO. */
public final class p0_2 {

    public static final CoroutineDispatcher c = Dispatchers.getIO();

    private p0_2() {
    }
}
