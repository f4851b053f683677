/*
 * Lets the user add a new shipping address, or edit or delete one passed in through the launching
 * Intent, then sends the change to the account API and closes with a result code. init reads the
 * edit flag, then either fills the form from the serialized address or starts a blank address with
 * saving disabled, and only then wires the listeners. The shared address object gets its region
 * from the picker activity's result and its name, phone and detail only when save is tapped. A
 * text watcher enables saving only while all four fields are non-empty and marks the form
 * modified, so leaving afterwards asks for confirmation. Touches outside the inputs hide the soft
 * keyboard.
 */
package com.brivatix.forum.activity.My.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.event.ShippingAddressHolder;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.wallet.MyShippingAddressEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import app.share.DialogFactory;
import app.share.ConfirmDialog2;

import app.http2.EntityCallback;

import api.AccountApiService;

import config.AppConfig;

import retrofit2.Call;

public class AddShippingAddressActivity extends BaseActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public TextView titleText;
    public Button saveButton;
    public EditText nameEdit, phoneEdit, detailEdit;
    public TextView areaText;
    public LinearLayout nameLayout, phoneLayout, areaLayout, defaultLayout, deleteLayout;
    public ImageView defaultIcon;

    /**
     * True only when the launching Intent carries "type_address_edit" = true; it picks the form
     * setup in init and whether save calls update or create.
     */
    public boolean editMode;
    /**
     * The one record every action reads and writes: in edit mode it comes from the Intent extra,
     * in add mode it is a fresh instance with is_default 0. Region fields change only in
     * onActivityResult; name, mobile and detail change only when save is tapped.
     */
    public MyShippingAddressEntity.MyShippingAddressData address;
    /**
     * Created lazily by the first network action and reused afterwards; it is handed to
     * DialogRequestUtil.requestService and dismissed in the callbacks.
     */
    public ProgressDialog progressDialog;
    /**
     * Set on every text change through updateSaveButton and never cleared; back and finish(View)
     * ask before closing once it is true.
     */
    public boolean modified;
    /**
     * Shared by the delete confirmation and the exit confirmation; each use rebinds both buttons
     * before showing, so only the latest handlers apply.
     */
    public Custom2btnDialog confirmDialog;

    public InputMethodManager inputMethodManager;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_shipping_address);
        setSlideBack();

        // Must run before any view field is touched, since every field below is null until
        // findViews assigns it.
        findViews();
        // Removes the toolbar's default start and end content insets.
        toolbar.setContentInsetsAbsolute(0, 0);

        // A missing extra falls back to false, which means add mode.
        if (getIntent() != null) {
            editMode = getIntent().getBooleanExtra("type_address_edit", false);
        }
        if (editMode) {
            titleText.setText("收货地址");
            saveButton.setBackgroundResource(R.drawable.corner_orange);
            // If the extra is absent, address stays null, the form stays empty and the delete row
            // stays hidden.
            address = (MyShippingAddressEntity.MyShippingAddressData) getIntent().getSerializableExtra("data_address_edit");
            if (address != null) {
                nameEdit.setText(address.getName());
                phoneEdit.setText(address.getMobile());
                areaText.setText(joinAddress(address.getProvince(), address.getCity(), address.getArea()));
                detailEdit.setText(address.getDetail());
                // Only the value 1 shows the chosen icon; any other value keeps whatever icon the
                // layout declares.
                if (address.getIs_default() == 1) {
                    defaultIcon.setImageResource(R.mipmap.icon_address_choose);
                }
                deleteLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //新加地址
            saveButton.setBackgroundResource(R.drawable.corner_gray);
            // Starts disabled for a blank form; updateSaveButton turns it on once every field has
            // text.
            saveButton.setEnabled(false);
            address = new MyShippingAddressEntity.MyShippingAddressData();
            address.setIs_default(0);
        }
        // Bound after the form is filled, so the initial setText calls in edit mode do not reach
        // the watcher and do not mark the form modified.
        bindListeners();
    }

    /**
     * Enables saving only when name, phone, detail and area text are all non-empty.
     * TextUtils.isEmpty treats null and "" as empty, while whitespace counts as filled. Example:
     * name "A", phone "1", detail "", area "X" gives a gray, disabled button. Every call also sets
     * modified, even when the text is cleared back.
     */
    private void updateSaveButton() {
        if (!TextUtils.isEmpty(nameEdit.getText()) && !TextUtils.isEmpty(phoneEdit.getText()) && !TextUtils.isEmpty(detailEdit.getText()) && !TextUtils.isEmpty(areaText.getText())) {
            saveButton.setBackgroundResource(R.drawable.corner_orange);
            saveButton.setEnabled(true);
        } else {
            saveButton.setBackgroundResource(R.drawable.corner_gray);
            saveButton.setEnabled(false);
        }
        modified = true;
    }

    /**
     * Shared by the three edit fields and the area text; only afterTextChanged acts. Region text
     * written by onActivityResult therefore also re-checks the button.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveButton();
        }
    };
    /**
     * On a finger-down it hides the keyboard for the focused view. It returns false so the touched
     * view still handles the event normally.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
            return false;
        }
    };

    private void bindListeners() {
        areaLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        detailEdit.addTextChangedListener(textWatcher);
        areaText.addTextChangedListener(textWatcher);
        // These three views hide the keyboard on touch; touches elsewhere reach onTouchEvent only
        // when no child view consumes them.
        toolbar.setOnTouchListener(touchListener);
        nameLayout.setOnTouchListener(touchListener);
        phoneLayout.setOnTouchListener(touchListener);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleText = (TextView) findViewById(R.id.tv_title);
        saveButton = (Button) findViewById(R.id.btn_save);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        detailEdit = (EditText) findViewById(R.id.et_detail);
        areaText = (TextView) findViewById(R.id.tv_area);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        areaLayout = (LinearLayout) findViewById(R.id.ll_area);
        defaultLayout = (LinearLayout) findViewById(R.id.ll_default);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        defaultIcon = (ImageView) findViewById(R.id.iv_default);

    }

    /**
     * Joins the non-empty parts with single spaces and skips null or empty ones. Example: ("P",
     * "", "A") gives "P A", and three empty parts give "".
     */
    public final String joinAddress(String province, String city, String area) {
        StringBuilder addresses = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            addresses.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            if (addresses.length() > 0) {
                addresses.append(" ");
            }
            addresses.append(city);
        }
        if (!TextUtils.isEmpty(area)) {
            if (addresses.length() > 0) {
                addresses.append(" ");
            }
            addresses.append(area);
        }
        return addresses.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_area:
                // Opens the region picker with request code 100; onActivityResult ignores the
                // request code and checks only for result code 103.
                Intent intent = new Intent(mContext, AddressProvinceActivity.class);
                // Only when AppConfig.appId equals 5281 does the picker receive isCity = true.
                if (AppConfig.appId == 5281) {
                    intent.putExtra("isCity", true);
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_default:
                // Flips between 0 and 1, treating any non-zero value as set. The toggle does not
                // set modified, so changing only the default does not trigger the exit prompt.
                if (address.getIs_default() == 0) {
                    address.setIs_default(1);
                    defaultIcon.setImageResource(R.mipmap.icon_address_choose);
                } else {
                    address.setIs_default(0);
                    defaultIcon.setImageResource(R.mipmap.icon_address_unchoose);
                }
                break;
            case R.id.ll_delete:
                // Created once and reused; both button listeners are reassigned on every show.
                if (confirmDialog == null) {
                    confirmDialog = new Custom2btnDialog(mContext);
                }
                confirmDialog.showInfo(getString(R.string.address_delete_notes), "确定", "取消");
                confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        deleteAddress();
                    }
                });
                confirmDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_save:
                // Text fields are copied into address only here, right before the request; the
                // region was already stored by onActivityResult.
                address.setName(nameEdit.getText().toString());
                address.setMobile(phoneEdit.getText().toString());
                address.setDetail(detailEdit.getText().toString());
                if (editMode) {
                    updateAddress();
                } else {
                    addAddress();
                }
                break;
        }
    }

    public final void deleteAddress() {
        // An aid of 0 means there is no server record to delete, so the method returns without a
        // request or any feedback.
        int aid = address.getAid();
        if (aid == 0) return;
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage("正在加载中");
        }

        // The progress dialog goes to requestService with the service class, and each callback
        // path dismisses it.
        AccountApiService apiService = DialogRequestUtil.requestService(progressDialog, AccountApiService.class);
        Call<BaseEntity<String>> call = apiService.deleteShippingAddress(aid);
        call.enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                // Result 106 for delete versus 101 for a save lets the caller tell the two
                // outcomes apart.
                setResult(106);
                finish();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<String> result,int tag) {
                // A non-success reply only closes the progress dialog; the screen stays open for
                // another try.
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t,int tag) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Only delete shows a network-error toast on failure; the update and add failure
                // paths just dismiss the dialog.
                Toast.makeText(mContext, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void updateAddress() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage("正在加载中");
        }
        AccountApiService apiService = DialogRequestUtil.requestService(progressDialog, AccountApiService.class);
        // Sends every field, including aid, in the order updateShippingAddress declares its
        // parameters.
        Call<BaseEntity<String>> call = apiService.updateShippingAddress(address.getAid(), address.getName(), address.getMobile(), address.getIs_default(), address.getProvince(), address.getCity(), address.getArea(), address.getDetail());
        call.enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                progressDialog.dismiss();
                // Posts the edited address on the application bus inside a holder built with 0, so
                // subscribers receive the new values before this screen closes.
                ShippingAddressHolder holder = new ShippingAddressHolder(0);
                holder.shippingAddress = address;
                MyApplication.getBus().post(holder);
                Toast.makeText(mContext, "编辑成功", Toast.LENGTH_SHORT).show();
                setResult(101);
                finish();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<String> result,int tag) {
                progressDialog.dismiss();

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t,int tag) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public final void addAddress() {
        // A new address is sent only after the user confirms the privacy prompt; cancel just
        // closes the prompt.
        final ConfirmDialog2 dialog = new ConfirmDialog2(mContext);
        dialog.showDialog("隐私提醒", "我们会保存收货人的姓名、电话、地址仅用于发送货物，确定保存吗？", "确定", "取消");
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog == null) {
                    progressDialog = DialogFactory.createProgressDialog(mContext);
                    progressDialog.setMessage("正在加载中");
                }
                AccountApiService apiService = DialogRequestUtil.requestService(progressDialog, AccountApiService.class);
                // createShippingAddress takes province before is_default, an order that differs
                // from updateShippingAddress, so arguments must follow each signature.
                Call<BaseEntity<String>> call = apiService.createShippingAddress(address.getName(), address.getMobile(), address.getProvince(), address.getIs_default(), address.getCity(), address.getArea(), address.getDetail());
                call.enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> result) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "新增成功", Toast.LENGTH_SHORT).show();
                        setResult(101);
                        finish();
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> result,int tag) {
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t,int tag) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
                // The prompt closes right after the request is queued, while the progress dialog
                // covers the wait.
                dialog.dismiss();
            }
        });
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Takes a View so it can serve as a click handler; it applies the same unsaved-changes check
     * as onBackPressed.
     */
    public void finish(View v) {
        if (!modified) {
            finish();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on result 103 with data. A missing area is stored as "", while province and
        // city are stored as returned, and joinAddress skips any that are empty. Setting areaText
        // fires the watcher, which re-checks the button and marks the form modified.
        if (resultCode == 103 && intent != null) {
            address.setProvince(intent.getStringExtra("address_province_name"));
            address.setCity(intent.getStringExtra("address_city_name"));
            String area = intent.getStringExtra("address_area_name");
            address.setArea(TextUtils.isEmpty(area) ? "" : area);
            areaText.setText(joinAddress(address.getProvince(), address.getCity(), address.getArea()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached for touches no child view consumed; it hides the keyboard and still passes the
        // event to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Without changes, back closes at once with no result set.
        if (!modified) {
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Rebinds both buttons on every call because the delete prompt uses the same dialog with
     * different handlers.
     */
    public final void showExitDialog() {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(mContext);
        }
        confirmDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the activity without setting a result, so no 101 or 106
                // reaches the caller.
                finish();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.showInfo("内容已经修改，是否继续退出？", "确定", "取消");
    }
}
