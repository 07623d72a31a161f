package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;

import com.bumptech.glide.c_2;

import java.util.concurrent.Callable;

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
        c_2.m(idGenerator, "this$0");
        WorkDatabase workDatabase = idGenerator.a;
        int id = IdGeneratorKt._access$nextId(workDatabase, "next_job_scheduler_id");
        int minId = this.b;
        // An id outside [minId, maxId] restarts the sequence at minId
        if (!(minId <= id ? id <= this.c : false)) {
            id = minId;
            IdGeneratorKt._access$updatePreference(workDatabase, "next_job_scheduler_id", minId + 1);
        }
        return Integer.valueOf(id);
    }
}
