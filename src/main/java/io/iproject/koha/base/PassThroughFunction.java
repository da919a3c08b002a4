package io.iproject.koha.base;

import rx.functions.Func2;

// Pairs an error with a retry signal and passes the retry signal on.
public final class PassThroughFunction implements Func2 {
    /**
     * Stateless, so one shared instance serves every caller. The private constructor keeps it
     * single.
     */
    public static final PassThroughFunction INSTANCE = new PassThroughFunction();

    private PassThroughFunction() {
    }

    @Override
    public final Object call(Object throwable, Object value) {
        return value;
    }
}
