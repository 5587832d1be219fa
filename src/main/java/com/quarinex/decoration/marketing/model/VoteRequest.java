/*
 * Carries one vote campaign in both directions between the vote forms and the backend; the same
 * type is filled for sending and read back from a detail answer. Scalar fields keep Java defaults
 * until set, and rewards and options start null. Cover images, extend and config_group are created
 * up front and exposed only through getters, so forms add to those in place instead of replacing
 * them.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A vote campaign as the vote forms send it (save, commit, create, update) and read it back (detail): times in
 * seconds, flags 1 (on) / 2 (off); uuid is the shop's campaign, platform_uuid the platform campaign it comes from.
 */
public class VoteRequest implements Serializable {
    /**
     * A boxed Long, so it stays null until setUuid is called; platform_uuid, a primitive, reads 0
     * when unset. An absent value can therefore be told apart from a real value only for uuid.
     */
    private Long uuid;
    private long platform_uuid;
    private String title;
    private String organizer;
    private String desc;
    private int display;
    private int limit_chance_type;
    private int limit_chance_num;
    /**
     * Nothing here checks that start_time precedes end_time, or how grant_start_time,
     * grant_end_time and submit_end_time relate to them; any ordering rule is left to the code
     * that fills them.
     */
    private long start_time;
    private long end_time;
    private int extra_chance;
    private int send_coupon_flag;
    /**
     * rewards and options stay null until set, unlike the eagerly created lists below, so readers
     * must check them before iterating.
     */
    private ArrayList<PrizeInfo> rewards;
    private int grant_reward_type;
    private long grant_start_time;
    private long grant_end_time;
    private ArrayList<OptionInfo> options;
    private int user_sign_flag;
    private long submit_end_time;
    private int verify_flag;
    /**
     * An int count that reads 0 on a new request; this class gives 0 no special meaning and checks
     * no range.
     */
    private int limit_user_num;
    /**
     * Created eagerly and returned by getCover_img with no setter, so every caller shares and
     * edits this one list.
     */
    private ArrayList<CoverImgBean> cover_img = new ArrayList<>();
    /**
     * Always non-null on a new request, though its own lists start null.
     */
    private VoteExtend extend = new VoteExtend();
    /**
     * Holds AddRuleInfo.SingleRuleInfo entries; like cover_img, it can only be changed through its
     * getter.
     */
    private ArrayList<AddRuleInfo.SingleRuleInfo> config_group = new ArrayList<>();

    /**
     * Accepts null, which leaves the uuid absent.
     */
    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public long getPlatform_uuid() {
        return platform_uuid;
    }

    public void setPlatform_uuid(long platform_uuid) {
        this.platform_uuid = platform_uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getLimit_chance_type() {
        return limit_chance_type;
    }

    public void setLimit_chance_type(int limit_chance_type) {
        this.limit_chance_type = limit_chance_type;
    }

    public int getLimit_chance_num() {
        return limit_chance_num;
    }

    public void setLimit_chance_num(int limit_chance_num) {
        this.limit_chance_num = limit_chance_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getExtra_chance() {
        return extra_chance;
    }

    public void setExtra_chance(int extra_chance) {
        this.extra_chance = extra_chance;
    }

    public void setSend_coupon_flag(int send_coupon_flag) {
        this.send_coupon_flag = send_coupon_flag;
    }

    public ArrayList<PrizeInfo> getRewards() {
        return rewards;
    }

    public void setRewards(ArrayList<PrizeInfo> rewards) {
        this.rewards = rewards;
    }

    public void setGrant_reward_type(int grant_reward_type) {
        this.grant_reward_type = grant_reward_type;
    }

    public long getGrant_start_time() {
        return grant_start_time;
    }

    public void setGrant_start_time(long grant_start_time) {
        this.grant_start_time = grant_start_time;
    }

    public long getGrant_end_time() {
        return grant_end_time;
    }

    public void setGrant_end_time(long grant_end_time) {
        this.grant_end_time = grant_end_time;
    }

    public ArrayList<OptionInfo> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionInfo> options) {
        this.options = options;
    }

    public int getUser_sign_flag() {
        return user_sign_flag;
    }

    public void setUser_sign_flag(int user_sign_flag) {
        this.user_sign_flag = user_sign_flag;
    }

    public long getSubmit_end_time() {
        return submit_end_time;
    }

    public void setSubmit_end_time(long submit_end_time) {
        this.submit_end_time = submit_end_time;
    }

    public int getVerify_flag() {
        return verify_flag;
    }

    public void setVerify_flag(int verify_flag) {
        this.verify_flag = verify_flag;
    }

    public int getLimit_user_num() {
        return limit_user_num;
    }

    public void setLimit_user_num(int limit_user_num) {
        this.limit_user_num = limit_user_num;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public VoteExtend getExtend() {
        return extend;
    }

    public ArrayList<AddRuleInfo.SingleRuleInfo> getConfig_group() {
        return config_group;
    }
}
