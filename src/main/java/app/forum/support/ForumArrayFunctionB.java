/*
 * Exposes NoDisturbUtil.convertArrayToResult as a Function; input must be a String array, or the
 * cast throws ClassCastException.
 */
package app.forum.support;

import java.util.function.Function;

import com.brivatix.forum.util.NoDisturbUtil;

public final /* synthetic */ class ForumArrayFunctionB implements Function {
    @Override
    public final Object apply(Object obj) {
        return NoDisturbUtil.convertArrayToResult((String[]) obj);
    }
}
