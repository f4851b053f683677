/*
 * Kotlin one-argument function that casts its argument to String and returns
 * UpLoadService.onUploadFileResult's result; both constructors do nothing.
 */
package app.forum.publish;

import com.brivatix.forum.service.UpLoadService;

import kotlin.jvm.functions.Function1;

public final class UploadFileResultFunction implements Function1 {
    public UploadFileResultFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        return UpLoadService.onUploadFileResult((String) obj);
    }

    public UploadFileResultFunction(int i) {
    }
}
