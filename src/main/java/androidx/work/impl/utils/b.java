package androidx.work.impl.utils;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callable returning the next job scheduler id, kept within [minId, maxId].
 */
public final class b implements Callable {
    public final IdGenerator a;
    public final int b;
    public final int c;

    public b(IdGenerator idGenerator, int minId, int maxId) {
        this.a = idGenerator;
        this.b = minId;
        this.c = maxId;
    }

    @Override
    public final Object call() {
        IdGenerator idGenerator = this.a;
        Intrinsics.checkNotNullParameter(idGenerator, "this$0");
        // The generator's database is private in WorkManager 2.8.1; its public entry reads
        // "next_job_scheduler_id" and restarts the sequence at minId outside [minId, maxId].
        int id = idGenerator.nextJobSchedulerIdWithRange(this.b, this.c);
        return Integer.valueOf(id);
    }
}
