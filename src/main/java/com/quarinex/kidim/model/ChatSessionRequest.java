/*
 * Mutable request bean: the caller fills who opens the chat (fromUserId with a numeric type), with
 * whom (targetId with a numeric type), in which scene (sceneType, sceneId, appCode), and optional
 * context in SceneElements. Nothing is checked here; unset strings stay null, both type ints stay
 * 0 and sceneElements stays null until set.
 */
package com.quarinex.kidim.model;

import android.text.TextUtils;

/** Asks the chat server for the thread of a chat with a target in a scene (what the chat is about). */
public class ChatSessionRequest {
    private String sceneType;
    private String appCode;
    private String fromUserId;
    /**
     * An int, 0 when never set; no constants for its values live here, and targetType works the
     * same way.
     */
    private int fromUserType;
    private String targetId;
    private int targetType;
    private String sceneId;
    /**
     * Null unless set; isEmpty on a set instance tells whether it carries any context at all.
     */
    private SceneElements sceneElements;

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public SceneElements getSceneElements() {
        return sceneElements;
    }

    /**
     * Stores the instance itself, not a copy, so later changes to that instance show up in this
     * request.
     */
    public void setSceneElements(SceneElements sceneElements) {
        this.sceneElements = sceneElements;
    }

    /** Where the chat was opened from and what about (order, goods, shop ...). */
    public static class SceneElements {
        /**
         * Twelve independent optional strings; any combination may be set, and ids are strings, so
         * no numeric form is assumed.
         */
        private String pageSource;
        private String orderId;
        private String skuId;
        private String categoryId;
        private String brandId;
        private String shopId;
        private String refundId;
        private String customerId;
        private String businessType;
        private String supplierId;
        private String businessIssueCode;
        private String activityId;

        public String getPageSource() {
            return pageSource;
        }

        public void setPageSource(String pageSource) {
            this.pageSource = pageSource;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getBusinessIssueCode() {
            return businessIssueCode;
        }

        public void setBusinessIssueCode(String businessIssueCode) {
            this.businessIssueCode = businessIssueCode;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        /** True when no element is set. */
        public boolean isEmpty() {
            // Treats null and "" alike through TextUtils.isEmpty, and one non-empty field makes
            // the result false: only shopId set gives false, all null gives true, and a single
            // space counts as set. A field added to this class must also be added here, or an
            // instance holding only that field counts as empty.
            return TextUtils.isEmpty(pageSource)
                    && TextUtils.isEmpty(orderId)
                    && TextUtils.isEmpty(skuId)
                    && TextUtils.isEmpty(categoryId)
                    && TextUtils.isEmpty(brandId)
                    && TextUtils.isEmpty(shopId)
                    && TextUtils.isEmpty(refundId)
                    && TextUtils.isEmpty(customerId)
                    && TextUtils.isEmpty(businessType)
                    && TextUtils.isEmpty(supplierId)
                    && TextUtils.isEmpty(businessIssueCode)
                    && TextUtils.isEmpty(activityId);
        }
    }
}
