/*
 * Holds a robot reply whose message is either plain text or a RobotMessage with answer data, plus
 * styling, related questions and a matched question. Parceling carries only the ChatMsgBody part,
 * font, color and message. message is written as fastjson text and sorted back into a String or a
 * RobotMessage by its parsed shape. parseFromJson fills the fields from an org.json object and
 * chooses the message type by looking for a keyWords substring, while toJson hands the whole
 * object to fastjson. getShowContent prefers the answer's first line and otherwise falls back to
 * message's text.
 */
package com.quarinex.bbkf.msg.model;

import com.quarinex.kidim.msg.model.ChatMsgBody;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatRobotMsgBody extends ChatMsgBody {
    public static final Parcelable.Creator<ChatRobotMsgBody> CREATOR = new Parcelable.Creator<ChatRobotMsgBody>() {
        @Override
        public ChatRobotMsgBody createFromParcel(Parcel parcel) {
            return new ChatRobotMsgBody(parcel);
        }

        @Override
        public ChatRobotMsgBody[] newArray(int i) {
            return new ChatRobotMsgBody[i];
        }
    };
    public String font;
    public String color;
    public String newMessage;
    public List<String> relatedQuestionList;
    /**
     * Holds either a String or a RobotMessage; getShowContent and the parcel constructor branch on
     * which one.
     */
    public Object message;
    public QuestionVo questionVo;
    public String robotMsgType;

    public ChatRobotMsgBody() {
    }

    public ChatRobotMsgBody(Parcel parcel) {
        super(parcel);
        this.font = parcel.readString();
        this.color = parcel.readString();
        try {
            String messageJson = parcel.readString();
            // Text written for a String message is a quoted JSON literal, which parses back to a
            // String and is kept as it is. Text written for a RobotMessage is an object, which
            // falls through to the typed mapping below.
            Object parsed = JSON.parse(messageJson);
            if (parsed instanceof String) {
                this.message = parsed;
                return;
            }
            this.message = JSON.parseObject(messageJson.toString(), RobotMessage.class);
            // If the typed mapping yields null, the raw parcel text is kept so message is not left
            // empty.
            if (this.message == null) {
                this.message = messageJson.toString();
            }
        } catch (Exception e) {
            // Any failure, including a null string read from the parcel, leaves message unset and
            // only prints the trace.
            e.printStackTrace();
        }
    }

    /**
     * Fastjson target for a message object; its data holds the answer.
     */
    public static class RobotMessage {
        private RobotAnswerData data;

        public RobotAnswerData getData() {
            return data;
        }

        public void setData(RobotAnswerData data) {
            this.data = data;
        }
    }

    public static class RobotAnswerData {
        public String first;
        public String remark;
        public ArrayList<String> keyWords;

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public ArrayList<String> getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(ArrayList<String> keyWords) {
            this.keyWords = keyWords;
        }
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.font);
        parcel.writeString(this.color);
        // message is serialized with fastjson whether it holds a RobotMessage or a String, and a
        // null string is written when it is null.
        Object msg = this.message;
        parcel.writeString(msg != null ? JSON.toJSONString(msg) : null);
    }

    @Override
    public String getShowContent() {
        Object msg = this.message;
        if (msg instanceof RobotMessage) {
            RobotAnswerData robotAnswerData = ((RobotMessage) this.message).getData();
            // A RobotMessage with no data or an empty first falls through to the generic toString
            // below.
            if (robotAnswerData != null && !TextUtils.isEmpty(robotAnswerData.first)) {
                return robotAnswerData.first;
            }
        }
        return msg == null ? "" : msg.toString();
    }

    @Override
    public Object toJson() {
        try {
            // Fastjson converts this object through its public fields and getters, so fields such
            // as newMessage and questionVo appear when set. The parent's toJson is used only if
            // this yields null or throws.
            Object json = JSON.toJSON(this);
            if (json != null) {
                return json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toJson();
    }

    @Override
    public void parseFromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            this.font = jsonObject.optString("font");
            this.color = jsonObject.optString("color");
            this.robotMsgType = jsonObject.optString("robotMsgType");
            // optString returns a nested object or array as its JSON text, which fastjson then
            // maps; a missing key gives an empty string and leaves the field as it was.
            String questionVoStr = jsonObject.optString("questionVo");
            if (!TextUtils.isEmpty(questionVoStr)) {
                this.questionVo = JSON.parseObject(questionVoStr, QuestionVo.class);
            }
            String relatedQuestionListStr = jsonObject.optString("relatedQuestionList");
            if (!TextUtils.isEmpty(relatedQuestionListStr)) {
                this.relatedQuestionList = JSON.parseArray(relatedQuestionListStr, String.class);
            }

            this.newMessage = jsonObject.optString("newMessage");
            String msg = jsonObject.optString("message");
            if (msg == null) {
                return;
            }
            // A message containing keyWords, e.g. an object whose data lists keyWords, is mapped
            // to RobotMessage; any other text, such as Hello, stays a String.
            if (msg.indexOf("keyWords") >= 0) {
                this.message = JSON.parseObject(msg.toString(), RobotMessage.class);
            } else {
                this.message = msg.toString();
            }
        } catch (Exception e) {
            // Input that is not a JSON object is kept whole as the message text.
            this.message = jsonString;
            e.printStackTrace();
        }
    }

    public static class QuestionVo {
        private String isMatch;
        private String questionId;
        private String content;
        private String sellerId;

        public String getIsMatch() {
            return this.isMatch;
        }

        public void setIsMatch(String isMatch) {
            this.isMatch = isMatch;
        }

        public String getQuestionId() {
            return this.questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSellerId() {
            return this.sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }
    }
}
