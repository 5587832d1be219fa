/*
 * Holds a nested tip payload and exposes accessors that dig into it without failing on missing
 * parts. TipData contains a FirstGuide with six texts, a Reply with call and press reply lists
 * plus MarkedWord texts, a list of anomaly replies, and skill and introduce strings. Every String
 * accessor returns an empty string when a container along its path is null. The three list-backed
 * accessors pick one entry at random. A leaf value that is itself null is passed through
 * unchanged, so callers can still receive null.
 */
package com.quarinex.kwmoduleai.butler.dialog;

import events.ActivityBackgroundMarker;

import java.util.List;
import java.util.Random;

public class KWTipFromCmsModel implements ActivityBackgroundMarker {


    /**
     * This is the only field; every accessor below reads through it, and it stays null until
     * setData is called.
     */
    private TipData data;

    public TipData getData() {
        return data;
    }

    public void setData(TipData data) {
        this.data = data;
    }

    /**
     * Returns "" if data or its first guide is missing, otherwise text1 as stored, which may
     * itself be null. getFirstGuide2 to getFirstGuide6 follow the same path for text2 to text6.
     */
    public String getFirstGuide1(){

        if (data==null) {
            return "";
        }

        FirstGuide guide = data.getFirst_guide();

        if (guide == null){
            return "";
        }

        return guide.getText1();
    }

    public String getFirstGuide2(){

        if (data==null) {
            return "";
        }

        FirstGuide guide = data.getFirst_guide();

        if (guide == null){
            return "";
        }

        return guide.getText2();
    }

    public String getFirstGuide3(){

        if (data==null) {
            return "";
        }

        FirstGuide guide = data.getFirst_guide();

        if (guide == null){
            return "";
        }

        return guide.getText3();
    }

    public String getFirstGuide4(){

        if (data==null) {
            return "";
        }

        FirstGuide guide = data.getFirst_guide();

        if (guide == null){
            return "";
        }

        return guide.getText4();
    }

    public String getFirstGuide5(){

        if (data==null) {
            return "";
        }

        FirstGuide guide = data.getFirst_guide();

        if (guide == null){
            return "";
        }

        return guide.getText5();
    }


    public String getFirstGuide6(){

        if (data==null) {
            return "";
        }

        FirstGuide guide = data.getFirst_guide();

        if (guide == null){
            return "";
        }

        return guide.getText6();
    }

    public String getPressReply(){

        if (data==null) {
            return "";
        }

        Reply reply = data.getReply();

        if (reply == null){
            return "";
        }

        List<String> list = reply.getPress_reply();

        // Empty lists return "" just like null ones, which keeps the modulo below from dividing by
        // zero.
        if (list == null || list.isEmpty()){
            return "";
        }

        // A new Random with the library's default seeding is created on every call.
        Random random = new Random();

        // nextInt(100) yields 0 to 99, and the remainder maps it onto the list. With three press
        // replies, a draw of 47 gives 47 % 3 = 2, the third entry.
        int index = random.nextInt(100) % list.size();

        return list.get(index);

    }

    /**
     * Same null checks and random selection as getPressReply, applied to the call reply list.
     */
    public String getCallReply(){

        if (data==null) {
            return "";
        }

        Reply reply = data.getReply();

        if (reply == null){
            return "";
        }

        List<String> list = reply.getCall_reply();

        if (list == null || list.isEmpty()){
            return "";
        }

        Random random = new Random();

        int index = random.nextInt(100) % list.size();

        return list.get(index);
    }

    /**
     * Walks data, reply and marked words, returning "" when any of them is null and otherwise
     * first_text as stored.
     */
    public String markedWordsFirstText(){

        if (data==null) {
            return "";
        }

        Reply reply = data.getReply();

        if (reply == null){
            return "";
        }

        MarkedWord markedWord = reply.getMarked_words();

        if (markedWord == null){
            return "";
        }

        return markedWord.getFirst_text();

    }

    /**
     * Unlike the String accessors, this returns null rather than an empty value when data, reply
     * or marked words is missing, so callers must null-check the list.
     */
    public List<String> markedWordsSecondText(){

        if (data==null) {
            return null;
        }

        Reply reply = data.getReply();

        if (reply == null){
            return null;
        }

        MarkedWord markedWord = reply.getMarked_words();

        if (markedWord == null){
            return null;
        }

        return markedWord.getSecond_text();

    }

    /**
     * Only data is checked; a null skill is returned as null.
     */
    public String getSkill(){

        if (data==null) {
            return "";
        }

        return data.getSkill();
    }


    /**
     * As with getSkill, only data is checked before the stored value is returned.
     */
    public String getIntroduce(){

        if (data==null) {
            return "";
        }

        return data.getIntroduce();
    }


    /**
     * Picks one anomaly reply at random, the same way getPressReply does; this list sits directly
     * on TipData, not inside Reply.
     */
    public String getAnomalReplay(){

        if (data==null) {
            return "";
        }

        List<String> list = data.getAnomal_reply();

        if (list == null || list.isEmpty()){
            return "";
        }

        Random random = new Random();

        int index = random.nextInt(100) % list.size();

        return list.get(index);
    }



    /**
     * Top-level payload made of plain getters and setters with no checks, so the outer class does
     * all the null handling.
     */
    public static class TipData implements ActivityBackgroundMarker {
        private FirstGuide first_guide;
        private Reply reply;
        private List<String> anomal_reply;
        private String skill;
        private String introduce;

        public FirstGuide getFirst_guide() {
            return first_guide;
        }

        public void setFirst_guide(FirstGuide first_guide) {
            this.first_guide = first_guide;
        }

        public Reply getReply() {
            return reply;
        }

        public void setReply(Reply reply) {
            this.reply = reply;
        }

        public List<String> getAnomal_reply() {
            return anomal_reply;
        }

        public void setAnomal_reply(List<String> anomal_reply) {
            this.anomal_reply = anomal_reply;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * Six independent guide strings, read one each by getFirstGuide1 to getFirstGuide6.
     */
    public static class FirstGuide implements ActivityBackgroundMarker {
        private String text1;
        private String text2;
        private String text3;
        private String text4;
        private String text5;
        private String text6;

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getText3() {
            return text3;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public String getText4() {
            return text4;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }

        public String getText5() {
            return text5;
        }

        public void setText5(String text5) {
            this.text5 = text5;
        }

        public String getText6() {
            return text6;
        }

        public void setText6(String text6) {
            this.text6 = text6;
        }
    }

    /**
     * call_reply and press_reply feed the random pickers, and marked_words feeds the two
     * marked-words accessors.
     */
    public static class Reply implements ActivityBackgroundMarker {
        private List<String> call_reply;
        private List<String> press_reply;
        private MarkedWord marked_words;

        public List<String> getCall_reply() {
            return call_reply;
        }

        public void setCall_reply(List<String> call_reply) {
            this.call_reply = call_reply;
        }

        public List<String> getPress_reply() {
            return press_reply;
        }

        public void setPress_reply(List<String> press_reply) {
            this.press_reply = press_reply;
        }

        public MarkedWord getMarked_words() {
            return marked_words;
        }

        public void setMarked_words(MarkedWord marked_words) {
            this.marked_words = marked_words;
        }
    }

    /**
     * first_text is a single string, while second_text is a list that markedWordsSecondText
     * returns whole.
     */
    public static class MarkedWord implements ActivityBackgroundMarker {
        private String first_text;
        private List<String> second_text;

        public String getFirst_text() {
            return first_text;
        }

        public void setFirst_text(String first_text) {
            this.first_text = first_text;
        }

        public List<String> getSecond_text() {
            return second_text;
        }

        public void setSecond_text(List<String> second_text) {
            this.second_text = second_text;
        }
    }
}
