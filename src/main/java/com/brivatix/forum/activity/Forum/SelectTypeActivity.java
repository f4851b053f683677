/*
 * Lets a logged-in user pick a thread type for a forum board, then hands off to a publish screen.
 * init reads the board id, name and sort id from a view-intent URI or from extras, then requests
 * base settings. Only when those arrive does initContent load any draft, fetch the board's publish
 * config and call routeToPublish. The fields fid, forumData and sortTypes are filled along that
 * path and read by routeToPublish and publishWithType, so the order matters. Boards with no type
 * list go straight to a publish page; a type list is shown and may forward on its own.
 */
package com.brivatix.forum.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import user.UserManager;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.RxTransformerOne;
import com.brivatix.forum.RxTransformerTwo;
import com.brivatix.forum.activity.Forum.adapter.SelectTypeAdapter;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.newforum.activity.NewForumPublish2Activity;
import com.brivatix.forum.newforum.activity.NewForumPublishActivity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.forum.ForumInitEntity;
import com.cyrofen.base.entity.forum.SortInfoEntity;
import com.cyrofen.base.entity.forum.SortTypeEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.basesetting.observer.BaseSettingObserver_SelectTypeActivity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import events.ForumPublishEvent;

import app.forum.support.IntentExtras;

import store.ColumnStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

public class SelectTypeActivity extends BaseActivity implements BaseSettingObserver_SelectTypeActivity {
	/**
	 * Stays empty until the URI or extras supply it. initContent then falls back to the default
	 * board from base settings, and a loaded draft replaces it with the draft's type id.
	 */
	public String fid = "";               //  论坛板块id
	public String fname = "";             //  论坛板块名称
	public String publishTitle;
	public ForumInitEntity.DataEntity forumData;
	public Custom2btnDialog typeDialog;
	public boolean fromWebview;
	public List<FileEntity> beforeSelectList;          //选择的图片地址集合
	/**
	 * -1 means no preselected type. routeToPublish forwards automatically only to a type whose
	 * sortid equals this value.
	 */
	public int sortId = -1;               //  帖子sortId
	public String tag = "";               //    标签
	public String functionName = "";               //    功能调用
	public boolean isEditDraft = false;    //  是否编辑草稿再编辑
	public Long draftDatabaseId;       //  草稿数据库的id
	public MyDraftEntity draftEntity = new MyDraftEntity();
	public int selectedType;
	public List<SortTypeEntity> sortTypes;
	public SelectTypeAdapter typeAdapter;
	/**
	 * Static, so one handler is shared by every instance of this screen; it runs the 300 ms
	 * delayed forwarding in routeToPublish.
	 */
	public static Handler postHandler = new Handler();
	@BindView(R.id.publish_forum_toolbar)
	Toolbar toolbar;
	@BindView(R.id.rv_select_content)
	RecyclerView rv_select_content;
	//返回
	@BindView(R.id.ll_finish)
	LinearLayout ll_finish;
	/**
	 * Set when a view-intent launch made this screen the task root. Back then goes to the app's
	 * main page, and the publish screen learns the same through the isGoToMain extra.
	 */
	public boolean isGoToMain = false;
	@BindView(R.id.publish_forum_title)
	TextView publish_forum_title;

	@BindView(R.id.tv_forum_commit)
	TextView tv_forum_commit;

	@Override
	public void setAppTheme() {

	}

	/**
	 * 初始化
	 */
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_type_select);
		ButterKnife.bind(this);
		setSlideBack();
		setSupportActionBar(toolbar);
		toolbar.setContentInsetsAbsolute(0, 0);
		tv_forum_commit.setVisibility(View.GONE);
		// 判断是否登录。没登陆跳登录
		if (!UserManager.getInstance().isLogin()) {
			startActivity(new Intent(mContext, LoginActivity.class));
			// Returning here keeps the rest of setup, including the base-settings request, from
			// running for a logged-out user.
			finish();
			return;
		}
		try {
			//协议跳转页面
			Intent intent = getIntent();
			if (intent != null) {
				if (Intent.ACTION_VIEW.equals(intent.getAction())) {
					LogUtils.d("协议被执行了====================");
					Uri uri = intent.getData();
					if (uri != null) {
						// These are null when the URI lacks them; the check below forwards only
						// when both fid and fname are non-empty.
						fid = uri.getQueryParameter("fid");
						fname = uri.getQueryParameter("fname");
						String sortidStr = uri.getQueryParameter("sortid");
						try {
							if (!TextUtils.isEmpty(sortidStr)) {
								sortId = Integer.parseInt(sortidStr);
							}
						} catch (NumberFormatException e) {
							sortId = -1;
						}
						// is_sort 为0时直接新建话题，默认为1
						String isSort = uri.getQueryParameter("is_sort");

						// A missing is_sort counts as 1. A non-numeric value throws out to the
						// outer catch, which skips the rest of the URI handling while setup
						// continues.
						int is_sort = !TextUtils.isEmpty(isSort) ? Integer.parseInt(isSort) : 1;

						if (is_sort == 0 && !TextUtils.isEmpty(fid) && !TextUtils.isEmpty(fname)) {
							//说明是新建话题-直接跳到新建话题页面
							UrlRouter.openUrl(mContext, uri.toString(), true);
							finish();
							return;
						}
					}
					//作为任务根页面打开时，返回需回到主页
					if (isTaskRoot()) {
						isGoToMain = true;
					} else {
						isGoToMain = false;
					}
				} else {
					// Non-URI launches take board and tag data from extras. Each read is wrapped,
					// so a bad extra leaves its field at null or its default instead of aborting
					// setup.
					fid = IntentExtras.getStringExtraOrDefault(getIntent(), "fid", "");
					fname = IntentExtras.getStringExtraOrDefault(getIntent(), "fname", "");
					try {
						tag = getIntent().getStringExtra("tag");
					} catch (Exception e) {
						tag = null;
					}
					try {
						String sortidStr = getIntent().getStringExtra("sortid");
						try {
							if (!TextUtils.isEmpty(sortidStr)) {
								sortId = Integer.parseInt(sortidStr);
							}
						} catch (NumberFormatException e) {
							sortId = -1;
						}
					} catch (Exception e) {

					}
					try {
						functionName = getIntent().getStringExtra("functionName");
					} catch (Exception e) {
						functionName = null;
					}
					try {
						// Unchecked cast; the images picked earlier are handed on to
						// ForumPublishActivity by publishWithType.
						beforeSelectList = (List<FileEntity>) getIntent().getSerializableExtra("beforeselectlist");
					} catch (Exception e) {

					}
				}
			}
		} catch (Exception e) {

		}
		// Shows the loading state while base settings are fetched. For a logged-out user it
		// instead puts up a failure page (code 1122) whose tap opens the login screen.
		if (mLoadingView != null) {
			mLoadingView.showLoading(false);
			if (!UserManager.getInstance().isLogin()) {
				mLoadingView.showFailed(1122);
				mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent);
					}
				});
				return;
			}
		}
		// The result arrives through onBaseSettingReceived, which starts the rest of setup.
		BaseSettingUtils.getInstance().requestBaseSetting(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mLoadingView != null) {
			// Retries only after an earlier failure and once the user is logged in, for example
			// after returning from the login screen opened by the failure page.
			if (mLoadingView.isFailed() && UserManager.getInstance().isLogin()) {
				mLoadingView.showLoading(false);
				BaseSettingUtils.getInstance().requestBaseSetting(this);
			}
		}
	}

	/**
	 * 获取基本配置
	 */
	@Override
	public void onBaseSettingReceived(boolean success) {
		if (success) {
			//拿到相关配置准备得到初始化界面的状态
			//再初始化相关得整体得交互
			initContent();
		} else {
			if (null != mLoadingView) {
				// A tap on the failure page requests the settings again, which leads back to this
				// callback.
				mLoadingView.showFailed(9998);
				mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						BaseSettingUtils.getInstance().requestBaseSetting(SelectTypeActivity.this);
					}
				});
			}
		}

	}

	private void initContent() {
		if (mLoadingView != null) {
			mLoadingView.showLoading(false);
		}
		try {
			// Needs base settings already loaded, which is why initContent runs only from the
			// success callback; a thrown exception leaves fid empty.
			if (StringUtils.isEmpty(fid)) {
				fid = BaseSettingUtils.getInstance().getDefaultFid() + "";
			}
		} catch (Exception e) {
			fid = "";
		}
		typeDialog = new Custom2btnDialog(this);
		Intent intent = getIntent();
		try {
			// Marks a launch from a web page. routeToPublish then uses the JS entry of
			// NewForumPublish2Activity, and the flag is passed on to ForumPublishActivity.
			fromWebview = intent.getBooleanExtra("webview_publish_forum", false);
		} catch (Exception e) {
			fromWebview = false;
		}

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rv_select_content.setLayoutManager(linearLayoutManager);
		sortTypes = new ArrayList<>();
		// The adapter wraps the same list that routeToPublish fills later, so adding to sortTypes
		// and calling notifyDataSetChanged is enough to show the types.
		typeAdapter = new SelectTypeAdapter(this, sortTypes);
		rv_select_content.setAdapter(typeAdapter);
		//  是否是从编辑草稿页面编辑再编辑后再发帖
		readDraftExtras();                  //  获取草稿信息
		fetchPublishConfig();// fetch forum publish config
		typeAdapter.setOnItemClickListener(new SelectTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				publishWithType(position);
			}
		});
		ll_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SelectTypeActivity.this.onBackPressed();
			}
		});
	}

	/**
	 * 从服务器获取发帖配置
	 */
	private void fetchPublishConfig() {
		// fid is parsed as an integer for the request, so it must hold digits by this point. The
		// two transformers wrap the call before BaseObserver receives the result.
		RxTransformerTwo.applyRxTransformerTwo(RxTransformerOne.applyRxTransformerOne(ApiClient.getInstance().create(ForumService.class).publishInitRx(Integer.parseInt(fid), 0, 0)))
				.subscribe(new com.cyrofen.base.retrofit.rx.BaseObserver<PublishInitConfig>() {
					@Override
					public void onSuccess(PublishInitConfig data) {
						LogUtils.d(data.toString());
						//  可以发帖，但是要处理相关的内容
						SortInfoEntity sort = data.forum_sort;
						ThemeTypeEntity type = data.forum_type;
						forumData = new ForumInitEntity.DataEntity();
						forumData.setType(type);
						forumData.setSort(sort);
						forumData.setName(data.forum_name);
						routeToPublish();
						if (mLoadingView.isShowing()) {
							mLoadingView.dismiss();
						}
					}

					@Override
					public void onFail(Throwable e, int type) {
						if (mLoadingView.isShowing()) {
							mLoadingView.dismiss();
						}
						// Both failure paths show an error page whose tap repeats the whole config
						// request.
						mLoadingView.showFailed(type);
						mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fetchPublishConfig();
							}
						});
					}

					@Override
					public void onOtherRet(BaseEntity object, int type) {
						if (mLoadingView.isShowing()) {
							mLoadingView.dismiss();
						}
						// Shows the server's ret code rather than the type argument.
						mLoadingView.showFailed(object.getRet());
						mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fetchPublishConfig();
							}
						});
					}

					@Override
					public void onAfter() {

					}
				});
	}

	/**
	 * 读取草稿信息
	 */
	public final void readDraftExtras() {
		isEditDraft = false;
		// Reset first, so a missing or unreadable extra means not editing a draft.
		try {
			isEditDraft = getIntent().getBooleanExtra("edit_draft_forum", false);
		} catch (Exception e) {

		}
		if (isEditDraft) {   // 从草稿箱发帖
			try {
				draftDatabaseId = getIntent().getLongExtra("edit_draft_database_id", 0);
			} catch (Exception e) {
				draftDatabaseId = 0L;
			}
			// Loads the draft by its stored id (0 when the extra can't be read). The board id is
			// then taken from the draft's type id, overriding the URI or extras.
			draftEntity = ColumnStore.queryById(draftDatabaseId);
			fid = String.valueOf(draftEntity.getTypeId());
		}
	}

	/**
	 * 带着选中的type进入发帖
	 */
	public final void publishWithType(int type_position) {
		// 先判断发帖页是否已在栈中
		if (ActivityUtils.findActivity(ForumPublishActivity.class) != null) {
			//  重用ForumPublishActivity
			ForumPublishEvent publishEvent = new ForumPublishEvent(0);
			// When a ForumPublishActivity is already open, the choice goes to it as a
			// ForumPublishEvent on the app bus instead of opening a second one; typePosition is
			// the tapped list position.
			publishEvent.fid = fid;
			publishEvent.fname = fname;
			publishEvent.publishMode = 1;
			publishEvent.themeType = forumData.getType();
			publishEvent.forumData = forumData;
			publishEvent.typePosition = type_position;
			MyApplication.getBus().post(publishEvent);
			typeDialog.dismiss();
			finish();
		} else {
			// Otherwise the newer publish pages are closed first. ForumPublishActivity opens only
			// when the phone-binding check passes and no face check is needed; if not, this screen
			// stays open.
			ActivityUtils.finishActivity(NewForumPublish2Activity.class);
			ActivityUtils.finishActivity(NewForumPublishActivity.class);

			if (BindPhoneUtils.checkBindPhone(mContext, 1) && !FaceAuthLimitUtil.INSTANCE.needFaceAuth(0)) {           //  判断是否绑定了手机
				Intent publish_intent = new Intent(this, ForumPublishActivity.class);
				publish_intent.putExtra("fid", fid);      //  论坛id(要发表的论坛)
				publish_intent.putExtra("fname", fname);
				publish_intent.putExtra("type_position", type_position);
				//  跳发帖以进入帖子详情，携带的初始化帖子信息的数据
				if (forumData != null) {
					publish_intent.putExtra("PUBLISH_DATA", forumData);
				}
				publish_intent.putExtra("webview_publish_forum", fromWebview);
				publish_intent.putExtra("tag", tag);
				// String concatenation turns a null functionName into the text "null".
				publish_intent.putExtra("functionName", functionName + "");
				publish_intent.putExtra("isGoToMain", isGoToMain);
				publish_intent.putExtra("edit_draft_forum", isEditDraft);
				// draftDatabaseId stays null unless a draft was read, so the extra is then put as
				// a null Long.
				publish_intent.putExtra("edit_draft_database_id", draftDatabaseId);
				if (beforeSelectList != null) {
					publish_intent.putExtra("beforeselectlist", (Serializable) beforeSelectList);
				}
				startActivity(publish_intent);
				finish();
			}
		}
	}

	/**
	 * 系统的返回键
	 */
	@Override
	public void onBackPressed() {
		//  需要回到主页时直接回到应用的主页
		if (isGoToMain) {
			finishAndGoToMain();
			return;
		}
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Decides where to go once forumData is set. Without sort info it opens a publish page
	 * directly. With a type list it fills the adapter and may forward after a delay. With sort
	 * info but no types it opens a publish page as in the first case.
	 */
	public final void routeToPublish() {
		// 根据用户选择的配置进行跳转
		if (forumData == null || forumData.getSort() == null) {
			// do create new topic 说明没有二级分类
			ActivityUtils.finishActivity(NewForumPublish2Activity.class);
			ActivityUtils.finishActivity(NewForumPublishActivity.class);
			// Publish type 0 selects ForumPublishActivity. Any other value opens
			// NewForumPublish2Activity, through its JS entry when the launch came from a web page.
			int configKey = BaseSettingUtils.getInstance().getPublishType();
			if (configKey == 0) {
				//  判断是否绑定了手机
				if (!BindPhoneUtils.checkBindPhone(mContext, 1) || FaceAuthLimitUtil.INSTANCE.needFaceAuth(0)) {
					// Returning here skips finish(), so this screen stays open when phone binding
					// or face auth is required.
					return;
				}
				Intent publish_intent = new Intent(this, ForumPublishActivity.class);
				//    所在的分区
				publish_intent.putExtra("fid", fid);
				//    板块名称
				publish_intent.putExtra("fname", fname);
				//    标签
				publish_intent.putExtra("tag", tag);
				//    功能调用
				publish_intent.putExtra("functionName", functionName + "");
				//    直接跳转
				publish_intent.putExtra("isGoToMain", isGoToMain);
				//  跳发帖以进入帖子详情，携带的初始化帖子信息的数据
				if (forumData != null && forumData.getType() != null)
					publish_intent.putExtra("PUBLISH_DATA", forumData);
				publish_intent.putExtra("webview_publish_forum", fromWebview);
				//  编辑草稿再编辑
				publish_intent.putExtra("edit_draft_forum", isEditDraft);
				publish_intent.putExtra("edit_draft_database_id", draftDatabaseId);
				startActivity(publish_intent);
			} else {
				if (fromWebview)
					NewForumPublish2Activity.navToActivityWithFidFromJs(mContext, Integer.valueOf(fid), tag, functionName);
				else
					NewForumPublish2Activity.navToActivityWithFid(mContext, Integer.valueOf(fid));
			}
			// This branch returns here, so the loading-view dismissal at the end of the method
			// does not run for it.
			finish();
			return;
		} else {
			//In this case, need to fetch the sort name and type name.
			final List<SortTypeEntity> types = forumData.getSort().getTypes();
			if (types != null) {
				//add them into the adapter
				sortTypes.addAll(types);
				typeAdapter.notifyDataSetChanged();
				//after a short delay: forward directly when there is only one type, otherwise pick the type matching sortId
				postHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// With exactly one type, position 0 is chosen without user input. It goes
						// either through the bus event to an open ForumPublishActivity or by
						// starting one.
						if (types.size() == 1) {
							if (ActivityUtils.findActivity(ForumPublishActivity.class) != null) {
								//  重用ForumPublishActivity
								ForumPublishEvent publishEvent = new ForumPublishEvent(0);
								publishEvent.fid = fid;
								publishEvent.fname = fname;
								publishEvent.publishMode = 1;
								publishEvent.themeType = forumData.getType();
								publishEvent.forumData = forumData;
								publishEvent.typePosition = 0;
								MyApplication.getBus().post(publishEvent);
								typeDialog.dismiss();
								finish();
								return;
							}
							if (BindPhoneUtils.checkBindPhone(mContext, 1) && !FaceAuthLimitUtil.INSTANCE.needFaceAuth(0)) {           //  判断是否绑定了手机
								Intent publish_intent = new Intent(SelectTypeActivity.this, ForumPublishActivity.class);
								publish_intent.putExtra("fid", fid);      //  论坛id(要发表的论坛)
								publish_intent.putExtra("fname", fname);
								publish_intent.putExtra("type_position", 0);
								//  跳发帖以进入帖子详情，携带的初始化帖子信息的数据
								if (forumData != null) {
									publish_intent.putExtra("PUBLISH_DATA", forumData);
								}
								publish_intent.putExtra("isGoToMain", isGoToMain);
								//  编辑草稿再编辑
								publish_intent.putExtra("edit_draft_forum", isEditDraft);
								publish_intent.putExtra("edit_draft_database_id", draftDatabaseId);
								startActivity(publish_intent);
								finish();
							}
						} else {
							// With several types, each type whose sortid equals sortId is
							// forwarded by its position; for example, sortids 3 and 7 with sortId
							// 7 give position 1. With sortId -1 and no type having that id,
							// nothing is forwarded, and the user taps an item, which calls
							// publishWithType.
							for (SortTypeEntity entity : types) {
								if (entity.getSortid() == sortId) {
									int position = types.indexOf(entity);
									publishWithType(position);
								}
							}

						}
					}
				}, 300);
			} else {
				// Sort info without a type list takes the same route as the no-sort case.
				ActivityUtils.finishActivity(NewForumPublish2Activity.class);
				ActivityUtils.finishActivity(NewForumPublishActivity.class);
				int configKey = BaseSettingUtils.getInstance().getPublishType();
				if (configKey == 0) {
					//  判断是否绑定了手机
					if (!BindPhoneUtils.checkBindPhone(mContext, 1) || FaceAuthLimitUtil.INSTANCE.needFaceAuth(0)) {
						return;
					}
					Intent publish_intent = new Intent(this, ForumPublishActivity.class);
					//    所在的分区
					publish_intent.putExtra("fid", fid);
					//    板块名称
					publish_intent.putExtra("fname", fname);
					//    标签
					publish_intent.putExtra("tag", tag);
					//    功能调用
					publish_intent.putExtra("functionName", functionName + "");
					//    直接跳转
					publish_intent.putExtra("isGoToMain", isGoToMain);
					//  跳发帖以进入帖子详情，携带的初始化帖子信息的数据
					if (forumData != null && forumData.getType() != null)
						publish_intent.putExtra("PUBLISH_DATA", forumData);
					publish_intent.putExtra("webview_publish_forum", fromWebview);
					//  编辑草稿再编辑
					publish_intent.putExtra("edit_draft_forum", isEditDraft);
					publish_intent.putExtra("edit_draft_database_id", draftDatabaseId);
					startActivity(publish_intent);
				} else {
					if (fromWebview)
						NewForumPublish2Activity.navToActivityWithFidFromJs(mContext, Integer.valueOf(fid), tag, functionName);
					else
						NewForumPublish2Activity.navToActivityWithFid(mContext, Integer.valueOf(fid));
				}
				finish();
			}
		}
		// Reached after the type-list branch schedules its work and after the no-types branch
		// finishes.
		if (mLoadingView.isShowing()) {
			mLoadingView.dismiss();
		}
	}

}
