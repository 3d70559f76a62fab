/*
 * Holds an announcement response in the same data/message/result envelope as the other beans in
 * this package, with a data part of nine string fields and nothing else. Unlike those beans it
 * does not implement Serializable, so passing it through Java object serialization throws
 * NotSerializableException.
 */
package com.gallebex.baselibrary.beans;

public class AnnouncementBean {

    /**
     * Null until setData runs, so callers must check it before reading any DataDTO field.
     */
    private DataDTO data;
    private String message;
    private String result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Every field here, including whetherShow and triggerType, is a plain String with no parsing
     * or checks. Callers compare them as text with equals and must allow for null when a setter
     * was never called.
     */
    public static class DataDTO {

        private String announcementId;
        private String h5Url;
        private String imageUrl;
        private String iosJump;
        private String productFeeMark;
        private String productId;
        /**
         * productInfo is a single String here, not a list of DTOs as in AdSubBean, so whatever it
         * contains is returned unparsed.
         */
        private String productInfo;
        private String triggerType;
        private String whetherShow;

        public String getAnnouncementId() {
            return announcementId;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIosJump() {
            return iosJump;
        }

        public String getProductFeeMark() {
            return productFeeMark;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductInfo() {
            return productInfo;
        }

        public String getTriggerType() {
            return triggerType;
        }

        public String getWhetherShow() {
            return whetherShow;
        }

        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIosJump(String iosJump) {
            this.iosJump = iosJump;
        }

        public void setProductFeeMark(String productFeeMark) {
            this.productFeeMark = productFeeMark;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }

        public void setTriggerType(String triggerType) {
            this.triggerType = triggerType;
        }

        public void setWhetherShow(String whetherShow) {
            this.whetherShow = whetherShow;
        }
    }
}
