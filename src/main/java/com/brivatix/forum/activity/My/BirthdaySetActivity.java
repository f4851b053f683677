/*
 * Lets the user edit their birthday and whether it is kept secret, then saves both to the server.
 * init reads the cached user and shows the stored birthday with its zodiac sign. It also sets up
 * an inline date wheel and a secrecy toggle. The wheel and the popup date dialog both change only
 * the pending birthday field and the labels. On a successful save the cached user is updated and
 * persisted, a change event is posted and the screen closes. While secrecy is on, the birthday row
 * does not accept clicks.
 */
package com.brivatix.forum.activity.My;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.UserDataChangedEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.ResultUploadAvatarEntity;
import com.cyrofen.base.wedgit.date.CustomDatePicker;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.http.ApiClient;

import retrofit2.Call;

import app.http2.EntityCallback;

import time.TimeFormatter;

import date.DateHelper;

import db.DaoManager;

public class BirthdaySetActivity extends BaseActivity {
    @BindView(R.id.rl_finish_birthday)
    RelativeLayout rl_finnish;
    @BindView(R.id.tv_save_birthday)
    TextView tvSave;
    @BindView(R.id.tb_baomi_birthday)
    ToggleButton tbBaomi;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_xingzuo_birthday)
    TextView tvXingzuo;
    @BindView(R.id.datePickerView)
    CustomDatePicker datePickerView;
    /**
     * Mirrors the toggle and is sent on save as 1 or 0.
     */
    public boolean secrecy;//是否保密
    /**
     * The pending birthday sent on save; it starts as the stored value and is replaced by either
     * picker.
     */
    public String birthday;//用户生日
    /**
     * Null when UserManager has no user; in that case the labels and the date wheel are left
     * unset.
     */
    public UserDataEntity userData;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_birthdayset);
        // Must follow setContentView, because binding searches the window's views by id.
        ButterKnife.bind(this);
        setSlideBack();
        userData = UserManager.getInstance().getUser();
        if (userData != null) {
            birthday = userData.getBirthday();
            tvBirthday.setText(userData.getBirthday());
            tvXingzuo.setText(TimeFormatter.getZodiac(userData.getBirthday()));
            // Only the value 1 counts as secret; any other value shows the birthday as public.
            if (userData.getIs_secrecy() == 1) {
                secrecy = true;
            } else {
                secrecy = false;
            }
            tbBaomi.setToggle(secrecy);
            // Has to run after bind: View.setOnClickListener marks a view clickable, and this call
            // can turn that off again.
            updateBirthdayClickable();

            // Today's date is the upper end of the wheel's range, so no future birthday can be
            // chosen; the lower end is passed as null.
            datePickerView.setRange(null, Calendar.getInstance());
            datePickerView.setResultHandler(new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    BirthdaySetActivity.this.birthday = time;
                    tvBirthday.setText(birthday);
                    tvXingzuo.setText(TimeFormatter.getZodiac(birthday));
                }
            });

            datePickerView.setIsLoop(false);
            // Starts the wheel at the stored birthday.
            datePickerView.setSelectedDate(birthday);
        }

        // Registered even when there is no user, so the row's clickability still follows the
        // toggle.
        tbBaomi.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    secrecy = true;
                } else {
                    secrecy = false;
                }
                updateBirthdayClickable();
            }
        });
    }

    /**
     * Works from the label text, not the field: everything from "T" onward is cut off, and today's
     * date is used if nothing is left. The date is then read at fixed positions as yyyy-MM-dd.
     * Example: "1995-03-08T00:00:00" gives year 1995, month index 2 and day 8. A year of 1970 is
     * replaced by the current year minus 23. Any parse error, such as text shorter than ten
     * characters, is swallowed and no dialog is shown.
     */
    public final void showDatePicker(DatePickerDialog.OnDateSetListener onDateSetListener) {
        String birthdayText = tvBirthday.getText().toString();
        try {
            String birthdayDateText = trimTimeSuffix(birthdayText);
            if (TextUtils.isEmpty(birthdayDateText)) {
                birthdayDateText = formatDate(new Date());
            }
            String year = birthdayDateText.substring(0, 4);
            if (year.equals("1970")) {
                year = (TimeFormatter.getCurrentYear() - 23) + "";
            }

            String month = birthdayDateText.substring(5, 7);
            String day = birthdayDateText.substring(8, 10);
            // DatePickerDialog counts months from 0, hence the minus one.
            showDatePickerDialog(onDateSetListener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        } catch (Exception e) {

        }
    }

    public final void updateBirthdayClickable() {
        if (secrecy) {
            rlBirthday.setClickable(false);
        } else {
            rlBirthday.setClickable(true);
        }
    }

    /**
     * Opens a Holo light dialog with a transparent window background. Dismissing it makes the
     * birthday row clickable again whatever the secrecy flag is.
     */
    public final void showDatePickerDialog(DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog
                , onDateSetListener, year, month, day);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rlBirthday.setClickable(true);
            }
        });
        dialog.show();
    }


    /**
     * Keeps only the text before the first "T", for example "1995-03-08T10:00" becomes
     * "1995-03-08". Text without a "T" is returned unchanged, and a null input comes back as null
     * because the exception is caught.
     */
    private static String trimTimeSuffix(String data) {
        try {
            if (data.contains("T")) {
                data = data.substring(0, data.indexOf("T"));
            }
        } catch (Exception e) {

        }
        return data;
    }

    /**
     * Formats as yyyy-MM-dd in the default locale and returns an empty string if formatting
     * throws.
     */
    private static String formatDate(Date date) {
        String s = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            s = sdf.format(date);
        } catch (Exception e) {

        }
        return s;
    }


    @OnClick({R.id.rl_finish_birthday, R.id.tv_save_birthday, R.id.rl_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish_birthday:
                finish();
                break;
            case R.id.tv_save_birthday:
                Map<String, Object> map = new HashMap<>();
                // user_id is sent as a string, is_secrecy as the integer 1 or 0, and birthday as
                // the pending text.
                map.put("user_id", userData.getUser_id() + "");
                // The flag is copied at send time, so the cached user gets the value that was sent
                // even if the toggle changes before the response.
                int s = secrecy ? 1 : 0;
                map.put("is_secrecy", secrecy ? 1 : 0);
                map.put("birthday", birthday);
                ApiClient.getInstance().createService(UserService.class).userRemoteAvatar(map)
                        .enqueue(new EntityCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
                            @Override
                            public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity) {
                                Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show();
                                // The local snapshot and the manager's user are both updated
                                // before the manager's user is saved through DaoManager.
                                // Subscribers are then told with a UserDataChangedEvent carrying
                                // 0.
                                userData.setBirthday(birthday);
                                UserManager.getInstance().getUser().setBirthday(birthday);
                                UserManager.getInstance().getUser().setIs_secrecy(s);
                                DaoManager.getInstance().save(UserManager.getInstance().getUser());
                                MyApplication.getBus().post(new UserDataChangedEvent(0));
                                finish();
                            }

                            // On failure or any other return, nothing is changed locally and the
                            // screen stays open.
                            @Override
                            public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int errorType) {

                            }

                            @Override
                            public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity, int errorType) {

                            }

                            @Override
                            public void onAfter() {

                            }
                        });
                break;
            case R.id.rl_birthday:
                showDatePicker(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                        // Like the wheel's handler: only the field and labels change until save.
                        birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                        tvBirthday.setText(birthday);
                        tvXingzuo.setText(TimeFormatter.getZodiac(birthday));
                        // Moves the inline wheel to the date picked in the dialog, so both pickers
                        // show the same date.
                        datePickerView.setSelectedDate(birthday);
                    }
                });
                break;

        }
    }
}
