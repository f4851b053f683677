/*
 * A formatting toolbar for a rich-text forum editor: it builds six buttons from a layout and opens
 * a popup or the link screen for each, and it hosts an emoji panel. One BottomNavConfig holds the
 * formatting state. The editor's cursor-state listener overwrites it, popup taps toggle it, and
 * each popup reads it to mark its icons as selected. bindWithEditor must run before any button or
 * emoji is used, because it is the only place the editor and activity are stored. Each tap builds
 * a fresh popup, which applies its choice to the editor and then dismisses itself.
 */
package com.brivatix.forum.newforum.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.activity.AddFormLinkActivity;
import com.brivatix.forum.newforum.activity.ForumDetailEditActivity;
import com.brivatix.forum.newforum.entity.AddLinkEntity;
import com.brivatix.forum.newforum.entity.BottomNavConfig;
import com.brivatix.forum.newforum.entity.ChooseColorEntity;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.emoji.Emojicon;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import editor.RichEditorHelper;
import keyboard.SoftInputUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostDetailBottomTextNav extends LinearLayout implements View.OnClickListener {
    /**
     * Toolbar buttons; each one sends its click to this view's onClick and also serves as the
     * anchor its popup is shown against.
     */
    RelativeLayout rl_style, rl_font_size, rl_align, rl_liebiao, rl_link, rl_color;
    /**
     * Emoji panel; its visibility is switched by showEmoje and showOrHideExpresssView, and its
     * pick callback is wired in bindWithEditor.
     */
    ExpressionView expressionView;
    /**
     * Shared formatting state: the editor's decoration listener writes it, the popup taps flip it,
     * and every popup's updateUi reads it to choose selected or plain icons.
     */
    BottomNavConfig bottomNavConfig;

    Context context;
    /**
     * Null until bindWithEditor runs; every popup action, the link callback and emoji insertion
     * call methods on it.
     */
    private RichEditor mEditor;
    // 存放颜色数据
    public List<ChooseColorEntity> colors = new ArrayList<>();

    /**
     * Set only in bindWithEditor; supplies the fragment manager for the emoji panel and the window
     * whose soft keyboard gets hidden.
     */
    ForumDetailEditActivity activity;


    public PostDetailBottomTextNav(Context context) {
        // Delegates with null attributes, so this path also runs initData and then initView.
        this(context, null);
    }

    public PostDetailBottomTextNav(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The data comes before the views, so the config and color list exist before any button
        // can be clicked.
        initData();
        initView();
    }

    public PostDetailBottomTextNav(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Seven swatches are created and only the last, black, starts selected. The config color
        // is seeded from that same entry, so the highlighted swatch and the stored color agree
        // until the user picks another one.
        bottomNavConfig = new BottomNavConfig();
        ChooseColorEntity color1 = new ChooseColorEntity(false, "#9933FF");
        ChooseColorEntity color2 = new ChooseColorEntity(false, "#0099CC");
        ChooseColorEntity color3 = new ChooseColorEntity(false, "#33CC33");
        ChooseColorEntity color4 = new ChooseColorEntity(false, "#FF9900");
        ChooseColorEntity color5 = new ChooseColorEntity(false, "#FF3300");
        ChooseColorEntity color6 = new ChooseColorEntity(false, "#999999");
        ChooseColorEntity color7 = new ChooseColorEntity(true, "#000000");
        bottomNavConfig.color = color7.color;
        colors.add(color1);
        colors.add(color2);
        colors.add(color3);
        colors.add(color4);
        colors.add(color5);
        colors.add(color6);
        colors.add(color7);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflating with this view as the root attaches the layout's children to it, which is why
        // the findViewById calls below can find the buttons.
        inflate(context, R.layout.post_bottom_text_nav, this);
        rl_style = findViewById(R.id.rl_style);
        expressionView = findViewById(R.id.expression_view);
        rl_style.setOnClickListener(this);

        rl_font_size = findViewById(R.id.rl_font_size);
        rl_font_size.setOnClickListener(this);
        rl_align = findViewById(R.id.rl_align);
        rl_align.setOnClickListener(this);

        rl_liebiao = findViewById(R.id.rl_liebiao);
        rl_liebiao.setOnClickListener(this);
        rl_link = findViewById(R.id.rl_link);
        rl_link.setOnClickListener(this);

        rl_color = findViewById(R.id.rl_color);
        rl_color.setOnClickListener(this);
    }

    /**
     * 绑定Editor
     **/
    public void bindWithEditor(ForumDetailEditActivity activity, RichEditor mEditor, final PublishInitConfig publishInitConfig) {
        // These are the only assignments of mEditor and activity, so this method is the
        // precondition for every other action in the view.
        this.mEditor = mEditor;
        this.activity = activity;

        // Each cursor move rebuilds the flags from scratch: resetDate clears them, and then each
        // decoration type the editor reports switches its own flag on. For example, a cursor in
        // bold centered text leaves only isBold and isCenter true, and the next popup opened shows
        // exactly those icons as selected.
        mEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                LogUtils.d("光标对应状态获取" + text);
                if (bottomNavConfig != null) {
                    bottomNavConfig.resetDate();
                }
                // A type missing from the list keeps its reset value. Several alignment or list
                // flags can be true together only if the editor reports several of them.
                for (RichEditor.Type type : types) {
                    if (type == RichEditor.Type.BOLD) {
                        bottomNavConfig.isBold = true;
                    }
                    if (type == RichEditor.Type.ITALIC) {
                        bottomNavConfig.isItlia = true;
                    }
                    if (type == RichEditor.Type.STRIKETHROUGH) {
                        bottomNavConfig.isStrikethrough = true;
                    }
                    if (type == RichEditor.Type.UNDERLINE) {
                        bottomNavConfig.isUnderline = true;
                    }
                    if (type == RichEditor.Type.JUSTIFYLEFT) {
                        bottomNavConfig.isLeft = true;
                    }
                    if (type == RichEditor.Type.JUSTIFYCENTER) {
                        bottomNavConfig.isCenter = true;
                    }
                    if (type == RichEditor.Type.JUSTIFYRIGHT) {
                        bottomNavConfig.isRight = true;
                    }
                    if (type == RichEditor.Type.UNORDEREDLIST) {
                        bottomNavConfig.isunorderedlist = true;
                    }
                    if (type == RichEditor.Type.ORDEREDLIST) {
                        bottomNavConfig.isOrderedlist = true;
                    }
                }
            }
        });

        // The panel calls back once per tapped icon. A delete icon removes backward in the editor;
        // any other icon is inserted as an image expression.
        expressionView.initView(activity.getSupportFragmentManager(), new GetDataListener<Emojicon>() {
            @Override
            public void getData(Emojicon emojicon) {
                // 处理删除
                if (emojicon.isDeleteIcon()) {
                    RichEditorHelper.deleteBackward(mEditor);
                } else {
                    // The image path is the configured prefix followed by the emoji's relative
                    // path; for example, a prefix "s/" and a path "1.png" give "s/1.png".
                    String newPath = publishInitConfig.smile_prefix + emojicon.getPath();

                    // 获取bitmap bounds
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, BitmapFactory fills only outWidth and outHeight
                    // and allocates no pixels, so reading the size of each picked emoji stays
                    // cheap.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(getResources(), emojicon.getResId(), options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    LogUtils.d(new StringBuilder().append("outWidth").append(outWidth).append("outHeight").append(outHeight).append("path")
                            .append(newPath).append(emojicon.getEmojiStr()).toString());

                    // The emoji's numeric value is turned into a string and passed for both text
                    // arguments, together with the measured bounds.
                    mEditor.insertExpression(newPath, emojicon.getValue() + "", emojicon.getValue() + "", outWidth, outHeight);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Five buttons open a formatting popup. The link button instead starts AddFormLinkActivity
        // and inserts the returned url and introduce text into the editor; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_style:
                initTextStylePop();
                break;
            case R.id.rl_font_size:
                initTextSizePop();
                break;
            case R.id.rl_align:
                initTextAlignPop();
                break;
            case R.id.rl_liebiao:
                initTextLieBiaoPop();
                break;
            case R.id.rl_color:
                initTextColorPop();
                break;
            case R.id.rl_link:
                AddFormLinkActivity.navToActivity(context, null, new GetDataListener<AddLinkEntity>() {
                    @Override
                    public void getData(AddLinkEntity addLinkEntity) {
                        mEditor.insertLink(addLinkEntity.url, addLinkEntity.introduce);
                    }
                });
                break;
        }
    }

    /**
     * 文字类型pop
     */
    private EasyPopup textStylePop;

    /**
     * 文字字体大小pop
     */
    private EasyPopup textSizePop;

    /**
     * 对齐抬头
     **/
    private EasyPopup textAlignPop;

    /**
     * 列表
     **/
    private EasyPopup textLieBiaoPop;

    /**
     * 颜色
     **/
    private EasyPopup textColorPop;

    /**
     * 显示颜色选项
     */
    private void initTextColorPop() {
        // A new popup is built on every tap and replaces the field. The field is kept only so the
        // item click listeners can dismiss the popup that is currently showing.
        textColorPop = new EasyPopup()
                .setContentView(context, R.layout.popup_text_color)
                .setFocusAndOutsideEnable(true)
                .setFocusable(false)
                .setWidth(DensityUtils.dp2px(context, 320f))
                .setHeight(DensityUtils.dp2px(context, 72f)).setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popupWindow) {
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                        // The adapter is backed by the shared colors list, so the selection state
                        // survives after this popup is discarded.
                        recyclerView.setAdapter(new BaseQuickAdapter<ChooseColorEntity, BaseView>(R.layout.choose_color_item, colors) {
                            @Override
                            public void convert(@NonNull BaseView helper, ChooseColorEntity item) {
                                ColorCircle circle = helper.getView(R.id.circle);
                                // Each circle is drawn from its entity: selected ring state first,
                                // then the fill color string.
                                circle.setSelect(item.isSelect);
                                circle.setCurrentColor(item.color);
                                helper.itemView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Selection is exclusive: every entry is cleared, then the
                                        // tapped one is set, and notifyDataSetChanged redraws all
                                        // circles so only one shows as selected.
                                        Iterator<ChooseColorEntity> iterator = mData.iterator();
                                        while (iterator.hasNext()) {
                                            iterator.next().isSelect = false;
                                        }
                                        item.isSelect = true;
                                        notifyDataSetChanged();
                                        // The chosen color string is stored before it is applied.
                                        // Color.parseColor reads "#RRGGBB" as opaque, so "#FF9900"
                                        // becomes 0xFFFF9900; a string it cannot parse would
                                        // throw, but every preset uses that six-digit form.
                                        bottomNavConfig.color = item.color;
                                        textColorPop.dismiss();
                                        mEditor.setTextColor(Color.parseColor(item.color));
                                    }
                                });
                            }
                        });
                    }
                }).apply();

        textColorPop.showAtAnchorView(rl_color, 1, 4, 0, 0);
    }

    /**
     * 显示文字列表
     */
    private void initTextLieBiaoPop() {
        // Same build-per-tap pattern as the color popup; its two icons reflect isunorderedlist and
        // isOrderedlist.
        textLieBiaoPop = new EasyPopup()
                .setContentView(context, R.layout.popup_text_liebiao)
                .setFocusAndOutsideEnable(true)
                .setFocusable(false)
                .setWidth(DensityUtils.dp2px(context, 114f))
                .setHeight(DensityUtils.dp2px(context, 72f)).setOnViewListener(new EasyPopup.OnViewListener() {


                    // Each icon is chosen from its own flag alone, so both list icons can show as
                    // selected if both flags are true.
                    private void updateUi(ImageView iv_common_liebiao, ImageView iv_number_liebiao) {
                        if (bottomNavConfig.isunorderedlist) {
                            iv_common_liebiao.setImageResource(R.mipmap.dot_liebiao_select);
                        } else {
                            iv_common_liebiao.setImageResource(R.mipmap.dot_liebiao);
                        }

                        if (bottomNavConfig.isOrderedlist) {
                            iv_number_liebiao.setImageResource(R.mipmap.number_liebiao_select);
                        } else {
                            iv_number_liebiao.setImageResource(R.mipmap.number_liebiao);
                        }
                    }

                    @Override
                    public void initViews(View view, EasyPopup popupWindow) {
                        final ImageView iv_common_liebiao = view.findViewById(R.id.iv_common_liebiao);
                        final ImageView iv_number_liebiao = view.findViewById(R.id.iv_number_liebiao);

                        // 初始化ui
                        updateUi(iv_common_liebiao, iv_number_liebiao);

                        iv_common_liebiao.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The flag flips locally before the editor toggles bullets. The
                                // icon refresh is barely seen because the popup closes right away;
                                // what carries over is the flag, which the next popup reads until
                                // the editor listener overwrites it.
                                bottomNavConfig.isunorderedlist = !bottomNavConfig.isunorderedlist;
                                updateUi(iv_common_liebiao, iv_number_liebiao);
                                mEditor.setBullets();
                                textLieBiaoPop.dismiss();
                            }
                        });

                        iv_number_liebiao.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Mirrors the bullet handler, but for numbered lists: it flips
                                // isOrderedlist and calls setNumbers.
                                bottomNavConfig.isOrderedlist = !bottomNavConfig.isOrderedlist;
                                updateUi(iv_common_liebiao, iv_number_liebiao);
                                mEditor.setNumbers();
                                textLieBiaoPop.dismiss();
                            }
                        });
                    }
                }).apply();

        textLieBiaoPop.showAtAnchorView(rl_liebiao, 1, 3, 0, 0);
    }


    /**
     * 显示对齐方式
     */
    private void initTextAlignPop() {
        // Alignment popup with three icons, each marked from its own flag in bottomNavConfig.
        textAlignPop = new EasyPopup()
                .setContentView(context, R.layout.popup_text_align)
                .setFocusAndOutsideEnable(true)
                .setFocusable(false)
                .setWidth(DensityUtils.dp2px(context, 155f))
                .setHeight(DensityUtils.dp2px(context, 72f)).setOnViewListener(new EasyPopup.OnViewListener() {


                    private void updateUi(ImageView iv_left_align, ImageView iv_center_align, ImageView iv_right_align) {
                        if (bottomNavConfig.isLeft) {
                            iv_left_align.setImageResource(R.mipmap.left_align_select);
                        } else {
                            iv_left_align.setImageResource(R.mipmap.left_align);
                        }

                        if (bottomNavConfig.isCenter) {
                            iv_center_align.setImageResource(R.mipmap.center_align_select);
                        } else {
                            iv_center_align.setImageResource(R.mipmap.center_align);
                        }

                        if (bottomNavConfig.isRight) {
                            iv_right_align.setImageResource(R.mipmap.right_align_select);
                        } else {
                            iv_right_align.setImageResource(R.mipmap.right_align);
                        }
                    }

                    @Override
                    public void initViews(View view, EasyPopup popupWindow) {
                        final ImageView iv_left_align = view.findViewById(R.id.iv_left_align);
                        final ImageView iv_center_align = view.findViewById(R.id.iv_center_align);
                        final ImageView iv_right_align = view.findViewById(R.id.iv_right_align);

                        // 首先初始化ui
                        updateUi(iv_left_align, iv_center_align, iv_right_align);

                        iv_left_align.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only isLeft is flipped here; the center and right flags keep
                                // their values until the editor's next state callback resets them.
                                bottomNavConfig.isLeft = !bottomNavConfig.isLeft;
                                updateUi(iv_left_align, iv_center_align, iv_right_align);
                                textAlignPop.dismiss();
                                mEditor.setAlignLeft();
                            }
                        });

                        iv_center_align.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same pattern for center alignment: flip the flag, refresh,
                                // close, then tell the editor.
                                bottomNavConfig.isCenter = !bottomNavConfig.isCenter;
                                updateUi(iv_left_align, iv_center_align, iv_right_align);
                                textAlignPop.dismiss();
                                mEditor.setAlignCenter();
                            }
                        });

                        iv_right_align.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same pattern for right alignment, ending with setAlignRight on
                                // the editor.
                                bottomNavConfig.isRight = !bottomNavConfig.isRight;
                                updateUi(iv_left_align, iv_center_align, iv_right_align);
                                textAlignPop.dismiss();
                                mEditor.setAlignRight();
                            }
                        });
                    }
                }).apply();

        textAlignPop.showAtAnchorView(rl_align, 1, 3, 0, 0);
    }

    /**
     * 显示文字大小
     */
    private void initTextSizePop() {
        // Font size popup; its three icons map to the stored fontSize values 2, 3 and 4.
        textSizePop = new EasyPopup()
                .setContentView(context, R.layout.popup_text_size)
                .setFocusAndOutsideEnable(true)
                .setFocusable(false)
                .setWidth(DensityUtils.dp2px(context, 155f))
                .setHeight(DensityUtils.dp2px(context, 72f)).setOnViewListener(new EasyPopup.OnViewListener() {

                    // 将三个字号图标重置为未选中状态
                    private void restView(ImageView iv_small, ImageView iv_middle, ImageView iv_big) {
                        iv_small.setImageResource(R.mipmap.small_font);
                        iv_middle.setImageResource(R.mipmap.middle_font);
                        iv_big.setImageResource(R.mipmap.big_font);
                    }

                    // All three icons are reset first and then at most one is marked. A fontSize
                    // other than 2, 3 or 4 leaves all three unselected; for example, 3 marks only
                    // the middle icon.
                    private void updateUi(final ImageView iv_small, final ImageView iv_middle, final ImageView iv_big) {
                        iv_small.setImageResource(R.mipmap.small_font);
                        iv_middle.setImageResource(R.mipmap.middle_font);
                        iv_big.setImageResource(R.mipmap.big_font);
                        if (bottomNavConfig.fontSize == 2) {
                            iv_small.setImageResource(R.mipmap.small_font_select);
                        }

                        if (bottomNavConfig.fontSize == 3) {
                            iv_middle.setImageResource(R.mipmap.middle_font_select);
                        }

                        if (bottomNavConfig.fontSize == 4) {
                            iv_big.setImageResource(R.mipmap.big_font_select);
                        }
                    }

                    @Override
                    public void initViews(View view, EasyPopup popupWindow) {
                        final ImageView iv_small = view.findViewById(R.id.iv_small);
                        final ImageView iv_middle = view.findViewById(R.id.iv_middle);
                        final ImageView iv_big = view.findViewById(R.id.iv_big);
                        // Opening the size popup only shows the stored size; the editor's size
                        // changes when the user picks one.
                        updateUi(iv_small, iv_middle, iv_big);

                        iv_small.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The same number stored in the config is passed to setFontSize,
                                // so the stored value and the editor's size stay in step.
                                bottomNavConfig.fontSize = 2;
                                updateUi(iv_small, iv_middle, iv_big);
                                mEditor.setFontSize(bottomNavConfig.fontSize);
                                textSizePop.dismiss();
                            }
                        });

                        iv_middle.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The middle size is value 3, which updateUi turns into the middle
                                // icon's selected image.
                                bottomNavConfig.fontSize = 3;
                                updateUi(iv_small, iv_middle, iv_big);
                                mEditor.setFontSize(bottomNavConfig.fontSize);
                                textSizePop.dismiss();
                            }
                        });

                        iv_big.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The big size is value 4; like the others, it is stored, shown,
                                // applied to the editor, and then the popup closes.
                                bottomNavConfig.fontSize = 4;
                                updateUi(iv_small, iv_middle, iv_big);
                                mEditor.setFontSize(bottomNavConfig.fontSize);
                                textSizePop.dismiss();
                            }
                        });

                    }
                }).apply();

        textSizePop.showAtAnchorView(rl_font_size, 1, 0, 0, 0);
    }

    /**
     * 显示文字风格
     */
    private void initTextStylePop() {
        // Text style popup with four independent toggles: bold, italic, strikethrough and
        // underline.
        textStylePop = new EasyPopup()
                .setContentView(context, R.layout.popup_text_style)
                .setFocusAndOutsideEnable(true)
                .setFocusable(false)
                .setWidth(DensityUtils.dp2px(context, 196f))
                .setHeight(DensityUtils.dp2px(context, 57f)).setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popupWindow) {
                        final ImageView boldImageView = view.findViewById(R.id.iv_bold);
                        final ImageView italicImageView = view.findViewById(R.id.italic);
                        final ImageView deleteLineImageView = view.findViewById(R.id.iv_delete_line);
                        final ImageView underlineImageView = view.findViewById(R.id.iv_underline);

                        // 首先初始化ui
                        updateUi(boldImageView, italicImageView, deleteLineImageView, underlineImageView);


                        boldImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each style handler flips only its own flag, then refreshes all
                                // four icons, closes the popup and calls the matching editor
                                // toggle; the other three styles are left alone.
                                bottomNavConfig.isBold = !bottomNavConfig.isBold;
                                updateUi(boldImageView, italicImageView, deleteLineImageView, underlineImageView);
                                textStylePop.dismiss();
                                mEditor.setBold();
                            }
                        });

                        italicImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomNavConfig.isItlia = !bottomNavConfig.isItlia;
                                updateUi(boldImageView, italicImageView, deleteLineImageView, underlineImageView);
                                textStylePop.dismiss();
                                mEditor.setItalic();
                            }
                        });

                        deleteLineImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomNavConfig.isStrikethrough = !bottomNavConfig.isStrikethrough;
                                updateUi(boldImageView, italicImageView, deleteLineImageView, underlineImageView);
                                textStylePop.dismiss();
                                mEditor.setStrikeThrough();
                            }
                        });

                        underlineImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomNavConfig.isUnderline = !bottomNavConfig.isUnderline;
                                updateUi(boldImageView, italicImageView, deleteLineImageView, underlineImageView);
                                textStylePop.dismiss();
                                mEditor.setUnderline();
                            }
                        });
                    }

                    /**
                     * 刷新ui
                     *
                     * @param boldImageView
                     * @param italicImageView
                     * @param deleteLineImageView
                     * @param underlineImageView
                     */
                    private void updateUi(ImageView boldImageView, ImageView italicImageView, ImageView deleteLineImageView, ImageView underlineImageView) {
                        // Each icon depends only on its own flag, so any mix of the four styles
                        // can show as selected at once.
                        if (bottomNavConfig.isUnderline) {
                            underlineImageView.setImageResource(R.mipmap.underline_select);
                        } else {
                            underlineImageView.setImageResource(R.mipmap.underline);
                        }

                        if (bottomNavConfig.isBold) {
                            boldImageView.setImageResource(R.mipmap.bold_select);
                        } else {
                            boldImageView.setImageResource(R.mipmap.bold);
                        }

                        if (bottomNavConfig.isItlia) {
                            italicImageView.setImageResource(R.mipmap.italic_select);
                        } else {
                            italicImageView.setImageResource(R.mipmap.italic);
                        }

                        if (bottomNavConfig.isStrikethrough) {
                            deleteLineImageView.setImageResource(R.mipmap.delete_line_select);
                        } else {
                            deleteLineImageView.setImageResource(R.mipmap.delete_line);
                        }
                    }
                }).apply();
        // Shown against the style button, like every popup here, which is anchored to the button
        // that opened it.
        textStylePop.showAtAnchorView(rl_style, 1, 3, 0, 0);
    }

    /**
     * Sets the emoji panel's visibility directly and leaves the soft keyboard as it is.
     */
    public void showEmoje(boolean isShow) {
        if (isShow) {
            expressionView.setVisibility(VISIBLE);
        } else {
            expressionView.setVisibility(GONE);
        }
    }

    /**
     * 定义显示或者隐藏表情键盘
     */
    public void showOrHideExpresssView() {
        // A toggle: hiding the panel does nothing else, while showing it also hides the soft
        // keyboard for the bound activity, so the keyboard is closed whenever the panel appears.
        // It needs bindWithEditor to have stored the activity first.
        if (expressionView.getVisibility() == View.VISIBLE) {
            expressionView.setVisibility(GONE);
        } else {
            expressionView.setVisibility(View.VISIBLE);
            SoftInputUtils.hideSoftInput(activity);
        }

    }

}
