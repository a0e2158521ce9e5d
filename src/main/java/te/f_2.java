package te;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' BuildersKt.launch$default under its obfuscated name (G), for Java callers: it hands on to tasks.CoroutineLauncher. */
public final class f_2 {

    private f_2() {
    }

    public static Job G(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                        Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block, int mask, Object marker) {
        return tasks.CoroutineLauncher.launch(scope, context, start, block, mask, marker);
    }
}
