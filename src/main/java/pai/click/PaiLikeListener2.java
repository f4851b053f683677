/*
 * Handles a tap on a post's like button in a list, using the small like icons. The first tap looks
 * up the like layout and icon from the holder; a logged-out user is sent to login instead. A
 * logged-in tap plays a press animation, switches the icon, and then calls requestLike. When the
 * server reports success, updateLiked changes the entity's like flag, count and likers, and the
 * delegate refreshes the list.
 */
package pai.click;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.http2.EntityCallback;
import user.UserManager;
import com.brivatix.forum.activity.Pai.ImageTintUtil;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.module.ProxyAdapterDelegate;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.base.R;
import api.NewsApiHolder;
import router.ActivityLauncher;
import app.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 话题列表点赞按钮
 */
public class PaiLikeListener2 implements View.OnClickListener {
    public Context context;
    public ProxyAdapterDelegate delegate;
    public BaseViewHolder holder;

    public InfoFlowPaiEntity entity;

    /**
     * These views are found in the holder on the first click and kept for later clicks.
     */
    public LinearLayout likeLayout;
    public ImageView likeImage;

    public PaiLikeListener2(Context context, InfoFlowPaiEntity entity, ProxyAdapterDelegate delegate, BaseViewHolder holder) {
        this.context = context;
        this.delegate = delegate;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(likeLayout == null){
            likeLayout = holder.getView(R.id.ll_zan_operation);
        }
        if(likeImage == null){
            likeImage = holder.getView(R.id.img_zan);
        }
        // Without a login, the tap only opens the login screen.
        if (UserManager.getInstance().isLogin()) {
            // The layout cannot be clicked while the animation plays, which stops repeated taps
            // from sending more requests; clicking comes back in onAnimationEnd.
            likeLayout.setClickable(false);
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                    R.animator.btn_like_click);
            set.setTarget(likeImage);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The icon switches before the server answers: is_liked 1 shows the normal
                    // small icon, 0 shows the pressed icon tinted with the main color, and other
                    // values keep the current icon.
                    if (entity.getIs_liked() == 1) {
                        likeImage.setImageResource(R.mipmap.icon_like_small_normal);
                    } else if (entity.getIs_liked() == 0) {
                        ImageTintUtil.tintImageWithMainColor(context, ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), likeImage);


                    }

                    likeLayout.setClickable(true);
                    // The request waits for the animation to finish, and the post id is sent as
                    // text.
                    requestLike(entity.getId() + "", likeLayout);
                }
            });

        } else {
            ActivityLauncher.openLogin(context);
        }
    }

    /**
     * Liking and unliking send the same request with fixed arguments 0 and 2; which way the local
     * state moves is decided by is_liked once success comes back, and the layout stays disabled
     * until then.
     */
    public final void requestLike(final String topicId, final LinearLayout layout) {
        AdStatisticsUtils.logClick(entity.getId() + "", "圈子", "0", 1);
        layout.setEnabled(false);
        ApiClient.getInstance().create(PaiService.class).requestPaiLike(topicId, 0, 2).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> result) {
                layout.setEnabled(true);
                // Success flips the flag: 0 becomes liked and is logged with action 1, 1 becomes
                // unliked and is logged with action 2; other values leave the entity as it is.
                if (entity.getIs_liked() == 0) {
                    updateLiked(1);
                    NewsApiHolder.INSTANCE.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(),String.valueOf(entity.getId()),entity.getContent(),1,"6");
                } else if (entity.getIs_liked() == 1) {
                    updateLiked(0);
                    NewsApiHolder.INSTANCE.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(),String.valueOf(entity.getId()),entity.getContent(),2,"6");
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int code) {
                layout.setEnabled(true);
            }

            // A failure does nothing here, so the icon set in onAnimationEnd is not restored and
            // the entity keeps its old state.
            @Override
            public void onFail(retrofit2.Call<BaseEntity<Void>> call, Throwable e, int code) {
            }

            @Override
            public void onAfter() {
                // The refresh runs first; any exception it throws is swallowed, and then the
                // layout is not re-enabled here.
                try {
                    delegate.delegateNotifyDataSetChanged();
                    layout.setEnabled(true);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Updates the like data as one unit: with like_num 3, liked 1 adds the current user's Like at
     * the front and sets 4, and liked 0 sets 2 and removes the first Like with that user id; other
     * values only store the flag.
     */
    public void updateLiked(int liked) {
        entity.setIs_liked(liked);
        int likeNum = entity.getLike_num();
        if (liked == 1) {
            InfoFlowPaiEntity.Like newLike = new InfoFlowPaiEntity.Like();
            newLike.setUser_id(UserManager.getInstance().getUserId());
            newLike.setAvatar(UserManager.getInstance().getAvatar());

            // The liker list may be null on a post with no likes, so an empty list is created
            // before inserting.
            if (entity.getLikes() == null) {
                List<InfoFlowPaiEntity.Like> list = new ArrayList<>();
                entity.setLikes(list);
            }
            entity.getLikes().add(0, newLike);
            entity.setLike_num(likeNum + 1);
        } else if (liked == 0) {
            entity.setLike_num(likeNum - 1);
            // A null list ends the loop at once, but the count has already been lowered.
            for (int i = 0; entity.getLikes() != null && i < entity.getLikes().size(); i++) {
                if (entity.getLikes().get(i).getUser_id() == UserManager.getInstance().getUserId()) {
                    entity.getLikes().remove(i);
                    break;
                }
            }
        }

    }
}
