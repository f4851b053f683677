/*
 * Kotlin one-argument function that casts its argument to String and returns
 * UpLoadService.onUploadFileCallback's result; both constructors do nothing.
 */
package app.forum.publish;

import com.brivatix.forum.service.UpLoadService;

import kotlin.jvm.functions.Function1;

public final class UploadFileCallbackFunction implements Function1 {
    public UploadFileCallbackFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        return UpLoadService.onUploadFileCallback((String) obj);
    }

    public UploadFileCallbackFunction(int i) {
    }
}
