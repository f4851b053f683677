/*
 * Wraps NoDisturbUtil.convertWithKey as a Function: the constructor's string goes first and each
 * input, cast to String, goes second; other input types throw ClassCastException.
 */
package app.forum.support;

import java.util.function.Function;

import com.brivatix.forum.util.NoDisturbUtil;

public final /* synthetic */ class BoundForumFunction implements Function {
    public final /* synthetic */ String value;

    public /* synthetic */ BoundForumFunction(String value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        return NoDisturbUtil.convertWithKey(this.value, (String) obj);
    }
}
