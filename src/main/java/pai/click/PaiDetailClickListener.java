/*
 * Opens the post detail screen on click: the router resolves the target activity class, and the
 * post id is passed as the "id" extra, always as a String.
 */
package pai.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyrofen.base.router.QfRouterClass;
import router.Router;

public class PaiDetailClickListener implements View.OnClickListener {
    public Context context;
    public String postId;

    public PaiDetailClickListener(Context context, String postId) {
        this.context = context;
        this.postId = postId;
    }

    public PaiDetailClickListener(Context context, int postId) {
        // Integer ids are converted to text, so the "id" extra has the same type whichever
        // constructor was used.
        this(context, String.valueOf(postId));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, Router.getTargetClass(QfRouterClass.PaiDetailActivity));
        intent.putExtra("id", postId);
        context.startActivity(intent);
    }
}
