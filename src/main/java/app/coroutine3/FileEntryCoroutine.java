/*
 * A two-argument coroutine body that turns one File into a drawable through
 * ImageCache.INSTANCE.drawableFromFile and returns it as the coroutine's result. create copies the
 * file into a new instance tied to the given completion. invoke runs that copy's invokeSuspend
 * straight through.
 */
package app.coroutine3;

import F8.o_2;

import S8.p_2;

import b9.t_2;

import java.io.File;

public final class FileEntryCoroutine extends L8.i_2 implements p_2 {
    public final File file;

    public FileEntryCoroutine(File file, J8.e_2 $completion) {
        super(2, $completion);
        this.file = file;
    }

    @Override
    public final J8.e_2 create(Object value, J8.e_2 completion) {
        return new FileEntryCoroutine(file, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FileEntryCoroutine) create((t_2) p1, (J8.e_2) p2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        K8.a_2 coroutineScope = K8.a_2.COROUTINE_SUSPENDED;
        c4.a_2.E(obj);
        kotlin.Lazy lazyValue = ImageCache.INSTANCE.getDiskCache();
        return ImageCache.INSTANCE.drawableFromFile(file);
    }
}
