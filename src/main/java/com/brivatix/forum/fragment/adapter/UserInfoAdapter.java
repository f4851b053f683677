/*
 * Shows one row of a user's profile with gender, birthday and level, taken from the entity given
 * to the constructor. getView inflates a new item_userinfo_data view on every call without reusing
 * convertView, turns the gender code into text, and uses the "保密" placeholder for an unknown
 * gender or an empty birthday. Any exception while the row is built makes getView return null.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.my.ResultUserInformationEntity;
import com.wangjing.utilslibrary.StringUtils;

/**
 * 用户个人资料
 */
public class UserInfoAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ResultUserInformationEntity.UserInformationEntity userInfo;

    public UserInfoAdapter(Context context, ResultUserInformationEntity.UserInformationEntity userInfo) {
        inflater = LayoutInflater.from(context);
        this.userInfo = userInfo;
    }

    @Override
    public int getCount() {
        // There is always exactly one row, whatever the data. getItem returns null because no
        // per-row item exists.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            convertView = inflater.inflate(R.layout.item_userinfo_data, parent, false);
            TextView gender = (TextView) convertView.findViewById(R.id.tv_gender);
            TextView birthday = (TextView) convertView.findViewById(R.id.tv_birthday);
            TextView level = (TextView) convertView.findViewById(R.id.tv_level);
            String unknownStr = "保密";
            // Only codes 1 and 2 get their own labels. Any other value, such as 0, shows the
            // placeholder.
            if (userInfo.getGender() == 1) {
                gender.setText("男");
            } else if (userInfo.getGender() == 2) {
                gender.setText("女");
            } else {
                gender.setText(unknownStr);
            }
            String b = userInfo.getBirthday();
            birthday.setText(StringUtils.isEmpty(b) ? unknownStr : b);
            String levelNum = userInfo.getLevel();
            String levelName = userInfo.getLevel_name();
            // Empty parts become empty strings, but the space is always kept. For example, level
            // "5" with no name shows "5 ", and if both are empty the text is a single space.
            level.setText((StringUtils.isEmpty(levelNum) ? "" : levelNum) + " " + (StringUtils.isEmpty(levelName) ? "" : levelName));
        } catch (Exception e) {
            convertView = null;
        }
        return convertView;

    }
}
