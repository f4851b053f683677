/*
 * Groups the settings for publishing to a forum in one serializable object: the forum sort and
 * theme type, reward steps with a reward switch, display ranges, several prefix and URL strings,
 * publish flags with their error texts, a tips block and a paid-read block. Every outer field is
 * public and also has a getter and setter that read or write it directly, so both routes see the
 * same value. Lists and nested objects are stored and returned by reference with no copy, so a
 * change made through one holder shows up in every other. Int fields left unset read as 0 and
 * object fields as null.
 */
package com.cyrofen.base.entity.forum.newforum;

import com.cyrofen.base.entity.forum.SortInfoEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import java.io.Serializable;
import java.util.List;

public class PublishInitConfig implements Serializable {
    /**
     * Like every object field here, a non-null value must itself be Serializable for this config
     * to pass through Java object serialization; otherwise writing it throws
     * NotSerializableException.
     */
    public SortInfoEntity forum_sort;
    public ThemeTypeEntity forum_type;
    public String forum_name;
    /**
     * Each RewardStepBean carries its own isSelect flag, so which reward is chosen is recorded in
     * the list elements, not in this class.
     */
    public List<RewardStepBean> reward_step;
    /**
     * An int flag rather than a boolean; it reads as 0 when never set.
     */
    public int reward_open;
    /**
     * smile_prefix and qiniu_prefix are kept as raw strings; nothing in this class joins them to
     * any path.
     */
    public String smile_prefix;
    public String qiniu_prefix;
    /**
     * As with reward_step, the selected range is marked by each element's isSelect flag rather
     * than by an index held here.
     */
    public List<ShowRangeBean> show_range;
    public String edit_url;
    /**
     * Stored as given; this class never checks reward_open before handing it out.
     */
    public String reward_err_txt;
    /**
     * An int flag paired with allow_publish_err, the message string held next to it; 0 when unset.
     */
    public int allow_publish;
    public String allow_publish_err;
    public TipsEntity tips;
    /**
     * Another int flag; it has no link in this class to allow_publish or the tips block.
     */
    public int allow_reply_like_ban;
    /**
     * Null until set; getPay_read returns the same instance, so changing its fee list changes this
     * config.
     */
    public PayReadEntity pay_read;

    public SortInfoEntity getForum_sort() {
        return forum_sort;
    }

    public void setForum_sort(SortInfoEntity forum_sort) {
        this.forum_sort = forum_sort;
    }

    public ThemeTypeEntity getForum_type() {
        return forum_type;
    }

    public void setForum_type(ThemeTypeEntity forum_type) {
        this.forum_type = forum_type;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public List<RewardStepBean> getReward_step() {
        return reward_step;
    }

    public void setReward_step(List<RewardStepBean> reward_step) {
        this.reward_step = reward_step;
    }

    public int getReward_open() {
        return reward_open;
    }

    public void setReward_open(int reward_open) {
        this.reward_open = reward_open;
    }

    public String getSmile_prefix() {
        return smile_prefix;
    }

    public void setSmile_prefix(String smile_prefix) {
        this.smile_prefix = smile_prefix;
    }

    public String getQiniu_prefix() {
        return qiniu_prefix;
    }

    public void setQiniu_prefix(String qiniu_prefix) {
        this.qiniu_prefix = qiniu_prefix;
    }

    public List<ShowRangeBean> getShow_range() {
        return show_range;
    }

    public void setShow_range(List<ShowRangeBean> show_range) {
        this.show_range = show_range;
    }

    public String getEdit_url() {
        return edit_url;
    }

    public void setEdit_url(String edit_url) {
        this.edit_url = edit_url;
    }

    public String getReward_err_txt() {
        return reward_err_txt;
    }

    public void setReward_err_txt(String reward_err_txt) {
        this.reward_err_txt = reward_err_txt;
    }

    public int getAllow_publish() {
        return allow_publish;
    }

    public void setAllow_publish(int allow_publish) {
        this.allow_publish = allow_publish;
    }

    public String getAllow_publish_err() {
        return allow_publish_err;
    }

    public void setAllow_publish_err(String allow_publish_err) {
        this.allow_publish_err = allow_publish_err;
    }

    public TipsEntity getTips() {
        return tips;
    }

    public void setTips(TipsEntity tips) {
        this.tips = tips;
    }

    public int getAllow_reply_like_ban() {
        return allow_reply_like_ban;
    }

    public void setAllow_reply_like_ban(int allow_reply_like_ban) {
        this.allow_reply_like_ban = allow_reply_like_ban;
    }

    public PayReadEntity getPay_read() {
        return pay_read;
    }

    public void setPay_read(PayReadEntity pay_read) {
        this.pay_read = pay_read;
    }

    /**
     * Holds only a list of FeeStep values; unlike the outer class its field is private, so it is
     * reached only through getFee_step and setFee_step.
     */
    public static class PayReadEntity implements Serializable {
        private List<FeeStep> fee_step;

        public List<FeeStep> getFee_step() {
            // Returns the stored list itself, so adding or removing entries changes this entity.
            return fee_step;
        }

        public void setFee_step(List<FeeStep> fee_step) {
            this.fee_step = fee_step;
        }
    }

    /**
     * Holds int flags beside the strings they go with: anonymity_free_can with
     * anonymity_free_text, anonymity_need_pay and anonymity_can with anonymity, publish_need_pay
     * and publish_can with publish; the fields are public as well as having accessors.
     */
    public static class TipsEntity implements Serializable {
        /**
         * All the int flags here default to 0, so an unset flag cannot be told apart from an
         * explicit 0.
         */
        public int anonymity_free_can;
        public String anonymity_free_text;
        public int anonymity_need_pay;
        public int anonymity_can;
        public String anonymity;
        public int publish_need_pay;
        public int publish_can;
        public String publish;

        public int getAnonymity_free_can() {
            return anonymity_free_can;
        }

        public void setAnonymity_free_can(int anonymity_free_can) {
            this.anonymity_free_can = anonymity_free_can;
        }

        public String getAnonymity_free_text() {
            return anonymity_free_text;
        }

        public void setAnonymity_free_text(String anonymity_free_text) {
            this.anonymity_free_text = anonymity_free_text;
        }

        public int getAnonymity_need_pay() {
            return anonymity_need_pay;
        }

        public void setAnonymity_need_pay(int anonymity_need_pay) {
            this.anonymity_need_pay = anonymity_need_pay;
        }

        public int getAnonymity_can() {
            return anonymity_can;
        }

        public void setAnonymity_can(int anonymity_can) {
            this.anonymity_can = anonymity_can;
        }

        public String getAnonymity() {
            return anonymity;
        }

        public void setAnonymity(String anonymity) {
            this.anonymity = anonymity;
        }

        public int getPublish_need_pay() {
            return publish_need_pay;
        }

        public void setPublish_need_pay(int publish_need_pay) {
            this.publish_need_pay = publish_need_pay;
        }

        public int getPublish_can() {
            return publish_can;
        }

        public void setPublish_can(int publish_can) {
            this.publish_can = publish_can;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }
    }
}
