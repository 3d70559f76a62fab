/*
 * Holds a result and message pair with a DataDTO that bundles subscription text and three lists of
 * ImgItemDTO, ProductItemDTO and SubScribeItemDTO entries. Each class only stores values through
 * getters and setters with no checks, so every String and List starts null. Several fields are
 * primitive long, which start at 0 instead, so an unset value and a real zero cannot be told
 * apart. None of these classes implements Serializable, unlike the InItInfoBean tree.
 */
package com.gallebex.baselibrary.beans;

import java.util.List;

public class SubscribeDetailBean {


    /**
     * Null until setData is called, so nested reads such as getData().getProductItem() need a
     * check first.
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

    public static class DataDTO {

        /**
         * dataCacheTime holds whatever number is set; nothing here gives its unit or compares it
         * with the lastUpdateTime values of the items.
         */
        private long dataCacheTime;
        /**
         * defaultProductId is a plain string; this class never checks that it matches the
         * productId of any productItem entry, so a lookup by it can find nothing.
         */
        private String defaultProductId;
        private String feeContent;
        private String privateProtocol;
        private String serviceProtocol;
        private String subScribeTitle;
        /**
         * The three lists are stored and returned by reference without copying, so changes made
         * through a getter's result alter this object, and each may be null or empty.
         */
        private List<ImgItemDTO> imgItem;
        private List<ProductItemDTO> productItem;
        private List<SubScribeItemDTO> subScribeItem;

        public long getDataCacheTime() {
            return dataCacheTime;
        }

        public String getDefaultProductId() {
            return defaultProductId;
        }

        public String getFeeContent() {
            return feeContent;
        }

        public String getPrivateProtocol() {
            return privateProtocol;
        }

        public String getServiceProtocol() {
            return serviceProtocol;
        }

        public String getSubScribeTitle() {
            return subScribeTitle;
        }

        public List<ImgItemDTO> getImgItem() {
            return imgItem;
        }

        public List<ProductItemDTO> getProductItem() {
            return productItem;
        }

        public List<SubScribeItemDTO> getSubScribeItem() {
            return subScribeItem;
        }

        public void setDataCacheTime(long dataCacheTime) {
            this.dataCacheTime = dataCacheTime;
        }

        public void setDefaultProductId(String defaultProductId) {
            this.defaultProductId = defaultProductId;
        }

        public void setFeeContent(String feeContent) {
            this.feeContent = feeContent;
        }

        public void setPrivateProtocol(String privateProtocol) {
            this.privateProtocol = privateProtocol;
        }

        public void setServiceProtocol(String serviceProtocol) {
            this.serviceProtocol = serviceProtocol;
        }

        public void setSubScribeTitle(String subScribeTitle) {
            this.subScribeTitle = subScribeTitle;
        }

        public void setImgItem(List<ImgItemDTO> imgItem) {
            this.imgItem = imgItem;
        }

        /**
         * Stores the caller's list as is; passing null leaves the field null.
         */
        public void setProductItem(List<ProductItemDTO> productItem) {
            this.productItem = productItem;
        }

        public void setSubScribeItem(List<SubScribeItemDTO> subScribeItem) {
            this.subScribeItem = subScribeItem;
        }

        /**
         * Image entry; imgUrl and videoUrl are independent strings and either may be null.
         */
        public static class ImgItemDTO {

            private String imgUrl;
            /**
             * lastUpdateTime here and in the other two item classes is a long that defaults to 0
             * when never set.
             */
            private long lastUpdateTime;
            private String videoUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }

        /**
         * Product entry; nothing rejects two entries with the same productId, so a list can hold
         * duplicates.
         */
        public static class ProductItemDTO {

            private long lastUpdateTime;
            private String productDesc;
            private String productFeeMark;
            private String productId;
            private String productUnit;

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getProductDesc() {
                return productDesc;
            }

            public String getProductFeeMark() {
                return productFeeMark;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductUnit() {
                return productUnit;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setProductDesc(String productDesc) {
                this.productDesc = productDesc;
            }

            public void setProductFeeMark(String productFeeMark) {
                this.productFeeMark = productFeeMark;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductUnit(String productUnit) {
                this.productUnit = productUnit;
            }
        }

        /**
         * selected is a string rather than a boolean, so testing it means comparing text with
         * equals, literal first so a null field gives false.
         */
        public static class SubScribeItemDTO {

            private String contentDesc;
            private long lastUpdateTime;
            private String selected;

            public String getContentDesc() {
                return contentDesc;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getSelected() {
                return selected;
            }

            public void setContentDesc(String contentDesc) {
                this.contentDesc = contentDesc;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
    }
}
